/*
 * Shows a message with a checkbox and yes and no buttons, and reports taps to a CallBackListener
 * without dismissing itself. setContent must be called before the view is created, since
 * onCreateView copies the text once.
 */
package com.daltelix.certify.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogChoiceBinding;

public class DialogChoice extends DialogFragment {
    private DialogChoiceBinding binding;
    private String content;
    private CallBackListener callBackListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogDownLoad);
        // A dialog the system recreates has lost its caller's listener, so it closes; the user's
        // next tap shows it again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DialogChoiceBinding.inflate(inflater);
        initView();
        initListener();
        return binding.getRoot();
    }

    private void initView() {
        binding.tvContent.setText(content);
    }

    private void initListener(){
        // Neither button dismisses the dialog, and both need the listener set before the first
        // tap.
        binding.tvYes.setOnClickListener(v->{
            callBackListener.onSuccess();
        });
        binding.tvNo.setOnClickListener(v -> {
            callBackListener.onFail();
        });

    }
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        void onSuccess();
        void onFail();
    }

    /**
     * binding exists only after onCreateView, so calling this earlier throws NullPointerException;
     * from inside a callback it gives the current checkbox state.
     */
    public CheckBox getCb() {
        return binding.cb;
    }
    public void setContent(String content) {
        this.content = content;
    }

}
