/*
 * Binds the views of the fragment_home layout to typed, non-null fields: a banner, four image
 * views, two RelativeLayouts, two RecyclerViews, a SmartRefreshLayout and three text views. Unlike
 * the two book bindings, its root is a LinearLayout. The inflate overloads inflate the layout and
 * optionally attach it, then hand the tree to bind. Bind looks up each of the thirteen IDs in turn
 * and throws on the first one it cannot find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Instances hold only final references into the one tree passed to bind, so a binding cannot be
 * pointed at a different tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * This is the View passed to bind, cast to LinearLayout, and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the XBanner class from com.stx.xhb.androidx, so the view under the banner ID must
     * be that class or a subclass of it.
     */
    @NonNull
    public final XBanner banner;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final ImageView ivOpenServe;

    @NonNull
    public final ImageView ivScan;

    /**
     * Typed RelativeLayout; bind assigns the view under ll_top to this type, so that is the class
     * the layout must hold there.
     */
    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final RelativeLayout rlMsg;

    @NonNull
    public final RecyclerView rvFunction;

    @NonNull
    public final RecyclerView rvHelp;

    /**
     * Typed as SmartRefreshLayout from the com.scwang library; it is located here but no listener
     * is attached to it in this code.
     */
    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final TextView tvMsgNum;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    /**
     * Private, so an instance can only come from bind after every argument has passed its null
     * check.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
            @NonNull ImageView ivHead, @NonNull ImageView ivMsg, @NonNull ImageView ivOpenServe,
            @NonNull ImageView ivScan, @NonNull RelativeLayout llTop,
            @NonNull RelativeLayout rlMsg, @NonNull RecyclerView rvFunction,
            @NonNull RecyclerView rvHelp, @NonNull SmartRefreshLayout srlRefresh,
            @NonNull TextView tvMsgNum, @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivHead = ivHead;
        this.ivMsg = ivMsg;
        this.ivOpenServe = ivOpenServe;
        this.ivScan = ivScan;
        this.llTop = llTop;
        this.rlMsg = rlMsg;
        this.rvFunction = rvFunction;
        this.rvHelp = rvHelp;
        this.srlRefresh = srlRefresh;
        this.tvMsgNum = tvMsgNum;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and never attaches. The returned
        // View is therefore the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Manual attach, done only on request; with attachToParent true a non-null parent is
            // required.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return and lands on the error path, with id still
        // holding the ID of the view that was not found. Lookups follow field-name order, from
        // banner to tv_num.
        missingId: {
            id = R.id.banner;
            XBanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.iv_head;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_msg;
            ImageView ivMsg = rootView.findViewById(id);
            if (ivMsg == null) {
                break missingId;
            }
            id = R.id.iv_open_serve;
            ImageView ivOpenServe = rootView.findViewById(id);
            if (ivOpenServe == null) {
                break missingId;
            }
            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }
            id = R.id.ll_top;
            RelativeLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.rl_msg;
            RelativeLayout rlMsg = rootView.findViewById(id);
            if (rlMsg == null) {
                break missingId;
            }
            id = R.id.rv_function;
            RecyclerView rvFunction = rootView.findViewById(id);
            if (rvFunction == null) {
                break missingId;
            }
            id = R.id.rv_help;
            RecyclerView rvHelp = rootView.findViewById(id);
            if (rvHelp == null) {
                break missingId;
            }
            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = rootView.findViewById(id);
            if (srlRefresh == null) {
                break missingId;
            }
            id = R.id.tv_msg_num;
            TextView tvMsgNum = rootView.findViewById(id);
            if (tvMsgNum == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups succeed. The cast throws ClassCastException if
            // the root of the tree is not a LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, banner, ivHead, ivMsg,
                    ivOpenServe, ivScan, llTop, rlMsg, rvFunction, rvHelp, srlRefresh, tvMsgNum,
                    tvName, tvNum);
        }
        // Converts the failing numeric ID to its package:type/entry name. For example, a tree
        // lacking only tv_msg_num leaves id equal to R.id.tv_msg_num, and the thrown message ends
        // in id/tv_msg_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
