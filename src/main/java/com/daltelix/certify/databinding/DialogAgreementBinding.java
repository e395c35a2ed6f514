/*
 * Holds typed references to six views of the dialog_agreement layout beside its LinearLayout root.
 * Either inflate overload builds the tree and hands it to bind, which looks each view up by id in
 * a fixed order and stops at the first one that is absent. A returned binding therefore has every
 * field set, and the fields are final, filled once by the private constructor.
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

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView yes;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llLayout, @NonNull TextView no,
      @NonNull TextView tv, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.llCancel = llCancel;
    this.llLayout = llLayout;
    this.no = no;
    this.tv = tv;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters without attaching; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cancle, ll_cancel, ll_layout, no, tv, yes; if both ll_cancel and yes are absent,
    // only ll_cancel is reported because the block exits at the first null.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout root to be a LinearLayout, otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new DialogAgreementBinding((LinearLayout) rootView, cancle, llCancel, llLayout, no, tv,
          yes);
    }
    // id holds the lookup that failed, so the message names exactly one view even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
