/*
 * Resolves the twenty-nine views of the activity_look_info layout into public final fields on one
 * object: eleven LinearLayouts, one LinaToolBar and seventeen TextViews. inflate builds the layout
 * from a LayoutInflater and hands its root to bind, which looks every id up inside that root
 * before the private constructor runs. A binding therefore exists only when every view was found;
 * otherwise bind throws a NullPointerException naming the first id that was absent. The fields
 * keep references to the views themselves, so text or visibility set through them changes the
 * inflated layout directly.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityLookInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCompanyAddress;

  @NonNull
  public final LinearLayout llCompanyType;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final LinearLayout llLegalId;

  @NonNull
  public final LinearLayout llSocialNum;

  @NonNull
  public final LinearLayout llTrustee;

  @NonNull
  public final LinearLayout llTrusteeAddress;

  @NonNull
  public final LinearLayout llTrusteeEmail;

  @NonNull
  public final LinearLayout llTrusteeId;

  @NonNull
  public final LinearLayout llTrusteePhone;

  @NonNull
  public final TextView myName;

  /**
   * Declared and looked up as a LinearLayout, unlike myName, so only LinearLayout and View methods
   * are available on it.
   */
  @NonNull
  public final LinearLayout myUnitName;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyType;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailInfo;

  @NonNull
  public final TextView tvIdInfo;

  @NonNull
  public final TextView tvLegalId;

  @NonNull
  public final TextView tvLegalName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneInfo;

  @NonNull
  public final TextView tvSocialNum;

  @NonNull
  public final TextView tvTrusteeAddress;

  @NonNull
  public final TextView tvTrusteeId;

  @NonNull
  public final TextView tvTrusteeName;

  @NonNull
  public final TextView tvTrusteePhone;

  @NonNull
  public final TextView tvType;

  /**
   * Thirty positional parameters, twenty-nine of them LinearLayout or TextView, must arrive in the
   * order bind passes them; swapping two of the same type still compiles and silently assigns each
   * view to the other's field.
   */
  private ActivityLookInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCompanyAddress, @NonNull LinearLayout llCompanyType,
      @NonNull LinearLayout llLegal, @NonNull LinearLayout llLegalId,
      @NonNull LinearLayout llSocialNum, @NonNull LinearLayout llTrustee,
      @NonNull LinearLayout llTrusteeAddress, @NonNull LinearLayout llTrusteeEmail,
      @NonNull LinearLayout llTrusteeId, @NonNull LinearLayout llTrusteePhone,
      @NonNull TextView myName, @NonNull LinearLayout myUnitName, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvAddressInfo, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyType, @NonNull TextView tvEmail, @NonNull TextView tvEmailInfo,
      @NonNull TextView tvIdInfo, @NonNull TextView tvLegalId, @NonNull TextView tvLegalName,
      @NonNull TextView tvName, @NonNull TextView tvPhoneInfo, @NonNull TextView tvSocialNum,
      @NonNull TextView tvTrusteeAddress, @NonNull TextView tvTrusteeId,
      @NonNull TextView tvTrusteeName, @NonNull TextView tvTrusteePhone, @NonNull TextView tvType) {
    // Each assignment only stores the reference; no view is configured here, so callers first see
    // the state the layout inflated with.
    this.rootView = rootView;
    this.llCompanyAddress = llCompanyAddress;
    this.llCompanyType = llCompanyType;
    this.llLegal = llLegal;
    this.llLegalId = llLegalId;
    this.llSocialNum = llSocialNum;
    this.llTrustee = llTrustee;
    this.llTrusteeAddress = llTrusteeAddress;
    this.llTrusteeEmail = llTrusteeEmail;
    this.llTrusteeId = llTrusteeId;
    this.llTrusteePhone = llTrusteePhone;
    this.myName = myName;
    this.myUnitName = myUnitName;
    this.toolbar = toolbar;
    this.tvAddressInfo = tvAddressInfo;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyType = tvCompanyType;
    this.tvEmail = tvEmail;
    this.tvEmailInfo = tvEmailInfo;
    this.tvIdInfo = tvIdInfo;
    this.tvLegalId = tvLegalId;
    this.tvLegalName = tvLegalName;
    this.tvName = tvName;
    this.tvPhoneInfo = tvPhoneInfo;
    this.tvSocialNum = tvSocialNum;
    this.tvTrusteeAddress = tvTrusteeAddress;
    this.tvTrusteeId = tvTrusteeId;
    this.tvTrusteeName = tvTrusteeName;
    this.tvTrusteePhone = tvTrusteePhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received as rootView, which is the tree every field was found in.
    return rootView;
  }

  @NonNull
  public static ActivityLookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot() into a window or
    // container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: LayoutInflater would otherwise
    // return parent, and bind needs the layout's own root; parent is still passed so the root's
    // layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_look_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // The twenty-nine lookups run in the order of the constructor's parameters; the first null
    // ends the block, so a layout missing both ll_trustee and tv_type reports only ll_trustee, the
    // earlier of the two.
    missingId: {
      id = R.id.ll_company_address;
      // findViewById searches rootView and its descendants and returns the first match, so an id
      // used twice in the layout binds whichever view the traversal reaches first.
      LinearLayout llCompanyAddress = rootView.findViewById(id);
      if (llCompanyAddress == null) {
        break missingId;
      }

      id = R.id.ll_company_type;
      LinearLayout llCompanyType = rootView.findViewById(id);
      if (llCompanyType == null) {
        break missingId;
      }

      id = R.id.ll_legal;
      LinearLayout llLegal = rootView.findViewById(id);
      if (llLegal == null) {
        break missingId;
      }

      id = R.id.ll_legal_id;
      LinearLayout llLegalId = rootView.findViewById(id);
      if (llLegalId == null) {
        break missingId;
      }

      id = R.id.ll_social_num;
      LinearLayout llSocialNum = rootView.findViewById(id);
      if (llSocialNum == null) {
        break missingId;
      }

      id = R.id.ll_trustee;
      LinearLayout llTrustee = rootView.findViewById(id);
      if (llTrustee == null) {
        break missingId;
      }

      id = R.id.ll_trustee_address;
      LinearLayout llTrusteeAddress = rootView.findViewById(id);
      if (llTrusteeAddress == null) {
        break missingId;
      }

      id = R.id.ll_trustee_email;
      LinearLayout llTrusteeEmail = rootView.findViewById(id);
      if (llTrusteeEmail == null) {
        break missingId;
      }

      id = R.id.ll_trustee_id;
      LinearLayout llTrusteeId = rootView.findViewById(id);
      if (llTrusteeId == null) {
        break missingId;
      }

      id = R.id.ll_trustee_phone;
      LinearLayout llTrusteePhone = rootView.findViewById(id);
      if (llTrusteePhone == null) {
        break missingId;
      }

      // The generic findViewById casts at the assignment, so a view that exists under this id but
      // is not a TextView throws ClassCastException here rather than taking the null branch.
      id = R.id.my_name;
      TextView myName = rootView.findViewById(id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_unit_name;
      LinearLayout myUnitName = rootView.findViewById(id);
      if (myUnitName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = rootView.findViewById(id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_type;
      TextView tvCompanyType = rootView.findViewById(id);
      if (tvCompanyType == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_info;
      TextView tvEmailInfo = rootView.findViewById(id);
      if (tvEmailInfo == null) {
        break missingId;
      }

      id = R.id.tv_id_info;
      TextView tvIdInfo = rootView.findViewById(id);
      if (tvIdInfo == null) {
        break missingId;
      }

      id = R.id.tv_legal_id;
      TextView tvLegalId = rootView.findViewById(id);
      if (tvLegalId == null) {
        break missingId;
      }

      id = R.id.tv_legal_name;
      TextView tvLegalName = rootView.findViewById(id);
      if (tvLegalName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_info;
      TextView tvPhoneInfo = rootView.findViewById(id);
      if (tvPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_social_num;
      TextView tvSocialNum = rootView.findViewById(id);
      if (tvSocialNum == null) {
        break missingId;
      }

      id = R.id.tv_trustee_address;
      TextView tvTrusteeAddress = rootView.findViewById(id);
      if (tvTrusteeAddress == null) {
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

      id = R.id.tv_trustee_phone;
      TextView tvTrusteePhone = rootView.findViewById(id);
      if (tvTrusteePhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; a view added to the binding
      // needs a lookup above, a constructor parameter and a field, each in the matching position.
      return new ActivityLookInfoBinding((LinearLayout) rootView, llCompanyAddress, llCompanyType,
          llLegal, llLegalId, llSocialNum, llTrustee, llTrusteeAddress, llTrusteeEmail, llTrusteeId,
          llTrusteePhone, myName, myUnitName, toolbar, tvAddressInfo, tvCompanyAddress,
          tvCompanyType, tvEmail, tvEmailInfo, tvIdInfo, tvLegalId, tvLegalName, tvName,
          tvPhoneInfo, tvSocialNum, tvTrusteeAddress, tvTrusteeId, tvTrusteeName, tvTrusteePhone,
          tvType);
    }
    // Reached only through a break, when id holds the absent view's id; getResourceName turns it
    // into the package:type/entry form, for example package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
