/*
 * Drives a video-will session through three identity checks (the testator, then two witnesses)
 * before opening the video screen. The type field is the step counter: each submit tap opens
 * DyingIdentityCheckActivity with the current step, and each 10101 result stores that person's
 * name and ID, marks the step verified and moves 1, 2, 3, then 0. Verified ID numbers are appended
 * to peopleIds, which the check screen uses to refuse a repeated person. Nothing proceeds until
 * the risk-notice checkbox is checked.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.ActivityDyingWordsBinding;
import com.daltelix.certify.utils.Constant;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * @desc： 遗嘱
 */
public class DyingWordsActivity extends BaseActivity {

    private ActivityDyingWordsBinding binding;
    // 当前认证步骤：1.遗嘱人  2.见证人1  3.见证人2  0.全部完成
    private int type = 1;
    private String peopleName = "";
    private String peopleNameOne;
    private String peopleNameTwo;
    private String peopleId;
    private String peopleIdOne;
    private String peopleIdTwo;
    /**
     * Becomes true only when the notice page returns 10101. Until then, any change to the checkbox
     * reopens the notice.
     */
    private boolean isRead = false;

    /**
     * Verified ID numbers joined with no separator. For example, after two steps it holds the
     * testator's ID immediately followed by witness 1's ID.
     */
    private String peopleIds = "";

    @Override
    protected View attachLayout() {
        binding = ActivityDyingWordsBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("录像遗嘱");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                //点击退出
                finish();
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {

            if (binding.cbUserAgree.isChecked()) {
                // Steps 1 to 3 each open one identity check. Type 0 means all three are done and
                // the video step is next.
                if (type == 1 || type == 2 || type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putInt("willId", getIntent().getIntExtra("willId", 0));
                    bundle.putString("peopleIds", peopleIds);
                    startActivityForResult(DyingIdentityCheckActivity.class, bundle, 1001);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("peopleName", peopleName);
                    bundle.putString("peopleId", peopleId);
                    bundle.putString("peopleNameOne", peopleNameOne);
                    bundle.putString("peopleNameTwo", peopleNameTwo);
                    bundle.putString("peopleIdOne", peopleIdOne);
                    bundle.putString("peopleIdTwo", peopleIdTwo);
                    bundle.putInt("from", 1);
                    bundle.putString("title", "录像遗嘱");
                    bundle.putInt("willId", getIntent().getIntExtra("willId", 0));
                    startActivity(DyingVideoActivity.class, bundle);
                    finish();
                }

            } else {
                ToastUtil.showShort(mContext, "请先阅读并同意《遗嘱风险告知书》");
            }


        });
        // Fires on every check change, including unchecking and the programmatic setChecked(true)
        // after the notice returns. isRead is already true at that point, so the notice does not
        // reopen.
        binding.cbUserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isRead) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constant.URL_DYING);
                    bundle.putString("title", "遗嘱风险告知书");
                    startActivityForResult(WebDyingActivity.class, bundle, 1002);
                }
            }
        });

        binding.tvAgreeDoc.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", Constant.URL_DYING);
            bundle.putString("title", "遗嘱风险告知书");
            startActivityForResult(WebDyingActivity.class, bundle, 1002);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10101 from the check screen advances the step. Any other result keeps the current
        // step, so the same person is checked again.
        if (requestCode == 1001 && resultCode == 10101) {
            if (type == 1) {
                binding.tvOne.setText("已认证");
                binding.tvOne.setTextColor(getResources().getColor(R.color.green));
                peopleName = data.getStringExtra("name");
                peopleId = data.getStringExtra("id");
                // The testator's ID starts the list, replacing the initial empty string.
                peopleIds = peopleId;
                binding.btnSubmit.setText("见证人1身份认证");
                type = 2;
            } else if (type == 2) {
                binding.tvTwo.setText("已认证");
                binding.tvTwo.setTextColor(getResources().getColor(R.color.green));
                binding.btnSubmit.setText("见证人2身份认证");
                peopleNameOne = data.getStringExtra("name");
                peopleIdOne = data.getStringExtra("id");
                peopleIds = peopleIds + peopleIdOne;
                type = 3;
            } else if (type == 3) {
                binding.tvThree.setText("已认证");
                binding.tvThree.setTextColor(getResources().getColor(R.color.green));
                binding.btnSubmit.setText("视频认证");
                peopleNameTwo = data.getStringExtra("name");
                peopleIdTwo = data.getStringExtra("id");
                peopleIds = peopleIds + peopleIdTwo;
                type = 0;
            }
        } else if (requestCode == 1002 && resultCode == 10101) {
            // isRead must be set before setChecked, because setChecked triggers the change
            // listener, which would otherwise reopen the notice page.
            isRead = true;
            binding.cbUserAgree.setChecked(true);
            binding.tvAgreeDoc.setTextColor(getResources().getColor(R.color.blue));
        }
    }
}
