/*
 * Entry screen for web screen capture. Its start button opens ScreenCaptureActivity only when the
 * stored "userLoginVideo" flag is true, and otherwise shows loginVideo. Its record button opens
 * ScreenCaptureListActivity with no check.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityScreenCaptureStartBinding;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * @描述: 网页截屏入口界面
 */
public class ScreenCaptureStartActivity extends BaseActivity {
    private ActivityScreenCaptureStartBinding binding;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityScreenCaptureStartBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("网页截屏");
    }


    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //开始截屏
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False is passed as the fallback, so a flag that was never stored counts as not
                // verified and goes to loginVideo.
                if (SPUtils.get("userLoginVideo", false)) { //是否认证
                    startActivity(ScreenCaptureActivity.class);
                } else {  //没认证
                    OtherUtils.loginVideo(mContext, getSupportFragmentManager());
                }

            }
        });
        //存证列表
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flag check is needed here, because the list screen checks the same flag
                // itself before it allows a record to be submitted.
                startActivity(ScreenCaptureListActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }

}
