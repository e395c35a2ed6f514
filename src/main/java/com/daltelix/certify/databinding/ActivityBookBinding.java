/*
 * Wraps one inflated activity_book layout and exposes its submit button, checkbox, seventeen
 * LinaEditText and two LinaEditTextFore inputs, four LinearLayout groups, toolbar and tvLeft as
 * final fields. Either inflate method builds the view tree from R.layout.activity_book and passes
 * its root to bind. bind looks up all 27 children by ID before it calls the private constructor,
 * so a returned binding never holds a null field. getRoot returns the RelativeLayout that the
 * whole tree hangs from.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once, so a binding always refers to the views of the single layout instance it was built
 * from.
 */
public final class ActivityBookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinaEditText letContent;

  @NonNull
  public final LinaEditText letFile;

  @NonNull
  public final LinaEditText letPostSendCompany;

  @NonNull
  public final LinaEditText letPostSendName;

  @NonNull
  public final LinaEditText letPostSendNum;

  @NonNull
  public final LinaEditText letPostSendPhone;

  @NonNull
  public final LinaEditText letPostTakeAddress;

  @NonNull
  public final LinaEditText letPostTakeName;

  @NonNull
  public final LinaEditText letPostTakePhone;

  @NonNull
  public final LinaEditTextFore letSendId;

  @NonNull
  public final LinaEditText letSendName;

  @NonNull
  public final LinaEditText letSendPhone;

  @NonNull
  public final LinaEditText letSendType;

  @NonNull
  public final LinaEditTextFore letTakeId;

  @NonNull
  public final LinaEditText letTakeName;

  @NonNull
  public final LinaEditText letTakePhone;

  @NonNull
  public final LinaEditText letTakeType;

  @NonNull
  public final LinaEditText letTheme;

  @NonNull
  public final LinaEditText letTitle;

  @NonNull
  public final LinearLayout llPeopleSend;

  @NonNull
  public final LinearLayout llPeopleTake;

  @NonNull
  public final LinearLayout llPostSend;

  @NonNull
  public final LinearLayout llPostTake;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvLeft;

  /**
   * Stores each argument unchanged. bind passes the views in exactly this parameter order, so
   * adding or removing a view means changing the field, this parameter list and the argument list
   * in bind together.
   */
  private ActivityBookBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbAgree, @NonNull LinaEditText letContent, @NonNull LinaEditText letFile,
      @NonNull LinaEditText letPostSendCompany, @NonNull LinaEditText letPostSendName,
      @NonNull LinaEditText letPostSendNum, @NonNull LinaEditText letPostSendPhone,
      @NonNull LinaEditText letPostTakeAddress, @NonNull LinaEditText letPostTakeName,
      @NonNull LinaEditText letPostTakePhone, @NonNull LinaEditTextFore letSendId,
      @NonNull LinaEditText letSendName, @NonNull LinaEditText letSendPhone,
      @NonNull LinaEditText letSendType, @NonNull LinaEditTextFore letTakeId,
      @NonNull LinaEditText letTakeName, @NonNull LinaEditText letTakePhone,
      @NonNull LinaEditText letTakeType, @NonNull LinaEditText letTheme, @NonNull LinaEditText letTitle,
      @NonNull LinearLayout llPeopleSend, @NonNull LinearLayout llPeopleTake,
      @NonNull LinearLayout llPostSend, @NonNull LinearLayout llPostTake,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAgree = cbAgree;
    this.letContent = letContent;
    this.letFile = letFile;
    this.letPostSendCompany = letPostSendCompany;
    this.letPostSendName = letPostSendName;
    this.letPostSendNum = letPostSendNum;
    this.letPostSendPhone = letPostSendPhone;
    this.letPostTakeAddress = letPostTakeAddress;
    this.letPostTakeName = letPostTakeName;
    this.letPostTakePhone = letPostTakePhone;
    this.letSendId = letSendId;
    this.letSendName = letSendName;
    this.letSendPhone = letSendPhone;
    this.letSendType = letSendType;
    this.letTakeId = letTakeId;
    this.letTakeName = letTakeName;
    this.letTakePhone = letTakePhone;
    this.letTakeType = letTakeType;
    this.letTheme = letTheme;
    this.letTitle = letTitle;
    this.llPeopleSend = llPeopleSend;
    this.llPeopleTake = llPeopleTake;
    this.llPostSend = llPostSend;
    this.llPostTake = llPostTake;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
  }

  /**
   * Narrows the View returned by ViewBinding to RelativeLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attachToRoot is
    // always false here. With true, LayoutInflater would return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_book, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Searches under rootView for each required view, in field order, and stops at the first one
   * that is absent. rootView must be the root of an activity_book layout, because it is cast to
   * RelativeLayout once every lookup has succeeded.
   */
  @NonNull
  public static ActivityBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit. id always holds the ID of the
    // lookup that just ran, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_submit;
      // findViewById searches rootView and its descendants and returns null when no view there has
      // this ID.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.let_content;
      LinaEditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_file;
      LinaEditText letFile = rootView.findViewById(id);
      if (letFile == null) {
        break missingId;
      }

      id = R.id.let_post_send_company;
      LinaEditText letPostSendCompany = rootView.findViewById(id);
      if (letPostSendCompany == null) {
        break missingId;
      }

      id = R.id.let_post_send_name;
      LinaEditText letPostSendName = rootView.findViewById(id);
      if (letPostSendName == null) {
        break missingId;
      }

      id = R.id.let_post_send_num;
      LinaEditText letPostSendNum = rootView.findViewById(id);
      if (letPostSendNum == null) {
        break missingId;
      }

      id = R.id.let_post_send_phone;
      LinaEditText letPostSendPhone = rootView.findViewById(id);
      if (letPostSendPhone == null) {
        break missingId;
      }

      id = R.id.let_post_take_address;
      LinaEditText letPostTakeAddress = rootView.findViewById(id);
      if (letPostTakeAddress == null) {
        break missingId;
      }

      id = R.id.let_post_take_name;
      LinaEditText letPostTakeName = rootView.findViewById(id);
      if (letPostTakeName == null) {
        break missingId;
      }

      id = R.id.let_post_take_phone;
      LinaEditText letPostTakePhone = rootView.findViewById(id);
      if (letPostTakePhone == null) {
        break missingId;
      }

      id = R.id.let_send_id;
      LinaEditTextFore letSendId = rootView.findViewById(id);
      if (letSendId == null) {
        break missingId;
      }

      id = R.id.let_send_name;
      LinaEditText letSendName = rootView.findViewById(id);
      if (letSendName == null) {
        break missingId;
      }

      id = R.id.let_send_phone;
      LinaEditText letSendPhone = rootView.findViewById(id);
      if (letSendPhone == null) {
        break missingId;
      }

      id = R.id.let_send_type;
      LinaEditText letSendType = rootView.findViewById(id);
      if (letSendType == null) {
        break missingId;
      }

      id = R.id.let_take_id;
      LinaEditTextFore letTakeId = rootView.findViewById(id);
      if (letTakeId == null) {
        break missingId;
      }

      id = R.id.let_take_name;
      LinaEditText letTakeName = rootView.findViewById(id);
      if (letTakeName == null) {
        break missingId;
      }

      id = R.id.let_take_phone;
      LinaEditText letTakePhone = rootView.findViewById(id);
      if (letTakePhone == null) {
        break missingId;
      }

      id = R.id.let_take_type;
      LinaEditText letTakeType = rootView.findViewById(id);
      if (letTakeType == null) {
        break missingId;
      }

      id = R.id.let_theme;
      LinaEditText letTheme = rootView.findViewById(id);
      if (letTheme == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinaEditText letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.ll_people_send;
      LinearLayout llPeopleSend = rootView.findViewById(id);
      if (llPeopleSend == null) {
        break missingId;
      }

      id = R.id.ll_people_take;
      LinearLayout llPeopleTake = rootView.findViewById(id);
      if (llPeopleTake == null) {
        break missingId;
      }

      id = R.id.ll_post_send;
      LinearLayout llPostSend = rootView.findViewById(id);
      if (llPostSend == null) {
        break missingId;
      }

      id = R.id.ll_post_take;
      LinearLayout llPostTake = rootView.findViewById(id);
      if (llPostTake == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. If rootView is not a RelativeLayout, this cast
      // throws ClassCastException.
      return new ActivityBookBinding((RelativeLayout) rootView, btnSubmit, cbAgree, letContent,
          letFile, letPostSendCompany, letPostSendName, letPostSendNum, letPostSendPhone,
          letPostTakeAddress, letPostTakeName, letPostTakePhone, letSendId, letSendName,
          letSendPhone, letSendType, letTakeId, letTakeName, letTakePhone, letTakeType, letTheme,
          letTitle, llPeopleSend, llPeopleTake, llPostSend, llPostTake, toolbar, tvLeft);
    }
    // Example: if btn_submit is found but cb_agree is not, the break leaves id equal to
    // R.id.cb_agree, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, since no later view is checked once a lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
