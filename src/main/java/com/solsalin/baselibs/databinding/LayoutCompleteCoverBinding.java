package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

/**
 * A class that can be used to perform view binding in a type-safe manner. Create an instance
 * of this class to optimize view lookups from your Activity, Fragment, or other view hierarchy
 * owners.
 */
public final class LayoutCompleteCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvReplay;

  private LayoutCompleteCoverBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passes layout params only; with attachToParent true, a null parent throws at the
    // addView below.
    View root = inflater.inflate(R.layout.layout_complete_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteCoverBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its ID.
    int id;
    // On a break out of this block, id still holds R.id.tv_replay for the error message after it.
    missingId: {
      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires layout_complete_cover's root to be a RelativeLayout.
      return new LayoutCompleteCoverBinding((RelativeLayout) rootView, tvReplay);
    }
    // Resource name of the missing view, built only when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
