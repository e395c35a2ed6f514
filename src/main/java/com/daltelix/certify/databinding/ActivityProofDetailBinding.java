/*
 * Binds the activity_proof_detail layout to typed fields. inflate turns the layout resource into a
 * view tree, bind looks up each required child by id and casts it to its field type, and the
 * private constructor stores the results together with the root LinearLayout. Both inflate
 * overloads end in bind, so a binding made through inflate has passed exactly the same lookups as
 * one made by calling bind on a tree inflated elsewhere. bind needs all 109 child ids to be
 * present under the given view and the given view to be a LinearLayout; the first id it fails to
 * find makes it throw a NullPointerException naming that id. Once built, a binding only holds
 * references: it sets no text, listeners, adapters or visibility, and its fields never change.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Holds the views of one inflated activity_proof_detail tree; instances come only from bind
 * because the constructor is private, and the ViewBinding contract is met by getRoot returning the
 * top view of that tree.
 */
public final class ActivityProofDetailBinding implements ViewBinding {
    /**
     * Button bound to btn_hash_check. It is the first id bind looks up, so a tree without it fails
     * at once and no other id is checked.
     */
    public final Button btnHashCheck;
    /**
     * Button bound to btn_put_proof. The cast in bind accepts Button subclasses such as CheckBox,
     * but a plain TextView under this id throws ClassCastException.
     */
    public final Button btnPutProof;
    /**
     * CheckBox bound to cb_agree. The binding stores only the reference, so its checked state is
     * whatever the layout declares until caller code changes it.
     */
    public final CheckBox cbAgree;
    /**
     * The only CardView field, bound to cv. A view of a different type under this id makes bind
     * throw ClassCastException rather than the missing-view exception.
     */
    public final CardView cv;
    /**
     * Typed LinearLayout, not CardView, even though its id begins like cv. bind casts the view
     * under cv_file to LinearLayout, and CardView is not a LinearLayout subclass, so that layout
     * element has to stay a LinearLayout or a subclass of it.
     */
    public final LinearLayout cvFile;
    /**
     * ImageView bound to iv_img. Subclasses such as ImageButton also pass the cast in bind; no
     * drawable is assigned by the binding.
     */
    public final ImageView ivImg;
    /**
     * ImageView bound to iv_state, looked up directly after iv_img, so if both are absent the
     * exception names iv_img.
     */
    public final ImageView ivState;
    /**
     * Held as a plain View with no cast, so any element type carrying id line_1 satisfies bind;
     * only its absence makes bind throw.
     */
    public final View line1;
    /**
     * Untyped View like line1, bound to line_2; changing its element type in the layout cannot
     * make bind fail.
     */
    public final View line2;
    /**
     * LinearLayout bound to ll_agree. LinearLayout subclasses such as RadioGroup or TableLayout
     * would also pass the cast.
     */
    public final LinearLayout llAgree;
    /**
     * LinearLayout bound to ll_book_offline. bind finds each id anywhere in the tree, so moving
     * other bound views in or out of this container does not affect binding.
     */
    public final LinearLayout llBookOffline;
    /**
     * LinearLayout bound to ll_book_online. Whether the rvBookOnline lists sit inside it is not
     * checked; each of their ids is searched across the whole tree.
     */
    public final LinearLayout llBookOnline;
    /**
     * LinearLayout bound to ll_chat; its visibility stays as inflated, since the binding changes
     * no view state.
     */
    public final LinearLayout llChat;
    /**
     * LinearLayout bound to ll_check, a different id from the TextView tv_check and the Button
     * btn_hash_check, each of which gets its own field.
     */
    public final LinearLayout llCheck;
    /**
     * LinearLayout bound to ll_dying_file. When several ll ids are missing, the exception names
     * whichever bind reaches first, so ll_dying_file is reported before ll_electron.
     */
    public final LinearLayout llDyingFile;
    /**
     * LinearLayout bound to ll_electron. Being final, the field keeps pointing at the same view
     * object for the life of the binding, even if that view is later removed from the tree.
     */
    public final LinearLayout llElectron;
    /**
     * LinearLayout bound to ll_empower. Calling bind again on the same tree creates a new binding
     * whose field refers to the same view object as this one.
     */
    public final LinearLayout llEmpower;
    /**
     * LinearLayout bound to ll_entrust; rlEntrustTel, tvEntrustRule and tvEntrustType are separate
     * lookups and are not required to be its children.
     */
    public final LinearLayout llEntrust;
    /**
     * LinearLayout bound to ll_file, distinct from llLocalFile, llPushFile and llDyingFile, which
     * each have their own ids and lookups.
     */
    public final LinearLayout llFile;
    /**
     * LinearLayout bound to ll_go_com; the tvGo fields are bound by their own ids, independent of
     * this container.
     */
    public final LinearLayout llGoCom;
    /**
     * LinearLayout bound to ll_local_file; rvLocalFile, tvLocalFileImg and viewLocalImg are looked
     * up separately by id.
     */
    public final LinearLayout llLocalFile;
    /**
     * LinearLayout bound to ll_new, with tvNewHash and tvNewName found by their own ids much later
     * in bind.
     */
    public final LinearLayout llNew;
    /**
     * LinearLayout bound to ll_own, looked up immediately before ll_own_agree.
     */
    public final LinearLayout llOwn;
    /**
     * LinearLayout bound to ll_own_agree, separate from ll_agree; if both ids are absent the
     * exception names ll_agree, which bind checks much earlier.
     */
    public final LinearLayout llOwnAgree;
    /**
     * LinearLayout bound to ll_proof_detail, a child found by id; it is not the root, which bind
     * takes from its own argument instead.
     */
    public final LinearLayout llProofDetail;
    /**
     * LinearLayout bound to ll_push_file; tvPushFileImg is a separate TextView lookup.
     */
    public final LinearLayout llPushFile;
    /**
     * LinearLayout bound to ll_sign; rvSign, tvSignContent and tvSignTheme are bound by their own
     * ids.
     */
    public final LinearLayout llSign;
    /**
     * Private, unlike the other fields, and exposed only through getRoot; it is the view passed to
     * bind itself, not a descendant found by id.
     */
    private final LinearLayout rootView;
    /**
     * Typed CheckBox despite its name. RadioButton extends CompoundButton but not CheckBox, so a
     * RadioButton under id radioButton0 would fail the cast in bind.
     */
    public final CheckBox radioButton0;
    /**
     * CheckBox bound to radioButton1. The binding adds no coupling between radioButton0,
     * radioButton1 and radioButton2; any link between their checked states must come from other
     * code.
     */
    public final CheckBox radioButton1;
    /**
     * CheckBox bound to radioButton2, the last of the three and the lookup just before
     * rl_entrust_tel.
     */
    public final CheckBox radioButton2;
    /**
     * The only RelativeLayout field, bound to rl_entrust_tel; a LinearLayout under that id fails
     * the cast because neither type extends the other.
     */
    public final RelativeLayout rlEntrustTel;
    /**
     * RecyclerView bound to rv_book_online_hands. No adapter or layout manager is set here, and a
     * RecyclerView without a layout manager lays out no items.
     */
    public final RecyclerView rvBookOnlineHands;
    /**
     * RecyclerView bound to rv_book_online_hands_video, checked right after rv_book_online_hands.
     */
    public final RecyclerView rvBookOnlineHandsVideo;
    /**
     * RecyclerView bound to rv_book_online_old; it shows nothing until an adapter and layout
     * manager are attached elsewhere.
     */
    public final RecyclerView rvBookOnlineOld;
    /**
     * RecyclerView bound to rv_book_online_video, the last of the four rv_book_online lookups.
     */
    public final RecyclerView rvBookOnlineVideo;
    /**
     * RecyclerView bound to rv_dying_content_file, a different view from the TextView bound to
     * tv_dying_content_file.
     */
    public final RecyclerView rvDyingContentFile;
    /**
     * RecyclerView bound to rv_dying_file; tvDyingFile and llDyingFile use different ids and are
     * distinct views.
     */
    public final RecyclerView rvDyingFile;
    /**
     * RecyclerView bound to rv_dying_people. The cast is checked only at run time inside bind, so
     * a type change in the layout is not caught when this class compiles.
     */
    public final RecyclerView rvDyingPeople;
    /**
     * RecyclerView bound to rv_dying_video, the last of the rv_dying lookups before rv_local_file.
     */
    public final RecyclerView rvDyingVideo;
    /**
     * RecyclerView bound to rv_local_file; the binding keeps the list reference but holds no item
     * data of its own.
     */
    public final RecyclerView rvLocalFile;
    /**
     * RecyclerView bound to rv_photo_list. A RecyclerView subclass under this id still passes the
     * cast in bind.
     */
    public final RecyclerView rvPhotoList;
    /**
     * RecyclerView bound to rv_sign, looked up between rv_photo_list and rv_web_list.
     */
    public final RecyclerView rvSign;
    /**
     * RecyclerView bound to rv_web_list, the last list lookup before toolbar; it is a separate
     * view from the TextView tvWeb.
     */
    public final RecyclerView rvWebList;
    /**
     * Cast to LinaToolBar from com.solsalin.baselibs.view; the element under id toolbar must be
     * that type or a subtype, otherwise bind throws ClassCastException.
     */
    public final LinaToolBar toolbar;
    /**
     * TextView bound to tv_author_name, the first TextView lookup in bind; a Button or EditText
     * under this id passes the cast because both extend TextView.
     */
    public final TextView tvAuthorName;
    /**
     * TextView bound to tv_author_num, a separate view from tv_author_num_name, which bind looks
     * up right after it.
     */
    public final TextView tvAuthorNum;
    /**
     * TextView bound to tv_author_num_name; its text stays as the layout declares until caller
     * code sets it.
     */
    public final TextView tvAuthorNumName;
    /**
     * TextView bound to tv_author_type, the last of the tv_author lookups.
     */
    public final TextView tvAuthorType;
    /**
     * TextView bound to tv_back_name; tv_back_name_name is a different id with its own field
     * despite the repeated word.
     */
    public final TextView tvBackName;
    /**
     * TextView bound to tv_back_name_name, checked directly after tv_back_name.
     */
    public final TextView tvBackNameName;
    /**
     * TextView bound to tv_back_num. findViewById finds views whatever their visibility, so a GONE
     * view under this id still satisfies bind.
     */
    public final TextView tvBackNum;
    /**
     * TextView bound to tv_back_num_name, looked up between tv_back_num and tv_back_phone.
     */
    public final TextView tvBackNumName;
    /**
     * TextView bound to tv_back_phone; the binding applies no input type or formatting to it.
     */
    public final TextView tvBackPhone;
    /**
     * TextView bound to tv_back_phone_name, a separate view from tv_back_phone.
     */
    public final TextView tvBackPhoneName;
    /**
     * TextView bound to tv_back_type, the last of the tv_back lookups before tv_change.
     */
    public final TextView tvBackType;
    /**
     * TextView bound to tv_change. The binding attaches no click listener, so any click handling
     * comes from the layout or caller code.
     */
    public final TextView tvChange;
    /**
     * TextView bound to tv_chat_content; ll_chat is a separate LinearLayout lookup and need not
     * contain it.
     */
    public final TextView tvChatContent;
    /**
     * TextView bound to tv_chat_name, checked right after tv_chat_content.
     */
    public final TextView tvChatName;
    /**
     * TextView bound to tv_check, distinct from the LinearLayout bound to ll_check.
     */
    public final TextView tvCheck;
    /**
     * TextView bound to tv_copyright_name, the first of four tv_copyright lookups.
     */
    public final TextView tvCopyrightName;
    /**
     * TextView bound to tv_copyright_num, separate from tv_copyright_num_name that follows it.
     */
    public final TextView tvCopyrightNum;
    /**
     * TextView bound to tv_copyright_num_name. Once the tree is attached to a window, changing its
     * text has to happen on the thread that created the views, as for any platform view.
     */
    public final TextView tvCopyrightNumName;
    /**
     * TextView bound to tv_copyright_type, the last tv_copyright lookup before tv_dec.
     */
    public final TextView tvCopyrightType;
    /**
     * TextView bound to tv_dec; as with every field here, a non-null value is guaranteed because
     * bind returns no binding otherwise.
     */
    public final TextView tvDec;
    /**
     * TextView bound to tv_dying_content_file, a different view from the RecyclerView bound to
     * rv_dying_content_file.
     */
    public final TextView tvDyingContentFile;
    /**
     * TextView bound to tv_dying_file; tv_my_dying_file is a separate id with its own field.
     */
    public final TextView tvDyingFile;
    /**
     * TextView bound to tv_electron_content; llElectron is a separate lookup and need not contain
     * it.
     */
    public final TextView tvElectronContent;
    /**
     * TextView bound to tv_electron_name, checked right after tv_electron_content.
     */
    public final TextView tvElectronName;
    /**
     * TextView bound to tv_end_time, separate from tv_start_time and tv_time, which are looked up
     * much later.
     */
    public final TextView tvEndTime;
    /**
     * TextView bound to tv_entrust_rule, looked up after tv_end_time and before tv_entrust_type.
     */
    public final TextView tvEntrustRule;
    /**
     * TextView bound to tv_entrust_type, the last of the tv_entrust lookups.
     */
    public final TextView tvEntrustType;
    /**
     * TextView bound to tv_file, distinct from tv_file_old, tv_file_prove and tv_file_safe.
     */
    public final TextView tvFile;
    /**
     * TextView bound to tv_file_old, a different view from the RecyclerView rv_book_online_old.
     */
    public final TextView tvFileOld;
    /**
     * TextView bound to tv_file_prove, checked between tv_file_old and tv_file_safe.
     */
    public final TextView tvFileProve;
    /**
     * TextView bound to tv_file_safe, the last of the tv_file lookups before tv_go_com_name.
     */
    public final TextView tvFileSafe;
    /**
     * TextView bound to tv_go_com_name; llGoCom is a separate LinearLayout lookup.
     */
    public final TextView tvGoComName;
    /**
     * TextView bound to tv_go_name, a separate view from tv_go_name_name that follows it.
     */
    public final TextView tvGoName;
    /**
     * TextView bound to tv_go_name_name, checked right after tv_go_name.
     */
    public final TextView tvGoNameName;
    /**
     * TextView bound to tv_go_num, looked up before tv_go_num_name.
     */
    public final TextView tvGoNum;
    /**
     * TextView bound to tv_go_num_name. A view placed inside a ViewStub that has not been inflated
     * is not in the tree yet, so bind would report it missing.
     */
    public final TextView tvGoNumName;
    /**
     * TextView bound to tv_go_phone, separate from tv_go_phone_name and from tv_back_phone.
     */
    public final TextView tvGoPhone;
    /**
     * TextView bound to tv_go_phone_name, checked right after tv_go_phone.
     */
    public final TextView tvGoPhoneName;
    /**
     * TextView bound to tv_go_type, the last of the tv_go lookups.
     */
    public final TextView tvGoType;
    /**
     * TextView bound to tv_hash_check, separate from the Button bound to btn_hash_check; the two
     * have different ids and types.
     */
    public final TextView tvHashCheck;
    /**
     * TextView bound to tv_id, distinct from tv_trustee_id, which bind checks later.
     */
    public final TextView tvId;
    /**
     * TextView bound to tv_left, looked up between tv_id and tv_local_file_img.
     */
    public final TextView tvLeft;
    /**
     * Typed TextView even though its id ends in img; an ImageView under tv_local_file_img fails
     * the cast because ImageView does not extend TextView.
     */
    public final TextView tvLocalFileImg;
    /**
     * TextView bound to tv_look, checked right after tv_local_file_img and before
     * tv_my_dying_file.
     */
    public final TextView tvLook;
    /**
     * TextView bound to tv_my_dying_file, a different view from tv_dying_file.
     */
    public final TextView tvMyDyingFile;
    /**
     * TextView bound to tv_name; the many other name-suffixed ids each have their own field, so
     * setting this one affects no other.
     */
    public final TextView tvName;
    /**
     * TextView bound to tv_new_hash; llNew is a separate LinearLayout lookup and need not contain
     * it.
     */
    public final TextView tvNewHash;
    /**
     * TextView bound to tv_new_name, checked right after tv_new_hash.
     */
    public final TextView tvNewName;
    /**
     * TextView bound to tv_order, looked up between tv_new_name and tv_own_content.
     */
    public final TextView tvOrder;
    /**
     * TextView bound to tv_own_content; llOwn and llOwnAgree are separate lookups.
     */
    public final TextView tvOwnContent;
    /**
     * TextView bound to tv_own_name, checked right after tv_own_content.
     */
    public final TextView tvOwnName;
    /**
     * Typed TextView like tvLocalFileImg, so the element under tv_push_file_img has to be a
     * TextView or subclass.
     */
    public final TextView tvPushFileImg;
    /**
     * TextView bound to tv_reason, looked up between tv_push_file_img and tv_sign_content.
     */
    public final TextView tvReason;
    /**
     * TextView bound to tv_sign_content; llSign and rvSign are separate lookups.
     */
    public final TextView tvSignContent;
    /**
     * TextView bound to tv_sign_theme, checked right after tv_sign_content.
     */
    public final TextView tvSignTheme;
    /**
     * TextView bound to tv_start_people, looked up just before tv_start_time.
     */
    public final TextView tvStartPeople;
    /**
     * TextView bound to tv_start_time, separate from tv_end_time and tv_time.
     */
    public final TextView tvStartTime;
    /**
     * TextView bound to tv_thing, checked between tv_start_time and tv_time.
     */
    public final TextView tvThing;
    /**
     * TextView bound to tv_time, a different id from both tv_start_time and tv_end_time.
     */
    public final TextView tvTime;
    /**
     * TextView bound to tv_title by its own lookup; it is a separate field from toolbar and is not
     * read out of it.
     */
    public final TextView tvTitle;
    /**
     * TextView bound to tv_trustee_id, separate from tv_id.
     */
    public final TextView tvTrusteeId;
    /**
     * TextView bound to tv_trustee_name, checked right after tv_trustee_id.
     */
    public final TextView tvTrusteeName;
    /**
     * TextView bound to tv_type, distinct from the many type-suffixed ids such as tv_go_type and
     * tv_back_type.
     */
    public final TextView tvType;
    /**
     * TextView bound to tv_web, a separate view from the RecyclerView bound to rv_web_list.
     */
    public final TextView tvWeb;
    /**
     * Untyped View bound to view_local_img, the last id bind looks up; any element type satisfies
     * it, only its absence fails.
     */
    public final View viewLocalImg;

    /**
     * Private, so bind is the only place a binding is built, which means each field is non-null
     * once an instance exists; parameters follow field order with rootView first.
     */
    private ActivityProofDetailBinding(LinearLayout rootView, Button btnHashCheck, Button btnPutProof, CheckBox cbAgree, CardView cv, LinearLayout cvFile, ImageView ivImg, ImageView ivState, View line1, View line2, LinearLayout llAgree, LinearLayout llBookOffline, LinearLayout llBookOnline, LinearLayout llChat, LinearLayout llCheck, LinearLayout llDyingFile, LinearLayout llElectron, LinearLayout llEmpower, LinearLayout llEntrust, LinearLayout llFile, LinearLayout llGoCom, LinearLayout llLocalFile, LinearLayout llNew, LinearLayout llOwn, LinearLayout llOwnAgree, LinearLayout llProofDetail, LinearLayout llPushFile, LinearLayout llSign, CheckBox radioButton0, CheckBox radioButton1, CheckBox radioButton2, RelativeLayout rlEntrustTel, RecyclerView rvBookOnlineHands, RecyclerView rvBookOnlineHandsVideo, RecyclerView rvBookOnlineOld, RecyclerView rvBookOnlineVideo, RecyclerView rvDyingContentFile, RecyclerView rvDyingFile, RecyclerView rvDyingPeople, RecyclerView rvDyingVideo, RecyclerView rvLocalFile, RecyclerView rvPhotoList, RecyclerView rvSign, RecyclerView rvWebList, LinaToolBar toolbar, TextView tvAuthorName, TextView tvAuthorNum, TextView tvAuthorNumName, TextView tvAuthorType, TextView tvBackName, TextView tvBackNameName, TextView tvBackNum, TextView tvBackNumName, TextView tvBackPhone, TextView tvBackPhoneName, TextView tvBackType, TextView tvChange, TextView tvChatContent, TextView tvChatName, TextView tvCheck, TextView tvCopyrightName, TextView tvCopyrightNum, TextView tvCopyrightNumName, TextView tvCopyrightType, TextView tvDec, TextView tvDyingContentFile, TextView tvDyingFile, TextView tvElectronContent, TextView tvElectronName, TextView tvEndTime, TextView tvEntrustRule, TextView tvEntrustType, TextView tvFile, TextView tvFileOld, TextView tvFileProve, TextView tvFileSafe, TextView tvGoComName, TextView tvGoName, TextView tvGoNameName, TextView tvGoNum, TextView tvGoNumName, TextView tvGoPhone, TextView tvGoPhoneName, TextView tvGoType, TextView tvHashCheck, TextView tvId, TextView tvLeft, TextView tvLocalFileImg, TextView tvLook, TextView tvMyDyingFile, TextView tvName, TextView tvNewHash, TextView tvNewName, TextView tvOrder, TextView tvOwnContent, TextView tvOwnName, TextView tvPushFileImg, TextView tvReason, TextView tvSignContent, TextView tvSignTheme, TextView tvStartPeople, TextView tvStartTime, TextView tvThing, TextView tvTime, TextView tvTitle, TextView tvTrusteeId, TextView tvTrusteeName, TextView tvType, TextView tvWeb, View viewLocalImg) {
        // rootView comes from the view bind received, after its cast to LinearLayout, not from a
        // findViewById call.
        this.rootView = rootView;
        // Each assignment stores the exact reference bind found; nothing is copied, so changes
        // made through a field show up in the inflated tree.
        this.btnHashCheck = btnHashCheck;
        this.btnPutProof = btnPutProof;
        this.cbAgree = cbAgree;
        this.cv = cv;
        this.cvFile = cvFile;
        this.ivImg = ivImg;
        this.ivState = ivState;
        this.line1 = line1;
        this.line2 = line2;
        this.llAgree = llAgree;
        this.llBookOffline = llBookOffline;
        this.llBookOnline = llBookOnline;
        this.llChat = llChat;
        this.llCheck = llCheck;
        this.llDyingFile = llDyingFile;
        this.llElectron = llElectron;
        this.llEmpower = llEmpower;
        this.llEntrust = llEntrust;
        this.llFile = llFile;
        this.llGoCom = llGoCom;
        this.llLocalFile = llLocalFile;
        this.llNew = llNew;
        this.llOwn = llOwn;
        this.llOwnAgree = llOwnAgree;
        this.llProofDetail = llProofDetail;
        this.llPushFile = llPushFile;
        this.llSign = llSign;
        this.radioButton0 = radioButton0;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.rlEntrustTel = rlEntrustTel;
        this.rvBookOnlineHands = rvBookOnlineHands;
        this.rvBookOnlineHandsVideo = rvBookOnlineHandsVideo;
        this.rvBookOnlineOld = rvBookOnlineOld;
        this.rvBookOnlineVideo = rvBookOnlineVideo;
        this.rvDyingContentFile = rvDyingContentFile;
        this.rvDyingFile = rvDyingFile;
        this.rvDyingPeople = rvDyingPeople;
        this.rvDyingVideo = rvDyingVideo;
        this.rvLocalFile = rvLocalFile;
        this.rvPhotoList = rvPhotoList;
        this.rvSign = rvSign;
        this.rvWebList = rvWebList;
        // toolbar is stored already cast to LinaToolBar, so callers need no further cast.
        this.toolbar = toolbar;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorNum = tvAuthorNum;
        this.tvAuthorNumName = tvAuthorNumName;
        this.tvAuthorType = tvAuthorType;
        this.tvBackName = tvBackName;
        this.tvBackNameName = tvBackNameName;
        this.tvBackNum = tvBackNum;
        this.tvBackNumName = tvBackNumName;
        this.tvBackPhone = tvBackPhone;
        this.tvBackPhoneName = tvBackPhoneName;
        this.tvBackType = tvBackType;
        this.tvChange = tvChange;
        this.tvChatContent = tvChatContent;
        this.tvChatName = tvChatName;
        this.tvCheck = tvCheck;
        this.tvCopyrightName = tvCopyrightName;
        this.tvCopyrightNum = tvCopyrightNum;
        this.tvCopyrightNumName = tvCopyrightNumName;
        this.tvCopyrightType = tvCopyrightType;
        this.tvDec = tvDec;
        this.tvDyingContentFile = tvDyingContentFile;
        this.tvDyingFile = tvDyingFile;
        this.tvElectronContent = tvElectronContent;
        this.tvElectronName = tvElectronName;
        this.tvEndTime = tvEndTime;
        this.tvEntrustRule = tvEntrustRule;
        this.tvEntrustType = tvEntrustType;
        this.tvFile = tvFile;
        this.tvFileOld = tvFileOld;
        this.tvFileProve = tvFileProve;
        this.tvFileSafe = tvFileSafe;
        this.tvGoComName = tvGoComName;
        this.tvGoName = tvGoName;
        this.tvGoNameName = tvGoNameName;
        this.tvGoNum = tvGoNum;
        this.tvGoNumName = tvGoNumName;
        this.tvGoPhone = tvGoPhone;
        this.tvGoPhoneName = tvGoPhoneName;
        this.tvGoType = tvGoType;
        this.tvHashCheck = tvHashCheck;
        this.tvId = tvId;
        this.tvLeft = tvLeft;
        this.tvLocalFileImg = tvLocalFileImg;
        this.tvLook = tvLook;
        this.tvMyDyingFile = tvMyDyingFile;
        this.tvName = tvName;
        this.tvNewHash = tvNewHash;
        this.tvNewName = tvNewName;
        this.tvOrder = tvOrder;
        this.tvOwnContent = tvOwnContent;
        this.tvOwnName = tvOwnName;
        this.tvPushFileImg = tvPushFileImg;
        this.tvReason = tvReason;
        this.tvSignContent = tvSignContent;
        this.tvSignTheme = tvSignTheme;
        this.tvStartPeople = tvStartPeople;
        this.tvStartTime = tvStartTime;
        this.tvThing = tvThing;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTrusteeId = tvTrusteeId;
        this.tvTrusteeName = tvTrusteeName;
        this.tvType = tvType;
        this.tvWeb = tvWeb;
        // Last assignment; with it every final field is set exactly once, as Java requires before
        // the constructor returns.
        this.viewLocalImg = viewLocalImg;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, which Java allows as a
     * covariant override; an Activity can pass this view to setContentView.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // Returns the top view of the tree, the same object bind received.
        return this.rootView;
    }

    /**
     * Passes a null parent and no attaching, so layout attributes declared on the root element are
     * not resolved against any container and the returned root belongs to no parent.
     */
    public static ActivityProofDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup only supplies layout parameters to the inflater; attaching, when requested,
     * happens afterwards through addView.
     */
    public static ActivityProofDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot true would make the inflater return the parent instead of
        // the new view, and bind would then search and cast the parent; passing false keeps the
        // inflated root as the return value.
        View view = layoutInflater.inflate(R.layout.activity_proof_detail, viewGroup, false);
        // With attachToParent true a non-null viewGroup is required, since addView is called on
        // it; with false a null viewGroup is accepted.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after addView, so if a lookup fails the inflated view has already been added
        // to viewGroup when the exception is thrown.
        return bind(view);
    }

    /**
     * Walks the 109 ids in a fixed order, each lookup nested inside the null check of the one
     * before; reaching the innermost block means all were found, and any null leaves every
     * enclosing block and lands on the throw at the end.
     */
    public static ActivityProofDetailBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name
        int missingId = R.id.btn_hash_check;
        // First lookup. Casting a null result does not throw, so an absent btn_hash_check reaches
        // the null check below with missingId still at its initial value.
        Button btnHashCheck = (Button) view.findViewById(R.id.btn_hash_check);
        if (btnHashCheck != null) {
            missingId = R.id.btn_put_proof;
            // A null here leaves missingId holding btn_put_proof, so the exception names it even
            // though btn_hash_check was found.
            Button btnPutProof = (Button) view.findViewById(R.id.btn_put_proof);
            if (btnPutProof != null) {
                missingId = R.id.cb_agree;
                // If cb_agree and a later id such as tv_title are both absent, only cb_agree is
                // named, because control never reaches the later lookup.
                CheckBox cbAgree = (CheckBox) view.findViewById(R.id.cb_agree);
                if (cbAgree != null) {
                    missingId = R.id.cv;
                    // The cast to CardView is applied before the null check; a non-null view of
                    // another type throws ClassCastException here instead of reaching the throw at
                    // the end.
                    CardView cv = (CardView) view.findViewById(R.id.cv);
                    if (cv != null) {
                        missingId = R.id.cv_file;
                        // The search covers the whole subtree of view, including view itself if it
                        // carries cv_file.
                        LinearLayout cvFile = (LinearLayout) view.findViewById(R.id.cv_file);
                        if (cvFile != null) {
                            missingId = R.id.iv_img;
                            // Views found so far are held only in locals; none of them reaches a
                            // binding unless all remaining lookups succeed.
                            ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
                            if (ivImg != null) {
                                missingId = R.id.iv_state;
                                // iv_state is checked after iv_img; a tree missing only iv_state
                                // still fails, because every id is required.
                                ImageView ivState = (ImageView) view.findViewById(R.id.iv_state);
                                if (ivState != null) {
                                    missingId = R.id.line_1;
                                    // No cast is applied, so line_1 only has to exist somewhere in
                                    // the tree.
                                    View line1 = view.findViewById(R.id.line_1);
                                    if (line1 != null) {
                                        missingId = R.id.line_2;
                                        // Same rule as line_1: any view type under line_2 passes.
                                        View line2 = view.findViewById(R.id.line_2);
                                        if (line2 != null) {
                                            missingId = R.id.ll_agree;
                                            // Tenth lookup; a missing ll_agree is reported before
                                            // any later ll id, such as ll_own_agree.
                                            LinearLayout llAgree = (LinearLayout) view.findViewById(R.id.ll_agree);
                                            if (llAgree != null) {
                                                missingId = R.id.ll_book_offline;
                                                // If ll_book_offline and ll_book_online are both
                                                // absent, missingId holds ll_book_offline when the
                                                // throw runs.
                                                LinearLayout llBookOffline = (LinearLayout) view.findViewById(R.id.ll_book_offline);
                                                if (llBookOffline != null) {
                                                    missingId = R.id.ll_book_online;
                                                    // Reached only when the eleven earlier ids were all
                                                    // found.
                                                    LinearLayout llBookOnline = (LinearLayout) view.findViewById(R.id.ll_book_online);
                                                    if (llBookOnline != null) {
                                                        missingId = R.id.ll_chat;
                                                        // ll_chat must be a LinearLayout or subclass; a
                                                        // FrameLayout under this id throws
                                                        // ClassCastException here.
                                                        LinearLayout llChat = (LinearLayout) view.findViewById(R.id.ll_chat);
                                                        if (llChat != null) {
                                                            missingId = R.id.ll_check;
                                                            // If the layout reuses ll_check on more than one
                                                            // element, only one of those views is bound.
                                                            LinearLayout llCheck = (LinearLayout) view.findViewById(R.id.ll_check);
                                                            if (llCheck != null) {
                                                                missingId = R.id.ll_dying_file;
                                                                // Example: a tree lacking ll_dying_file and
                                                                // rv_dying_file reports ll_dying_file, the earlier
                                                                // of the two.
                                                                LinearLayout llDyingFile = (LinearLayout) view.findViewById(R.id.ll_dying_file);
                                                                if (llDyingFile != null) {
                                                                    missingId = R.id.ll_electron;
                                                                    // Only the first missing id is reported, so fixing
                                                                    // one missing view can reveal the next on the
                                                                    // following run.
                                                                    LinearLayout llElectron = (LinearLayout) view.findViewById(R.id.ll_electron);
                                                                    if (llElectron != null) {
                                                                        missingId = R.id.ll_empower;
                                                                        // ll_empower lookup; the nesting depth grows by one
                                                                        // block with each id.
                                                                        LinearLayout llEmpower = (LinearLayout) view.findViewById(R.id.ll_empower);
                                                                        if (llEmpower != null) {
                                                                            missingId = R.id.ll_entrust;
                                                                            // A missing ll_entrust skips all later lookups,
                                                                            // including rl_entrust_tel and tv_entrust_rule.
                                                                            LinearLayout llEntrust = (LinearLayout) view.findViewById(R.id.ll_entrust);
                                                                            if (llEntrust != null) {
                                                                                missingId = R.id.ll_file;
                                                                                // ll_file lookup, checked before ll_go_com.
                                                                                LinearLayout llFile = (LinearLayout) view.findViewById(R.id.ll_file);
                                                                                if (llFile != null) {
                                                                                    missingId = R.id.ll_go_com;
                                                                                    // The cast to LinearLayout happens here; a null
                                                                                    // result passes through the cast unchanged to the
                                                                                    // check below.
                                                                                    LinearLayout llGoCom = (LinearLayout) view.findViewById(R.id.ll_go_com);
                                                                                    if (llGoCom != null) {
                                                                                        missingId = R.id.ll_local_file;
                                                                                        // ll_local_file lookup; view_local_img, which shares
                                                                                        // part of the name, is the last id bind checks.
                                                                                        LinearLayout llLocalFile = (LinearLayout) view.findViewById(R.id.ll_local_file);
                                                                                        if (llLocalFile != null) {
                                                                                            missingId = R.id.ll_new;
                                                                                            // ll_new lookup; its null check guards the remaining
                                                                                            // eighty-six lookups.
                                                                                            LinearLayout llNew = (LinearLayout) view.findViewById(R.id.ll_new);
                                                                                            if (llNew != null) {
                                                                                                missingId = R.id.ll_own;
                                                                                                // ll_own is checked just before ll_own_agree.
                                                                                                LinearLayout llOwn = (LinearLayout) view.findViewById(R.id.ll_own);
                                                                                                if (llOwn != null) {
                                                                                                    missingId = R.id.ll_own_agree;
                                                                                                    // A tree that has ll_agree but lacks ll_own_agree
                                                                                                    // fails here, with ll_own_agree in missingId.
                                                                                                    LinearLayout llOwnAgree = (LinearLayout) view.findViewById(R.id.ll_own_agree);
                                                                                                    if (llOwnAgree != null) {
                                                                                                        missingId = R.id.ll_proof_detail;
                                                                                                        // ll_proof_detail is found like any other child; the
                                                                                                        // root cast happens only at the end of bind.
                                                                                                        LinearLayout llProofDetail = (LinearLayout) view.findViewById(R.id.ll_proof_detail);
                                                                                                        if (llProofDetail != null) {
                                                                                                            missingId = R.id.ll_push_file;
                                                                                                            // ll_push_file lookup, checked after
                                                                                                            // ll_proof_detail.
                                                                                                            LinearLayout llPushFile = (LinearLayout) view.findViewById(R.id.ll_push_file);
                                                                                                            if (llPushFile != null) {
                                                                                                                missingId = R.id.ll_sign;
                                                                                                                // ll_sign is the last LinearLayout child lookup.
                                                                                                                LinearLayout llSign = (LinearLayout) view.findViewById(R.id.ll_sign);
                                                                                                                if (llSign != null) {
                                                                                                                    missingId = R.id.radioButton0;
                                                                                                                    // A RadioButton under radioButton0 throws
                                                                                                                    // ClassCastException here, since RadioButton does
                                                                                                                    // not extend CheckBox.
                                                                                                                    CheckBox radioButton0 = (CheckBox) view.findViewById(R.id.radioButton0);
                                                                                                                    if (radioButton0 != null) {
                                                                                                                        missingId = R.id.radioButton1;
                                                                                                                        // Same CheckBox cast as radioButton0; any CheckBox
                                                                                                                        // subclass also passes.
                                                                                                                        CheckBox radioButton1 = (CheckBox) view.findViewById(R.id.radioButton1);
                                                                                                                        if (radioButton1 != null) {
                                                                                                                            missingId = R.id.radioButton2;
                                                                                                                            // Last of the three CheckBox lookups before the
                                                                                                                            // RelativeLayout.
                                                                                                                            CheckBox radioButton2 = (CheckBox) view.findViewById(R.id.radioButton2);
                                                                                                                            if (radioButton2 != null) {
                                                                                                                                missingId = R.id.rl_entrust_tel;
                                                                                                                                // rl_entrust_tel has to be a RelativeLayout or
                                                                                                                                // subclass for this cast to succeed.
                                                                                                                                RelativeLayout rlEntrustTel = (RelativeLayout) view.findViewById(R.id.rl_entrust_tel);
                                                                                                                                if (rlEntrustTel != null) {
                                                                                                                                    missingId = R.id.rv_book_online_hands;
                                                                                                                                    // First RecyclerView lookup; all twelve list ids
                                                                                                                                    // follow consecutively.
                                                                                                                                    RecyclerView rvBookOnlineHands = (RecyclerView) view.findViewById(R.id.rv_book_online_hands);
                                                                                                                                    if (rvBookOnlineHands != null) {
                                                                                                                                        missingId = R.id.rv_book_online_hands_video;
                                                                                                                                        // A tree missing rv_book_online_hands_video but
                                                                                                                                        // having every earlier id fails here.
                                                                                                                                        RecyclerView rvBookOnlineHandsVideo = (RecyclerView) view.findViewById(R.id.rv_book_online_hands_video);
                                                                                                                                        if (rvBookOnlineHandsVideo != null) {
                                                                                                                                            missingId = R.id.rv_book_online_old;
                                                                                                                                            // rv_book_online_old lookup, between the two video
                                                                                                                                            // lists.
                                                                                                                                            RecyclerView rvBookOnlineOld = (RecyclerView) view.findViewById(R.id.rv_book_online_old);
                                                                                                                                            if (rvBookOnlineOld != null) {
                                                                                                                                                missingId = R.id.rv_book_online_video;
                                                                                                                                                // Last of the rv_book_online lookups.
                                                                                                                                                RecyclerView rvBookOnlineVideo = (RecyclerView) view.findViewById(R.id.rv_book_online_video);
                                                                                                                                                if (rvBookOnlineVideo != null) {
                                                                                                                                                    missingId = R.id.rv_dying_content_file;
                                                                                                                                                    // rv_dying_content_file lookup;
                                                                                                                                                    // tv_dying_content_file is checked much later.
                                                                                                                                                    RecyclerView rvDyingContentFile = (RecyclerView) view.findViewById(R.id.rv_dying_content_file);
                                                                                                                                                    if (rvDyingContentFile != null) {
                                                                                                                                                        missingId = R.id.rv_dying_file;
                                                                                                                                                        // rv_dying_file lookup, before rv_dying_people.
                                                                                                                                                        RecyclerView rvDyingFile = (RecyclerView) view.findViewById(R.id.rv_dying_file);
                                                                                                                                                        if (rvDyingFile != null) {
                                                                                                                                                            missingId = R.id.rv_dying_people;
                                                                                                                                                            // If rv_dying_people and rv_dying_video are both
                                                                                                                                                            // absent, rv_dying_people is named.
                                                                                                                                                            RecyclerView rvDyingPeople = (RecyclerView) view.findViewById(R.id.rv_dying_people);
                                                                                                                                                            if (rvDyingPeople != null) {
                                                                                                                                                                missingId = R.id.rv_dying_video;
                                                                                                                                                                // rv_dying_video lookup; the last rv_dying id.
                                                                                                                                                                RecyclerView rvDyingVideo = (RecyclerView) view.findViewById(R.id.rv_dying_video);
                                                                                                                                                                if (rvDyingVideo != null) {
                                                                                                                                                                    missingId = R.id.rv_local_file;
                                                                                                                                                                    // rv_local_file lookup, separate from ll_local_file
                                                                                                                                                                    // checked earlier.
                                                                                                                                                                    RecyclerView rvLocalFile = (RecyclerView) view.findViewById(R.id.rv_local_file);
                                                                                                                                                                    if (rvLocalFile != null) {
                                                                                                                                                                        missingId = R.id.rv_photo_list;
                                                                                                                                                                        // rv_photo_list lookup; a ListView under this id
                                                                                                                                                                        // fails the cast, as ListView is not a RecyclerView.
                                                                                                                                                                        RecyclerView rvPhotoList = (RecyclerView) view.findViewById(R.id.rv_photo_list);
                                                                                                                                                                        if (rvPhotoList != null) {
                                                                                                                                                                            missingId = R.id.rv_sign;
                                                                                                                                                                            // rv_sign lookup, before rv_web_list.
                                                                                                                                                                            RecyclerView rvSign = (RecyclerView) view.findViewById(R.id.rv_sign);
                                                                                                                                                                            if (rvSign != null) {
                                                                                                                                                                                missingId = R.id.rv_web_list;
                                                                                                                                                                                // Last RecyclerView lookup before the toolbar.
                                                                                                                                                                                RecyclerView rvWebList = (RecyclerView) view.findViewById(R.id.rv_web_list);
                                                                                                                                                                                if (rvWebList != null) {
                                                                                                                                                                                    missingId = R.id.toolbar;
                                                                                                                                                                                    // toolbar must be a LinaToolBar or subtype for this
                                                                                                                                                                                    // cast to succeed.
                                                                                                                                                                                    LinaToolBar toolbar = (LinaToolBar) view.findViewById(R.id.toolbar);
                                                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                                                        missingId = R.id.tv_author_name;
                                                                                                                                                                                        // First TextView lookup; EditText, Button and
                                                                                                                                                                                        // CheckBox all pass this cast because they extend
                                                                                                                                                                                        // TextView.
                                                                                                                                                                                        TextView tvAuthorName = (TextView) view.findViewById(R.id.tv_author_name);
                                                                                                                                                                                        if (tvAuthorName != null) {
                                                                                                                                                                                            missingId = R.id.tv_author_num;
                                                                                                                                                                                            // tv_author_num is checked before
                                                                                                                                                                                            // tv_author_num_name; a missing tv_author_num is
                                                                                                                                                                                            // named first.
                                                                                                                                                                                            TextView tvAuthorNum = (TextView) view.findViewById(R.id.tv_author_num);
                                                                                                                                                                                            if (tvAuthorNum != null) {
                                                                                                                                                                                                missingId = R.id.tv_author_num_name;
                                                                                                                                                                                                // tv_author_num_name lookup, separate from
                                                                                                                                                                                                // tv_author_num.
                                                                                                                                                                                                TextView tvAuthorNumName = (TextView) view.findViewById(R.id.tv_author_num_name);
                                                                                                                                                                                                if (tvAuthorNumName != null) {
                                                                                                                                                                                                    missingId = R.id.tv_author_type;
                                                                                                                                                                                                    // Last tv_author lookup.
                                                                                                                                                                                                    TextView tvAuthorType = (TextView) view.findViewById(R.id.tv_author_type);
                                                                                                                                                                                                    if (tvAuthorType != null) {
                                                                                                                                                                                                        missingId = R.id.tv_back_name;
                                                                                                                                                                                                        // tv_back_name lookup; tv_back_name_name follows
                                                                                                                                                                                                        // directly.
                                                                                                                                                                                                        TextView tvBackName = (TextView) view.findViewById(R.id.tv_back_name);
                                                                                                                                                                                                        if (tvBackName != null) {
                                                                                                                                                                                                            missingId = R.id.tv_back_name_name;
                                                                                                                                                                                                            // A tree lacking only tv_back_name_name fails here
                                                                                                                                                                                                            // with that id in missingId.
                                                                                                                                                                                                            TextView tvBackNameName = (TextView) view.findViewById(R.id.tv_back_name_name);
                                                                                                                                                                                                            if (tvBackNameName != null) {
                                                                                                                                                                                                                missingId = R.id.tv_back_num;
                                                                                                                                                                                                                // tv_back_num lookup.
                                                                                                                                                                                                                TextView tvBackNum = (TextView) view.findViewById(R.id.tv_back_num);
                                                                                                                                                                                                                if (tvBackNum != null) {
                                                                                                                                                                                                                    missingId = R.id.tv_back_num_name;
                                                                                                                                                                                                                    // tv_back_num_name lookup, checked before
                                                                                                                                                                                                                    // tv_back_phone.
                                                                                                                                                                                                                    TextView tvBackNumName = (TextView) view.findViewById(R.id.tv_back_num_name);
                                                                                                                                                                                                                    if (tvBackNumName != null) {
                                                                                                                                                                                                                        missingId = R.id.tv_back_phone;
                                                                                                                                                                                                                        // tv_back_phone lookup.
                                                                                                                                                                                                                        TextView tvBackPhone = (TextView) view.findViewById(R.id.tv_back_phone);
                                                                                                                                                                                                                        if (tvBackPhone != null) {
                                                                                                                                                                                                                            missingId = R.id.tv_back_phone_name;
                                                                                                                                                                                                                            // tv_back_phone_name lookup, just after
                                                                                                                                                                                                                            // tv_back_phone.
                                                                                                                                                                                                                            TextView tvBackPhoneName = (TextView) view.findViewById(R.id.tv_back_phone_name);
                                                                                                                                                                                                                            if (tvBackPhoneName != null) {
                                                                                                                                                                                                                                missingId = R.id.tv_back_type;
                                                                                                                                                                                                                                // Last tv_back lookup.
                                                                                                                                                                                                                                TextView tvBackType = (TextView) view.findViewById(R.id.tv_back_type);
                                                                                                                                                                                                                                if (tvBackType != null) {
                                                                                                                                                                                                                                    missingId = R.id.tv_change;
                                                                                                                                                                                                                                    // tv_change lookup; by this point fifty-five ids
                                                                                                                                                                                                                                    // have been found.
                                                                                                                                                                                                                                    TextView tvChange = (TextView) view.findViewById(R.id.tv_change);
                                                                                                                                                                                                                                    if (tvChange != null) {
                                                                                                                                                                                                                                        missingId = R.id.tv_chat_content;
                                                                                                                                                                                                                                        // tv_chat_content lookup, before tv_chat_name.
                                                                                                                                                                                                                                        TextView tvChatContent = (TextView) view.findViewById(R.id.tv_chat_content);
                                                                                                                                                                                                                                        if (tvChatContent != null) {
                                                                                                                                                                                                                                            missingId = R.id.tv_chat_name;
                                                                                                                                                                                                                                            // tv_chat_name lookup.
                                                                                                                                                                                                                                            TextView tvChatName = (TextView) view.findViewById(R.id.tv_chat_name);
                                                                                                                                                                                                                                            if (tvChatName != null) {
                                                                                                                                                                                                                                                missingId = R.id.tv_check;
                                                                                                                                                                                                                                                // tv_check lookup, distinct from ll_check checked
                                                                                                                                                                                                                                                // earlier.
                                                                                                                                                                                                                                                TextView tvCheck = (TextView) view.findViewById(R.id.tv_check);
                                                                                                                                                                                                                                                if (tvCheck != null) {
                                                                                                                                                                                                                                                    missingId = R.id.tv_copyright_name;
                                                                                                                                                                                                                                                    // First of four tv_copyright lookups.
                                                                                                                                                                                                                                                    TextView tvCopyrightName = (TextView) view.findViewById(R.id.tv_copyright_name);
                                                                                                                                                                                                                                                    if (tvCopyrightName != null) {
                                                                                                                                                                                                                                                        missingId = R.id.tv_copyright_num;
                                                                                                                                                                                                                                                        // tv_copyright_num lookup, before
                                                                                                                                                                                                                                                        // tv_copyright_num_name.
                                                                                                                                                                                                                                                        TextView tvCopyrightNum = (TextView) view.findViewById(R.id.tv_copyright_num);
                                                                                                                                                                                                                                                        if (tvCopyrightNum != null) {
                                                                                                                                                                                                                                                            missingId = R.id.tv_copyright_num_name;
                                                                                                                                                                                                                                                            // tv_copyright_num_name lookup.
                                                                                                                                                                                                                                                            TextView tvCopyrightNumName = (TextView) view.findViewById(R.id.tv_copyright_num_name);
                                                                                                                                                                                                                                                            if (tvCopyrightNumName != null) {
                                                                                                                                                                                                                                                                missingId = R.id.tv_copyright_type;
                                                                                                                                                                                                                                                                // Last tv_copyright lookup.
                                                                                                                                                                                                                                                                TextView tvCopyrightType = (TextView) view.findViewById(R.id.tv_copyright_type);
                                                                                                                                                                                                                                                                if (tvCopyrightType != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.tv_dec;
                                                                                                                                                                                                                                                                    // tv_dec lookup; if tv_dec and tv_web are both
                                                                                                                                                                                                                                                                    // absent, the search stops here and tv_web is never
                                                                                                                                                                                                                                                                    // looked up.
                                                                                                                                                                                                                                                                    TextView tvDec = (TextView) view.findViewById(R.id.tv_dec);
                                                                                                                                                                                                                                                                    if (tvDec != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.tv_dying_content_file;
                                                                                                                                                                                                                                                                        // tv_dying_content_file lookup, distinct from the
                                                                                                                                                                                                                                                                        // RecyclerView with the rv_ prefix.
                                                                                                                                                                                                                                                                        TextView tvDyingContentFile = (TextView) view.findViewById(R.id.tv_dying_content_file);
                                                                                                                                                                                                                                                                        if (tvDyingContentFile != null) {
                                                                                                                                                                                                                                                                            missingId = R.id.tv_dying_file;
                                                                                                                                                                                                                                                                            // tv_dying_file lookup; tv_my_dying_file comes much
                                                                                                                                                                                                                                                                            // later.
                                                                                                                                                                                                                                                                            TextView tvDyingFile = (TextView) view.findViewById(R.id.tv_dying_file);
                                                                                                                                                                                                                                                                            if (tvDyingFile != null) {
                                                                                                                                                                                                                                                                                missingId = R.id.tv_electron_content;
                                                                                                                                                                                                                                                                                // tv_electron_content lookup.
                                                                                                                                                                                                                                                                                TextView tvElectronContent = (TextView) view.findViewById(R.id.tv_electron_content);
                                                                                                                                                                                                                                                                                if (tvElectronContent != null) {
                                                                                                                                                                                                                                                                                    missingId = R.id.tv_electron_name;
                                                                                                                                                                                                                                                                                    // tv_electron_name lookup.
                                                                                                                                                                                                                                                                                    TextView tvElectronName = (TextView) view.findViewById(R.id.tv_electron_name);
                                                                                                                                                                                                                                                                                    if (tvElectronName != null) {
                                                                                                                                                                                                                                                                                        missingId = R.id.tv_end_time;
                                                                                                                                                                                                                                                                                        // tv_end_time lookup, before tv_entrust_rule.
                                                                                                                                                                                                                                                                                        TextView tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
                                                                                                                                                                                                                                                                                        if (tvEndTime != null) {
                                                                                                                                                                                                                                                                                            missingId = R.id.tv_entrust_rule;
                                                                                                                                                                                                                                                                                            // tv_entrust_rule lookup.
                                                                                                                                                                                                                                                                                            TextView tvEntrustRule = (TextView) view.findViewById(R.id.tv_entrust_rule);
                                                                                                                                                                                                                                                                                            if (tvEntrustRule != null) {
                                                                                                                                                                                                                                                                                                missingId = R.id.tv_entrust_type;
                                                                                                                                                                                                                                                                                                // tv_entrust_type lookup.
                                                                                                                                                                                                                                                                                                TextView tvEntrustType = (TextView) view.findViewById(R.id.tv_entrust_type);
                                                                                                                                                                                                                                                                                                if (tvEntrustType != null) {
                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_file;
                                                                                                                                                                                                                                                                                                    // tv_file lookup, first of four tv_file ids.
                                                                                                                                                                                                                                                                                                    TextView tvFile = (TextView) view.findViewById(R.id.tv_file);
                                                                                                                                                                                                                                                                                                    if (tvFile != null) {
                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_file_old;
                                                                                                                                                                                                                                                                                                        // tv_file_old lookup.
                                                                                                                                                                                                                                                                                                        TextView tvFileOld = (TextView) view.findViewById(R.id.tv_file_old);
                                                                                                                                                                                                                                                                                                        if (tvFileOld != null) {
                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_file_prove;
                                                                                                                                                                                                                                                                                                            // tv_file_prove lookup.
                                                                                                                                                                                                                                                                                                            TextView tvFileProve = (TextView) view.findViewById(R.id.tv_file_prove);
                                                                                                                                                                                                                                                                                                            if (tvFileProve != null) {
                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_file_safe;
                                                                                                                                                                                                                                                                                                                // Last tv_file lookup.
                                                                                                                                                                                                                                                                                                                TextView tvFileSafe = (TextView) view.findViewById(R.id.tv_file_safe);
                                                                                                                                                                                                                                                                                                                if (tvFileSafe != null) {
                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_go_com_name;
                                                                                                                                                                                                                                                                                                                    // tv_go_com_name lookup; the tv_go group follows.
                                                                                                                                                                                                                                                                                                                    TextView tvGoComName = (TextView) view.findViewById(R.id.tv_go_com_name);
                                                                                                                                                                                                                                                                                                                    if (tvGoComName != null) {
                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_go_name;
                                                                                                                                                                                                                                                                                                                        // tv_go_name lookup.
                                                                                                                                                                                                                                                                                                                        TextView tvGoName = (TextView) view.findViewById(R.id.tv_go_name);
                                                                                                                                                                                                                                                                                                                        if (tvGoName != null) {
                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_go_name_name;
                                                                                                                                                                                                                                                                                                                            // tv_go_name_name lookup.
                                                                                                                                                                                                                                                                                                                            TextView tvGoNameName = (TextView) view.findViewById(R.id.tv_go_name_name);
                                                                                                                                                                                                                                                                                                                            if (tvGoNameName != null) {
                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_go_num;
                                                                                                                                                                                                                                                                                                                                // tv_go_num lookup.
                                                                                                                                                                                                                                                                                                                                TextView tvGoNum = (TextView) view.findViewById(R.id.tv_go_num);
                                                                                                                                                                                                                                                                                                                                if (tvGoNum != null) {
                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_go_num_name;
                                                                                                                                                                                                                                                                                                                                    // tv_go_num_name lookup.
                                                                                                                                                                                                                                                                                                                                    TextView tvGoNumName = (TextView) view.findViewById(R.id.tv_go_num_name);
                                                                                                                                                                                                                                                                                                                                    if (tvGoNumName != null) {
                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_go_phone;
                                                                                                                                                                                                                                                                                                                                        // tv_go_phone lookup.
                                                                                                                                                                                                                                                                                                                                        TextView tvGoPhone = (TextView) view.findViewById(R.id.tv_go_phone);
                                                                                                                                                                                                                                                                                                                                        if (tvGoPhone != null) {
                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_go_phone_name;
                                                                                                                                                                                                                                                                                                                                            // tv_go_phone_name lookup.
                                                                                                                                                                                                                                                                                                                                            TextView tvGoPhoneName = (TextView) view.findViewById(R.id.tv_go_phone_name);
                                                                                                                                                                                                                                                                                                                                            if (tvGoPhoneName != null) {
                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_go_type;
                                                                                                                                                                                                                                                                                                                                                // Last tv_go lookup.
                                                                                                                                                                                                                                                                                                                                                TextView tvGoType = (TextView) view.findViewById(R.id.tv_go_type);
                                                                                                                                                                                                                                                                                                                                                if (tvGoType != null) {
                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_hash_check;
                                                                                                                                                                                                                                                                                                                                                    // tv_hash_check lookup, a separate id from
                                                                                                                                                                                                                                                                                                                                                    // btn_hash_check, which was the first lookup.
                                                                                                                                                                                                                                                                                                                                                    TextView tvHashCheck = (TextView) view.findViewById(R.id.tv_hash_check);
                                                                                                                                                                                                                                                                                                                                                    if (tvHashCheck != null) {
                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_id;
                                                                                                                                                                                                                                                                                                                                                        // tv_id lookup.
                                                                                                                                                                                                                                                                                                                                                        TextView tvId = (TextView) view.findViewById(R.id.tv_id);
                                                                                                                                                                                                                                                                                                                                                        if (tvId != null) {
                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_left;
                                                                                                                                                                                                                                                                                                                                                            // tv_left lookup.
                                                                                                                                                                                                                                                                                                                                                            TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
                                                                                                                                                                                                                                                                                                                                                            if (tvLeft != null) {
                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_local_file_img;
                                                                                                                                                                                                                                                                                                                                                                // tv_local_file_img must be a TextView; an ImageView
                                                                                                                                                                                                                                                                                                                                                                // here throws ClassCastException.
                                                                                                                                                                                                                                                                                                                                                                TextView tvLocalFileImg = (TextView) view.findViewById(R.id.tv_local_file_img);
                                                                                                                                                                                                                                                                                                                                                                if (tvLocalFileImg != null) {
                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_look;
                                                                                                                                                                                                                                                                                                                                                                    // tv_look lookup; a tree missing it reports it under
                                                                                                                                                                                                                                                                                                                                                                    // a name of the form package:id/tv_look.
                                                                                                                                                                                                                                                                                                                                                                    TextView tvLook = (TextView) view.findViewById(R.id.tv_look);
                                                                                                                                                                                                                                                                                                                                                                    if (tvLook != null) {
                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_my_dying_file;
                                                                                                                                                                                                                                                                                                                                                                        // tv_my_dying_file lookup.
                                                                                                                                                                                                                                                                                                                                                                        TextView tvMyDyingFile = (TextView) view.findViewById(R.id.tv_my_dying_file);
                                                                                                                                                                                                                                                                                                                                                                        if (tvMyDyingFile != null) {
                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_name;
                                                                                                                                                                                                                                                                                                                                                                            // tv_name lookup.
                                                                                                                                                                                                                                                                                                                                                                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                                                                                                                                                                                                                                                                                                                                                            if (tvName != null) {
                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_new_hash;
                                                                                                                                                                                                                                                                                                                                                                                // tv_new_hash lookup.
                                                                                                                                                                                                                                                                                                                                                                                TextView tvNewHash = (TextView) view.findViewById(R.id.tv_new_hash);
                                                                                                                                                                                                                                                                                                                                                                                if (tvNewHash != null) {
                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_new_name;
                                                                                                                                                                                                                                                                                                                                                                                    // tv_new_name lookup.
                                                                                                                                                                                                                                                                                                                                                                                    TextView tvNewName = (TextView) view.findViewById(R.id.tv_new_name);
                                                                                                                                                                                                                                                                                                                                                                                    if (tvNewName != null) {
                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_order;
                                                                                                                                                                                                                                                                                                                                                                                        // tv_order lookup.
                                                                                                                                                                                                                                                                                                                                                                                        TextView tvOrder = (TextView) view.findViewById(R.id.tv_order);
                                                                                                                                                                                                                                                                                                                                                                                        if (tvOrder != null) {
                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_own_content;
                                                                                                                                                                                                                                                                                                                                                                                            // tv_own_content lookup.
                                                                                                                                                                                                                                                                                                                                                                                            TextView tvOwnContent = (TextView) view.findViewById(R.id.tv_own_content);
                                                                                                                                                                                                                                                                                                                                                                                            if (tvOwnContent != null) {
                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_own_name;
                                                                                                                                                                                                                                                                                                                                                                                                // tv_own_name lookup.
                                                                                                                                                                                                                                                                                                                                                                                                TextView tvOwnName = (TextView) view.findViewById(R.id.tv_own_name);
                                                                                                                                                                                                                                                                                                                                                                                                if (tvOwnName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_push_file_img;
                                                                                                                                                                                                                                                                                                                                                                                                    // tv_push_file_img must be a TextView, like
                                                                                                                                                                                                                                                                                                                                                                                                    // tv_local_file_img.
                                                                                                                                                                                                                                                                                                                                                                                                    TextView tvPushFileImg = (TextView) view.findViewById(R.id.tv_push_file_img);
                                                                                                                                                                                                                                                                                                                                                                                                    if (tvPushFileImg != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_reason;
                                                                                                                                                                                                                                                                                                                                                                                                        // tv_reason lookup.
                                                                                                                                                                                                                                                                                                                                                                                                        TextView tvReason = (TextView) view.findViewById(R.id.tv_reason);
                                                                                                                                                                                                                                                                                                                                                                                                        if (tvReason != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_sign_content;
                                                                                                                                                                                                                                                                                                                                                                                                            // tv_sign_content lookup.
                                                                                                                                                                                                                                                                                                                                                                                                            TextView tvSignContent = (TextView) view.findViewById(R.id.tv_sign_content);
                                                                                                                                                                                                                                                                                                                                                                                                            if (tvSignContent != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_sign_theme;
                                                                                                                                                                                                                                                                                                                                                                                                                // tv_sign_theme lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                TextView tvSignTheme = (TextView) view.findViewById(R.id.tv_sign_theme);
                                                                                                                                                                                                                                                                                                                                                                                                                if (tvSignTheme != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_start_people;
                                                                                                                                                                                                                                                                                                                                                                                                                    // tv_start_people lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView tvStartPeople = (TextView) view.findViewById(R.id.tv_start_people);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (tvStartPeople != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_start_time;
                                                                                                                                                                                                                                                                                                                                                                                                                        // tv_start_time lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                        TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (tvStartTime != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_thing;
                                                                                                                                                                                                                                                                                                                                                                                                                            // tv_thing lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                            TextView tvThing = (TextView) view.findViewById(R.id.tv_thing);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (tvThing != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_time;
                                                                                                                                                                                                                                                                                                                                                                                                                                // tv_time lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (tvTime != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_title;
                                                                                                                                                                                                                                                                                                                                                                                                                                    // tv_title lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.tv_trustee_id;
                                                                                                                                                                                                                                                                                                                                                                                                                                        // tv_trustee_id lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView tvTrusteeId = (TextView) view.findViewById(R.id.tv_trustee_id);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (tvTrusteeId != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            missingId = R.id.tv_trustee_name;
                                                                                                                                                                                                                                                                                                                                                                                                                                            // tv_trustee_name lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView tvTrusteeName = (TextView) view.findViewById(R.id.tv_trustee_name);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (tvTrusteeName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                missingId = R.id.tv_type;
                                                                                                                                                                                                                                                                                                                                                                                                                                                // tv_type lookup.
                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (tvType != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    missingId = R.id.tv_web;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    // tv_web lookup, second to last.
                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView tvWeb = (TextView) view.findViewById(R.id.tv_web);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (tvWeb != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        missingId = R.id.view_local_img;
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Last lookup; no cast, so view_local_img only has
                                                                                                                                                                                                                                                                                                                                                                                                                                                        // to exist.
                                                                                                                                                                                                                                                                                                                                                                                                                                                        View viewLocalImg = view.findViewById(R.id.view_local_img);
                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (viewLocalImg != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // Runs only after all 109 lookups succeed. The cast
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // of view to LinearLayout comes last, so a tree with
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // every id but a different root type throws
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // ClassCastException instead of the missing-view
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // message.
                                                                                                                                                                                                                                                                                                                                                                                                                                                            return new ActivityProofDetailBinding((LinearLayout) view, btnHashCheck, btnPutProof, cbAgree, cv, cvFile, ivImg, ivState, line1, line2, llAgree, llBookOffline, llBookOnline, llChat, llCheck, llDyingFile, llElectron, llEmpower, llEntrust, llFile, llGoCom, llLocalFile, llNew, llOwn, llOwnAgree, llProofDetail, llPushFile, llSign, radioButton0, radioButton1, radioButton2, rlEntrustTel, rvBookOnlineHands, rvBookOnlineHandsVideo, rvBookOnlineOld, rvBookOnlineVideo, rvDyingContentFile, rvDyingFile, rvDyingPeople, rvDyingVideo, rvLocalFile, rvPhotoList, rvSign, rvWebList, toolbar, tvAuthorName, tvAuthorNum, tvAuthorNumName, tvAuthorType, tvBackName, tvBackNameName, tvBackNum, tvBackNumName, tvBackPhone, tvBackPhoneName, tvBackType, tvChange, tvChatContent, tvChatName, tvCheck, tvCopyrightName, tvCopyrightNum, tvCopyrightNumName, tvCopyrightType, tvDec, tvDyingContentFile, tvDyingFile, tvElectronContent, tvElectronName, tvEndTime, tvEntrustRule, tvEntrustType, tvFile, tvFileOld, tvFileProve, tvFileSafe, tvGoComName, tvGoName, tvGoNameName, tvGoNum, tvGoNumName, tvGoPhone, tvGoPhoneName, tvGoType, tvHashCheck, tvId, tvLeft, tvLocalFileImg, tvLook, tvMyDyingFile, tvName, tvNewHash, tvNewName, tvOrder, tvOwnContent, tvOwnName, tvPushFileImg, tvReason, tvSignContent, tvSignTheme, tvStartPeople, tvStartTime, tvThing, tvTime, tvTitle, tvTrusteeId, tvTrusteeName, tvType, tvWeb, viewLocalImg);
                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into a
        // package:type/entry string, so a missing tv_look is reported as package:id/tv_look.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
