/*
 * Binds five views of the window_nfc_screen_local layout: two LinearLayout containers,
 * btn_cut_video and btn_cute, plus an image view and a display text view. The inflate overloads
 * produce the root and hand it to bind, which resolves the four child views one by one. Because
 * the constructor is private and bind checks each view before calling it, every field of a
 * returned binding refers to a view found under the root.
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

public final class WindowNfcScreenLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared LinearLayout, so the view with id btn_cut_video must have that type or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCutVideo;

  @NonNull
  public final LinearLayout btnCute;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDisplayText;

  private WindowNfcScreenLocalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCutVideo, @NonNull LinearLayout btnCute, @NonNull ImageView ivImg,
      @NonNull TextView tvDisplayText) {
    this.rootView = rootView;
    this.btnCutVideo = btnCutVideo;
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
  public static WindowNfcScreenLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowNfcScreenLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts;
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.window_nfc_screen_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowNfcScreenLocalBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks fixes which id the error reports: btn_cut_video first, then btn_cute,
    // iv_img and tv_display_text.
    missingId: {
      id = R.id.btn_cut_video;
      LinearLayout btnCutVideo = rootView.findViewById(id);
      if (btnCutVideo == null) {
        break missingId;
      }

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

      // All four lookups have succeeded by now, so the private constructor receives only non-null
      // views.
      return new WindowNfcScreenLocalBinding((LinearLayout) rootView, btnCutVideo, btnCute, ivImg,
          tvDisplayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
