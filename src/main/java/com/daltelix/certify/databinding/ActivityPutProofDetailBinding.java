/*
 * Binds the views of the activity_put_proof_detail layout to typed, non-null fields so callers
 * reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required id under the root in a fixed order and builds the object only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. Once built, the
 * object holds no other state and its fields never change.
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
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityPutProofDetailBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts the root it receives to LinearLayout, so a layout
   * whose root is another view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, and bind reaches that
   * constructor only after every lookup returned a view, which is what backs the NonNull marks.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnRealName;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNotarial;

  @NonNull
  public final LinearLayout llProofDetail;

  @NonNull
  public final LinearLayout llPutFile;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llSendInfo;

  /**
   * Typed as the library toolbar class, so the view found under R.id.toolbar must be that class or
   * a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvGetNameLeft;

  @NonNull
  public final TextView tvIdAddress;

  @NonNull
  public final TextView tvIdAddressLeft;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotarialName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPutOrder;

  @NonNull
  public final TextView tvPutPdf;

  @NonNull
  public final TextView tvRealnameState;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendSn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * against null before calling it.
   */
  private ActivityPutProofDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull Button btnRealName, @NonNull CardView cv, @NonNull ImageView ivImg,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNotarial, @NonNull LinearLayout llProofDetail,
      @NonNull LinearLayout llPutFile, @NonNull LinearLayout llRealName,
      @NonNull LinearLayout llSendInfo, @NonNull LinaToolBar toolbar, @NonNull TextView tvGetName,
      @NonNull TextView tvGetNameLeft, @NonNull TextView tvIdAddress,
      @NonNull TextView tvIdAddressLeft, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNotarialName, @NonNull TextView tvNumber, @NonNull TextView tvOrder,
      @NonNull TextView tvPhone, @NonNull TextView tvPutOrder, @NonNull TextView tvPutPdf,
      @NonNull TextView tvRealnameState, @NonNull TextView tvSendName, @NonNull TextView tvSendSn,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnRealName = btnRealName;
    this.cv = cv;
    this.ivImg = ivImg;
    this.ivStatus = ivStatus;
    this.llBottom = llBottom;
    this.llNotarial = llNotarial;
    this.llProofDetail = llProofDetail;
    this.llPutFile = llPutFile;
    this.llRealName = llRealName;
    this.llSendInfo = llSendInfo;
    this.toolbar = toolbar;
    this.tvGetName = tvGetName;
    this.tvGetNameLeft = tvGetNameLeft;
    this.tvIdAddress = tvIdAddress;
    this.tvIdAddressLeft = tvIdAddressLeft;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNotarialName = tvNotarialName;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvPhone = tvPhone;
    this.tvPutOrder = tvPutOrder;
    this.tvPutPdf = tvPutPdf;
    this.tvRealnameState = tvRealnameState;
    this.tvSendName = tvSendName;
    this.tvSendSn = tvSendSn;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received; every field points at a view inside
    // that tree, so replacing or re-inflating the root leaves them pointing at the old views.
    return rootView;
  }

  @NonNull
  public static ActivityPutProofDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutProofDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says: a non-null parent still supplies
    // layout params for the root, and attaching by hand below keeps the returned view the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_put_proof_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutProofDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the throw below;
    // id is assigned before every lookup, so after a break it still holds the id that came back
    // null.
    missingId: {
      id = R.id.btn_pay;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view that exists under this id with another class throws
      // ClassCastException instead of breaking out.
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_real_name;
      Button btnRealName = rootView.findViewById(id);
      if (btnRealName == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_notarial;
      LinearLayout llNotarial = rootView.findViewById(id);
      if (llNotarial == null) {
        break missingId;
      }

      id = R.id.ll_proof_detail;
      LinearLayout llProofDetail = rootView.findViewById(id);
      if (llProofDetail == null) {
        break missingId;
      }

      id = R.id.ll_put_file;
      LinearLayout llPutFile = rootView.findViewById(id);
      if (llPutFile == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_send_info;
      LinearLayout llSendInfo = rootView.findViewById(id);
      if (llSendInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_name;
      TextView tvGetName = rootView.findViewById(id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tv_get_name_left;
      TextView tvGetNameLeft = rootView.findViewById(id);
      if (tvGetNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_id_address;
      TextView tvIdAddress = rootView.findViewById(id);
      if (tvIdAddress == null) {
        break missingId;
      }

      id = R.id.tv_id_address_left;
      TextView tvIdAddressLeft = rootView.findViewById(id);
      if (tvIdAddressLeft == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notarial_name;
      TextView tvNotarialName = rootView.findViewById(id);
      if (tvNotarialName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_put_order;
      TextView tvPutOrder = rootView.findViewById(id);
      if (tvPutOrder == null) {
        break missingId;
      }

      id = R.id.tv_put_pdf;
      TextView tvPutPdf = rootView.findViewById(id);
      if (tvPutPdf == null) {
        break missingId;
      }

      id = R.id.tv_realname_state;
      TextView tvRealnameState = rootView.findViewById(id);
      if (tvRealnameState == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = rootView.findViewById(id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_send_sn;
      TextView tvSendSn = rootView.findViewById(id);
      if (tvSendSn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView is where a layout whose root
      // is not a LinearLayout would fail.
      return new ActivityPutProofDetailBinding((LinearLayout) rootView, btnPay, btnRealName, cv,
          ivImg, ivStatus, llBottom, llNotarial, llProofDetail, llPutFile, llRealName, llSendInfo,
          toolbar, tvGetName, tvGetNameLeft, tvIdAddress, tvIdAddressLeft, tvMoney, tvName,
          tvNotarialName, tvNumber, tvOrder, tvPhone, tvPutOrder, tvPutPdf, tvRealnameState,
          tvSendName, tvSendSn, tvTime, tvType);
    }
    // Example: if tv_money is absent, id still equals R.id.tv_money here, and getResourceName
    // gives its full name in package:type/entry form ending in id/tv_money. Lookups run in the
    // order above, so when btn_pay and tv_type are both absent only btn_pay is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a layout lacking one of these
    // views has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
