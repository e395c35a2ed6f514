/*
 * Binds the drag_sub_view layout, whose root is a RelativeLayout rather than a LinearLayout,
 * holding two LinearLayouts and the four ImageViews spotB, spotL, spotR and spotT. inflate creates
 * the hierarchy and passes its root to bind. bind resolves the six children by id in order and
 * returns a binding only when all are present.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

/**
 * A view binding for the drag_sub_view layout.
 */
public final class DragSubViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addYourViewHere;

  @NonNull
  public final LinearLayout changeBg;

  @NonNull
  public final ImageView spotB;

  @NonNull
  public final ImageView spotL;

  @NonNull
  public final ImageView spotR;

  @NonNull
  public final ImageView spotT;

  private DragSubViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addYourViewHere, @NonNull LinearLayout changeBg,
      @NonNull ImageView spotB, @NonNull ImageView spotL, @NonNull ImageView spotR,
      @NonNull ImageView spotT) {
    this.rootView = rootView;
    this.addYourViewHere = addYourViewHere;
    this.changeBg = changeBg;
    this.spotB = spotB;
    this.spotL = spotL;
    this.spotR = spotR;
    this.spotT = spotT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root itself; passing
    // true would make LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.drag_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragSubViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks to the throw; if spotL is missing, id is R.id.spotL and spotR
    // and spotT are not searched. Reporting stops at the first gap, so once spotL is added a later
    // missing id can still surface.
    missingId: {
      id = R.id.add_your_view_here;
      LinearLayout addYourViewHere = rootView.findViewById(id);
      if (addYourViewHere == null) {
        break missingId;
      }

      id = R.id.change_bg;
      LinearLayout changeBg = rootView.findViewById(id);
      if (changeBg == null) {
        break missingId;
      }

      id = R.id.spotB;
      ImageView spotB = rootView.findViewById(id);
      if (spotB == null) {
        break missingId;
      }

      id = R.id.spotL;
      ImageView spotL = rootView.findViewById(id);
      if (spotL == null) {
        break missingId;
      }

      id = R.id.spotR;
      ImageView spotR = rootView.findViewById(id);
      if (spotR == null) {
        break missingId;
      }

      id = R.id.spotT;
      ImageView spotT = rootView.findViewById(id);
      if (spotT == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root; a view of another type throws ClassCastException at
      // this cast.
      return new DragSubViewBinding((RelativeLayout) rootView, addYourViewHere, changeBg, spotB,
          spotL, spotR, spotT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
