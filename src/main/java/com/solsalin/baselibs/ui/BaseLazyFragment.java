/*
 * Holds back a subclass's loading until its view exists and it is on screen. The same test runs
 * from each of the three callbacks that can change that state, and a flag records whether the
 * current view has already loaded.
 */
package com.solsalin.baselibs.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseFragment whose lazyLoad runs once, the first time the fragment is both created and shown:
 * visible to the user in a pager (setUserVisibleHint) and not hidden by a hide/show switch.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * Needed because a pager can call setUserVisibleHint before the view exists.
     */
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (e.g. after a pager drops this page) is loaded again when shown again.
        isViewCreated = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        // getUserVisibleHint is true by default, so outside a pager only the hidden state decides.
        if (isViewCreated && !isLoaded && getUserVisibleHint() && !isHidden()) {
            // Set before lazyLoad, so a visibility change during loading cannot start it a second
            // time.
            isLoaded = true;
            lazyLoad();
        }
    }

    /**
     * Called once per created view, when it first becomes visible.
     */
    protected abstract void lazyLoad();
}
