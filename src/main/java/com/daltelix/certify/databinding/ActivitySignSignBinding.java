/*
 * Binds the activity_sign_sign layout to a typed holder with a RelativeLayout root, a SignaturePad
 * and three other required children. The inflate overloads inflate the layout and defer to bind,
 * which resolves each ID in turn and throws at the first missing one, so a returned holder has
 * every field set.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.daltelix.certify.R;

public final class ActivitySignSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomSign;

  /**
   * Looked up by the ID signaturePad, which is written in camelCase, unlike the snake_case IDs of
   * its siblings. A rename in the layout must keep that exact spelling.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTextType;

  @NonNull
  public final TextView tvYes;

  private ActivitySignSignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomSign, @NonNull SignaturePad signaturePad, @NonNull TextView tvNo,
      @NonNull TextView tvTextType, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.llBottomSign = llBottomSign;
    this.signaturePad = signaturePad;
    this.tvNo = tvNo;
    this.tvTextType = tvTextType;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than the parent is returned and handed
    // to bind. addView attaches it afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_sign_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in declaration order. With tv_no missing, ll_bottom_sign and signaturePad
    // are found, the third check breaks out, and the exception names tv_no.
    missingId: {
      id = R.id.ll_bottom_sign;
      LinearLayout llBottomSign = rootView.findViewById(id);
      if (llBottomSign == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_text_type;
      TextView tvTextType = rootView.findViewById(id);
      if (tvTextType == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all lookups, so a wrong root type throws
      // ClassCastException only once every child exists.
      return new ActivitySignSignBinding((RelativeLayout) rootView, llBottomSign, signaturePad,
          tvNo, tvTextType, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
