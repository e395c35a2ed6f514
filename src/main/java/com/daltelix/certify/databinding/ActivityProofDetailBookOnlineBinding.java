/*
 * Exposes the twenty-five required children of the activity_proof_detail_book_online layout as
 * typed fields under a LinearLayout root. These include four RecyclerViews, two CardViews and a
 * plain View. inflate builds the tree and passes its root to bind, which looks the children up one
 * by one in alphabetical order of their IDs. The constructor is reached only when none of the
 * lookups is null. Otherwise bind throws, naming the first ID it failed to find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityProofDetailBookOnlineBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, typed here as LinearLayout after
   * bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPutProof;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CardView cvFile;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivState;

  /**
   * Typed only as View, so callers need a cast to use any subclass-specific methods of whatever
   * view line_2 is.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBookOnline;

  @NonNull
  public final LinearLayout llElectron;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llProofDetail;

  @NonNull
  public final RecyclerView rvBookOnlineHands;

  @NonNull
  public final RecyclerView rvBookOnlineHandsVideo;

  @NonNull
  public final RecyclerView rvBookOnlineOld;

  @NonNull
  public final RecyclerView rvBookOnlineVideo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvElectronContent;

  @NonNull
  public final TextView tvElectronName;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFileOld;

  @NonNull
  public final TextView tvFileProve;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Receives the children in the same order bind finds them and assigns each to the field of the
   * same name without checks. It relies on bind having already rejected nulls.
   */
  private ActivityProofDetailBookOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPutProof, @NonNull CardView cv, @NonNull CardView cvFile,
      @NonNull ImageView ivImg, @NonNull ImageView ivState, @NonNull View line2,
      @NonNull LinearLayout llBookOnline, @NonNull LinearLayout llElectron,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llProofDetail,
      @NonNull RecyclerView rvBookOnlineHands, @NonNull RecyclerView rvBookOnlineHandsVideo,
      @NonNull RecyclerView rvBookOnlineOld, @NonNull RecyclerView rvBookOnlineVideo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvDec, @NonNull TextView tvElectronContent,
      @NonNull TextView tvElectronName, @NonNull TextView tvFile, @NonNull TextView tvFileOld,
      @NonNull TextView tvFileProve, @NonNull TextView tvOrder, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnPutProof = btnPutProof;
    this.cv = cv;
    this.cvFile = cvFile;
    this.ivImg = ivImg;
    this.ivState = ivState;
    this.line2 = line2;
    this.llBookOnline = llBookOnline;
    this.llElectron = llElectron;
    this.llFile = llFile;
    this.llProofDetail = llProofDetail;
    this.rvBookOnlineHands = rvBookOnlineHands;
    this.rvBookOnlineHandsVideo = rvBookOnlineHandsVideo;
    this.rvBookOnlineOld = rvBookOnlineOld;
    this.rvBookOnlineVideo = rvBookOnlineVideo;
    this.toolbar = toolbar;
    this.tvDec = tvDec;
    this.tvElectronContent = tvElectronContent;
    this.tvElectronName = tvElectronName;
    this.tvFile = tvFile;
    this.tvFileOld = tvFileOld;
    this.tvFileProve = tvFileProve;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProofDetailBookOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProofDetailBookOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own LinearLayout rather than the parent. A
    // non-null parent contributes only layout parameters, and attachToParent set to true requires
    // one, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_proof_detail_book_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProofDetailBookOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks it up, breaking out on the first null, so id afterwards
    // holds the earliest missing view. For example, if both cv and tv_time are absent, the break
    // happens at cv, the second lookup, and tv_time is never checked. A duplicated ID resolves to
    // the first match findViewById reaches.
    missingId: {
      id = R.id.btn_put_proof;
      Button btnPutProof = rootView.findViewById(id);
      if (btnPutProof == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_file;
      CardView cvFile = rootView.findViewById(id);
      if (cvFile == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      // Because the target type is View, any kind of view with this ID passes the check.
      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_book_online;
      LinearLayout llBookOnline = rootView.findViewById(id);
      if (llBookOnline == null) {
        break missingId;
      }

      id = R.id.ll_electron;
      LinearLayout llElectron = rootView.findViewById(id);
      if (llElectron == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = rootView.findViewById(id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_proof_detail;
      LinearLayout llProofDetail = rootView.findViewById(id);
      if (llProofDetail == null) {
        break missingId;
      }

      id = R.id.rv_book_online_hands;
      RecyclerView rvBookOnlineHands = rootView.findViewById(id);
      if (rvBookOnlineHands == null) {
        break missingId;
      }

      id = R.id.rv_book_online_hands_video;
      RecyclerView rvBookOnlineHandsVideo = rootView.findViewById(id);
      if (rvBookOnlineHandsVideo == null) {
        break missingId;
      }

      id = R.id.rv_book_online_old;
      RecyclerView rvBookOnlineOld = rootView.findViewById(id);
      if (rvBookOnlineOld == null) {
        break missingId;
      }

      id = R.id.rv_book_online_video;
      RecyclerView rvBookOnlineVideo = rootView.findViewById(id);
      if (rvBookOnlineVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_electron_content;
      TextView tvElectronContent = rootView.findViewById(id);
      if (tvElectronContent == null) {
        break missingId;
      }

      id = R.id.tv_electron_name;
      TextView tvElectronName = rootView.findViewById(id);
      if (tvElectronName == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_file_old;
      TextView tvFileOld = rootView.findViewById(id);
      if (tvFileOld == null) {
        break missingId;
      }

      id = R.id.tv_file_prove;
      TextView tvFileProve = rootView.findViewById(id);
      if (tvFileProve == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views. The cast throws
      // ClassCastException unless the layout root is a LinearLayout.
      return new ActivityProofDetailBookOnlineBinding((LinearLayout) rootView, btnPutProof, cv,
          cvFile, ivImg, ivState, line2, llBookOnline, llElectron, llFile, llProofDetail,
          rvBookOnlineHands, rvBookOnlineHandsVideo, rvBookOnlineOld, rvBookOnlineVideo, toolbar,
          tvDec, tvElectronContent, tvElectronName, tvFile, tvFileOld, tvFileProve, tvOrder, tvTime,
          tvTitle, tvType);
    }
    // In the case traced above, getResourceName turns the stored ID into its package:type/entry
    // name, and the message ends in :id/cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
