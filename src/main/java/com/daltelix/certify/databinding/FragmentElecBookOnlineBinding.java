/*
 * Binds the views of the fragment_elec_book_online layout to typed, non-null fields: a submit
 * button, four LinaEditText inputs and four RecyclerViews. Either inflate overload or a direct
 * call to bind yields an instance. Bind checks each required ID in turn and throws on the first
 * one it cannot find, so a returned instance never holds a null field.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;

/**
 * Holds nine final view references plus the root, all taken from the single tree passed to bind.
 */
public final class FragmentElecBookOnlineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinaEditText letContent;

    @NonNull
    public final LinaEditText letFile;

    @NonNull
    public final LinaEditText letTheme;

    @NonNull
    public final LinaEditText letTitle;

    /**
     * The four RecyclerView fields are only located here; no adapter or layout manager is set on
     * them in this code.
     */
    @NonNull
    public final RecyclerView rvHand;

    @NonNull
    public final RecyclerView rvHandVideo;

    @NonNull
    public final RecyclerView rvOld;

    @NonNull
    public final RecyclerView rvVideo;

    /**
     * Reachable only through bind, which has already null-checked every argument passed in.
     */
    private FragmentElecBookOnlineBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnSubmit, @NonNull LinaEditText letContent,
            @NonNull LinaEditText letFile, @NonNull LinaEditText letTheme,
            @NonNull LinaEditText letTitle, @NonNull RecyclerView rvHand,
            @NonNull RecyclerView rvHandVideo, @NonNull RecyclerView rvOld,
            @NonNull RecyclerView rvVideo) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.letContent = letContent;
        this.letFile = letFile;
        this.letTheme = letTheme;
        this.letTitle = letTitle;
        this.rvHand = rvHand;
        this.rvHandVideo = rvHandVideo;
        this.rvOld = rvOld;
        this.rvVideo = rvVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElecBookOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElecBookOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent out of the return value while still letting it shape the
        // root's layout params. The addView below then attaches the root only when asked, which
        // requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.fragment_elec_book_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentElecBookOnlineBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so on a break it names the view that came back
        // null. Lookups run in field-name order, from btn_submit through rv_video.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.let_content;
            LinaEditText letContent = rootView.findViewById(id);
            if (letContent == null) {
                break missingId;
            }
            id = R.id.let_file;
            LinaEditText letFile = rootView.findViewById(id);
            if (letFile == null) {
                break missingId;
            }
            id = R.id.let_theme;
            LinaEditText letTheme = rootView.findViewById(id);
            if (letTheme == null) {
                break missingId;
            }
            id = R.id.let_title;
            LinaEditText letTitle = rootView.findViewById(id);
            if (letTitle == null) {
                break missingId;
            }
            id = R.id.rv_hand;
            RecyclerView rvHand = rootView.findViewById(id);
            if (rvHand == null) {
                break missingId;
            }
            id = R.id.rv_hand_video;
            RecyclerView rvHandVideo = rootView.findViewById(id);
            if (rvHandVideo == null) {
                break missingId;
            }
            id = R.id.rv_old;
            RecyclerView rvOld = rootView.findViewById(id);
            if (rvOld == null) {
                break missingId;
            }
            id = R.id.rv_video;
            RecyclerView rvVideo = rootView.findViewById(id);
            if (rvVideo == null) {
                break missingId;
            }

            // Runs only after all nine lookups succeed. The cast throws ClassCastException if the
            // root of the tree is not a RelativeLayout.
            return new FragmentElecBookOnlineBinding((RelativeLayout) rootView, btnSubmit, letContent,
                    letFile, letTheme, letTitle, rvHand, rvHandVideo, rvOld, rvVideo);
        }
        // Turns the numeric ID into its package:type/entry name for the message. For example, a
        // tree lacking only rv_old breaks with id equal to R.id.rv_old, and the message ends in
        // id/rv_old.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
