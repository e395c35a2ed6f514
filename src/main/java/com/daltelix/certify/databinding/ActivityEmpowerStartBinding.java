/*
 * Binds the five views of the activity_empower_start layout: the OK button, the agreement
 * checkbox, the toolbar and two text views. inflate creates the tree and delegates to bind, which
 * looks up each id in turn. bind either returns a binding whose fields are all non-null or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityEmpowerStartBinding implements ViewBinding {
  /**
   * bind requires this root to be a LinearLayout and casts it before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbUserAgree;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAgree;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private ActivityEmpowerStartBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull CheckBox cbUserAgree, @NonNull LinaToolBar toolbar, @NonNull TextView tv,
      @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbUserAgree = cbUserAgree;
    this.toolbar = toolbar;
    this.tv = tv;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpowerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpowerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies layout params,
    // and the next line does the attaching when asked. A null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_empower_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpowerStartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it identifies the missing view.
    int id;
    // Any null result breaks out of this block, which skips the constructor and leads to the throw
    // below.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_user_agree;
      CheckBox cbUserAgree = rootView.findViewById(id);
      if (cbUserAgree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      return new ActivityEmpowerStartBinding((LinearLayout) rootView, btnOk, cbUserAgree, toolbar,
          tv, tvAgree);
    }
    // Example: with tv_agree absent, the four earlier lookups succeed and the message ends with
    // id/tv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
