/*
 * A base screen that fixes the start-up order of every subclass and owns one loading dialog.
 * onCreate first takes over a dialog that the fragment manager restored, then sets the content
 * view and calls the four subclass hooks in turn, so a subclass's listeners can rely on views and
 * data that are already set up. show and dismiss drive a GoingDialog whose requested flag records
 * a pending or visible show, which makes repeated or early calls harmless. The startActivity
 * overloads build an explicit Intent from a Class and optional extras.
 */
package com.solsalin.baselibs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solsalin.baselibs.databinding.DialogGoingBinding;

/**
 * Base of every screen: onCreate sets the view from attachLayout, then runs initView, initData and
 * initListener in that order. Also holds the shared loading dialog and the Class-based start
 * helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Resolved per instance through getClass, so it names the concrete screen, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    // Public: the decompiled listener classes beside some screens read it through the screen.
    public Context mContext;
    protected Activity mActivity;
    /**
     * The loading dialog behind show/dismiss; a screen may also show it itself with
     * dialog.show(getSupportFragmentManager(), tag).
     */
    protected GoingDialog dialog = new GoingDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the dialog under the "going" tag. Taking
        // it over and marking it requested lets dismiss() reach the dialog that is on screen, not
        // the unattached one from the field initializer.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("going");
        if (restored instanceof GoingDialog) {
            dialog = (GoingDialog) restored;
            dialog.requested = true;
        }
        // Set before attachLayout, which inflates through mContext.
        mContext = this;
        mActivity = this;
        // Only initView receives the saved state, so restoring state belongs there; initData and
        // initListener then run on views that are already built.
        setContentView(attachLayout());
        initView(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * The root view of this screen, usually a binding's getRoot().
     */
    protected abstract View attachLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * The bundle, when not null, becomes the started screen's intent extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(buildIntent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(buildIntent(cls, bundle), requestCode);
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Shows the loading dialog with msg. While it is up (or on its way), a second call only changes
     * the text and the cancelable flag. Skipped once the screen's state is saved.
     */
    public void show(String msg, boolean cancelable) {
        if (!dialog.requested) {
            // A fresh one each time: a dismissed dialog may still be on its way out of the
            // fragment manager, and re-adding that same fragment would lose its tag.
            dialog = new GoingDialog();
        }
        // setInfo keeps the text for onCreateView when the view is not built yet, and writes to
        // the TextView directly when it is.
        dialog.setInfo(msg);
        dialog.setCancelable(cancelable);
        // Showing after the state is saved would throw from the fragment commit. In that case
        // nothing is shown and requested stays as it was.
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), "going");
        }
    }

    /**
     * Hides the loading dialog; safe to call when it is not showing.
     */
    public void dismiss() {
        // Acts on the dialog currently in the field, including one taken over in onCreate after
        // recreation.
        dialog.dismiss();
    }

    /**
     * The dialog_going layout: a message under a progress indicator, in a DialogFragment.
     */
    public static class GoingDialog extends DialogFragment {

        private String info = "";
        private DialogGoingBinding binding;
        // True from show until dismissed, including while the add is still pending, so a quick
        // show-show or show-dismiss pair is handled before the fragment is attached.
        private boolean requested;

        /**
         * Does nothing while this dialog is already shown or on its way.
         */
        @Override
        public void show(@NonNull FragmentManager manager, @Nullable String tag) {
            // requested is set before the add, which super.show commits asynchronously, so a
            // dismiss in between still sees the dialog as requested and removes it.
            if (!requested) {
                requested = true;
                super.show(manager, tag);
            }
        }

        public void setInfo(String info) {
            this.info = info;
            if (binding != null) {
                binding.tvInfo.setText(info);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, getTheme());
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The root is inflated without being attached; the dialog attaches it itself.
            binding = DialogGoingBinding.inflate(inflater, container, false);
            binding.tvInfo.setText(info);
            return binding.getRoot();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null && getDialog().getWindow() != null) {
                // With a transparent window, only the layout's own background shows. Outside
                // touches never close the dialog, so a cancelable one can be cancelled only with
                // the back key.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().setCanceledOnTouchOutside(false);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Dropped with the view so setInfo never writes to a destroyed TextView; info keeps
            // the text for the next onCreateView.
            binding = null;
        }

        /**
         * Does nothing unless the dialog is showing, and never fails on a saved state.
         */
        @Override
        public void dismiss() {
            if (requested) {
                requested = false;
                // If the state was already saved, the removal is not part of it, so a restored
                // screen can bring the dialog back; onCreate then takes it over and marks it
                // requested.
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialogInterface) {
            // Also reached when the user cancels a cancelable dialog.
            super.onDismiss(dialogInterface);
            // A user cancel does not go through dismiss(). Without clearing the flag here, every
            // later show() on this dialog would be ignored.
            requested = false;
        }
    }
}
