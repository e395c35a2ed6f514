/*
 * Connects the activity_application layout to nine typed views: a submit button, two check boxes,
 * an image, two RelativeLayout rows, a LinaToolBar and two text views. inflate builds the view
 * tree and passes its root to bind, which looks up each view by ID in field order and constructs
 * the binding only when all nine are found. The root is cast to LinearLayout, and any missing view
 * ends binding with a NullPointerException that names its resource ID. Fields are final, so the
 * binding keeps the views found at bind time.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbLaw;

  @NonNull
  public final CheckBox cbProof;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlLaw;

  @NonNull
  public final RelativeLayout rlProof;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvLaw;

  @NonNull
  public final TextView tvProof;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ActivityApplicationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbLaw, @NonNull CheckBox cbProof, @NonNull ImageView ivImg,
      @NonNull RelativeLayout rlLaw, @NonNull RelativeLayout rlProof,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvLaw, @NonNull TextView tvProof) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbLaw = cbLaw;
    this.cbProof = cbProof;
    this.ivImg = ivImg;
    this.rlLaw = rlLaw;
    this.rlProof = rlProof;
    this.toolbar = toolbar;
    this.tvLaw = tvLaw;
    this.tvProof = tvProof;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than parent, and bind
    // needs that root as the view to search and cast.
    View root = inflater.inflate(R.layout.activity_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and stop at the first miss: if both cb_law and tv_proof were
    // absent, id would hold R.id.cb_law and only cb_law would be named.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_law;
      CheckBox cbLaw = rootView.findViewById(id);
      if (cbLaw == null) {
        break missingId;
      }

      id = R.id.cb_proof;
      CheckBox cbProof = rootView.findViewById(id);
      if (cbProof == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // findViewById is generic, so a view with this ID that is not an ImageView fails with
      // ClassCastException here rather than being reported as missing.
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rl_law;
      RelativeLayout rlLaw = rootView.findViewById(id);
      if (rlLaw == null) {
        break missingId;
      }

      id = R.id.rl_proof;
      RelativeLayout rlProof = rootView.findViewById(id);
      if (rlProof == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_law;
      TextView tvLaw = rootView.findViewById(id);
      if (tvLaw == null) {
        break missingId;
      }

      id = R.id.tv_proof;
      TextView tvProof = rootView.findViewById(id);
      if (tvProof == null) {
        break missingId;
      }

      return new ActivityApplicationBinding((LinearLayout) rootView, btnSubmit, cbLaw, cbProof,
          ivImg, rlLaw, rlProof, toolbar, tvLaw, tvProof);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
