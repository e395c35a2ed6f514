/*
 * Entry screen for web evidence, with two buttons that each open a feature screen unless that
 * feature's module is disabled for the user. The disabled module ids come from a comma-separated
 * preference. It is read once, when the activity is constructed, and each button checks its own id
 * against it through isContainModule.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityWebScreenSelectBinding;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

public class WebScreenSelectActivity extends BaseActivity {

    private ActivityWebScreenSelectBinding binding;

    /**
     * The disabled module ids as strings, for example "9,14" becomes ["9", "14"].
     */
    private String[] disableMo;

    public WebScreenSelectActivity() {
        // The list is read only once here, so changes to the preference while the screen is open
        // are not seen. An empty preference splits into [""], which isContainModule skips.
        disableMo = SPUtils.get("userDisableModule", "").split(",");
    }

    @Override
    protected View attachLayout() {
        binding = ActivityWebScreenSelectBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("云网页取证");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.btnCapture.setOnClickListener((v)->{
            // Module 9 gates the screen capture entry, and module 14 gates the web screen list.
            if(isContainModule(9)){
                ToastUtil.showShort(mContext, "您暂未开通此模块权限，请联系管理员进行添加");
            }else {
                startActivity(ScreenCaptureStartActivity.class);
            }
        });

        binding.btnVideo.setOnClickListener((v)->{
            if(isContainModule(14)){
                ToastUtil.showShort(mContext, "您暂未开通此模块权限，请联系管理员进行添加");
            }else {
                startActivity(WebScreenListActivity.class);
            }

        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Scans linearly for the id and skips empty entries. For "9,14" and moduleId 14 it returns
     * true on the second entry. A non-numeric entry makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean isContainModule(int moduleId){
        boolean isDis = false;
        for(String i : disableMo){
            if(!StringUtils.isNullOrEmpty(i)&&Integer.parseInt(i)==moduleId){
                isDis = true;
                break;
            }
        }
        return isDis;
    }
}
