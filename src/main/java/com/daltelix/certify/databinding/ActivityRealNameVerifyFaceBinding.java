/*
 * Gives typed, ready-made references to the face verification screen's views, so callers need no
 * findViewById of their own. Both inflate overloads end in bind. bind returns a binding only when
 * the start button, the toolbar and the prompt text are all found under the root. Otherwise it
 * throws a NullPointerException naming the ID it could not find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Binding for R.layout.activity_real_name_verify_face: the prompt naming the person and the start
 * button.
 */
public final class ActivityRealNameVerifyFaceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvTop;

  private ActivityRealNameVerifyFaceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull LinaToolBar toolbar, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.toolbar = toolbar;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameVerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes become LayoutParams
   * of that parent's type. The adding is done here instead, and only on request, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivityRealNameVerifyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name_verify_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameVerifyFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being looked up, so after any break it names the view that came back
    // null.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      return new ActivityRealNameVerifyFaceBinding((LinearLayout) rootView, btnStart, toolbar,
          tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
