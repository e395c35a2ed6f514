/*
 * Hosts four PutProofManageFragment pages in a ViewPager with tabs, each page built with a status
 * string. initView builds the pages, and initData adds the titles, sets the pager adapter and
 * links the TabLayout. The adapter reads fragments and titles by the same position, so both lists
 * must hold their four entries in matching order.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltelix.certify.databinding.FragmentPutProofBinding;
import com.solsalin.baselibs.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PutProofFragment extends BaseFragment {

    private FragmentPutProofBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    private PutProofManageFragment allFragment,unpaidFragment,paidFragment,certificateFragment;
    private List<String> titles = new ArrayList<>();

    @Override
    protected View attachLayout() {
        binding =FragmentPutProofBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Arguments pair with titles by index: "0" with the first title, "-1" with the second, "1"
        // with the third and "2" with the fourth.
        allFragment = new PutProofManageFragment("0");
        unpaidFragment = new PutProofManageFragment("-1");
        paidFragment = new PutProofManageFragment("1");
        certificateFragment = new PutProofManageFragment("2");

        fragments.add(allFragment);
        fragments.add(unpaidFragment);
        fragments.add(paidFragment);
        fragments.add(certificateFragment);

        // With four pages, a limit of 3 keeps every page within range of whichever one is
        // selected.
        binding.vpFragment.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {
        titles.add("全部");
        titles.add("未支付");
        titles.add("已支付");
        titles.add("已完成");

        binding.vpFragment.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the instances held in fragments rather than creating new ones.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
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
        // Builds the tabs from getPageTitle, so titles must be filled before this call.
        binding.tabLayout.setupWithViewPager(binding.vpFragment);
    }

    @Override
    protected void initListener() {

    }
}
