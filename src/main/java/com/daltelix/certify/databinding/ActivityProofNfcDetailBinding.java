/*
 * Binds the views of the activity_proof_nfc_detail layout to typed fields, including two
 * RecyclerView lists, so callers reach them without doing their own lookups. Both inflate methods
 * end in bind, and bind also accepts a view inflated elsewhere. bind looks up each required id and
 * throws at the first one missing; otherwise it builds the binding through the private
 * constructor, so every field of a returned binding is non-null. The root must be a LinearLayout,
 * since bind casts it to that type.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityProofNfcDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPutProof;

  @NonNull
  public final CardView cv;

  /**
   * cvFile is typed LinearLayout here, unlike the CardView field of the same name in
   * ActivityProofDetailEmpowerBinding, so code shared between the two screens cannot treat it as a
   * CardView.
   */
  @NonNull
  public final LinearLayout cvFile;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llLocalNfc;

  @NonNull
  public final LinearLayout llPushFile;

  @NonNull
  public final LinearLayout llPushNfc;

  /**
   * This class sets no adapter on rvLocalNfc or rvPushNfc; a caller must attach one before any
   * rows appear.
   */
  @NonNull
  public final RecyclerView rvLocalNfc;

  @NonNull
  public final RecyclerView rvPushNfc;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFileImg;

  @NonNull
  public final TextView tvFileProve;

  @NonNull
  public final TextView tvNfc;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityProofNfcDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPutProof, @NonNull CardView cv, @NonNull LinearLayout cvFile,
      @NonNull ImageView ivImg, @NonNull ImageView ivState, @NonNull LinearLayout llLocalNfc,
      @NonNull LinearLayout llPushFile, @NonNull LinearLayout llPushNfc,
      @NonNull RecyclerView rvLocalNfc, @NonNull RecyclerView rvPushNfc,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvDec, @NonNull TextView tvFile,
      @NonNull TextView tvFileImg, @NonNull TextView tvFileProve, @NonNull TextView tvNfc,
      @NonNull TextView tvOrder, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPutProof = btnPutProof;
    this.cv = cv;
    this.cvFile = cvFile;
    this.ivImg = ivImg;
    this.ivState = ivState;
    this.llLocalNfc = llLocalNfc;
    this.llPushFile = llPushFile;
    this.llPushNfc = llPushNfc;
    this.rvLocalNfc = rvLocalNfc;
    this.rvPushNfc = rvPushNfc;
    this.toolbar = toolbar;
    this.tvDec = tvDec;
    this.tvFile = tvFile;
    this.tvFileImg = tvFileImg;
    this.tvFileProve = tvFileProve;
    this.tvNfc = tvNfc;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProofNfcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProofNfcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is returned; a non-null parent only lends
    // its layout parameters, and the real attaching happens below.
    View root = inflater.inflate(R.layout.activity_proof_nfc_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProofNfcDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block to the error path below, with id still set to the
    // view that was not found; only a complete pass reaches the return.
    missingId: {
      // The lookup order decides which id gets reported. For example, if iv_state and tv_nfc are
      // both absent, the error names iv_state, because it is looked up first.
      id = R.id.btn_put_proof;
      Button btnPutProof = rootView.findViewById(id);
      if (btnPutProof == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_file;
      // The local type LinearLayout drives the cast from findViewById, so a view of another class
      // at cv_file throws a ClassCastException here before the null check runs.
      LinearLayout cvFile = rootView.findViewById(id);
      if (cvFile == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_local_nfc;
      LinearLayout llLocalNfc = rootView.findViewById(id);
      if (llLocalNfc == null) {
        break missingId;
      }

      id = R.id.ll_push_file;
      LinearLayout llPushFile = rootView.findViewById(id);
      if (llPushFile == null) {
        break missingId;
      }

      id = R.id.ll_push_nfc;
      LinearLayout llPushNfc = rootView.findViewById(id);
      if (llPushNfc == null) {
        break missingId;
      }

      id = R.id.rv_local_nfc;
      RecyclerView rvLocalNfc = rootView.findViewById(id);
      if (rvLocalNfc == null) {
        break missingId;
      }

      id = R.id.rv_push_nfc;
      RecyclerView rvPushNfc = rootView.findViewById(id);
      if (rvPushNfc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_file_img;
      TextView tvFileImg = rootView.findViewById(id);
      if (tvFileImg == null) {
        break missingId;
      }

      id = R.id.tv_file_prove;
      TextView tvFileProve = rootView.findViewById(id);
      if (tvFileProve == null) {
        break missingId;
      }

      id = R.id.tv_nfc;
      TextView tvNfc = rootView.findViewById(id);
      if (tvNfc == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException when the view given to bind is not a
      // LinearLayout, even after every lookup has succeeded.
      return new ActivityProofNfcDetailBinding((LinearLayout) rootView, btnPutProof, cv, cvFile,
          ivImg, ivState, llLocalNfc, llPushFile, llPushNfc, rvLocalNfc, rvPushNfc, toolbar, tvDec,
          tvFile, tvFileImg, tvFileProve, tvNfc, tvOrder, tvTime, tvTitle, tvType);
    }
    // The numeric id is turned into its full resource name, so the message identifies the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
