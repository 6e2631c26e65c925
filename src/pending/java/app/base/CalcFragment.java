// Placeholder until src/main/java/app/base/CalcFragment.kt is in the build; delete it then.
package app.base;

import base.BaseFragment;

public final class CalcFragment extends BaseFragment {
}
