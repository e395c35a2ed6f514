/*
 * Binds the player controller cover layout to typed fields: inflate loads the layout and hands its
 * root to bind, which resolves ten child views by id in a fixed order, then builds the binding
 * holding them and the root in final fields. Callers may also call bind directly on a view they
 * already have. Lookup stops at the first id that is absent, and the error reports only that one,
 * so a layout missing several ids reveals them one at a time as each is restored.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

/**
 * A class that can be used to perform view binding in a type-safe manner. Create an instance
 * of this class to optimize view lookups from your Activity, Fragment, or other view hierarchy
 * owners.
 */
public final class LayoutControllerCoverBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; kept private so the root is reached only
   * through that accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two distinct seek bars are bound, this one and coverPlayerControllerSeekBar, each from its own
   * id.
   */
  @NonNull
  public final SeekBar coverBottomSeekBar;

  @NonNull
  public final LinearLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final ImageView coverPlayerControllerImageViewBackIcon;

  @NonNull
  public final ImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ImageView coverPlayerControllerImageViewSwitchScreen;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final LinearLayout coverPlayerControllerTopContainer;

  /**
   * Private so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private LayoutControllerCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar coverBottomSeekBar,
      @NonNull LinearLayout coverPlayerControllerBottomContainer,
      @NonNull ImageView coverPlayerControllerImageViewBackIcon,
      @NonNull ImageView coverPlayerControllerImageViewPlayState,
      @NonNull ImageView coverPlayerControllerImageViewSwitchScreen,
      @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime,
      @NonNull TextView coverPlayerControllerTextViewVideoTitle,
      @NonNull LinearLayout coverPlayerControllerTopContainer) {
    this.rootView = rootView;
    this.coverBottomSeekBar = coverBottomSeekBar;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewSwitchScreen = coverPlayerControllerImageViewSwitchScreen;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root's layout params from the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.layout_controller_cover, parent, false);
    // Attaching after inflation means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerCoverBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its ID.
    int id;
    // Every break below leaves the block with id holding the resource id of the first view not
    // found, which the code after the block turns into an error.
    missingId: {
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, not just as direct children.
      id = R.id.cover_bottom_seek_bar;
      SeekBar coverBottomSeekBar = rootView.findViewById(id);
      if (coverBottomSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_bottom_container;
      LinearLayout coverPlayerControllerBottomContainer = rootView.findViewById(id);
      if (coverPlayerControllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_back_icon;
      ImageView coverPlayerControllerImageViewBackIcon = rootView.findViewById(id);
      if (coverPlayerControllerImageViewBackIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_state;
      ImageView coverPlayerControllerImageViewPlayState = rootView.findViewById(id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_switch_screen;
      ImageView coverPlayerControllerImageViewSwitchScreen = rootView.findViewById(id);
      if (coverPlayerControllerImageViewSwitchScreen == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = rootView.findViewById(id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = rootView.findViewById(id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = rootView.findViewById(id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_video_title;
      TextView coverPlayerControllerTextViewVideoTitle = rootView.findViewById(id);
      if (coverPlayerControllerTextViewVideoTitle == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control reach the return below.
      id = R.id.cover_player_controller_top_container;
      LinearLayout coverPlayerControllerTopContainer = rootView.findViewById(id);
      if (coverPlayerControllerTopContainer == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; bind on a view of another
      // type throws ClassCastException even if all ids are present.
      return new LayoutControllerCoverBinding((RelativeLayout) rootView, coverBottomSeekBar,
          coverPlayerControllerBottomContainer, coverPlayerControllerImageViewBackIcon,
          coverPlayerControllerImageViewPlayState, coverPlayerControllerImageViewSwitchScreen,
          coverPlayerControllerSeekBar, coverPlayerControllerTextViewCurrTime,
          coverPlayerControllerTextViewTotalTime, coverPlayerControllerTextViewVideoTitle,
          coverPlayerControllerTopContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
