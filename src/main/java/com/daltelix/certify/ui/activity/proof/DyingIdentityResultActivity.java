/*
 * Runs a motion-liveness check for the person scanned on the previous screen. It then uploads the
 * captured face frames, the liveness file and both ID images with the person's details, and shows
 * the returned verification score. The submit button is reused: while isSuccess is true it
 * launches the liveness activity, and after a score of at least 0.8 the flag turns false and the
 * same button returns 10101 to the caller. dealWith fills fileMap and starts a location lookup;
 * submit runs only from locSuccess, and locFail does nothing. tvTwo always resets the flag and
 * restarts liveness.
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
import com.daltelix.certify.bean.VertifyFaceBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityDyingIdentityResultBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc： 活体验证
 */
public class DyingIdentityResultActivity extends BaseLocActivity {

    private ActivityDyingIdentityResultBinding binding;
    /**
     * Passed unchanged to the liveness activity as its extra_sequences array, together with
     * difficulty 2 and voice prompts on.
     */
    private int[] sequence = new int[]{0, 1, 3, 2};
    /**
     * Multipart file parts keyed by the field names the upload expects. The map is rebuilt on
     * every dealWith call and read by submit.
     */
    private Map<String, File> fileMap;
    /**
     * True means the submit button runs (or reruns) liveness. It is set to false only after an
     * accepted score, and tvTwo sets it back to true.
     */
    private boolean isSuccess = true;

    @Override
    protected View attachLayout() {
        binding = ActivityDyingIdentityResultBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("认证对比");
        binding.tvName.setText(getIntent().getStringExtra("name"));
        binding.tvId.setText(getIntent().getStringExtra("id"));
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

            if (isSuccess) {
                Intent intent = new Intent(getActivity(), MotionLivenessActivity.class);
                intent.putExtra("extra_difficulty", 2);
                intent.putExtra("extra_voice", true);
                intent.putExtra("extra_sequences", sequence);
                startActivityForResult(intent, 1001);
            } else {
                // The returned intent is empty; DyingIdentityCheckActivity adds the name and ID
                // itself when it sees 10101.
                setResult(10101, new Intent());
                finish();
            }


        });

        // Retry link, made visible only after a passing score. It restores isSuccess so a later
        // submit tap reruns liveness instead of finishing.
        binding.tvTwo.setOnClickListener(v -> {
            isSuccess = true;
            Intent intent = new Intent(getActivity(), MotionLivenessActivity.class);
            intent.putExtra("extra_difficulty", 2);
            intent.putExtra("extra_voice", true);
            intent.putExtra("extra_sequences", sequence);
            startActivityForResult(intent, 1001);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CANCELED liveness result is ignored without a dialog. Any other non-OK code
        // shows the failure notice and leaves the screen as it was.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                //活体检查通过
                dealWith();
            } else if (resultCode != RESULT_CANCELED) {
                DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "活体验证失败，请重新认证！", "確定", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickNo() {

                    }
                });
            }
        }
    }

    /**
     * Builds the upload set from files the liveness run is expected to leave under
     * Constant.filePath. photo_0 to photo_3 become faceFile1 to faceFile4, so the key is the index
     * plus one (photo_2 becomes faceFile3). The first missing file shows a dialog whose confirm
     * button closes this screen, and the method returns before any location or upload work.
     */
    private void dealWith() {
        fileMap = new HashMap<>();
        //验证照片文件
        for (int i = 0; i < 4; i++) {
            if (!FileUtils.isExist(Constant.filePath + "photo_" + i + ".png")) {
                DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果", "活体数据有误，请重新进行活体识别！", "确定",
                        false, true, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                finish();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                return;
            }
            fileMap.put("faceFile" + (i + 1), new File(Constant.filePath + "photo_" + i + ".png"));
        }
        //验证结果
        if (FileUtils.isExist(Constant.filePath + "file" + ".txt")) {
            fileMap.put("livenessFile", new File(Constant.filePath + "file" + ".txt"));
        } else {
            DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果", "活体数据有误，请重新进行活体识别！", "确定",
                    false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            finish();
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
            return;
        }

        // ID image paths come from the check screen's extras. new File does not check whether
        // these files exist.
        fileMap.put("identityFrontFile", new File(getIntent().getStringExtra("id_front")));
        fileMap.put("identityLaterFile", new File(getIntent().getStringExtra("id_back")));
        // The location result arrives asynchronously through locSuccess or locFail, and only
        // success leads to submit.
        startLoc(null);
    }

    @Override
    protected void locSuccess(String soc) {
        submit();
    }

    @Override
    protected void locFail(String fail) {

    }

    /**
     * Sends type and willId from the intent, the name as plain text, and the ID number after
     * Base64DESUtils.encryption, with fileMap as file parts. A progress indicator is shown first
     * and dismissed in both callbacks before any result handling.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", getIntent().getIntExtra("type", -1));
        map.put("name", binding.tvName.getText().toString());
        map.put("identityNumber", Base64DESUtils.encryption(binding.tvId.getText().toString()));
        map.put("willId", getIntent().getIntExtra("willId", 0));
        show("提交中...", false);
        RetrofitService.getRetrofit().submitDyingFace(RetrofitService.createMultipartBodyByToken(map, fileMap))
                .enqueue(new Callback<RespBeanT<VertifyFaceBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<VertifyFaceBean>> call, Response<RespBeanT<VertifyFaceBean>> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {

                                binding.llMsg.setVisibility(View.GONE);
                                binding.llResult.setVisibility(View.VISIBLE);
                                binding.ivImg.setVisibility(View.VISIBLE);

                                // The score comes back as a string and is parsed. For example,
                                // "0.85" passes, so the button reads success, isSuccess becomes
                                // false and the retry link appears. "0.79" keeps isSuccess true,
                                // so the next tap reruns liveness.
                                if (Float.valueOf(response.body().getData().getVerificationScore()) >= 0.8) {
                                    binding.btnSubmit.setText("认证成功");
                                    isSuccess = false;

                                    binding.tvTwo.setVisibility(View.VISIBLE);
                                } else {
                                    binding.btnSubmit.setText("重新认证");
                                }

                                binding.tvScore.setText(response.body().getData().getVerificationScore());

                                // The preview shows the first captured frame, photo_0.png, again
                                // bypassing both Glide caches.
                                Glide.with(getActivity()).load(Constant.filePath + "photo_0" + ".png").skipMemoryCache(/*跳过内存*/true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .placeholder(R.mipmap.bg_default_head).error(R.mipmap.bg_default_head).into(binding.ivImg);

                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // The TimeOut response code sends the user to login with the
                                // server's message. Any other code only shows that message as a
                                // toast.
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            // Retrofit leaves body null when the response could not be turned into
                            // a RespBeanT, including for non-2xx responses.
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<VertifyFaceBean>> call, Throwable t) {
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
                    }
                });
    }
}
