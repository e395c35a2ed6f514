/*
 * Exposes R.layout.pop_legal: a LinearLayout root with three TextViews under ids tv_1, tv_2 and
 * tv_3. inflate builds the tree and delegates to bind. bind verifies the three ids in order and
 * throws a NullPointerException naming the first absent one, so a returned binding always has all
 * three fields set.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class PopLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private PopLegalBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout attributes are not applied until the view
    // joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView. With false,
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.pop_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLegalBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup ends the block with id set to that view. For example, missing tv_2 and
    // tv_3 produce a message naming tv_2 only.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopLegalBinding((LinearLayout) rootView, tv1, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
