package base;

import android.view.View;

import app.base.BaseVBFragment;

import com.galvodex.calculatorplus.databinding.FragmentMoreBinding;

/**
 * The More tab.
 */
public final class MoreFragment extends BaseVBFragment<FragmentMoreBinding> {
    @Override
    public void onViewCreated(View view) {
    }
}
