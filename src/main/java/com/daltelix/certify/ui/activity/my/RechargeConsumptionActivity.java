/*
 * Shows recharge and consumption records as two tabs over a ViewPager. initView creates the two
 * list fragments, and initData adds the matching tab titles. initData then sets a pager adapter
 * that reads both lists by position and binds the TabLayout to the pager. The toolbar back icon
 * closes the screen.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltelix.certify.databinding.ActivityRechargeConsumptionBinding;
import com.daltelix.certify.ui.fragment.ConsumptionListFragment;
import com.daltelix.certify.ui.fragment.RechargeListFragment;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.List;

public class RechargeConsumptionActivity extends BaseActivity {

    /**
     * Pager pages in tab order: index 0 is the recharge list and index 1 is the consumption list.
     * getItem returns these same instances, so each fragment is created once, in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Labels that getPageTitle reads at the same index as fragments, so both lists must keep the
     * same size and order. A missing title would throw IndexOutOfBoundsException.
     */
    private List<String> titles = new ArrayList<>();
    private ActivityRechargeConsumptionBinding binding;

    private RechargeListFragment rechargeListFragment;
    private ConsumptionListFragment consumptionListFragment;

    @Override
    protected View attachLayout() {
        binding = ActivityRechargeConsumptionBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("记录");
        rechargeListFragment = new RechargeListFragment();
        consumptionListFragment = new ConsumptionListFragment();
        fragments.add(rechargeListFragment);
        fragments.add(consumptionListFragment);
        // A limit of 1 keeps one page alive on each side of the current one, so with two pages
        // both stay attached.
        binding.vpFragment.setOffscreenPageLimit(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        titles.add("充值记录");
        titles.add("消费记录");
        binding.vpFragment.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from fragments, not from titles.
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // swiping in step.
        binding.tabLayout.setupWithViewPager(binding.vpFragment);
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

}
