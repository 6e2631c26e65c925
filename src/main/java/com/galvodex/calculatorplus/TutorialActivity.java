/*
 * Three-page tutorial. A ViewPager2 shows one TutorialFragment per TutorialItem, each given a
 * raw-resource video URI and a translated caption, and a TabLayout linked through
 * TabLayoutMediator follows the pages. The caption under the pager starts with the first item and
 * is replaced from tutorialItems whenever a tab is selected. The item list is built in the
 * constructor, so it exists before onCreate creates the adapter.
 */
package com.galvodex.calculatorplus;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseVBActivity;
import app.base.TutorialFragment;
import app.i18n.Strings;
import app.typeface.StringFormat;

import com.galvodex.calculatorplus.databinding.ActivityTutorialBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialActivity extends BaseVBActivity<ActivityTutorialBinding> {
  public static final int DEFAULT_TAB = 0;
  public final List<TutorialItem> tutorialItems;

  /**
   * Inner rather than static, so createFragment can read tutorialItems and getPackageName from the
   * enclosing activity.
   */
  public final class TutorialPagerAdapter extends FragmentStateAdapter {
    public TutorialPagerAdapter(FragmentActivity fa) {
      super(fa);
      Intrinsics.checkNotNullParameter(fa, "fa");
    }

    @Override
    public final int getItemCount() {
      // Fixed at 3 to match the three entries in tutorialItems; a longer list would leave pages
      // unreachable, and a shorter one makes createFragment throw on the missing index.
      return 3;
    }

    @Override
    public final Fragment createFragment(int position) {
      TutorialItem item = tutorialItems.get(position);
      Bundle args = new Bundle();
      args.putString("videoSrc", "android.resource://" + getPackageName() + "/raw/" + item.videoName);
      args.putString("text", item.description);
      TutorialFragment fragment = new TutorialFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  public static final class TutorialItem {
    public final String description;
    public final String videoName;

    public TutorialItem(String videoName, String description) {
      this.videoName = videoName;
      this.description = description;
    }

    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof TutorialItem)) {
        return false;
      }
      TutorialItem that = (TutorialItem) other;
      if (!Intrinsics.areEqual(this.videoName, that.videoName)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.description, that.description)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      // Calls hashCode on both fields, so it needs both to be non-null, whereas equals compares
      // them with Intrinsics.areEqual, which accepts nulls.
      return this.videoName.hashCode() * 31 + this.description.hashCode();
    }

    public final String toString() {
      return "Test(VideoName=" + videoName + ", Desc=" + description + ")";
    }
  }

  public TutorialActivity() {
    // Strings.translate runs here at construction, so the captions use whatever language is in
    // effect when the activity is created.
    TutorialItem[] elements =
        new TutorialItem[] {
          new TutorialItem("tutor_1", Strings.translate("Crop one math question only.")),
          new TutorialItem("tutor_2", Strings.translate("Solve the math question with a snap.")),
          new TutorialItem("tutor_3", Strings.translate("Get the answer and steps.")),
        };
    this.tutorialItems = CollectionsKt.listOf(elements);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBinding().tutorialPager.setAdapter(new TutorialPagerAdapter(this));
    // With three pages, a limit of 3 keeps every page's fragment alive, so swiping back does not
    // recreate them.
    getBinding().tutorialPager.setOffscreenPageLimit(3);
    StringFormat tabStrategy = new StringFormat();
    new TabLayoutMediator(getBinding().tutorialTabs, getBinding().tutorialPager, tabStrategy).attach();
    // The listener is added after attach, so it does not see the initial selection; the first
    // caption is therefore set here.
    getBinding().tutorialText.setText(tutorialItems.get(0).description);
    TabLayout.OnTabSelectedListener listener =
        new TabLayout.OnTabSelectedListener() {
          @Override
          public final void onTabSelected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            // The tab position is used directly as an index into tutorialItems, which relies on
            // tabs and pages being in the same order.
            getBinding().tutorialText.setText(tutorialItems.get(tab.getPosition()).description);
          }

          @Override
          public final void onTabUnselected(TabLayout.Tab tab) {
          }

          @Override
          public final void onTabReselected(TabLayout.Tab tab) {
          }
        };
    getBinding().tutorialTabs.setOnTabSelectedListener(listener);
  }
}
