package app.ui2

import android.view.View
import app.async.Builders
import app.base.SolveStepMoreCoroutine
import com.galvodex.calculatorplus.SolvedActivity
import solve.Item

class ClearCacheClick(
    val owner: SolutionAdapter,
    val state: Item,
    val provider: SolutionAdapter.ChoiceProvider
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val activity = owner.context as SolvedActivity
        val job = SolveStepMoreCoroutine(activity, null)
        Builders.launch(activity, job)
        // Set before notifying, so the row rebound at the provider's position sees the updated
        // item.
        state.obj2 = true
        val res = provider.position()
        owner.notifier.notifyChanged(res)
    }
}
