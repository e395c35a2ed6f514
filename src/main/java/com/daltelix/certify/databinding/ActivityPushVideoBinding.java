/*
 * Gives typed, non-null access to ten child views of the activity_push_video layout, five of them
 * MultiToggleImageButton, and to its RelativeLayout root. inflate builds the layout from the
 * resource and passes the new tree to bind; bind can also be called alone on a tree inflated
 * elsewhere. bind resolves the ids one by one in a fixed order and throws on the first absent
 * view, so no binding is created with a field left unset. Apart from these view references the
 * class keeps no state.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.daltelix.certify.push.MultiToggleImageButton;
import com.garbeto.sopcastsdk.ui.CameraLivingView;

public final class ActivityPushVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower RelativeLayout type instead of the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final MultiToggleImageButton cameraFlashButton;

  @NonNull
  public final MultiToggleImageButton cameraFocusButton;

  @NonNull
  public final MultiToggleImageButton cameraRenderButton;

  @NonNull
  public final MultiToggleImageButton cameraSwitchButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CameraLivingView liveView;

  @NonNull
  public final ProgressBar progressConnecting;

  @NonNull
  public final MultiToggleImageButton recordMicButton;

  @NonNull
  public final TextView recordTime;

  /**
   * Only bind calls this, after every view has been found, so all arguments are non-null by then.
   */
  private ActivityPushVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRecord,
      @NonNull MultiToggleImageButton cameraFlashButton,
      @NonNull MultiToggleImageButton cameraFocusButton,
      @NonNull MultiToggleImageButton cameraRenderButton,
      @NonNull MultiToggleImageButton cameraSwitchButton, @NonNull ImageView ivBack,
      @NonNull CameraLivingView liveView, @NonNull ProgressBar progressConnecting,
      @NonNull MultiToggleImageButton recordMicButton, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraFocusButton = cameraFocusButton;
    this.cameraRenderButton = cameraRenderButton;
    this.cameraSwitchButton = cameraSwitchButton;
    this.ivBack = ivBack;
    this.liveView = liveView;
    this.progressConnecting = progressConnecting;
    this.recordMicButton = recordMicButton;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view is built without container layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the layout root; with true
    // the LayoutInflater would return the parent, and bind would then look in the wrong tree and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_push_video, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return inside this block to the exception below; id then
    // still holds the id that failed, and later ids are not checked.
    missingId: {
      id = R.id.btnRecord;
      ImageView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      MultiToggleImageButton cameraFlashButton = rootView.findViewById(id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_focus_button;
      MultiToggleImageButton cameraFocusButton = rootView.findViewById(id);
      if (cameraFocusButton == null) {
        break missingId;
      }

      id = R.id.camera_render_button;
      MultiToggleImageButton cameraRenderButton = rootView.findViewById(id);
      if (cameraRenderButton == null) {
        break missingId;
      }

      id = R.id.camera_switch_button;
      MultiToggleImageButton cameraSwitchButton = rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.liveView;
      CameraLivingView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.progressConnecting;
      ProgressBar progressConnecting = rootView.findViewById(id);
      if (progressConnecting == null) {
        break missingId;
      }

      id = R.id.record_mic_button;
      MultiToggleImageButton recordMicButton = rootView.findViewById(id);
      if (recordMicButton == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
        break missingId;
      }

      // rootView has to be the RelativeLayout declared as the layout root, otherwise this cast
      // throws ClassCastException even though all ten lookups succeeded.
      return new ActivityPushVideoBinding((RelativeLayout) rootView, btnRecord, cameraFlashButton,
          cameraFocusButton, cameraRenderButton, cameraSwitchButton, ivBack, liveView,
          progressConnecting, recordMicButton, recordTime);
    }
    // For example, a layout without R.id.progressConnecting leaves id at that value, and the
    // message ends with a resource name like package:id/progressConnecting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
