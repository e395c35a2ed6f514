/*
 * Binds the activity_chat layout and exposes thirteen children as final fields: an EditText, four
 * ImageViews, one LinearLayout and two RelativeLayouts, a RecyclerView, a SmartRefreshLayout, the
 * toolbar and two TextViews. inflate builds the tree from R.layout.activity_chat and passes its
 * root to bind. bind finds every child by ID, in field order, before calling the private
 * constructor, so a returned binding has no null field. A missing child ends binding with a
 * NullPointerException that names its ID.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The root is a LinearLayout even though two children held here are RelativeLayouts; only the
 * root's class matters to the cast in bind.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cetWord;

  @NonNull
  public final ImageView ivAudioKeyboard;

  @NonNull
  public final ImageView ivFile;

  /**
   * The field name follows the layout ID iv_iamge as spelled. Renaming the ID alone breaks the
   * lookup, and renaming the field alone breaks its callers.
   */
  @NonNull
  public final ImageView ivIamge;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llSendFile;

  @NonNull
  public final RelativeLayout rlSendFile;

  @NonNull
  public final RelativeLayout rlSendImage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvAudioButton;

  @NonNull
  public final TextView tvSend;

  /**
   * Parameter order must match the argument list in bind. Four parameters share ImageView and two
   * share RelativeLayout, so swapping any of them still compiles but binds fields to the wrong
   * views.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull EditText cetWord,
      @NonNull ImageView ivAudioKeyboard, @NonNull ImageView ivFile, @NonNull ImageView ivIamge,
      @NonNull ImageView ivPicture, @NonNull LinearLayout llSendFile,
      @NonNull RelativeLayout rlSendFile, @NonNull RelativeLayout rlSendImage,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvAudioButton, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.cetWord = cetWord;
    this.ivAudioKeyboard = ivAudioKeyboard;
    this.ivFile = ivFile;
    this.ivIamge = ivIamge;
    this.ivPicture = ivPicture;
    this.llSendFile = llSendFile;
    this.rlSendFile = rlSendFile;
    this.rlSendImage = rlSendImage;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
    this.tvAudioButton = tvAudioButton;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root, not parent, is returned. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run top to bottom. Each stores its ID in id before searching, so when one
    // comes back null the break carries that ID to the error below.
    missingId: {
      id = R.id.cet_word;
      EditText cetWord = rootView.findViewById(id);
      if (cetWord == null) {
        break missingId;
      }

      id = R.id.iv_audio_keyboard;
      ImageView ivAudioKeyboard = rootView.findViewById(id);
      if (ivAudioKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_iamge;
      ImageView ivIamge = rootView.findViewById(id);
      if (ivIamge == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_send_file;
      LinearLayout llSendFile = rootView.findViewById(id);
      if (llSendFile == null) {
        break missingId;
      }

      id = R.id.rl_send_file;
      RelativeLayout rlSendFile = rootView.findViewById(id);
      if (rlSendFile == null) {
        break missingId;
      }

      id = R.id.rl_send_image;
      RelativeLayout rlSendImage = rootView.findViewById(id);
      if (rlSendImage == null) {
        break missingId;
      }

      id = R.id.rv;
      // findViewById returns its result typed as whatever the variable needs, so if rv were the ID
      // of a view of another class, this assignment would throw ClassCastException rather than
      // yield null.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_audio_button;
      TextView tvAudioButton = rootView.findViewById(id);
      if (tvAudioButton == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, cetWord, ivAudioKeyboard, ivFile,
          ivIamge, ivPicture, llSendFile, rlSendFile, rlSendImage, rv, srlRefresh, toolbar,
          tvAudioButton, tvSend);
    }
    // Example: if every view through ll_send_file exists but rl_send_file does not, id is
    // R.id.rl_send_file here and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
