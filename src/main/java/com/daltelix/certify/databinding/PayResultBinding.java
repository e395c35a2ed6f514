/*
 * Exposes R.layout.pay_result: a LinearLayout root with an ImageView and two TextViews. inflate
 * creates the tree and passes it to bind. bind checks talking_btn_back, talking_title_text and
 * tvResult in that order, and stops at the first one that is absent. Only a tree containing all
 * three produces a binding, and that binding holds nothing but the view references.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class PayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView talkingBtnBack;

  @NonNull
  public final TextView talkingTitleText;

  @NonNull
  public final TextView tvResult;

  private PayResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView talkingBtnBack,
      @NonNull TextView talkingTitleText, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.talkingBtnBack = talkingBtnBack;
    this.talkingTitleText = talkingTitleText;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root are not applied until the view is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching LayoutParams. Requesting attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.talking_btn_back;
      ImageView talkingBtnBack = rootView.findViewById(id);
      if (talkingBtnBack == null) {
        break missingId;
      }

      id = R.id.talking_title_text;
      TextView talkingTitleText = rootView.findViewById(id);
      if (talkingTitleText == null) {
        break missingId;
      }

      // This id is spelled in camel case in the layout, unlike the others, so the field keeps the
      // same name tvResult.
      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new PayResultBinding((LinearLayout) rootView, talkingBtnBack, talkingTitleText,
          tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
