package com.galvodex.calculatorplus;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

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

  public final class TutorialPagerAdapter extends FragmentStateAdapter {
    public TutorialPagerAdapter(FragmentActivity fa) {
      super(fa);
      Intrinsics.checkNotNullParameter(fa, "fa");
    }

    @Override
    public final int getItemCount() {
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
      String thatVideoName = that.videoName;
      if (!Intrinsics.areEqual(this.videoName, thatVideoName)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.description, that.description)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      int result = this.videoName.hashCode() * 31;
      int result2 = this.description.hashCode() + result;
      return result2;
    }

    public final String toString() {
      return "Test(VideoName=" + videoName + ", Desc=" + description + ")";
    }
  }

  public TutorialActivity() {
    TutorialItem[] elements =
        new TutorialItem[] {
          new TutorialItem("tutor_1", Strings.translate("Crop one math question only.")),
          new TutorialItem("tutor_2", Strings.translate("Solve the math question with a snap.")),
          new TutorialItem("tutor_3", Strings.translate("Get the answer and steps.")),
        };
    List<TutorialItem> asList = CollectionsKt.listOf(elements);
    this.tutorialItems = asList;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityTutorialBinding vb = getBinding();
    TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);
    vb.tutorialPager.setAdapter(adapter);
    ((ActivityTutorialBinding) getBinding()).tutorialPager.setOffscreenPageLimit(3);
    ActivityTutorialBinding vb1 = getBinding();
    ActivityTutorialBinding vbPager = getBinding();
    StringFormat tabStrategy = new StringFormat();
    TabLayout tabLayout = vb1.tutorialTabs;
    ViewPager2 pager = vbPager.tutorialPager;
    new TabLayoutMediator(tabLayout, pager, tabStrategy).attach();
    ActivityTutorialBinding vb2 = getBinding();
    String str = tutorialItems.get(0).description;
    vb2.tutorialText.setText(str);
    ActivityTutorialBinding vb3 = getBinding();
    TabLayout.OnTabSelectedListener listener =
        new TabLayout.OnTabSelectedListener() {
          @Override
          public final void onTabSelected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            TutorialActivity activity = TutorialActivity.this;
            ActivityTutorialBinding vb = activity.getBinding();
            String str = activity.tutorialItems.get(tab.getPosition()).description;
            vb.tutorialText.setText(str);
          }

          @Override
          public final void onTabUnselected(TabLayout.Tab tab) {
          }

          @Override
          public final void onTabReselected(TabLayout.Tab tab) {
          }
        };
    vb3.tutorialTabs.setOnTabSelectedListener(listener);
  }
}
