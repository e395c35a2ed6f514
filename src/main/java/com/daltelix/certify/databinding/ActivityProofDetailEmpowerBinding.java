/*
 * Binds the views of the activity_proof_detail_empower layout to typed fields, so callers can
 * reach them without doing their own lookups. Both inflate methods end in bind, and callers may
 * also pass a view inflated elsewhere straight to bind. bind looks up every required id under the
 * given root and throws at the first one it cannot find. Otherwise it passes all the views to the
 * private constructor, so a returned binding never holds a null field. The root must be a
 * LinearLayout, because bind casts it to that type before building the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Holds one final reference per required view, set once in the constructor, so each keeps pointing
 * at the view from the tree it was bound to.
 */
public final class ActivityProofDetailEmpowerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPutProof;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CardView cvFile;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llOwnAgree;

  @NonNull
  public final LinearLayout llProofDetail;

  /**
   * radioButton0 to radioButton2 are typed CheckBox. Because findViewById casts to the local type
   * declared in bind, a different view class at these ids makes bind fail with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final CheckBox radioButton0;

  @NonNull
  public final CheckBox radioButton1;

  @NonNull
  public final CheckBox radioButton2;

  @NonNull
  public final RelativeLayout rlEntrustTel;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvBackNumName;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFileOld;

  @NonNull
  public final TextView tvFileProve;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvThing;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrusteeId;

  @NonNull
  public final TextView tvTrusteeName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances are made only by bind, after it has checked every view; the arguments
   * follow the same order as the lookups there.
   */
  private ActivityProofDetailEmpowerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPutProof, @NonNull CheckBox cbAgree, @NonNull CardView cv,
      @NonNull CardView cvFile, @NonNull ImageView ivImg, @NonNull View line2,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llFile, @NonNull LinearLayout llOwnAgree,
      @NonNull LinearLayout llProofDetail, @NonNull CheckBox radioButton0,
      @NonNull CheckBox radioButton1, @NonNull CheckBox radioButton2,
      @NonNull RelativeLayout rlEntrustTel, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvBackNumName, @NonNull TextView tvChange, @NonNull TextView tvDec,
      @NonNull TextView tvEndTime, @NonNull TextView tvFile, @NonNull TextView tvFileOld,
      @NonNull TextView tvFileProve, @NonNull TextView tvId, @NonNull TextView tvLeft,
      @NonNull TextView tvName, @NonNull TextView tvOrder, @NonNull TextView tvReason,
      @NonNull TextView tvStartTime, @NonNull TextView tvThing, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTrusteeId, @NonNull TextView tvTrusteeName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPutProof = btnPutProof;
    this.cbAgree = cbAgree;
    this.cv = cv;
    this.cvFile = cvFile;
    this.ivImg = ivImg;
    this.line2 = line2;
    this.llAgree = llAgree;
    this.llFile = llFile;
    this.llOwnAgree = llOwnAgree;
    this.llProofDetail = llProofDetail;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.rlEntrustTel = rlEntrustTel;
    this.toolbar = toolbar;
    this.tvBackNumName = tvBackNumName;
    this.tvChange = tvChange;
    this.tvDec = tvDec;
    this.tvEndTime = tvEndTime;
    this.tvFile = tvFile;
    this.tvFileOld = tvFileOld;
    this.tvFileProve = tvFileProve;
    this.tvId = tvId;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvReason = tvReason;
    this.tvStartTime = tvStartTime;
    this.tvThing = tvThing;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTrusteeId = tvTrusteeId;
    this.tvTrusteeName = tvTrusteeName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, so attaching it to a window or parent places every bound
    // field in that hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityProofDetailEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and stays
    // detached until the caller attaches it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProofDetailEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than the parent, which is what bind needs. A non-null parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_proof_detail_empower, parent, false);
    // Attaching is done by hand; with attachToParent true the parent must be non-null, since
    // addView is called on it directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a view is missing the exception comes only after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProofDetailEmpowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block is left with break as soon as a lookup returns null. Only a full pass
    // reaches the return at its end, so the code after the block runs only on failure, with id
    // holding the failed lookup.
    missingId: {
      // Lookups run in a fixed order from btn_put_proof through cb_agree and cv down to tv_type,
      // and only the first missing id in that order is reported. For example, if both cb_agree and
      // tv_type are absent, the error names cb_agree.
      id = R.id.btn_put_proof;
      Button btnPutProof = rootView.findViewById(id);
      if (btnPutProof == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_file;
      CardView cvFile = rootView.findViewById(id);
      if (cvFile == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.line_2;
      // Declared as plain View, so any view class at line_2 satisfies this lookup and no cast can
      // fail.
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = rootView.findViewById(id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_own_agree;
      LinearLayout llOwnAgree = rootView.findViewById(id);
      if (llOwnAgree == null) {
        break missingId;
      }

      id = R.id.ll_proof_detail;
      LinearLayout llProofDetail = rootView.findViewById(id);
      if (llProofDetail == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      CheckBox radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      CheckBox radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.rl_entrust_tel;
      RelativeLayout rlEntrustTel = rootView.findViewById(id);
      if (rlEntrustTel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_back_num_name;
      TextView tvBackNumName = rootView.findViewById(id);
      if (tvBackNumName == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_file_old;
      TextView tvFileOld = rootView.findViewById(id);
      if (tvFileOld == null) {
        break missingId;
      }

      id = R.id.tv_file_prove;
      TextView tvFileProve = rootView.findViewById(id);
      if (tvFileProve == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_thing;
      TextView tvThing = rootView.findViewById(id);
      if (tvThing == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trustee_id;
      TextView tvTrusteeId = rootView.findViewById(id);
      if (tvTrusteeId == null) {
        break missingId;
      }

      id = R.id.tv_trustee_name;
      TextView tvTrusteeName = rootView.findViewById(id);
      if (tvTrusteeName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout; any other class fails here with
      // a ClassCastException even though every child view was found.
      return new ActivityProofDetailEmpowerBinding((LinearLayout) rootView, btnPutProof, cbAgree,
          cv, cvFile, ivImg, line2, llAgree, llFile, llOwnAgree, llProofDetail, radioButton0,
          radioButton1, radioButton2, rlEntrustTel, toolbar, tvBackNumName, tvChange, tvDec,
          tvEndTime, tvFile, tvFileOld, tvFileProve, tvId, tvLeft, tvName, tvOrder, tvReason,
          tvStartTime, tvThing, tvTime, tvTitle, tvTrusteeId, tvTrusteeName, tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name such as one ending in id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
