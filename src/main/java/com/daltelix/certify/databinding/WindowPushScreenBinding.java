/*
 * Binds the window_push_screen layout's image view and four text views: tv_back, tv_display_text,
 * tv_http and tv_network. Either inflate overload reaches bind, which finds each view under the
 * root and returns a binding only if all five exist. A missing id stops binding with a
 * NullPointerException that carries the resource name of the first view not found.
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

public final class WindowPushScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Here tv_back is a TextView, unlike in WindowLocalScreenBinding and
   * WindowSuspensionShowTimeBinding, where it is a LinearLayout; code using this field must match
   * this layout.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final TextView tvHttp;

  @NonNull
  public final TextView tvNetwork;

  private WindowPushScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvBack, @NonNull TextView tvDisplayText, @NonNull TextView tvHttp,
      @NonNull TextView tvNetwork) {
    this.rootView = rootView;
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
  public static WindowPushScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPushScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, because the parent is
    // used there without a check.
    View root = inflater.inflate(R.layout.window_push_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPushScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id, searches the root and its descendants, and on a miss jumps past
    // the return to the error path.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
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

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new WindowPushScreenBinding((LinearLayout) rootView, ivImg, tvBack, tvDisplayText,
          tvHttp, tvNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
