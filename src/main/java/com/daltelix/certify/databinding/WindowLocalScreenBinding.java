/*
 * Binds seven views of the window_local_screen layout to public final fields: three LinearLayout
 * containers, one ImageView and three TextViews. Inflation and binding are split so that a view
 * inflated elsewhere can also be passed to bind directly. Bind checks every id in the order the
 * fields are declared and builds the instance only when all seven resolve; the first one missing
 * stops the process with a NullPointerException that names it.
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

public final class WindowLocalScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCutVideo;

  @NonNull
  public final LinearLayout btnCute;

  @NonNull
  public final ImageView ivImg;

  /**
   * Typed LinearLayout, so the view with id tv_back in this layout must be a LinearLayout; in
   * WindowPushScreenBinding the same id is bound as a TextView.
   */
  @NonNull
  public final LinearLayout tvBack;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvHttp;

  @NonNull
  public final TextView tvNetwork;

  private WindowLocalScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCutVideo, @NonNull LinearLayout btnCute, @NonNull ImageView ivImg,
      @NonNull LinearLayout tvBack, @NonNull TextView tvDisplayText, @NonNull TextView tvHttp,
      @NonNull TextView tvNetwork) {
    this.rootView = rootView;
    this.btnCutVideo = btnCutVideo;
    this.btnCute = btnCute;
    this.ivImg = ivImg;
    this.tvBack = tvBack;
    this.tvDisplayText = tvDisplayText;
    this.tvHttp = tvHttp;
    this.tvNetwork = tvNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLocalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLocalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned root is always the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.window_local_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLocalScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_cut_video, btn_cute, iv_img, tv_back, tv_display_text, tv_http,
    // tv_network; when several are missing, only the first in this order is reported.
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

      id = R.id.tv_back;
      // The result of findViewById is cast on assignment, so a tv_back view of another type fails
      // with ClassCastException, not with the missing-view exception.
      LinearLayout tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_display_text;
      TextView tvDisplayText = rootView.findViewById(id);
      if (tvDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_http;
      TextView tvHttp = rootView.findViewById(id);
      if (tvHttp == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new WindowLocalScreenBinding((LinearLayout) rootView, btnCutVideo, btnCute, ivImg,
          tvBack, tvDisplayText, tvHttp, tvNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
