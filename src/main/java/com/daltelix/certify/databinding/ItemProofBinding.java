/*
 * Holds typed references to seven child views of the item_proof layout, whose root is expected to
 * be a LinearLayout. Callers either use an inflate overload, which inflates the layout and passes
 * its root to bind, or call bind on a view already inflated from that layout. bind resolves each
 * child by id before building the instance, so every public field is final and set before anyone
 * can read it.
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

public final class ItemProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certityCreatetime;

  @NonNull
  public final TextView certityCxOrder;

  @NonNull
  public final TextView certityName;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ItemProofBinding(@NonNull LinearLayout rootView,
      @NonNull TextView certityCreatetime, @NonNull TextView certityCxOrder,
      @NonNull TextView certityName, @NonNull ImageView ivType, @NonNull TextView tvDescription,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.certityCreatetime = certityCreatetime;
    this.certityCxOrder = certityCxOrder;
    this.certityName = certityName;
    this.ivType = ivType;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true it would return the parent rather than the
    // layout root, and bind would then search the wrong view. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_proof, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProofBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.certity_createtime;
      TextView certityCreatetime = rootView.findViewById(id);
      if (certityCreatetime == null) {
        break missingId;
      }

      id = R.id.certity_cxOrder;
      TextView certityCxOrder = rootView.findViewById(id);
      if (certityCxOrder == null) {
        break missingId;
      }

      id = R.id.certity_name;
      TextView certityName = rootView.findViewById(id);
      if (certityName == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout; only
      // the child ids are checked above.
      return new ItemProofBinding((LinearLayout) rootView, certityCreatetime, certityCxOrder,
          certityName, ivType, tvDescription, tvStatus, tvType);
    }
    // Only reached through a break, so id still holds the lookup that failed. For example, if
    // certity_createtime and certity_cxOrder are found but certity_name is not, id is
    // R.id.certity_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
