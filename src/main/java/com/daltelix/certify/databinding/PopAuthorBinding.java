/*
 * Gives typed access to R.layout.pop_author: a LinearLayout root holding two LinearLayouts and
 * four TextViews with ids tv_1 to tv_4. inflate builds the tree and passes it to bind. bind runs
 * six lookups in a fixed order and breaks out at the first missing id, so it returns an instance
 * only when every view exists.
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

public final class PopAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private PopAuthorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llWrite, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.llAuthor = llAuthor;
    this.llWrite = llWrite;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's layout attributes stay unapplied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams unless attachToParent is true. In that case a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAuthorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The ids tv_1 to tv_4 are also used by other layouts. Because findViewById searches only
    // rootView and its descendants, each binding finds the views in its own tree.
    missingId: {
      id = R.id.ll_author;
      LinearLayout llAuthor = rootView.findViewById(id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.ll_write;
      LinearLayout llWrite = rootView.findViewById(id);
      if (llWrite == null) {
        break missingId;
      }

      // Reached only after both LinearLayouts were found, so a missing text view is reported even
      // when the containers are present.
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

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopAuthorBinding((LinearLayout) rootView, llAuthor, llWrite, tv1, tv2, tv3, tv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
