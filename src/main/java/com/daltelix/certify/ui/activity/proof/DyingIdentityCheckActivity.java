/*
 * Collects identity card details by launching a scanner screen for each card side and accepting
 * only scans whose reported image source is NORMAL. Accepted scans fill the image views and the
 * name, number and address text, and store the image paths in idFront and idBack. On submit, those
 * values plus willId and type from the launching intent go to a result screen. When that screen
 * answers 10101, the name and number are returned to this activity's caller and the activity
 * closes.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltelix.certify.R;
import com.daltelix.certify.databinding.ActivityDyingIdentityCheckBinding;
import com.daltelix.certify.utils.DialogUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

/**
 * @desc： 身份验证
 */
public class DyingIdentityCheckActivity extends BaseActivity {

    /**
     * Set in attachLayout; every other method reaches its views through it.
     */
    private ActivityDyingIdentityCheckBinding binding;
    /**
     * Front image path from the last accepted front scan; null until one is accepted.
     */
    private String idFront;
    /**
     * Back image path from the last accepted back scan; null until one is accepted.
     */
    private String idBack;

    @Override
    protected View attachLayout() {
        binding = ActivityDyingIdentityCheckBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("身份信息");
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
        // Front scan uses request code 1001 and side 1; onActivityResult tells the sides apart by
        // request code.
        binding.ivCardFront.setOnClickListener(v -> {
            Intent intent = new Intent(DyingIdentityCheckActivity.this, IdCardScanActivity.class);
            intent.putExtra("extra_scan_mode", 1);
            intent.putExtra("extra_scan_side", 1);
            intent.putExtra("extra_key_require", 0x0000003F);
            startActivityForResult(intent, 1001);
        });
        // Back scan uses request code 1002, side 2 and a different extra_key_require value from
        // the front.
        binding.ivCardBack.setOnClickListener(v -> {
            Intent intent = new Intent(DyingIdentityCheckActivity.this, IdCardScanActivity.class);
            intent.putExtra("extra_scan_mode", 1);
            intent.putExtra("extra_scan_side", 2);
            intent.putExtra("extra_key_require", 0x000000C0);
            startActivityForResult(intent, 1002);
        });
        // Submit sends whatever the text views and path fields hold at that moment, so unscanned
        // sides go as empty text or null paths.
        binding.btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(DyingIdentityCheckActivity.this, DyingIdentityResultActivity.class);
            intent.putExtra("name", binding.tvName.getText().toString());
            intent.putExtra("id", binding.tvId.getText().toString());
            intent.putExtra("id_front", idFront);
            intent.putExtra("id_back", idBack);
            // willId falls back to 0 and type to -1 when the launching intent lacks them.
            intent.putExtra("willId", getIntent().getIntExtra("willId", 0));
            intent.putExtra("type", getIntent().getIntExtra("type", -1));
            startActivityForResult(intent, 1003);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled scan leaves the earlier image and fields in
        // place.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

            String imageSource = data.getStringExtra("extra_front_image_source");
            if (imageSource.equals(IdCardSource.NORMAL.name())) {
                // peopleIds is tested as one string with contains, a substring match: for
                // peopleIds "A,B" and a scanned number "A", the scan is rejected. Returning here
                // keeps the earlier front data.
                if (getIntent().getStringExtra("peopleIds").contains(data.getStringExtra("extra_number"))) {
                    ToastUtil.showShort(mContext, "见证人遗嘱人均不能为同一人！");
                    return;
                }

                idFront = data.getStringExtra("extra_front_result_image");

                // Both caches are skipped, so each load reads the image file again.
                Glide.with(getActivity()).load(idFront).skipMemoryCache(/*跳过内存*/true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.bg_default_head).error(R.mipmap.bg_default_head).into(binding.ivCardFront);
                binding.tvName.setText(data.getStringExtra("extra_name"));
                binding.tvId.setText(data.getStringExtra("extra_number"));
                binding.tvAddress.setText(data.getStringExtra("extra_address"));
            } else {
                // Both dialog callbacks are empty. The dialog only informs the user, and nothing
                // from the rejected scan is kept.
                DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "请用身份证原件来识别！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickNo() {

                    }

                    @Override
                    public void clickYes() {

                    }
                });
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 对反面证件进行校验，只有原件的反面照片路径才会保存
            String imageSource = data.getStringExtra("extra_back_image_source");
            // Unlike the front, the back side is not checked against peopleIds.
            if (imageSource.equals(IdCardSource.NORMAL.name())) {
                idBack = data.getStringExtra("extra_back_result_image");
                Glide.with(getActivity()).load(data.getStringExtra("extra_back_result_image")).skipMemoryCache(/*跳过内存*/true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.bg_default_head).error(R.mipmap.bg_default_head).into(binding.ivCardBack);
            } else {
                DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "请用身份证原件来识别！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickNo() {

                    }

                    @Override
                    public void clickYes() {

                    }
                });
            }
        } else if (requestCode == 1003 && resultCode == 10101) {
            // The result screen's 10101 code is passed back unchanged, along with the name and
            // number shown here.
            Intent intent = new Intent();
            intent.putExtra("name", binding.tvName.getText().toString());
            intent.putExtra("id", binding.tvId.getText().toString());
            setResult(10101, intent);
            finish();
        }

    }
}
