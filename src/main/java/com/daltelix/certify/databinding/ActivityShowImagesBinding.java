/*
 * Binds a layout whose root is a LinearLayout to an XBanner and a toolbar. inflate inflates the
 * layout and calls bind. bind returns a binding only when both views are found under the root, and
 * otherwise throws with the missing id's resource name.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;
import com.stx.xhb.androidx.XBanner;

public final class ActivityShowImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityShowImagesBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; parent only affects layout params. A true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_show_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImagesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // The banner is checked first. If both views are missing, the banner's id is the one reported.
    missingId: {
      id = R.id.banner;
      XBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityShowImagesBinding((LinearLayout) rootView, banner, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
