/*
 * Gives typed access to the dialog_sign_ok layout: the LinearLayout root, an ImageView, a bottom
 * LinearLayout and two TextViews. inflate creates the view hierarchy and hands its root to bind.
 * bind looks up the four children by id and either builds the binding or throws
 * NullPointerException naming the missing one.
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

/**
 * A view binding for the dialog_sign_ok layout.
 */
public final class DialogSignOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBottomSign;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private DialogSignOkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llBottomSign, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llBottomSign = llBottomSign;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; addView afterwards places
    // that root as the last child of parent.
    View root = inflater.inflate(R.layout.dialog_sign_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each missing view breaks to the throw below; with iv_img absent, for example, id is
    // R.id.iv_img and no later lookup runs.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sign;
      LinearLayout llBottomSign = rootView.findViewById(id);
      if (llBottomSign == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      return new DialogSignOkBinding((LinearLayout) rootView, ivImg, llBottomSign, tvNo, tvYes);
    }
    // Resolving the name needs the root's Resources; the message gets the package:id/entry form of
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
