/*
 * Shows a DialogFragment with a spinner and a "下载中...N%" line, where N is the last percent given
 * to setProgress. The percent is stored in a field and reaches the view only once the binding
 * exists, so callers may set it before or after showing the dialog. Outside taps and the back key
 * are both blocked, so the dialog closes only when code dismisses it.
 */
package com.daltelix.certify.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.CommomLoadingLayoutBinding;

/**
 * Non-cancellable dialog shown while a file downloads; the outcome goes to a VideoDownCallBack.
 */
public class DialogLoading extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Outcome of a download: success with the saved path, custom when the caller's own handling
     * takes over, fail when nothing was saved.
     */
    public interface VideoDownCallBack {
        void success(String downPath);

        void custom();

        void fail();
    }

    private CommomLoadingLayoutBinding binding;
    /**
     * Last percent passed to setProgress; 0 until then, so a fresh dialog reads "下载中...0%".
     */
    private int progress = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the Dialog is built, or it would not apply.
        setStyle(STYLE_NORMAL, R.style.DialogDownLoad);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommomLoadingLayoutBinding.inflate(inflater, container, false);
        binding.ivLoadResult.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.VISIBLE);
        // Writes any percent stored by an earlier setProgress call; for example, 35 set before
        // show() appears at once as "下载中...35%".
        showProgress();
        //dialog外部点击不消失
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        return binding.getRoot();
    }

    /**
     * Progress in percent; kept until the view exists, so it may be called before show().
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (binding != null) {
            showProgress();
        }
    }

    /**
     * Needs binding, so it is only called from onCreateView or after the null check in
     * setProgress.
     */
    private void showProgress() {
        binding.tvLoad.setText("下载中..." + progress + "%");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is swallowed while the download runs.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
