/*
 * Gives typed access to sixteen views of the dialog_check_phone layout: three buttons, six
 * LinearLayouts, six text views and a progress bar, held next to the LinearLayout root. The
 * LinearLayouts and text views come in pairs sharing a suffix (adb, net, pro, result, root, vpn),
 * for example ll_vpn with tv_vpn. inflate builds the tree and delegates to bind, which resolves
 * each id in a fixed order and throws on the first one that is absent. A returned binding always
 * has every field set, and the fields are final.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class DialogCheckPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final LinearLayout llAdb;

  @NonNull
  public final LinearLayout llNet;

  @NonNull
  public final LinearLayout llPro;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llVpn;

  @NonNull
  public final TextView tvAdb;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRoot;

  @NonNull
  public final TextView tvVpn;

  @NonNull
  public final ProgressBar ycp;

  /**
   * Private; only bind calls it, after every lookup has returned a view, so no field can hold
   * null.
   */
  private DialogCheckPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnSubmit, @NonNull Button btnYes, @NonNull LinearLayout llAdb,
      @NonNull LinearLayout llNet, @NonNull LinearLayout llPro, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llVpn, @NonNull TextView tvAdb,
      @NonNull TextView tvNet, @NonNull TextView tvPro, @NonNull TextView tvResult,
      @NonNull TextView tvRoot, @NonNull TextView tvVpn, @NonNull ProgressBar ycp) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnSubmit = btnSubmit;
    this.btnYes = btnYes;
    this.llAdb = llAdb;
    this.llNet = llNet;
    this.llPro = llPro;
    this.llResult = llResult;
    this.llRoot = llRoot;
    this.llVpn = llVpn;
    this.tvAdb = tvAdb;
    this.tvNet = tvNet;
    this.tvPro = tvPro;
    this.tvResult = tvResult;
    this.tvRoot = tvRoot;
    this.tvVpn = tvVpn;
    this.ycp = ycp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using the parent only for layout parameters; addView below runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the sixteen lookups breaks out on null, leaving id set to the failing id; the order
    // below decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      // The six LinearLayout lookups follow the three buttons; ll_root is a child id and is
      // distinct from the binding's root view.
      id = R.id.ll_adb;
      LinearLayout llAdb = rootView.findViewById(id);
      if (llAdb == null) {
        break missingId;
      }

      id = R.id.ll_net;
      LinearLayout llNet = rootView.findViewById(id);
      if (llNet == null) {
        break missingId;
      }

      id = R.id.ll_pro;
      LinearLayout llPro = rootView.findViewById(id);
      if (llPro == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout llVpn = rootView.findViewById(id);
      if (llVpn == null) {
        break missingId;
      }

      // Text view lookups mirror the LinearLayout suffixes in the same order, so each row
      // container and its text are both required.
      id = R.id.tv_adb;
      TextView tvAdb = rootView.findViewById(id);
      if (tvAdb == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = rootView.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_root;
      TextView tvRoot = rootView.findViewById(id);
      if (tvRoot == null) {
        break missingId;
      }

      id = R.id.tv_vpn;
      TextView tvVpn = rootView.findViewById(id);
      if (tvVpn == null) {
        break missingId;
      }

      // The progress bar is checked last: if it is the only view missing, the fifteen earlier
      // lookups still run before the failure.
      id = R.id.ycp;
      ProgressBar ycp = rootView.findViewById(id);
      if (ycp == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException rather than the missing-view exception.
      return new DialogCheckPhoneBinding((LinearLayout) rootView, btnNo, btnSubmit, btnYes, llAdb,
          llNet, llPro, llResult, llRoot, llVpn, tvAdb, tvNet, tvPro, tvResult, tvRoot, tvVpn, ycp);
    }
    // Converts the failing id to its resource name so the exception text names the missing view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
