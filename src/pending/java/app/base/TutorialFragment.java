// Placeholder until src/main/java/app/base/TutorialFragment.java is in the build; delete it then.
package app.base;

import android.os.Handler;
import android.view.View;

import com.galvodex.calculatorplus.databinding.FragmentTutorialBinding;

public final class TutorialFragment extends BaseVBFragment<FragmentTutorialBinding> {
    public Handler handler;
    public Runnable progressRunnable;
    public int playPosition;

    @Override
    public void onViewCreated(View view) {
    }
}
