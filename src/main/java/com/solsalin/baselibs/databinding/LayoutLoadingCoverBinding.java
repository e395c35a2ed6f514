/*
 * Wraps the loading cover layout: a RelativeLayout root containing one ImageView. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then pass the root to bind. bind throws a NullPointerException naming the resource if the image
 * view is absent.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

public final class LayoutLoadingCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverPlayerLoadingViewLoading;

  private LayoutLoadingCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverPlayerLoadingViewLoading) {
    this.rootView = rootView;
    this.coverPlayerLoadingViewLoading = coverPlayerLoadingViewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated with attach false and added afterwards, attachToParent true
    // requires a non-null parent; the one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.layout_loading_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingCoverBinding bind(@NonNull View rootView) {
    int id = R.id.cover_player_loading_view_loading;
    ImageView coverPlayerLoadingViewLoading = rootView.findViewById(id);
    if (coverPlayerLoadingViewLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or the cast throws.
    return new LayoutLoadingCoverBinding((RelativeLayout) rootView,
        coverPlayerLoadingViewLoading);
  }
}
