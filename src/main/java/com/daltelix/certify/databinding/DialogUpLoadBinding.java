/*
 * Holds the views of the dialog_up_load layout: a LinearLayout root with a cancel Button, an
 * ImageView, a ProgressBar and the TextViews tvPercent and tvTitle. Callers obtain it through
 * inflate or bind. inflate builds the hierarchy and defers to bind, which fetches each child once
 * by id so later code reads the fields directly instead of searching the tree.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

/**
 * A view binding for the dialog_up_load layout.
 */
public final class DialogUpLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  private DialogUpLoadBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView iv, @NonNull ProgressBar progressBar, @NonNull TextView tvPercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iv = iv;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is standalone and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind casts to
    // LinearLayout; attachment, when requested, is a separate addView.
    View root = inflater.inflate(R.layout.dialog_up_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups go btn_cancel, iv, progress_bar, tv_percent, tv_title; the first one that returns
    // null ends the block, and the throw reports that id, for example progress_bar as
    // package:id/progress_bar.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all five children found.
      return new DialogUpLoadBinding((LinearLayout) rootView, btnCancel, iv, progressBar, tvPercent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
