/*
 * Shows a progress dialog that cannot be closed by tapping outside or pressing back; setProgress
 * feeds it and dismissDialog closes it. Callers get the cancel button through getButton to attach
 * their own action. Both show and dismissDialog tolerate a host whose state is already saved: show
 * swallows the resulting exception, and dismissDialog uses dismissAllowingStateLoss.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.daltelix.certify.R;

public class DialogDownLoad extends DialogFragment implements DialogInterface.OnKeyListener {

    private ProgressBar progressBar;
    private Button button;
    private TextView tv;
    private Context context;

    public DialogDownLoad(){
        // onCreate calls setStyle again with STYLE_NORMAL and the DialogDownLoad theme, which
        // overwrites this style before the dialog is built.
        setStyle(STYLE_NO_FRAME, getTheme());
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogDownLoad);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_down_load, container, false);
        progressBar = layout.findViewById(R.id.progress_bar);
        tv = layout.findViewById(R.id.tv_percent);
        button = layout.findViewById(R.id.btn_cancel);
        progressBar.setMax(100);
        //dialog外部点击不消失
        getDialog().setCanceledOnTouchOutside(false);
        //监听返回按钮事件
        getDialog().setOnKeyListener(this::onKey);
        return layout;
    }

    /**
     * Valid only after onCreateView. Example: 42 sets the bar to 42 of 100 and the text to 42%.
     * The bar clamps values outside 0 to 100, but the text shows the raw number.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tv.setText(Integer.toString(progress) + "%");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "正在处理任务，请稍后。。。", Toast.LENGTH_SHORT).show();
            return true;

        } else {
            return false;
        }
    }

    /**
     * If the FragmentManager has already saved its state, the commit throws IllegalStateException,
     * which is dropped, so the dialog just does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {

        }
    }

    public void dismissDialog() {
        // Dismissal is skipped when the fragment has no activity or that activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public Button getButton() {
        return button;
    }

    /**
     * Replaces only the stored reference; the laid-out button stays on screen.
     */
    public void setButton(Button button) {
        this.button = button;
    }
}
