/*
 * Shows the stored profile of the signed-in user, read entirely from SPUtils preferences with no
 * network call. The saved userType picks one of three layouts: 1 for a natural person, 2 for a
 * legal entity, and 3 for a legal entity with a trustee. Any other value, including the default 0
 * when nothing is saved, leaves every row as the layout defines it. Stored ID card numbers are
 * decoded with Base64DESUtils before display.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityLookInfoBinding;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

public class LookInfoActivity extends BaseActivity {

    private ActivityLookInfoBinding binding;


    @Override
    protected View attachLayout() {
        binding = ActivityLookInfoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("用户资料");

        // For a natural person, the company and legal-representative rows are hidden. The trustee
        // ID, phone and address views are reused for the person's own data, with their captions
        // relabelled.
        if (SPUtils.get("userType", 0) == 1) {
            binding.llTrustee.setVisibility(View.GONE);
            binding.llSocialNum.setVisibility(View.GONE);
            binding.llCompanyAddress.setVisibility(View.GONE);
            binding.llLegal.setVisibility(View.GONE);
            binding.llLegalId.setVisibility(View.GONE);
            binding.llCompanyType.setVisibility(View.GONE);
            binding.tvType.setText("自然人");
            binding.tvName.setText(SPUtils.get("userName", ""));
            binding.tvIdInfo.setText("身份证号码");
            // The stored idCard is kept encoded, so it is decoded before display; legalIdCard
            // below is handled the same way.
            binding.tvTrusteeId.setText(Base64DESUtils.deciphering(SPUtils.get("idCard", "")));
            binding.tvPhoneInfo.setText("手机号(账号)");
            binding.tvTrusteePhone.setText(SPUtils.get("mobile", ""));
            binding.tvEmailInfo.setText("邮箱");
            binding.tvEmail.setText(SPUtils.get("userEmail", ""));
            binding.tvAddressInfo.setText("联系地址");
            binding.tvTrusteeAddress.setText(SPUtils.get("userAddress", ""));
        } else if (SPUtils.get("userType", 0) == 2) {
            binding.tvType.setText("法人");
            binding.tvName.setText(SPUtils.get("companyName", ""));

            binding.tvCompanyType.setText(SPUtils.get("companyType", ""));
            binding.tvLegalName.setText(SPUtils.get("legalName", ""));
            binding.tvLegalId.setText(Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")));
            binding.tvCompanyAddress.setText(SPUtils.get("companyAddress", ""));
            // The key companyNun is read as spelled and must match the key under which the value
            // was saved.
            binding.tvSocialNum.setText(SPUtils.get("companyNun", ""));

            binding.llTrusteeAddress.setVisibility(View.GONE);
            binding.llTrusteeId.setVisibility(View.GONE);
            binding.llTrusteePhone.setVisibility(View.GONE);
            binding.llTrustee.setVisibility(View.GONE);
            binding.tvEmailInfo.setText("邮箱");
            binding.tvEmail.setText(SPUtils.get("userEmail", ""));
        } else if (SPUtils.get("userType", 0) == 3) {
            binding.tvCompanyType.setText(SPUtils.get("companyType", ""));
            binding.tvLegalName.setText(SPUtils.get("legalName", ""));
            binding.tvLegalId.setText(Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")));
            binding.tvCompanyAddress.setText(SPUtils.get("companyAddress", ""));
            binding.tvSocialNum.setText(SPUtils.get("companyNun", ""));

            binding.tvType.setText("法人");
            binding.tvName.setText(SPUtils.get("companyName", ""));
            binding.tvTrusteeName.setText(SPUtils.get("userName", ""));
            binding.tvTrusteeId.setText(Base64DESUtils.deciphering(SPUtils.get("idCard", "")));
            binding.tvTrusteePhone.setText(SPUtils.get("mobile", ""));
            binding.tvEmail.setText(SPUtils.get("userEmail", ""));
            binding.tvTrusteeAddress.setText(SPUtils.get("userAddress", ""));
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
