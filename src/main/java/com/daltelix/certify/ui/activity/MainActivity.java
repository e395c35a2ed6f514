/*
 * Hosts the four bottom tabs of the main screen in the navigation bar's fragment container. It
 * keeps each tab's fragment alive by hiding and showing it rather than replacing it. initView
 * creates the fragments, initData adds the first one and builds the bar, and initListener maps
 * each tab click to switchFragment, which tracks the visible fragment in mFragment. Back must be
 * pressed twice within two seconds to leave.
 */
package com.daltelix.certify.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.ActivityMainBinding;
import com.daltelix.certify.ui.fragment.HomeFragment;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.daltelix.certify.ui.fragment.PutProofFragment;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaNavigationBar;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private String from;
    private Fragment homeFragment;
    private Fragment bidFragment;
    private Fragment proofFragment;
    private Fragment myFragment;
    /**
     * The fragment now shown; it starts as homeFragment and is the one switchFragment hides on the
     * next change.
     */
    private Fragment mFragment;

    // 定义一个变量，来标识是否退出
    private long mBackPressed;
    private static final int TIME_EXIT = 2000;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityMainBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        if (savedInstanceState != null) {
            // Tab fragments restored by the system are dropped; fresh ones are created below.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == binding.navigation.getFlFragmentId()) {
                    ft.remove(f);
                }
            }
            ft.commitAllowingStateLoss();
        }
        homeFragment = new HomeFragment();
        bidFragment = new PutProofFragment();
        proofFragment = new ProofFragment();
        myFragment = new MyFragment();
        mFragment = homeFragment;
    }


    @Override
    protected void initData() {
        // Relies on initView having set mFragment to homeFragment; only this first tab is added
        // now, and the others are added on their first switch.
        getSupportFragmentManager().beginTransaction().add(binding.navigation.getFlFragmentId(), mFragment).commitAllowingStateLoss();
        //底部
        binding.navigation.setText(getString(R.string.home), getString(R.string.proof), getString(R.string.bid), getString(R.string.my))
                .setSrc1(R.mipmap.tabbar_icon_home_default, R.mipmap.tabbar_icon_home)
                .setSrc2(R.mipmap.tabbar_icon_deposit_default, R.mipmap.tabbar_icon_deposit)
                .setSrc3(R.mipmap.tabbar_icon_testify_default, R.mipmap.tabbar_icon_testify)
                .setSrc4(R.mipmap.tabbar_icon_user_default, R.mipmap.tabbar_icon_user)
                .initView();
    }

    @Override
    protected void initListener() {
        // Tab positions follow the label order given in initData: the second tab shows
        // proofFragment and the third shows the PutProofFragment held in bidFragment.
        binding.navigation.setListener(new LinaNavigationBar.ClickListener() {
            @Override
            public void onClick1() {
                switchFragment(homeFragment);
            }

            @Override
            public void onClick2() {
                switchFragment(proofFragment);
            }

            @Override
            public void onClick3() {
                switchFragment(bidFragment);
            }

            @Override
            public void onClick4() {
                switchFragment(myFragment);
            }
        });
    }

    /**
     * 切换显示的Fragment
     *
     * @param target
     */
    private void switchFragment(Fragment target) {
        // Clicking the tab already shown does nothing. A tab not yet added is added in the same
        // transaction that hides the current one; later switches only hide and show, so each
        // fragment keeps its views and state.
        if (mFragment != target) {
            if (!target.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mFragment)
                        .add(binding.navigation.getFlFragmentId(), target).commit();
                getSupportFragmentManager().beginTransaction().hide(target).show(target).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mFragment).show(target)
                        .commit();
            }
            mFragment = target;
        }
    }

    @Override
    public void onBackPressed() {
        // mBackPressed starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms stores 10000; a second press at 11500 ms gives 12000 > 11500 and exits, while
        // one at 12500 ms shows the toast again and restarts the window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            ToastUtil.showShort(mContext, "再点击一次返回退出程序");
        }
        mBackPressed = System.currentTimeMillis();
    }


    /**
     * Returns the "from" extra read from the launching intent in initView; it is null when the
     * intent did not carry it.
     */
    public String getFrom() {
        return from;
    }
}
