/*
 * Handles a see-more tap: it starts solveStepMore on the activity's lifecycle scope, marks the
 * item and has its row rebound.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.solveStepMore
import com.galvodex.calculatorplus.SolvedActivity
import kotlinx.coroutines.launch
import solve.Item

class SeeMoreClick(
    val owner: SolutionAdapter,
    val state: Item,
    val provider: SolutionAdapter.ChoiceProvider
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Throws ClassCastException if the adapter's context is not a SolvedActivity.
        val activity = owner.context as SolvedActivity
        activity.lifecycleScope.launch { activity.solveStepMore() }
        // Set before notifying, so the row rebound at the provider's position sees the updated
        // item.
        state.obj2 = true
        owner.notifyItemChanged(provider.position())
    }
}
