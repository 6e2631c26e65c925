/*
 * A single-child root layout that gives its child its whole area, passes system window insets to
 * registered listeners, and hides the soft keyboard when a touch begins outside the focused
 * EditText. onApplyWindowInsets stores the insets in one shared Rect and hands that same Rect to
 * each listener in insetsListeners, and the list is cleared on detach. Touch handling finds the
 * focused EditText by walking the focusedChild chain down from this layout.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class FocusTouchLayout(context: Context) : ViewGroup(context, null, 0) {
    val hitRect = Rect()

    /**
     * Listeners receive the shared insets Rect itself, so its values change on the next insets
     * pass.
     */
    val insetsListeners = arrayListOf<((insets: Rect) -> Unit)>()
    val insets = Rect()

    var attachToParent: Boolean = true

    init {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            layoutParams = it
        }
    }

    override fun hasOverlappingRendering(): Boolean = false
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        insetsListeners.clear()
    }

    override fun fitSystemWindows(insets: Rect): Boolean =
        super.fitSystemWindows(insets)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val left = insets.systemWindowInsetLeft
        val top = insets.systemWindowInsetTop
        val right = insets.systemWindowInsetRight
        val bottom = insets.systemWindowInsetBottom

        this.insets.set(left, top, right, bottom)
        for (listener in insetsListeners) {
            listener.invoke(this.insets)
        }

        return insets
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        // Claiming ACTION_DOWN keeps this layout as the target for the rest of the gesture even
        // when nothing else consumes the touch.
        return result || event.action == MotionEvent.ACTION_DOWN
    }

    // Hides the soft keyboard when a touch starts outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = findFocusedEditText(focusedChild)
            if (focusView != null) {
                val r = hitRect
                focusView.getGlobalVisibleRect(r)
                if (!r.contains(ev.x.toInt(), ev.y.toInt())) {
                    val imm = focusView.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    try {
                        imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The only child gets the same specs as this layout, so it is sized to the whole area.
        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Exactly one child is required; zero or several children throw here.
        if (childCount != 1) {
            throw IllegalArgumentException(
                "child count must == 1"
            )
        }

        getChildAt(0).layout(l, t, r, b)
    }

    companion object {
        /**
         * Follows focusedChild down through nested ViewGroups and returns the focused EditText, or
         * null when the chain ends at any other view or at null.
         */
        fun findFocusedEditText(from: View?): View? {
            return when (from) {
                is EditText -> from
                is ViewGroup -> findFocusedEditText(from.focusedChild)
                else -> null
            }
        }
    }
}
