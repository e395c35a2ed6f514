/*
 * Gives typed, non-null access to the views of the activity_real_name layout, whose root must be a
 * LinearLayout. The two inflate methods load the layout and hand its root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind walks a fixed list of ids under that
 * root. It stops at the first id that is absent and throws with its resource name; otherwise it
 * passes every found view to the private constructor. The resulting object keeps only those
 * references and never reassigns them.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityRealNameBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind stores the very view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both card fields are typed CardView, so the views under cv_people and cv_tuo must be CardView
   * instances or bind fails on assignment with ClassCastException.
   */
  @NonNull
  public final CardView cvPeople;

  @NonNull
  public final CardView cvTuo;

  /**
   * Each layout field is final and non-null: bind checks its lookup before the constructor runs,
   * and nothing reassigns it afterwards.
   */
  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llCompanyInfo;

  @NonNull
  public final LinearLayout llCompanyMoney;

  @NonNull
  public final LinearLayout llLegalFace;

  @NonNull
  public final LinearLayout llLegalInfo;

  @NonNull
  public final LinearLayout llLegalVideo;

  @NonNull
  public final LinearLayout llPeopleFace;

  @NonNull
  public final LinearLayout llPeopleInfo;

  @NonNull
  public final LinearLayout llPeopleVideo;

  @NonNull
  public final LinearLayout llTrusteeFace;

  @NonNull
  public final LinearLayout llTrusteeHands;

  @NonNull
  public final LinearLayout llTrusteeInfo;

  @NonNull
  public final LinearLayout llTrusteeVideo;

  /**
   * Declared as the library toolbar class, so the view under R.id.toolbar must be that class or a
   * subclass; a plain view with that id makes bind throw ClassCastException.
   */
  @NonNull
  public final LinaToolBar toolbar;

  /**
   * The text fields follow the same rule as the layout fields: they are found under the root,
   * checked against null and then fixed for the object's lifetime.
   */
  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvCompanyMoney;

  @NonNull
  public final TextView tvLegalFace;

  @NonNull
  public final TextView tvLegalInfo;

  @NonNull
  public final TextView tvLegalScore;

  @NonNull
  public final TextView tvLegalVideo;

  @NonNull
  public final TextView tvPeopleFace;

  @NonNull
  public final TextView tvPeopleInfo;

  @NonNull
  public final TextView tvPeopleScore;

  @NonNull
  public final TextView tvPeopleVideo;

  @NonNull
  public final TextView tvTrusteeFace;

  @NonNull
  public final TextView tvTrusteeHands;

  @NonNull
  public final TextView tvTrusteeInfo;

  @NonNull
  public final TextView tvTrusteeScore;

  @NonNull
  public final TextView tvTrusteeVideo;

  /**
   * Private, so the only route to an instance is bind; every view argument it receives has already
   * passed a null check there.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPeople,
      @NonNull CardView cvTuo, @NonNull LinearLayout llCompany,
      @NonNull LinearLayout llCompanyInfo, @NonNull LinearLayout llCompanyMoney,
      @NonNull LinearLayout llLegalFace, @NonNull LinearLayout llLegalInfo,
      @NonNull LinearLayout llLegalVideo, @NonNull LinearLayout llPeopleFace,
      @NonNull LinearLayout llPeopleInfo, @NonNull LinearLayout llPeopleVideo,
      @NonNull LinearLayout llTrusteeFace, @NonNull LinearLayout llTrusteeHands,
      @NonNull LinearLayout llTrusteeInfo, @NonNull LinearLayout llTrusteeVideo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCompanyInfo,
      @NonNull TextView tvCompanyMoney, @NonNull TextView tvLegalFace,
      @NonNull TextView tvLegalInfo, @NonNull TextView tvLegalScore,
      @NonNull TextView tvLegalVideo, @NonNull TextView tvPeopleFace,
      @NonNull TextView tvPeopleInfo, @NonNull TextView tvPeopleScore,
      @NonNull TextView tvPeopleVideo, @NonNull TextView tvTrusteeFace,
      @NonNull TextView tvTrusteeHands, @NonNull TextView tvTrusteeInfo,
      @NonNull TextView tvTrusteeScore, @NonNull TextView tvTrusteeVideo) {
    this.rootView = rootView;
    this.cvPeople = cvPeople;
    this.cvTuo = cvTuo;
    this.llCompany = llCompany;
    this.llCompanyInfo = llCompanyInfo;
    this.llCompanyMoney = llCompanyMoney;
    this.llLegalFace = llLegalFace;
    this.llLegalInfo = llLegalInfo;
    this.llLegalVideo = llLegalVideo;
    this.llPeopleFace = llPeopleFace;
    this.llPeopleInfo = llPeopleInfo;
    this.llPeopleVideo = llPeopleVideo;
    this.llTrusteeFace = llTrusteeFace;
    this.llTrusteeHands = llTrusteeHands;
    this.llTrusteeInfo = llTrusteeInfo;
    this.llTrusteeVideo = llTrusteeVideo;
    this.toolbar = toolbar;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvCompanyMoney = tvCompanyMoney;
    this.tvLegalFace = tvLegalFace;
    this.tvLegalInfo = tvLegalInfo;
    this.tvLegalScore = tvLegalScore;
    this.tvLegalVideo = tvLegalVideo;
    this.tvPeopleFace = tvPeopleFace;
    this.tvPeopleInfo = tvPeopleInfo;
    this.tvPeopleScore = tvPeopleScore;
    this.tvPeopleVideo = tvPeopleVideo;
    this.tvTrusteeFace = tvTrusteeFace;
    this.tvTrusteeHands = tvTrusteeHands;
    this.tvTrusteeInfo = tvTrusteeInfo;
    this.tvTrusteeScore = tvTrusteeScore;
    this.tvTrusteeVideo = tvTrusteeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact LinearLayout given to bind, so adding it to a window or container is what
    // makes all the field views visible.
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps only the layout params the layout itself
    // can supply and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view the layout's own root;
    // a non-null parent still supplies layout params, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; with a null parent this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw, while id
    // keeps the value assigned just before the failed lookup.
    missingId: {
      id = R.id.cv_people;
      // The generic findViewById result is cast to CardView on assignment; a view found under this
      // id with an unrelated class throws ClassCastException rather than taking the missing-view
      // path.
      CardView cvPeople = rootView.findViewById(id);
      if (cvPeople == null) {
        break missingId;
      }

      id = R.id.cv_tuo;
      CardView cvTuo = rootView.findViewById(id);
      if (cvTuo == null) {
        break missingId;
      }

      // Lookups are independent of one another, so a view nested inside ll_company is found from
      // the root whether or not ll_company is checked first.
      id = R.id.ll_company;
      LinearLayout llCompany = rootView.findViewById(id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.ll_company_info;
      LinearLayout llCompanyInfo = rootView.findViewById(id);
      if (llCompanyInfo == null) {
        break missingId;
      }

      id = R.id.ll_company_money;
      LinearLayout llCompanyMoney = rootView.findViewById(id);
      if (llCompanyMoney == null) {
        break missingId;
      }

      id = R.id.ll_legal_face;
      LinearLayout llLegalFace = rootView.findViewById(id);
      if (llLegalFace == null) {
        break missingId;
      }

      id = R.id.ll_legal_info;
      LinearLayout llLegalInfo = rootView.findViewById(id);
      if (llLegalInfo == null) {
        break missingId;
      }

      id = R.id.ll_legal_video;
      LinearLayout llLegalVideo = rootView.findViewById(id);
      if (llLegalVideo == null) {
        break missingId;
      }

      id = R.id.ll_people_face;
      LinearLayout llPeopleFace = rootView.findViewById(id);
      if (llPeopleFace == null) {
        break missingId;
      }

      id = R.id.ll_people_info;
      LinearLayout llPeopleInfo = rootView.findViewById(id);
      if (llPeopleInfo == null) {
        break missingId;
      }

      id = R.id.ll_people_video;
      LinearLayout llPeopleVideo = rootView.findViewById(id);
      if (llPeopleVideo == null) {
        break missingId;
      }

      id = R.id.ll_trustee_face;
      LinearLayout llTrusteeFace = rootView.findViewById(id);
      if (llTrusteeFace == null) {
        break missingId;
      }

      id = R.id.ll_trustee_hands;
      LinearLayout llTrusteeHands = rootView.findViewById(id);
      if (llTrusteeHands == null) {
        break missingId;
      }

      id = R.id.ll_trustee_info;
      LinearLayout llTrusteeInfo = rootView.findViewById(id);
      if (llTrusteeInfo == null) {
        break missingId;
      }

      id = R.id.ll_trustee_video;
      LinearLayout llTrusteeVideo = rootView.findViewById(id);
      if (llTrusteeVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = rootView.findViewById(id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_money;
      TextView tvCompanyMoney = rootView.findViewById(id);
      if (tvCompanyMoney == null) {
        break missingId;
      }

      id = R.id.tv_legal_face;
      TextView tvLegalFace = rootView.findViewById(id);
      if (tvLegalFace == null) {
        break missingId;
      }

      id = R.id.tv_legal_info;
      TextView tvLegalInfo = rootView.findViewById(id);
      if (tvLegalInfo == null) {
        break missingId;
      }

      id = R.id.tv_legal_score;
      TextView tvLegalScore = rootView.findViewById(id);
      if (tvLegalScore == null) {
        break missingId;
      }

      id = R.id.tv_legal_video;
      TextView tvLegalVideo = rootView.findViewById(id);
      if (tvLegalVideo == null) {
        break missingId;
      }

      id = R.id.tv_people_face;
      TextView tvPeopleFace = rootView.findViewById(id);
      if (tvPeopleFace == null) {
        break missingId;
      }

      id = R.id.tv_people_info;
      TextView tvPeopleInfo = rootView.findViewById(id);
      if (tvPeopleInfo == null) {
        break missingId;
      }

      id = R.id.tv_people_score;
      TextView tvPeopleScore = rootView.findViewById(id);
      if (tvPeopleScore == null) {
        break missingId;
      }

      id = R.id.tv_people_video;
      TextView tvPeopleVideo = rootView.findViewById(id);
      if (tvPeopleVideo == null) {
        break missingId;
      }

      id = R.id.tv_trustee_face;
      TextView tvTrusteeFace = rootView.findViewById(id);
      if (tvTrusteeFace == null) {
        break missingId;
      }

      id = R.id.tv_trustee_hands;
      TextView tvTrusteeHands = rootView.findViewById(id);
      if (tvTrusteeHands == null) {
        break missingId;
      }

      id = R.id.tv_trustee_info;
      TextView tvTrusteeInfo = rootView.findViewById(id);
      if (tvTrusteeInfo == null) {
        break missingId;
      }

      id = R.id.tv_trustee_score;
      TextView tvTrusteeScore = rootView.findViewById(id);
      if (tvTrusteeScore == null) {
        break missingId;
      }

      id = R.id.tv_trustee_video;
      TextView tvTrusteeVideo = rootView.findViewById(id);
      if (tvTrusteeVideo == null) {
        break missingId;
      }

      // Runs only when all lookups returned views; the cast of rootView to LinearLayout throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityRealNameBinding((LinearLayout) rootView, cvPeople, cvTuo, llCompany,
          llCompanyInfo, llCompanyMoney, llLegalFace, llLegalInfo, llLegalVideo, llPeopleFace,
          llPeopleInfo, llPeopleVideo, llTrusteeFace, llTrusteeHands, llTrusteeInfo, llTrusteeVideo,
          toolbar, tvCompanyInfo, tvCompanyMoney, tvLegalFace, tvLegalInfo, tvLegalScore,
          tvLegalVideo, tvPeopleFace, tvPeopleInfo, tvPeopleScore, tvPeopleVideo, tvTrusteeFace,
          tvTrusteeHands, tvTrusteeInfo, tvTrusteeScore, tvTrusteeVideo);
    }
    // Example: with cv_tuo and tv_trustee_video both absent, the walk breaks at cv_tuo, so id
    // equals R.id.cv_tuo and the message ends in id/cv_tuo; tv_trustee_video is reported only
    // after cv_tuo is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view as a NullPointerException carrying the full
    // resource name, so callers that want to recover from that must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
