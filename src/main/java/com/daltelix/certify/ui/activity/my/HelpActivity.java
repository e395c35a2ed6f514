/*
 * Shows a static "about us" page: the text of the user_about.txt asset goes into one text view
 * under a toolbar whose back icon closes the screen.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityHelpBinding;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.IOException;

public class HelpActivity extends BaseActivity {

    private ActivityHelpBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityHelpBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("关于我们");
        // If the asset cannot be opened or read, the stack trace is printed and the text view
        // keeps its layout content; the screen still opens.
        try {
            String str = OtherUtils.getString(getActivity().getAssets().open("user_about.txt"));
            binding.tvContent.setText(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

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
