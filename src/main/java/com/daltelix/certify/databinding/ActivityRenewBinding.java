/*
 * Gives typed access to the views of the activity_renew layout. A caller gets an instance from one
 * of the inflate methods, which build the layout and hand its root to bind, or by calling bind
 * directly on a hierarchy that is already built. bind resolves 31 views under that root by id and
 * throws for the first id it cannot find, so a returned instance holds every view. The views fall
 * into parallel groups with digit suffixes 0 to 5 for buy buttons, rows and money texts, and 3 to
 * 5 for info and space texts.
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
 * Instances cannot change after they are built: every field is final and is set only by the
 * private constructor, and only bind calls that constructor.
 */
public final class ActivityRenewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBuy0 to btnBuy5 carry the same digit suffixes as ll0 to ll5 and tvMoney0 to tvMoney5, and
   * bind looks up each group in index order.
   */
  @NonNull
  public final Button btnBuy0;

  @NonNull
  public final Button btnBuy1;

  @NonNull
  public final Button btnBuy2;

  @NonNull
  public final Button btnBuy3;

  @NonNull
  public final Button btnBuy4;

  @NonNull
  public final Button btnBuy5;

  @NonNull
  public final Button btnKaitong;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  /**
   * llKt and llXf are looked up under the ids ll_kt and ll_xf, so searching the layout for the
   * field name alone will not find them.
   */
  @NonNull
  public final LinearLayout llKt;

  @NonNull
  public final LinearLayout llXf;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Other bindings here use the same toolbar id without a clash, because each bind searches only
   * beneath its own root.
   */
  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvMoney0;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvMoney4;

  @NonNull
  public final TextView tvMoney5;

  /**
   * tvSpace3 to tvSpace5, like tvInfo3 to tvInfo5, exist only for suffixes 3 to 5 and have no
   * counterparts for 0 to 2.
   */
  @NonNull
  public final TextView tvSpace3;

  @NonNull
  public final TextView tvSpace4;

  @NonNull
  public final TextView tvSpace5;

  /**
   * Takes the root and the 31 views in field order and stores them unchanged. It does no null
   * checks, because bind has already rejected any missing view.
   */
  private ActivityRenewBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy0,
      @NonNull Button btnBuy1, @NonNull Button btnBuy2, @NonNull Button btnBuy3,
      @NonNull Button btnBuy4, @NonNull Button btnBuy5, @NonNull Button btnKaitong,
      @NonNull LinearLayout ll0, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull LinearLayout llKt, @NonNull LinearLayout llXf, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull LinaToolBar toolbar, @NonNull TextView tvInfo,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo4, @NonNull TextView tvInfo5,
      @NonNull TextView tvMoney0, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2,
      @NonNull TextView tvMoney3, @NonNull TextView tvMoney4, @NonNull TextView tvMoney5,
      @NonNull TextView tvSpace3, @NonNull TextView tvSpace4, @NonNull TextView tvSpace5) {
    this.rootView = rootView;
    this.btnBuy0 = btnBuy0;
    this.btnBuy1 = btnBuy1;
    this.btnBuy2 = btnBuy2;
    this.btnBuy3 = btnBuy3;
    this.btnBuy4 = btnBuy4;
    this.btnBuy5 = btnBuy5;
    this.btnKaitong = btnKaitong;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llKt = llKt;
    this.llXf = llXf;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvMoney0 = tvMoney0;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoney5 = tvMoney5;
    this.tvSpace3 = tvSpace3;
    this.tvSpace4 = tvSpace4;
    this.tvSpace5 = tvSpace5;
  }

  /**
   * Returns the same root on every call, typed as LinearLayout so callers get its methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form called with null and false: no parent supplies layout params
   * and nothing is attached.
   */
  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when parent is
    // given, while parent still supplies layout params. Passing true would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // Only a run in which all 31 lookups succeed reaches the return inside. If both btnBuy2 and
    // tvMoney4 are absent, only btnBuy2 is reported.
    missingId: {
      id = R.id.btnBuy0;
      // findViewById checks the root itself and then its descendants, and returns null when
      // nothing matches. If an id repeats in the layout, the first match found is the one bound.
      Button btnBuy0 = rootView.findViewById(id);
      if (btnBuy0 == null) {
        break missingId;
      }

      id = R.id.btnBuy1;
      Button btnBuy1 = rootView.findViewById(id);
      if (btnBuy1 == null) {
        break missingId;
      }

      id = R.id.btnBuy2;
      Button btnBuy2 = rootView.findViewById(id);
      if (btnBuy2 == null) {
        break missingId;
      }

      id = R.id.btnBuy3;
      Button btnBuy3 = rootView.findViewById(id);
      if (btnBuy3 == null) {
        break missingId;
      }

      id = R.id.btnBuy4;
      Button btnBuy4 = rootView.findViewById(id);
      if (btnBuy4 == null) {
        break missingId;
      }

      id = R.id.btnBuy5;
      Button btnBuy5 = rootView.findViewById(id);
      if (btnBuy5 == null) {
        break missingId;
      }

      id = R.id.btnKaitong;
      Button btnKaitong = rootView.findViewById(id);
      if (btnKaitong == null) {
        break missingId;
      }

      id = R.id.ll0;
      LinearLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_kt;
      LinearLayout llKt = rootView.findViewById(id);
      if (llKt == null) {
        break missingId;
      }

      id = R.id.ll_xf;
      LinearLayout llXf = rootView.findViewById(id);
      if (llXf == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = rootView.findViewById(id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      TextView tvInfo4 = rootView.findViewById(id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvInfo5;
      TextView tvInfo5 = rootView.findViewById(id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.tvMoney0;
      TextView tvMoney0 = rootView.findViewById(id);
      if (tvMoney0 == null) {
        break missingId;
      }

      id = R.id.tvMoney1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvMoney3;
      TextView tvMoney3 = rootView.findViewById(id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tvMoney4;
      TextView tvMoney4 = rootView.findViewById(id);
      if (tvMoney4 == null) {
        break missingId;
      }

      id = R.id.tvMoney5;
      TextView tvMoney5 = rootView.findViewById(id);
      if (tvMoney5 == null) {
        break missingId;
      }

      id = R.id.tvSpace3;
      TextView tvSpace3 = rootView.findViewById(id);
      if (tvSpace3 == null) {
        break missingId;
      }

      id = R.id.tvSpace4;
      TextView tvSpace4 = rootView.findViewById(id);
      if (tvSpace4 == null) {
        break missingId;
      }

      id = R.id.tvSpace5;
      TextView tvSpace5 = rootView.findViewById(id);
      if (tvSpace5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityRenewBinding((LinearLayout) rootView, btnBuy0, btnBuy1, btnBuy2, btnBuy3,
          btnBuy4, btnBuy5, btnKaitong, ll0, ll1, ll2, ll3, ll4, ll5, llKt, llXf, textView3,
          textView4, toolbar, tvInfo, tvInfo3, tvInfo4, tvInfo5, tvMoney0, tvMoney1, tvMoney2,
          tvMoney3, tvMoney4, tvMoney5, tvSpace3, tvSpace4, tvSpace5);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so for a missing btnBuy2 the message ends with id/btnBuy2.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException rather than returning null, which keeps bind's
    // NonNull result; callers that want to handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
