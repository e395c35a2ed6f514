/*
 * Base for fragments whose subclasses supply the view and three setup hooks, which the lifecycle
 * callbacks run in a fixed order. onAttach stores the context and the host activity. onCreateView
 * returns the view from attachLayout. onViewCreated then runs initView, initData and initListener.
 * Helpers build an Intent from a class and an optional Bundle, and pass loading-dialog calls to
 * the host when it is a BaseActivity.
 */
package com.solsalin.baselibs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab and page fragments: the view comes from attachLayout, then initView, initData and
 * initListener run once the view exists. The loading dialog is the host BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreateView, where attachLayout inflates through mContext.
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are not used, so attachLayout must build a view that needs no
        // parent. The view is kept in rootView as well as returned.
        rootView = attachLayout();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order so that listeners are set only after the views are found and
        // the data is filled in.
        initView();
        initData();
        initListener();
    }

    protected abstract View attachLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(buildIntent(cls, bundle));
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(buildIntent(cls, bundle), requestCode);
    }

    /**
     * Reads mContext, so it works only after onAttach. A null bundle leaves the Intent without
     * extras.
     */
    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void show(String msg, boolean cancelable) {
        // getActivity is null once the fragment is detached, so the instanceof test also makes
        // these calls do nothing then, as it does for a host that is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).show(msg, cancelable);
        }
    }

    public void dismiss() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismiss();
        }
    }
}
