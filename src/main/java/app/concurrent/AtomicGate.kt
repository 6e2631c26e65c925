/*
 * The gate never calls action itself; the caller whose compareAndSet(false, true) on done succeeds
 * is the one that runs it.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicBoolean

/** An action to run once: whoever first sets done runs it. */
class AtomicGate(val action: () -> Unit) {
    val done = AtomicBoolean()
}
