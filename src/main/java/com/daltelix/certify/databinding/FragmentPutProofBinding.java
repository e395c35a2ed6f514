/*
 * Binds the fragment_put_proof layout, a LinearLayout root holding a TabLayout and a ViewPager, so
 * the two can be reached as fields. inflate builds the tree and passes it to bind, which checks
 * both IDs and throws naming the first one that is missing.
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

public final class FragmentPutProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpFragment;

  private FragmentPutProofBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager vpFragment) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPutProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPutProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_put_proof, parent, false);
    // With attachToParent true, parent must be non-null. The root is added after inflation but
    // before the IDs are checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPutProofBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout is checked first, so if both IDs are absent the message names tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout, and any other root type throws ClassCastException
      // even when both children exist.
      return new FragmentPutProofBinding((LinearLayout) rootView, tabLayout, vpFragment);
    }
    // Reached only by a break, while id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
