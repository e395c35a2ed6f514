/*
 * Binds the cut_screen layout, whose LinearLayout root also serves as the btnCute field, and looks
 * up one image view inside it. The inflate overloads build the view tree and pass it to bind,
 * which either returns a fully filled binding or throws naming the missing view.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class CutScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCute;

  @NonNull
  public final ImageView ivImg;

  /**
   * Private, so bind is the only way in and every field holds a view that was actually found.
   */
  private CutScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCute,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnCute = btnCute;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cut_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id it searched for, so
    // the code after the block can name it.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // btnCute is the root itself, not a child lookup, so it can never be missing; the first two
      // constructor arguments below are the same object.
      LinearLayout btnCute = (LinearLayout) rootView;

      return new CutScreenBinding((LinearLayout) rootView, btnCute, ivImg);
    }
    // getResourceName gives the full name of the id, so a missing image view produces a message
    // ending in id/iv_img rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
