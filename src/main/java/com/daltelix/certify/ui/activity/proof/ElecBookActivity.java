/*
 * Hosts the online and offline verification fragments as two tabs in a ViewPager, using the
 * register screen's layout binding. initView fills the fragments and titles lists at matching
 * indices, and the adapter created in initData reads both lists, so initView must have run first.
 * setupWithViewPager builds the tabs from the adapter's page titles. The page-change listener has
 * empty callbacks, and the toolbar's left icon closes the screen.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltelix.certify.databinding.ActivityRegisterBinding;
import com.daltelix.certify.ui.fragment.ElecBookOfflineFragment;
import com.daltelix.certify.ui.fragment.ElecBookOnlineFragment;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc： 电子文书
 */
public class ElecBookActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    /**
     * Created once with the activity. The adapter's getItem always returns these same instances
     * rather than new fragments.
     */
    private ElecBookOnlineFragment elecBookOnlineFragment = new ElecBookOnlineFragment();
    private ElecBookOfflineFragment elecBookOfflineFragment = new ElecBookOfflineFragment();

    /**
     * Parallel to titles: index 0 is the online page and index 1 the offline page. getCount uses
     * this list's size, so both lists must stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected View attachLayout() {
        binding = ActivityRegisterBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("电子文书");
        fragments.add(elecBookOnlineFragment);
        fragments.add(elecBookOfflineFragment);

        titles.add("线上核验");
        titles.add("线下核验");
    }

    @Override
    protected void initData() {
        binding.vpFragment.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only delegates to the superclass. It adds no behaviour of its own when a page is
                // removed.
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page, labelled from getPageTitle, and keeps the tab
        // selection in step with swipes.
        binding.tabLayout.setupWithViewPager(binding.vpFragment);

    }

    @Override
    protected void initListener() {
        binding.vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                //点击退出
                finish();
            }
        });
    }


}
