/*
 * Binds the activity_video_play layout, whose root serves both as the binding's root and as the
 * llPresent field. Only two child views, a LinaToolBar and a BaseVideoView, are looked up by id.
 * inflate builds the view tree and passes its root to bind. bind throws, naming the id, if either
 * child is absent.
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
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPresent;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final BaseVideoView vv;

  private ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPresent,
      @NonNull LinaToolBar toolbar, @NonNull BaseVideoView vv) {
    this.rootView = rootView;
    this.llPresent = llPresent;
    this.toolbar = toolbar;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens with addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // llPresent is the root itself, not a child lookup, so llPresent and getRoot() return the
      // same object. The cast comes before any lookup, so a non-LinearLayout root fails with
      // ClassCastException before the id checks run.
      LinearLayout llPresent = (LinearLayout) rootView;

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vv;
      BaseVideoView vv = rootView.findViewById(id);
      if (vv == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((LinearLayout) rootView, llPresent, toolbar, vv);
    }
    // id can only be R.id.toolbar or R.id.vv here, since those are the only lookups that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
