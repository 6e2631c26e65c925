/*
 * Click handler that opens a picker dialog listing the report's items for the given mode, passing
 * the state, adapter and callback along in a MethodChooserCallback.
 */
package app.ui2

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvodex.calculatorplus.SolvedActivity
import solve.Item
import wire.Codec

class ChooseMethodClick(
    val owner: SolutionAdapter,
    val mode: Int,
    val choiceGroup: Codec.Report,
    val state: Item,
    val callback: SolutionAdapter.ChoiceProvider
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The adapter's context must be a SolvedActivity; any other context makes this cast throw.
        val activity: FragmentActivity = owner.context as SolvedActivity
        val items = choiceGroup.items
        val callbackWrapper = MethodChooserCallback(state, owner, callback)
        val dialog: DialogFragment = SolvedActivity.PickerDialogFragment(mode, items, callbackWrapper)
        dialog.show(activity.supportFragmentManager, "choose_method")
    }
}
