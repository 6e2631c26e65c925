/*
 * Two no-argument callbacks, each passing one fixed message to logd when invoked.
 */
package app.ui2

import app.camera.AppUtils.logd

/** What the solutions page notes the first time a card's steps or a result's step images are opened. */
object ClickGuards {
    val expand: () -> Unit = { logd("solution steps opened") }
    val step: () -> Unit = { logd("result step images opened") }
}
