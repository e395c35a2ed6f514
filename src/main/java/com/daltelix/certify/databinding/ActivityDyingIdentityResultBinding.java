/*
 * Resolves the activity_dying_identity_result layout into eleven named views held in final fields:
 * images, two containers, four text views, a toolbar and a submit button. Either inflate overload
 * creates the tree and hands its root to bind. bind checks each view in the order the fields are
 * declared and builds the object only after all eleven are found. Any gap aborts with a
 * NullPointerException naming the first absent ID.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Every view reference is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityDyingIdentityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTwo;

  private ActivityDyingIdentityResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivImg, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull LinearLayout llMsg, @NonNull LinearLayout llResult,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvScore, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivImg = ivImg;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.llMsg = llMsg;
    this.llResult = llResult;
    this.toolbar = toolbar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDyingIdentityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyingIdentityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach. This keeps the return value the layout root even when
    // a parent is given, which the cast in bind needs.
    View root = inflater.inflate(R.layout.activity_dying_identity_result, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyingIdentityResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // iv_img is checked before iv_one and iv_two because lookup follows field order; the order
      // only decides which missing ID is named.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      return new ActivityDyingIdentityResultBinding((LinearLayout) rootView, btnSubmit, ivImg,
          ivOne, ivTwo, llMsg, llResult, toolbar, tvId, tvName, tvScore, tvTwo);
    }
    // id is the last ID tried. getResourceName gives its full name, such as one ending in
    // id/tv_score when that view is absent, and concat appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
