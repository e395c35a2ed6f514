/*
 * Binds the activity_web_screen_select layout, a LinearLayout root holding two buttons and a
 * LinaToolBar. The inflate overloads inflate the layout and call bind. bind finds the three views
 * once, keeps them in final fields, and throws naming the first absent id.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityWebScreenSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityWebScreenSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCapture, @NonNull Button btnVideo, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnVideo = btnVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebScreenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebScreenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. When attachToParent is true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_screen_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebScreenSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run btn_capture, btn_video, toolbar. If both buttons are missing, only btn_capture
    // is reported.
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor runs only when all three views were found. The cast fails with
      // ClassCastException for a non-LinearLayout root.
      return new ActivityWebScreenSelectBinding((LinearLayout) rootView, btnCapture, btnVideo,
          toolbar);
    }
    // id holds whichever of the three ids failed first, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
