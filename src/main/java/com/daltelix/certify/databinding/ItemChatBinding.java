/*
 * Gives typed access to the views of the item_chat layout, so callers can reach each one without
 * searching the tree again. Either inflate overload creates the layout and passes its root to
 * bind. Bind can also be called on a root that was inflated elsewhere. It looks up thirty-seven
 * child views by id in a fixed order, then passes them with the root to the private constructor.
 * Every field is final and set once, so one instance stays tied to one view tree. A missing id
 * stops binding and throws, instead of leaving a field null.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root. New
 * instances come only from bind, because the constructor is private.
 */
public final class ItemChatBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot, whose return type narrows
     * the interface's View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Twelve ImageView fields, from ivMy to ivSenderWordHead. Bind finds each one under the
     * matching snake_case id, such as R.id.iv_my for ivMy, and none can be null once the object
     * exists.
     */
    @NonNull
    public final ImageView ivMy;

    @NonNull
    public final ImageView ivMyAudio;

    @NonNull
    public final ImageView ivMyAudioHead;

    @NonNull
    public final ImageView ivMyFileHead;

    @NonNull
    public final ImageView ivMyImgHead;

    @NonNull
    public final ImageView ivMyWordHead;

    @NonNull
    public final ImageView ivOther;

    @NonNull
    public final ImageView ivOtherAudio;

    @NonNull
    public final ImageView ivSenderAudioHead;

    @NonNull
    public final ImageView ivSenderFileHead;

    @NonNull
    public final ImageView ivSenderImgHead;

    @NonNull
    public final ImageView ivSenderWordHead;

    /**
     * Twelve LinearLayout fields. The My and Other names pair up one for one, each with the
     * suffixes Audio, AudioItem, File, FileItem, Image and Word.
     */
    @NonNull
    public final LinearLayout llMyAudio;

    @NonNull
    public final LinearLayout llMyAudioItem;

    @NonNull
    public final LinearLayout llMyFile;

    @NonNull
    public final LinearLayout llMyFileItem;

    @NonNull
    public final LinearLayout llMyImage;

    @NonNull
    public final LinearLayout llMyWord;

    @NonNull
    public final LinearLayout llOtherAudio;

    @NonNull
    public final LinearLayout llOtherAudioItem;

    @NonNull
    public final LinearLayout llOtherFile;

    @NonNull
    public final LinearLayout llOtherFileItem;

    @NonNull
    public final LinearLayout llOtherImage;

    @NonNull
    public final LinearLayout llOtherWord;

    /**
     * Six ProgressBar fields, one My and one Other for each of Audio, Image and Word; there is no
     * File pair.
     */
    @NonNull
    public final ProgressBar pbMyAudio;

    @NonNull
    public final ProgressBar pbMyImage;

    @NonNull
    public final ProgressBar pbMyWord;

    @NonNull
    public final ProgressBar pbOtherAudio;

    @NonNull
    public final ProgressBar pbOtherImage;

    @NonNull
    public final ProgressBar pbOtherWord;

    /**
     * TextView fields. tvMy and tvOther, and their AudioUrl and FileUrl variants, follow the same
     * My/Other pairing.
     */
    @NonNull
    public final TextView tvMy;

    @NonNull
    public final TextView tvMyAudioUrl;

    @NonNull
    public final TextView tvMyFileUrl;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvOtherAudioUrl;

    @NonNull
    public final TextView tvOtherFileUrl;

    /**
     * The only TextView with no My or Other counterpart, and the last view that bind looks up.
     */
    @NonNull
    public final TextView tvSendTime;

    private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMy,
            @NonNull ImageView ivMyAudio, @NonNull ImageView ivMyAudioHead,
            @NonNull ImageView ivMyFileHead, @NonNull ImageView ivMyImgHead,
            @NonNull ImageView ivMyWordHead, @NonNull ImageView ivOther,
            @NonNull ImageView ivOtherAudio, @NonNull ImageView ivSenderAudioHead,
            @NonNull ImageView ivSenderFileHead, @NonNull ImageView ivSenderImgHead,
            @NonNull ImageView ivSenderWordHead, @NonNull LinearLayout llMyAudio,
            @NonNull LinearLayout llMyAudioItem, @NonNull LinearLayout llMyFile,
            @NonNull LinearLayout llMyFileItem, @NonNull LinearLayout llMyImage,
            @NonNull LinearLayout llMyWord, @NonNull LinearLayout llOtherAudio,
            @NonNull LinearLayout llOtherAudioItem, @NonNull LinearLayout llOtherFile,
            @NonNull LinearLayout llOtherFileItem, @NonNull LinearLayout llOtherImage,
            @NonNull LinearLayout llOtherWord, @NonNull ProgressBar pbMyAudio,
            @NonNull ProgressBar pbMyImage, @NonNull ProgressBar pbMyWord,
            @NonNull ProgressBar pbOtherAudio, @NonNull ProgressBar pbOtherImage,
            @NonNull ProgressBar pbOtherWord, @NonNull TextView tvMy, @NonNull TextView tvMyAudioUrl,
            @NonNull TextView tvMyFileUrl, @NonNull TextView tvOther,
            @NonNull TextView tvOtherAudioUrl, @NonNull TextView tvOtherFileUrl,
            @NonNull TextView tvSendTime) {
        // Plain assignments with no validation. The views stay owned by the inflated tree, and
        // this object only points into it.
        this.rootView = rootView;
        this.ivMy = ivMy;
        this.ivMyAudio = ivMyAudio;
        this.ivMyAudioHead = ivMyAudioHead;
        this.ivMyFileHead = ivMyFileHead;
        this.ivMyImgHead = ivMyImgHead;
        this.ivMyWordHead = ivMyWordHead;
        this.ivOther = ivOther;
        this.ivOtherAudio = ivOtherAudio;
        this.ivSenderAudioHead = ivSenderAudioHead;
        this.ivSenderFileHead = ivSenderFileHead;
        this.ivSenderImgHead = ivSenderImgHead;
        this.ivSenderWordHead = ivSenderWordHead;
        this.llMyAudio = llMyAudio;
        this.llMyAudioItem = llMyAudioItem;
        this.llMyFile = llMyFile;
        this.llMyFileItem = llMyFileItem;
        this.llMyImage = llMyImage;
        this.llMyWord = llMyWord;
        this.llOtherAudio = llOtherAudio;
        this.llOtherAudioItem = llOtherAudioItem;
        this.llOtherFile = llOtherFile;
        this.llOtherFileItem = llOtherFileItem;
        this.llOtherImage = llOtherImage;
        this.llOtherWord = llOtherWord;
        this.pbMyAudio = pbMyAudio;
        this.pbMyImage = pbMyImage;
        this.pbMyWord = pbMyWord;
        this.pbOtherAudio = pbOtherAudio;
        this.pbOtherImage = pbOtherImage;
        this.pbOtherWord = pbOtherWord;
        this.tvMy = tvMy;
        this.tvMyAudioUrl = tvMyAudioUrl;
        this.tvMyFileUrl = tvMyFileUrl;
        this.tvOther = tvOther;
        this.tvOtherAudioUrl = tvOtherAudioUrl;
        this.tvOtherFileUrl = tvOtherFileUrl;
        this.tvSendTime = tvSendTime;
    }

    /**
     * Returns the root that bind received. After inflate with attachToParent false, this is the
     * view the caller must add to a container itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater has nothing to build layout params from. The
     * root's layout_width and layout_height attributes are not applied until the view is added to
     * a parent.
     */
    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, LayoutInflater uses it to build the root's layout params. Whether
     * the view is also added to the parent depends only on attachToParent.
     */
    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. Bind needs that root to search for the child ids and to cast to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        // The view is added before bind runs, so if bind throws, the view is already in the
        // parent. With attachToParent true and parent null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the new root whether or not it was attached.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the ids below. The root must also be a LinearLayout,
     * or the cast in the constructor call throws ClassCastException once every lookup has passed.
     */
    @NonNull
    public static ItemChatBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // The code after this labeled block can only be reached by a break, which skips the
        // constructor call.
        missingId: {
            // Each step stores the id first and then searches rootView's subtree with
            // findViewById. If the view found has a different widget type, the cast throws
            // ClassCastException instead of the missing-view error.
            id = R.id.iv_my;
            ImageView ivMy = (ImageView) rootView.findViewById(id);
            if (ivMy == null) {
                break missingId;
            }

            id = R.id.iv_my_audio;
            ImageView ivMyAudio = (ImageView) rootView.findViewById(id);
            if (ivMyAudio == null) {
                break missingId;
            }

            id = R.id.iv_my_audio_head;
            ImageView ivMyAudioHead = (ImageView) rootView.findViewById(id);
            if (ivMyAudioHead == null) {
                break missingId;
            }

            id = R.id.iv_my_file_head;
            ImageView ivMyFileHead = (ImageView) rootView.findViewById(id);
            if (ivMyFileHead == null) {
                break missingId;
            }

            id = R.id.iv_my_img_head;
            ImageView ivMyImgHead = (ImageView) rootView.findViewById(id);
            if (ivMyImgHead == null) {
                break missingId;
            }

            id = R.id.iv_my_word_head;
            ImageView ivMyWordHead = (ImageView) rootView.findViewById(id);
            if (ivMyWordHead == null) {
                break missingId;
            }

            id = R.id.iv_other;
            ImageView ivOther = (ImageView) rootView.findViewById(id);
            if (ivOther == null) {
                break missingId;
            }

            id = R.id.iv_other_audio;
            ImageView ivOtherAudio = (ImageView) rootView.findViewById(id);
            if (ivOtherAudio == null) {
                break missingId;
            }

            id = R.id.iv_sender_audio_head;
            ImageView ivSenderAudioHead = (ImageView) rootView.findViewById(id);
            if (ivSenderAudioHead == null) {
                break missingId;
            }

            id = R.id.iv_sender_file_head;
            ImageView ivSenderFileHead = (ImageView) rootView.findViewById(id);
            if (ivSenderFileHead == null) {
                break missingId;
            }

            id = R.id.iv_sender_img_head;
            ImageView ivSenderImgHead = (ImageView) rootView.findViewById(id);
            if (ivSenderImgHead == null) {
                break missingId;
            }

            id = R.id.iv_sender_word_head;
            ImageView ivSenderWordHead = (ImageView) rootView.findViewById(id);
            if (ivSenderWordHead == null) {
                break missingId;
            }

            // Lookups run in field order: ImageViews, then LinearLayouts, ProgressBars and
            // TextViews. When several ids are absent, only the first one in this sequence is
            // reported.
            id = R.id.ll_my_audio;
            LinearLayout llMyAudio = (LinearLayout) rootView.findViewById(id);
            if (llMyAudio == null) {
                break missingId;
            }

            id = R.id.ll_my_audio_item;
            LinearLayout llMyAudioItem = (LinearLayout) rootView.findViewById(id);
            if (llMyAudioItem == null) {
                break missingId;
            }

            id = R.id.ll_my_file;
            LinearLayout llMyFile = (LinearLayout) rootView.findViewById(id);
            if (llMyFile == null) {
                break missingId;
            }

            id = R.id.ll_my_file_item;
            LinearLayout llMyFileItem = (LinearLayout) rootView.findViewById(id);
            if (llMyFileItem == null) {
                break missingId;
            }

            id = R.id.ll_my_image;
            LinearLayout llMyImage = (LinearLayout) rootView.findViewById(id);
            if (llMyImage == null) {
                break missingId;
            }

            id = R.id.ll_my_word;
            LinearLayout llMyWord = (LinearLayout) rootView.findViewById(id);
            if (llMyWord == null) {
                break missingId;
            }

            id = R.id.ll_other_audio;
            LinearLayout llOtherAudio = (LinearLayout) rootView.findViewById(id);
            if (llOtherAudio == null) {
                break missingId;
            }

            id = R.id.ll_other_audio_item;
            LinearLayout llOtherAudioItem = (LinearLayout) rootView.findViewById(id);
            if (llOtherAudioItem == null) {
                break missingId;
            }

            id = R.id.ll_other_file;
            LinearLayout llOtherFile = (LinearLayout) rootView.findViewById(id);
            if (llOtherFile == null) {
                break missingId;
            }

            id = R.id.ll_other_file_item;
            LinearLayout llOtherFileItem = (LinearLayout) rootView.findViewById(id);
            if (llOtherFileItem == null) {
                break missingId;
            }

            id = R.id.ll_other_image;
            LinearLayout llOtherImage = (LinearLayout) rootView.findViewById(id);
            if (llOtherImage == null) {
                break missingId;
            }

            id = R.id.ll_other_word;
            LinearLayout llOtherWord = (LinearLayout) rootView.findViewById(id);
            if (llOtherWord == null) {
                break missingId;
            }

            // Each ProgressBar id is required just like the containers; a layout without one fails
            // here.
            id = R.id.pb_my_audio;
            ProgressBar pbMyAudio = (ProgressBar) rootView.findViewById(id);
            if (pbMyAudio == null) {
                break missingId;
            }

            id = R.id.pb_my_image;
            ProgressBar pbMyImage = (ProgressBar) rootView.findViewById(id);
            if (pbMyImage == null) {
                break missingId;
            }

            id = R.id.pb_my_word;
            ProgressBar pbMyWord = (ProgressBar) rootView.findViewById(id);
            if (pbMyWord == null) {
                break missingId;
            }

            id = R.id.pb_other_audio;
            ProgressBar pbOtherAudio = (ProgressBar) rootView.findViewById(id);
            if (pbOtherAudio == null) {
                break missingId;
            }

            id = R.id.pb_other_image;
            ProgressBar pbOtherImage = (ProgressBar) rootView.findViewById(id);
            if (pbOtherImage == null) {
                break missingId;
            }

            id = R.id.pb_other_word;
            ProgressBar pbOtherWord = (ProgressBar) rootView.findViewById(id);
            if (pbOtherWord == null) {
                break missingId;
            }

            id = R.id.tv_my;
            TextView tvMy = (TextView) rootView.findViewById(id);
            if (tvMy == null) {
                break missingId;
            }

            id = R.id.tv_my_audio_url;
            TextView tvMyAudioUrl = (TextView) rootView.findViewById(id);
            if (tvMyAudioUrl == null) {
                break missingId;
            }

            id = R.id.tv_my_file_url;
            TextView tvMyFileUrl = (TextView) rootView.findViewById(id);
            if (tvMyFileUrl == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = (TextView) rootView.findViewById(id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_other_audio_url;
            TextView tvOtherAudioUrl = (TextView) rootView.findViewById(id);
            if (tvOtherAudioUrl == null) {
                break missingId;
            }

            id = R.id.tv_other_file_url;
            TextView tvOtherFileUrl = (TextView) rootView.findViewById(id);
            if (tvOtherFileUrl == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all thirty-seven views were found.
            id = R.id.tv_send_time;
            TextView tvSendTime = (TextView) rootView.findViewById(id);
            if (tvSendTime == null) {
                break missingId;
            }

            // The root is cast here rather than at the start, so a tree with a missing child
            // reports that id even when the root is the wrong type.
            return new ItemChatBinding((LinearLayout) rootView, ivMy, ivMyAudio, ivMyAudioHead,
                    ivMyFileHead, ivMyImgHead, ivMyWordHead, ivOther, ivOtherAudio, ivSenderAudioHead,
                    ivSenderFileHead, ivSenderImgHead, ivSenderWordHead, llMyAudio, llMyAudioItem,
                    llMyFile, llMyFileItem, llMyImage, llMyWord, llOtherAudio, llOtherAudioItem,
                    llOtherFile, llOtherFileItem, llOtherImage, llOtherWord, pbMyAudio, pbMyImage,
                    pbMyWord, pbOtherAudio, pbOtherImage, pbOtherWord, tvMy, tvMyAudioUrl, tvMyFileUrl,
                    tvOther, tvOtherAudioUrl, tvOtherFileUrl, tvSendTime);
        }
        // getResourceName turns the int id into its package-qualified name. For example, if only
        // R.id.pb_my_word is absent, the first twenty-six lookups succeed, id still holds
        // R.id.pb_my_word, and the message ends in id/pb_my_word.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is caught here, so the exception reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
