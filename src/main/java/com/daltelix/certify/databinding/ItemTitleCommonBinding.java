/*
 * Exposes the views of R.layout.item_title_common: a RelativeLayout root holding two ImageViews, a
 * LinearLayout, a nested RelativeLayout and three TextViews. inflate builds the tree and hands it
 * to bind. bind runs seven id lookups and takes the root itself as rlTitleCommon without a lookup,
 * so the constructor receives the same RelativeLayout twice. Any missing id aborts with a
 * NullPointerException before construction, which makes every field non-null on a returned
 * binding.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemTitleCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackSign;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout reItemTitle;

  /**
   * Holds the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rlTitleCommon;

  /**
   * Declared as an ImageView, so only image methods are available on it, not TextView setters.
   */
  @NonNull
  public final ImageView tvImgRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  private ItemTitleCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackSign,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout reItemTitle,
      @NonNull RelativeLayout rlTitleCommon, @NonNull ImageView tvImgRight,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivBackSign = ivBackSign;
    this.llBack = llBack;
    this.reItemTitle = reItemTitle;
    this.rlTitleCommon = rlTitleCommon;
    this.tvImgRight = tvImgRight;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams even when attachToParent is false. When attachToParent is
    // true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_title_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleCommonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the listed order, and the first null stops the block. If both ll_back and
    // tv_title are absent, the exception names ll_back.
    missingId: {
      id = R.id.iv_back_sign;
      ImageView ivBackSign = rootView.findViewById(id);
      if (ivBackSign == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.re_item_title;
      RelativeLayout reItemTitle = rootView.findViewById(id);
      if (reItemTitle == null) {
        break missingId;
      }

      // The root is used directly, so it has no missing-id check. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException before the remaining four lookups run.
      RelativeLayout rlTitleCommon = (RelativeLayout) rootView;

      id = R.id.tv_img_right;
      ImageView tvImgRight = rootView.findViewById(id);
      if (tvImgRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = rootView.findViewById(id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new ItemTitleCommonBinding((RelativeLayout) rootView, ivBackSign, llBack, reItemTitle,
          rlTitleCommon, tvImgRight, tvTitle, tvTitleLeft, tvTitleRight);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the message
    // names the absent view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
