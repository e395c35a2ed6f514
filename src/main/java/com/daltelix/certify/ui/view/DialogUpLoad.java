/*
 * Shows upload progress as a bar plus a percentage, inflated from its own layout and updated
 * through setProgress. Outside taps cannot close it, and the back key shows a hint instead. show
 * and dismissDialog cover the cases where the host's state is already saved or the activity is
 * finishing.
 */
package com.daltelix.certify.ui.view;

import android.annotation.SuppressLint;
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

public class DialogUpLoad extends DialogFragment implements DialogInterface.OnKeyListener {
    private ProgressBar progressBar;
    private TextView tv, title;
    private Button button;
    private Context context;

    public DialogUpLoad() {
        // onCreate calls setStyle again before the dialog is built, so its normal style and custom
        // theme replace this frameless one.
        setStyle(STYLE_NO_FRAME, getTheme());
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogDownLoad);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.dialog_up_load, container, false);
        progressBar = v.findViewById(R.id.progress_bar);
        tv = v.findViewById(R.id.tv_percent);
        title = v.findViewById(R.id.tv_title);
        // With a maximum of 100, the value passed to setProgress is read directly as a percent.
        progressBar.setMax(100);
        button = v.findViewById(R.id.btn_cancel);
        // The dialog exists by the time onCreateView runs, so these calls configure the window
        // that holds this view.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this::onKey);
        return v;
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int pro) {
        // Calls made before the view exists are dropped, not stored; progress starts showing only
        // after creation.
        if (progressBar == null || tv == null) {
            return;
        }
        progressBar.setProgress(pro);
        // The bar clamps to 0–100, but the text shows the raw number: 42 gives "42%", and 120
        // gives a full bar with "120%".
        tv.setText(Integer.toString(pro) + "%");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "正在上传文件，请稍后。。。", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // show after the host saved its state throws IllegalStateException; the dialog is then
        // added allowing state loss so it still appears.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
            // Adding through a transaction that allows state loss still shows the dialog. The add
            // may be lost if the host is later restored from its saved state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismissDialog() {
        // Nothing is dismissed once the activity is gone or finishing; otherwise the dismiss
        // tolerates already-saved state.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the cancel button found in onCreateView, or null before the view exists.
     */
    public Button getButton() {
        return button;
    }

    /**
     * Only replaces the stored reference; the button shown in the layout stays the same.
     */
    public void setButton(Button button) {
        this.button = button;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Only replaces the stored reference; the title shown in the layout stays the same.
     */
    public void setTitle(TextView title) {
        this.title = title;
    }
}
