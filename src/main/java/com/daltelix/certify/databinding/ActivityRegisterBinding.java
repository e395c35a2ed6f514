/*
 * Binds the sign-up screen's tab strip, toolbar and pager, giving callers direct references.
 * inflate goes through bind, which requires all three IDs under the root. It throws a
 * NullPointerException naming the first missing one in lookup order. Connecting the tabs to the
 * pager is left to the caller; nothing here does it.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Binding for R.layout.activity_register: the toolbar, and the tab strip over the pager that holds
 * the person and company sign-up pages.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind's cast makes a LinearLayout top element a precondition.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final ViewPager vpFragment;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LinaToolBar toolbar, @NonNull ViewPager vpFragment) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. Attaching happens below, and only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tab_layout, toolbar, vp_fragment; with more than one absent, the earliest in
    // this order is named.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, tabLayout, toolbar, vpFragment);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
