/*
 * Shows a password field, plus an optional reason field, and reports a yes or no tap to a listener
 * that the caller sets before showing it; the caller reads the typed text through getPsw and
 * getReason.
 */
package com.daltelix.certify.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogSignEditBinding;

public class DialogEdit extends DialogFragment implements DialogInterface.OnKeyListener {
    private DialogSignEditBinding binding;
    private CallBackListener callBackListener;
    private boolean isReason = false;

    /**
     * Reads the live field, so it works only after onCreateView has set binding.
     */
    public String getPsw(){
        return binding.etPsw.getText().toString();
    }

    public String getReason(){
        return binding.etReason.getText().toString();
    }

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSignEditBinding.inflate(inflater);
        // The flag is read only here, so setReasonVisible must run before the view is created.
        if(isReason){
            binding.etReason.setVisibility(View.VISIBLE);
        }
        initListener();
        return binding.getRoot();
    }
    public void setReasonVisible(int visible){
        this.isReason = true;
    }
    private void initListener(){
        // Neither button closes the dialog, and the listener is not checked for null, so it must
        // be set before the first tap.
        binding.tvYes.setOnClickListener(v ->{
            callBackListener.onSuccess();
        });
        binding.tvNo.setOnClickListener(v ->{
            callBackListener.onFail();
        });

    }

    public void setCallBackListener(CallBackListener listener) {
        callBackListener = listener;
    }

    public interface CallBackListener {
        void onSuccess();

        void onFail();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key and shows a short prompt instead; other keys return
        // false and take their usual path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "请选择相应操作！", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

}
