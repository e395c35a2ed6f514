/*
 * Intro screen for the authorization flow. initView fills in the step list and the agreement link
 * text. The link opens the agreement in WebViewActivity. The confirm button continues to
 * EmpowerActivity only when the agreement checkbox is ticked.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.ActivityEmpowerStartBinding;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.utils.Constant;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * @描述: 授权委托入口界面，说明流程并要求同意协议后进入 EmpowerActivity
 */
public class EmpowerStartActivity extends BaseActivity {
    private ActivityEmpowerStartBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityEmpowerStartBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("授权委托");
        // The step list is fixed text, so any change to the flow's steps has to be made in this
        // string as well.
        binding.tv.setText("授权委托流程：\n1. 填写受托人信息、委托事由、委托事项及权限和委托期限；\n"
                + "2. 生成授权委托书，核对后签名、加盖印章；\n3. 录制授权视频，确认本人真实意愿；\n"
                + "4. 提交后授权委托书与视频一并存证，可在存证管理中查看。");
        binding.tvAgree.setText("《存信网用户使用协议》");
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

        binding.tvAgree.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", Constant.URL_USER);
            bundle.putString("title", "存信网用户使用协议");
            // Opening the agreement does not tick the checkbox; the user still has to tick it.
            startActivity(WebViewActivity.class, bundle);
            // Marks the document as opened, as the sign-up pages do.
            binding.tvAgree.setTextColor(getResources().getColor(R.color.text_blue_sky));
        });

        binding.btnOk.setOnClickListener(v -> {
            // Only the checkbox is tested, so it is not required that the agreement was ever
            // opened.
            if (!binding.cbUserAgree.isChecked()) {
                ToastUtil.showShort(mContext, "请阅读并同意《存信网用户使用协议》");
                return;
            }
            startActivity(EmpowerActivity.class);
            // The intro closes after handing over, so going back from EmpowerActivity skips it.
            finish();
        });
    }

}
