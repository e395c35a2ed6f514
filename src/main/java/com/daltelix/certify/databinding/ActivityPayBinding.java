/*
 * Binds the activity_pay layout, exposing seventeen views under a LinearLayout root. These are one
 * Button, seven CheckBoxes, an EditText, two ImageViews, two LinearLayouts, two RelativeLayouts,
 * the toolbar and a TextView. Both inflate overloads funnel into bind, which must find every one
 * of them before a binding is built. The binding only collects references: it sets no listeners,
 * text or checked state, so no coordination between the check boxes happens here.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root class fails there after all
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The seven CheckBox fields are independent widgets; nothing in this class makes them exclusive
   * or links them to etNumOther.
   */
  @NonNull
  public final CheckBox cb100;

  @NonNull
  public final CheckBox cb1000;

  @NonNull
  public final CheckBox cb120;

  @NonNull
  public final CheckBox cb500;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final EditText etNumOther;

  @NonNull
  public final ImageView ivIconAli;

  @NonNull
  public final ImageView ivIconWeixin;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llFixed;

  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvFixed;

  /**
   * Parameters follow field order, and several share a type, so swapping two CheckBox or
   * RelativeLayout arguments in bind's call would still compile but wire the wrong views.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cb100, @NonNull CheckBox cb1000, @NonNull CheckBox cb120,
      @NonNull CheckBox cb500, @NonNull CheckBox cbAli, @NonNull CheckBox cbChat,
      @NonNull CheckBox cbOther, @NonNull EditText etNumOther, @NonNull ImageView ivIconAli,
      @NonNull ImageView ivIconWeixin, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llFixed, @NonNull RelativeLayout rlAli, @NonNull RelativeLayout rlChat,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvFixed) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cb100 = cb100;
    this.cb1000 = cb1000;
    this.cb120 = cb120;
    this.cb500 = cb500;
    this.cbAli = cbAli;
    this.cbChat = cbChat;
    this.cbOther = cbOther;
    this.etNumOther = etNumOther;
    this.ivIconAli = ivIconAli;
    this.ivIconWeixin = ivIconWeixin;
    this.llChoose = llChoose;
    this.llFixed = llFixed;
    this.rlAli = rlAli;
    this.rlChat = rlChat;
    this.toolbar = toolbar;
    this.tvFixed = tvFixed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only provides layout parameters, then adds the
   * root by hand when attachToParent is true; a null parent with true throws at addView.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the id names as text, which is why cb_1000 is checked before cb_120 and
    // cb_500; if cb_120 and cb_500 are both missing, the message names cb_120 because the first
    // failed lookup ends the block.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_100;
      CheckBox cb100 = rootView.findViewById(id);
      if (cb100 == null) {
        break missingId;
      }

      id = R.id.cb_1000;
      CheckBox cb1000 = rootView.findViewById(id);
      if (cb1000 == null) {
        break missingId;
      }

      id = R.id.cb_120;
      CheckBox cb120 = rootView.findViewById(id);
      if (cb120 == null) {
        break missingId;
      }

      id = R.id.cb_500;
      CheckBox cb500 = rootView.findViewById(id);
      if (cb500 == null) {
        break missingId;
      }

      id = R.id.cb_ali;
      CheckBox cbAli = rootView.findViewById(id);
      if (cbAli == null) {
        break missingId;
      }

      id = R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
        break missingId;
      }

      id = R.id.cb_other;
      CheckBox cbOther = rootView.findViewById(id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.et_num_other;
      EditText etNumOther = rootView.findViewById(id);
      if (etNumOther == null) {
        break missingId;
      }

      id = R.id.iv_icon_ali;
      ImageView ivIconAli = rootView.findViewById(id);
      if (ivIconAli == null) {
        break missingId;
      }

      id = R.id.iv_icon_weixin;
      ImageView ivIconWeixin = rootView.findViewById(id);
      if (ivIconWeixin == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_fixed;
      LinearLayout llFixed = rootView.findViewById(id);
      if (llFixed == null) {
        break missingId;
      }

      id = R.id.rl_ali;
      RelativeLayout rlAli = rootView.findViewById(id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = rootView.findViewById(id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = rootView.findViewById(id);
      if (tvFixed == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views, so the constructor
      // receives no nulls.
      return new ActivityPayBinding((LinearLayout) rootView, btnSubmit, cb100, cb1000, cb120, cb500,
          cbAli, cbChat, cbOther, etNumOther, ivIconAli, ivIconWeixin, llChoose, llFixed, rlAli,
          rlChat, toolbar, tvFixed);
    }
    // getResourceName turns the stored id into a package:id/entry string, such as one ending in
    // id/cb_120, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
