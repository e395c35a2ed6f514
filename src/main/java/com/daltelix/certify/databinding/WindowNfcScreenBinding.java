/*
 * Binds the window_nfc_screen layout's LinearLayout container btn_cute, its image view and its
 * display text view to final fields. Inflation passes the new root to bind, and bind looks the
 * three views up by id in the order btn_cute, iv_img, tv_display_text. An instance exists only
 * when all three are present; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class WindowNfcScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCute;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDisplayText;

  private WindowNfcScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCute,
      @NonNull ImageView ivImg, @NonNull TextView tvDisplayText) {
    this.rootView = rootView;
    this.btnCute = btnCute;
    this.ivImg = ivImg;
    this.tvDisplayText = tvDisplayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowNfcScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowNfcScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters here; it gets the root only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.window_nfc_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowNfcScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each check jump to one shared error path while id still records
    // which lookup failed.
    missingId: {
      id = R.id.btn_cute;
      LinearLayout btnCute = rootView.findViewById(id);
      if (btnCute == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_display_text;
      TextView tvDisplayText = rootView.findViewById(id);
      if (tvDisplayText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new WindowNfcScreenBinding((LinearLayout) rootView, btnCute, ivImg, tvDisplayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
