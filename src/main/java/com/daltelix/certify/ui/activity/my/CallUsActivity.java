/*
 * A contact screen whose content all comes from the layout. attachLayout creates the view binding
 * that initView and initListener then read, so it has to run before them. initView only titles the
 * toolbar, and initListener makes the toolbar's left icon close the screen. initData loads
 * nothing.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityCallUsBinding;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * 联系我们：the contact details are static content of the layout, so only the toolbar is bound.
 */
public class CallUsActivity extends BaseActivity {

    private ActivityCallUsBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityCallUsBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("联系我们");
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
