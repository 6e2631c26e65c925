package app.ui2

import android.view.View
import androidx.fragment.app.a_2
import androidx.fragment.app.i_2
import androidx.fragment.app.m_2
import androidx.fragment.app.u_2
import com.galvodex.calculatorplus.SolvedActivity
import solve.Item
import wire.Codec

class ChooseMethodClick(
    val owner: SolutionAdapter,
    val mode: Int,
    val choiceGroup: Codec.Report,
    val state: Item,
    val callback: SolutionAdapter.ChoiceCallback
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Throws ClassCastException unless the adapter's context is a SolvedActivity, which
        // supplies the fragment manager.
        val activity: m_2 = owner.context as SolvedActivity
        val items = choiceGroup.items
        val callbackWrapper = MethodChooserCallback(state, owner, callback)
        val dialog: i_2 = SolvedActivity.PickerDialogFragment(mode, items, callbackWrapper)
        val manager: u_2 = activity.l()
        // Show the picker as a dialog: add it without a container view and commit
        dialog.h0 = false
        dialog.i0 = true
        val transaction = a_2(manager)
        // The "choose_method" tag lets the manager find this dialog fragment by name.
        transaction.d(0, dialog, "choose_method", 1)
        transaction.g(false)
    }
}
