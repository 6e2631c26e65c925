/*
 * The index is stored before the adapter is notified, so the rebind sees it.
 */
package app.ui2

import solve.Item

/** Makes the picked method the one its card shows (the row's obj2) and binds the card again. */
class MethodChooserCallback(
    val state: Item,
    val owner: SolutionAdapter,
    val callback: SolutionAdapter.ChoiceProvider
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        state.obj2 = index
        // position() is read at call time, so the row's current place is the one rebound.
        owner.notifyItemChanged(callback.position())
    }
}
