/*
 * Binds the three required views of the activity_push_audio layout, an ImageView, the toolbar and
 * a TextView, under a LinearLayout root. Both inflate methods end in bind, which throws at the
 * first missing id in the order iv_audio, toolbar, tv_time and otherwise returns a binding whose
 * fields are all non-null.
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
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityPushAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvTime;

  private ActivityPushAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudio,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_push_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still holding the absent view, so the error below can name
    // it.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a LinearLayout,
      // even when all three lookups succeeded.
      return new ActivityPushAudioBinding((LinearLayout) rootView, ivAudio, toolbar, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
