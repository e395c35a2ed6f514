/*
 * Shows an image, loaded by Glide from the path given to setImg, with two buttons that report to a
 * caller's listener. setImg must be called before the view is created, because the load starts in
 * onCreateView. Neither button closes the dialog, so the caller decides when to dismiss it.
 */
package com.daltelix.certify.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogSignOkBinding;

public class DialogSignOk extends DialogFragment {
    private DialogSignOkBinding binding;
    private String path = "";
    private CallBackListener callBackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogDownLoad);
        // A dialog the system recreates has lost its caller's listener, so it closes; the user's
        // next tap shows it again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSignOkBinding.inflate(inflater);
        initListener();
        // The default image shows while loading and also replaces the image if the load fails.
        Glide.with(getActivity()).load(path)
                .placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img)
                .into(binding.ivImg);
        return binding.getRoot();
    }

    private void initListener() {
        // The confirm button hands the same path back, so the caller gets the image it passed in.
        binding.tvYes.setOnClickListener(v -> callBackListener.onSuccess(path));
        binding.tvNo.setOnClickListener(v -> {
            callBackListener.onFail();
        });
    }

    public void setImg(String img) {
        this.path = img;
    }

    //设置按钮回调
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //对话框按钮点击回调
    public interface CallBackListener {
        void onSuccess(String img);
        void onFail();
    }
}
