/*
 * Binds the activity_trustee layout to a typed holder: a RelativeLayout root and nine required
 * children, five of them LinaEditText fields, plus a Button, a CheckBox, a LinaToolBar and a
 * TextView. Each inflate overload inflates the layout and hands its root to bind. bind resolves
 * every ID in a fixed order and builds the holder only once all nine are found. The first absent
 * ID ends the search and is named in the thrown exception.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityTrusteeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The view under cb_agree must be a CheckBox or a subclass, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinaEditText letAsk;

  @NonNull
  public final LinaEditText letContent;

  @NonNull
  public final LinaEditText letFile;

  @NonNull
  public final LinaEditText letTitle;

  @NonNull
  public final LinaEditText letType;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvLeft;

  /**
   * Five parameters share the LinaEditText type, so swapping two of them would compile and wire
   * the wrong field. bind passes them in field order.
   */
  private ActivityTrusteeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbAgree, @NonNull LinaEditText letAsk, @NonNull LinaEditText letContent,
      @NonNull LinaEditText letFile, @NonNull LinaEditText letTitle, @NonNull LinaEditText letType,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAgree = cbAgree;
    this.letAsk = letAsk;
    this.letContent = letContent;
    this.letFile = letFile;
    this.letTitle = letTitle;
    this.letType = letType;
    this.toolbar = toolbar;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrusteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrusteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind. addView attaches it
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trustee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrusteeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if let_file is absent, btn_submit, cb_agree, let_ask and let_content are found. The
    // fifth check then breaks out with id set to R.id.let_file, and the message names let_file.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.let_ask;
      LinaEditText letAsk = rootView.findViewById(id);
      if (letAsk == null) {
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

      id = R.id.let_title;
      LinaEditText letTitle = rootView.findViewById(id);
      if (letTitle == null) {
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

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // Runs only after all nine lookups pass. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityTrusteeBinding((RelativeLayout) rootView, btnSubmit, cbAgree, letAsk,
          letContent, letFile, letTitle, letType, toolbar, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
