package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments that MainActivity creates.
 */
public abstract class BaseFragment extends Fragment {
}
