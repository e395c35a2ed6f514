/*
 * Shows a two-choice dialog whose message and button labels come from setters. The setters copy
 * their values into fields, and those fields are put into the views only when the view is created,
 * so they must be set before showing. tvOne carries the "yes" label and calls onClickOne; tvTwo
 * carries the "no" label and calls onClickTwo. Neither button closes the dialog.
 */
package com.daltelix.certify.ui.view;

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

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogTwoListBinding;

public class DialogTwoList extends DialogFragment implements DialogInterface.OnKeyListener {
    private DialogTwoListBinding binding;
    /**
     * Text for the message and for the two buttons; each is read once, in initView.
     */
    private String content, no, yes;
    private DialogTwoList.CallBackListener callBackListener;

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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTwoListBinding.inflate(inflater);
        initView();
        initListener();
        return binding.getRoot();
    }



    private void initView() {
        binding.tvContent.setText(content);
        // The "yes" text goes on the first button and the "no" text on the second, matching
        // onClickOne and onClickTwo.
        binding.tvOne.setText(yes);
        binding.tvTwo.setText(no);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    private void initListener() {
        // Clicks only report to the listener, so it must be set before the dialog is shown.
        binding.tvOne.setOnClickListener(v -> {
            callBackListener.onClickOne();
        });
        binding.tvTwo.setOnClickListener(v -> {
            callBackListener.onClickTwo();
        });
    }

    public void setCallBackListener(DialogTwoList.CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //对话框按钮点击回调
    public interface CallBackListener {
        void onClickOne();
        void onClickTwo();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key and shows a hint instead of closing; returning
        // false leaves other keys to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "请选择相应操作！", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


}
