/*
 * Fills the More tab once its view exists. Five labels get fixed English texts through
 * Strings.translate, the version row gets the installed versionName, and five rows get click
 * listeners. Two of the rows open activities through IntentHelper with extras null and 30. The
 * other three use handler objects that receive this fragment as their ContextProvider.
 */
package base;

import android.content.pm.PackageManager;
import android.view.View;

import app.base.BaseVBFragment;
import app.base.ContextProvider;
import app.i18n.Strings;
import app.util.IntentHelper;
import app.util.ViewExtKt;

import com.galvodex.calculatorplus.PrivacyPolicyClickHandler;
import com.galvodex.calculatorplus.ShareActivity;
import com.galvodex.calculatorplus.ShareClickHandler;
import com.galvodex.calculatorplus.TermsClickHandler;
import com.galvodex.calculatorplus.TutorialActivity;
import com.galvodex.calculatorplus.databinding.FragmentMoreBinding;

import kotlin.Unit;

/**
 * The More tab: the tickets card (ShareActivity), the tutorial, terms, privacy policy, sharing
 * the app, and the app's version.
 */
public final class MoreFragment extends BaseVBFragment<FragmentMoreBinding> implements ContextProvider {
    @Override
    public void onViewCreated(View view) {
        FragmentMoreBinding binding = getBinding();
        binding.rateText.setText(Strings.translate("Share us!"));
        binding.settingsText.setText(Strings.translate("Tutorial"));
        binding.feedbackText.setText(Strings.translate("Terms of Use"));
        binding.aboutText.setText(Strings.translate("Privacy Policy"));
        binding.shareText.setText(Strings.translate("Share"));
        try {
            // Reads this app's own package info; flags 0 requests no extra details.
            binding.versionText.setText(requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and versionText keeps its layout text.
            e.printStackTrace();
        }
        ViewExtKt.setSafeClickListener(binding.cardLayout, it -> {
            // requireActivity() throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            IntentHelper.startActivityWithExtras(requireActivity(), ShareActivity.class, null, 30);
            // A Kotlin function type must return a value, so the Java lambda returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        ViewExtKt.setSafeClickListener(binding.settingsItem, it -> {
            IntentHelper.startActivityWithExtras(requireActivity(), TutorialActivity.class, null, 30);
            return Unit.INSTANCE;
        });
        ViewExtKt.setSafeClickListener(binding.feedbackItem, new TermsClickHandler(this));
        ViewExtKt.setSafeClickListener(binding.aboutItem, new PrivacyPolicyClickHandler(this));
        ViewExtKt.setSafeClickListener(binding.shareItem, new ShareClickHandler(this));
    }
}
