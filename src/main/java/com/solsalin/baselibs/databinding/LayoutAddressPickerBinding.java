/*
 * Binds the address picker layout: inflate loads the layout resource and passes its root to bind,
 * which looks up the two text views and three wheel views by id and holds them, with the root, in
 * final fields. A caller either inflates a fresh layout or binds an existing view, and both paths
 * end in bind. A layout lacking any required id fails there with a NullPointerException naming
 * that id, so a partial binding is never returned.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;
import com.solsalin.baselibs.view.wheelview.WheelView;

/**
 * 地址选择器
 * A class that can be used to perform view binding in a type-safe manner. Create an instance
 * of this class to optimize view lookups from your Activity, Fragment, or other view hierarchy
 * owners.
 */
public final class LayoutAddressPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wvCity;

  @NonNull
  public final WheelView wvDistrict;

  @NonNull
  public final WheelView wvProvince;

  private LayoutAddressPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull WheelView wvCity, @NonNull WheelView wvDistrict,
      @NonNull WheelView wvProvince) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wvCity = wvCity;
    this.wvDistrict = wvDistrict;
    this.wvProvince = wvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.layout_address_picker, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressPickerBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its ID.
    int id;
    // Labeled block: each break skips the remaining lookups and the constructor, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wv_city;
      WheelView wvCity = rootView.findViewById(id);
      if (wvCity == null) {
        break missingId;
      }

      id = R.id.wv_district;
      WheelView wvDistrict = rootView.findViewById(id);
      if (wvDistrict == null) {
        break missingId;
      }

      id = R.id.wv_province;
      WheelView wvProvince = rootView.findViewById(id);
      if (wvProvince == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException.
      return new LayoutAddressPickerBinding((LinearLayout) rootView, tvCancel, tvConfirm, wvCity,
          wvDistrict, wvProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
