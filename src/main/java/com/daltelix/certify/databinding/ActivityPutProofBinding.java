/*
 * Gives typed, non-null access to fourteen child views of the activity_put_proof layout and to its
 * LinearLayout root. The ids come in pairs with similar names, such as et_notarial_thing and
 * let_notarial_thing, and each is bound as a separate view of its own type. inflate creates the
 * view tree and hands it to bind, and bind can also be used on a tree inflated by other code. bind
 * resolves each id in a fixed order and throws on the first absent one, so every public field of a
 * returned binding refers to a view found in the tree.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityPutProofBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNotarialThing;

  @NonNull
  public final EditText etNotarialUse;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivNumAdd;

  @NonNull
  public final ImageView ivNumReduce;

  @NonNull
  public final LinaEditTextFore letIdPhone;

  @NonNull
  public final LinaEditText letName;

  @NonNull
  public final LinaEditText letNotarialOffice;

  @NonNull
  public final LinaEditText letNotarialThing;

  @NonNull
  public final LinaEditText letNotarialUse;

  @NonNull
  public final LinaEditText letPhoneAddress;

  @NonNull
  public final LinaEditText letType;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * Private constructor: bind is the only caller and passes views it has already checked against
   * null.
   */
  private ActivityPutProofBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etNotarialThing, @NonNull EditText etNotarialUse, @NonNull EditText etNum,
      @NonNull ImageView ivNumAdd, @NonNull ImageView ivNumReduce,
      @NonNull LinaEditTextFore letIdPhone, @NonNull LinaEditText letName,
      @NonNull LinaEditText letNotarialOffice, @NonNull LinaEditText letNotarialThing,
      @NonNull LinaEditText letNotarialUse, @NonNull LinaEditText letPhoneAddress,
      @NonNull LinaEditText letType, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNotarialThing = etNotarialThing;
    this.etNotarialUse = etNotarialUse;
    this.etNum = etNum;
    this.ivNumAdd = ivNumAdd;
    this.ivNumReduce = ivNumReduce;
    this.letIdPhone = letIdPhone;
    this.letName = letName;
    this.letNotarialOffice = letNotarialOffice;
    this.letNotarialThing = letNotarialThing;
    this.letNotarialUse = letNotarialUse;
    this.letPhoneAddress = letPhoneAddress;
    this.letType = letType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no layout params from a container and is not
    // attached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LayoutInflater returns the layout root rather than the
    // parent; the parent, when given, only supplies layout params, and attaching happens below
    // instead.
    View root = inflater.inflate(R.layout.activity_put_proof, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutProofBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this labeled block, skipping the return; control
    // then reaches the exception with id left at the view that failed, so one missing id stops all
    // later lookups.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_notarial_thing;
      EditText etNotarialThing = rootView.findViewById(id);
      if (etNotarialThing == null) {
        break missingId;
      }

      id = R.id.et_notarial_use;
      EditText etNotarialUse = rootView.findViewById(id);
      if (etNotarialUse == null) {
        break missingId;
      }

      id = R.id.et_num;
      // etNum is bound as a plain EditText; the ivNumAdd and ivNumReduce image views that follow
      // are looked up as separate ids in the same tree.
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_num_add;
      ImageView ivNumAdd = rootView.findViewById(id);
      if (ivNumAdd == null) {
        break missingId;
      }

      id = R.id.iv_num_reduce;
      ImageView ivNumReduce = rootView.findViewById(id);
      if (ivNumReduce == null) {
        break missingId;
      }

      id = R.id.let_id_phone;
      // let_id_phone is cast to LinaEditTextFore while the other let_ ids are cast to
      // LinaEditText; a layout that declares a different class for this id throws
      // ClassCastException here rather than returning null.
      LinaEditTextFore letIdPhone = rootView.findViewById(id);
      if (letIdPhone == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinaEditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_notarial_office;
      LinaEditText letNotarialOffice = rootView.findViewById(id);
      if (letNotarialOffice == null) {
        break missingId;
      }

      id = R.id.let_notarial_thing;
      LinaEditText letNotarialThing = rootView.findViewById(id);
      if (letNotarialThing == null) {
        break missingId;
      }

      id = R.id.let_notarial_use;
      LinaEditText letNotarialUse = rootView.findViewById(id);
      if (letNotarialUse == null) {
        break missingId;
      }

      id = R.id.let_phone_address;
      LinaEditText letPhoneAddress = rootView.findViewById(id);
      if (letPhoneAddress == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinaEditText letType = rootView.findViewById(id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all fourteen lookups have succeeded.
      return new ActivityPutProofBinding((LinearLayout) rootView, btnSubmit, etNotarialThing,
          etNotarialUse, etNum, ivNumAdd, ivNumReduce, letIdPhone, letName, letNotarialOffice,
          letNotarialThing, letNotarialUse, letPhoneAddress, letType, toolbar);
    }
    // For example, if R.id.let_type is missing, id still holds that value and the message reports
    // a resource name of the form package:id/let_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
