/*
 * Gives typed access to the four child views of R.layout.item_sreen_capture, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves every id in a fixed order and builds the instance only when all four are present, so a
 * returned binding never holds a null view. bind can also wrap a tree that was inflated elsewhere,
 * and an instance keeps no state beyond these final references.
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

public final class ItemSreenCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tab02Button;

  @NonNull
  public final TextView tvDueTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private ItemSreenCaptureBinding(@NonNull LinearLayout rootView, @NonNull ImageView tab02Button,
      @NonNull TextView tvDueTime, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tab02Button = tab02Button;
    this.tvDueTime = tvDueTime;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout attributes are not turned into LayoutParams, so the
   * caller must add the view to a container that supplies them.
   */
  @NonNull
  public static ItemSreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build LayoutParams from it.
    // Passing attachToParent true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_sreen_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSreenCaptureBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of the labeled block, so id names only that view and later
    // ids are never checked. For example, if tv_state and tv_title are both absent, the message
    // names tv_state.
    missingId: {
      id = R.id.tab02_button;
      ImageView tab02Button = rootView.findViewById(id);
      if (tab02Button == null) {
        break missingId;
      }

      id = R.id.tv_due_time;
      TextView tvDueTime = rootView.findViewById(id);
      if (tvDueTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all four
      // ids were found beneath it.
      return new ItemSreenCaptureBinding((LinearLayout) rootView, tab02Button, tvDueTime, tvState,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
