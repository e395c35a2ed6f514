/*
 * Binds six views of the window_suspension_show_time layout: the LinearLayout containers btn_cute
 * and tv_back, an image view, and the text views tv_display_text, tv_http and tv_network. The
 * layout is inflated unattached, added to a parent only on request, and then passed to bind. Bind
 * resolves the six views in field order; a binding is returned only when every one exists, and
 * otherwise the first missing id is reported in a NullPointerException.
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

public final class WindowSuspensionShowTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCute;

  @NonNull
  public final ImageView ivImg;

  /**
   * Bound as a LinearLayout, so the view with id tv_back in this layout must be one.
   */
  @NonNull
  public final LinearLayout tvBack;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvHttp;

  @NonNull
  public final TextView tvNetwork;

  private WindowSuspensionShowTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCute, @NonNull ImageView ivImg, @NonNull LinearLayout tvBack,
      @NonNull TextView tvDisplayText, @NonNull TextView tvHttp, @NonNull TextView tvNetwork) {
    this.rootView = rootView;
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
  public static WindowSuspensionShowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSuspensionShowTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent decides separately whether
    // the root is added to it.
    View root = inflater.inflate(R.layout.window_suspension_show_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSuspensionShowTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block groups the six lookups so that every miss shares the error path below.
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

      id = R.id.tv_back;
      // A tv_back view of another type fails here with ClassCastException rather than with the
      // missing-view message.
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

      // The root is cast last, after all the children are found, so a root of the wrong type
      // surfaces only once every id has resolved.
      return new WindowSuspensionShowTimeBinding((LinearLayout) rootView, btnCute, ivImg, tvBack,
          tvDisplayText, tvHttp, tvNetwork);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
