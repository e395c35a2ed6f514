/*
 * Binds the activity_web_dying layout to its LinaToolBar and its WebViewSlide, the two views that
 * must exist under a LinearLayout root. inflate creates the tree and calls bind. bind looks up
 * both ids once and throws, naming the id, at the first one missing.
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
import com.daltelix.certify.ui.view.WebViewSlide;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityWebDyingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final WebViewSlide wv;

  private ActivityWebDyingBinding(@NonNull LinearLayout rootView, @NonNull LinaToolBar toolbar,
      @NonNull WebViewSlide wv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebDyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebDyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. The optional addView
    // then attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_dying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebDyingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Typed as WebViewSlide, so the found view is cast to that class. A view of another class
      // with this id would throw ClassCastException here.
      id = R.id.wv;
      WebViewSlide wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      return new ActivityWebDyingBinding((LinearLayout) rootView, toolbar, wv);
    }
    // id is either R.id.toolbar or R.id.wv, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
