/*
 * Shows a general two-button dialog that is configured through setters before it is shown: title,
 * content and labels, plus optional image, success-icon and single-button modes. onCreateView
 * copies this state into the bound views once, so setters called after the view exists change
 * nothing on screen. Button taps go to a CallBackListener, which must be set first and is left to
 * dismiss the dialog. In image mode a close icon dismisses the dialog directly.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogButtonBinding;

public class DialogButton extends DialogFragment implements DialogInterface.OnKeyListener{
    private DialogButtonBinding binding;
    private String title;
    private String content;
    private String no;
    private String yes;
    private String path;
    private Context context;
    /**
     * These mode flags start off, and each is only ever switched on by its setter, never back off.
     */
    private boolean isImage=false;
    private boolean isSuccess=false;
    private boolean isOnButton=false;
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
        binding=DialogButtonBinding.inflate(inflater);
        initView();
        initListener();
        return binding.getRoot();
    }

    private void initView() {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvNo.setText(no);
        binding.tvYes.setText(yes);

        // Image mode replaces the text body with a picture that Glide loads from path, showing the
        // default image while loading and on failure. It also swaps the bottom bar for a close
        // icon. Glide.with needs the context passed to setImage.
        if (isImage){
            binding.tvContent.setVisibility(View.GONE);
            binding.ivImge.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.bg_default_img)
                    .error(R.mipmap.bg_default_img)
                    .into(binding.ivImge);
            binding.llBottom.setVisibility(View.GONE);
            binding.ivDel.setVisibility(View.VISIBLE);
            binding.ivDel.setOnClickListener(v->{
                dismiss();
            });
        }

        if (isSuccess){
            binding.ivImg.setVisibility(View.VISIBLE);
        }

        // Hiding tvNo leaves tvYes as the only button.
        if (isOnButton){
            binding.tvNo.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setImage(Context context,String path){
        this.context=context;
        this.path=path;
        isImage=true;
    }
    public void setSucess(){
        isSuccess=true;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public void setOnButton() {
        isOnButton=true;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    private void initListener(){
        // Taps report to the listener without dismissing; a listener still null at tap time throws
        // NullPointerException.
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
     * Consumes the back key with a prompt toast and passes other keys on, wherever this is
     * registered as the dialog's key listener.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "请选择相应操作！", Toast.LENGTH_SHORT).show();
            return true;

        } else {
            return false;
        }
    }
}
