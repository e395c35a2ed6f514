/*
 * Binds the authorisation-letter screen: a submit button, two photo slots, the toolbar and two
 * text links. Either inflate overload inflates the layout without attaching, attaches only when
 * asked, and hands the root to bind. bind resolves the six IDs one after another and stops at the
 * first one missing, turning it into a NullPointerException with the resource name.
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
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Binding for R.layout.activity_realname_trustee_hands: the template links and the two photo slots of
 * the authorisation letter.
 */
public final class ActivityRealnameTrusteeHandsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must really be a LinearLayout in the layout, since bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivHands;

  @NonNull
  public final ImageView ivTrustee;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDownload;

  private ActivityRealnameTrusteeHandsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivHands, @NonNull ImageView ivTrustee,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCopy, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivHands = ivHands;
    this.ivTrustee = ivTrustee;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnameTrusteeHandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the root's layout attributes be read against it, while attaching stays
   * under this method's control. A non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static ActivityRealnameTrusteeHandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_realname_trustee_hands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnameTrusteeHandsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single int tracks the lookup in progress, so the code after the block can name the one
    // that failed.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_hands;
      ImageView ivHands = rootView.findViewById(id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.iv_trustee;
      ImageView ivTrustee = rootView.findViewById(id);
      if (ivTrustee == null) {
        break missingId;
      }

      // The toolbar is checked after the photo slots. A layout missing both iv_trustee and toolbar
      // therefore reports iv_trustee.
      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      return new ActivityRealnameTrusteeHandsBinding((LinearLayout) rootView, btnSubmit, ivHands,
          ivTrustee, toolbar, tvCopy, tvDownload);
    }
    // Builds a message such as one ending in id/tv_download, using the full resource name of the
    // last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
