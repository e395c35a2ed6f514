/*
 * Drives the company real-name verification screen in which the company transfers a server-issued
 * amount and uploads proof of the transfer. A pay status cached in SPUtils under
 * "realNameCompanyMoney" picks which of four progress dots is big and which views show. For some
 * statuses the screen passes a tag to startLoc, and the overridden locSuccess routes that tag to
 * getMoney or checkPayMoney. getMoney fetches the amount and deadline, caches the server's status
 * and redraws. checkPayMoney uploads the chosen screenshot and on success moves the screen to
 * status 1. The submit button reads the cached status again on each click, so both requests must
 * keep SPUtils current.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.RandomMoneyBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealNameCompanyMoneyBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNameCompanyMoneyActivity extends BaseLocActivity {

    /**
     * Created in attachLayout; every view access in this class goes through it.
     */
    private ActivityRealNameCompanyMoneyBinding binding;
    /**
     * Local path of the chosen transfer screenshot, set only in onActivityResult; it stays null
     * until the user picks an image, which the submit listener checks before any upload.
     */
    private String imgPath;
    /**
     * Last amount returned by getRandomMoney; it is written and shown in tvNum, but nothing here
     * reads it back.
     */
    private double money;
    /**
     * Cached status read once in initView; the default -3 matches no case in initData, so with
     * nothing stored no dot changes and no request is started.
     */
    private int type = -3;

    @Override
    protected View attachLayout() {
        // initView and the later callbacks dereference binding, so it must be assigned here before
        // they run.
        binding = ActivityRealNameCompanyMoneyBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("企业实名支付认证");
        // Only this snapshot drives initData; later changes go to SPUtils, not to this field.
        type = SPUtils.get("realNameCompanyMoney", -3);
    }

    @Override
    protected void initData() {
        // Statuses 0 to 5 each pick one big dot, for example 4 enlarges the second dot, shows the
        // image picker and card, and relabels the button before fetching. Statuses 3 (rejected)
        // and 5 (expired) never call startLoc, so tvNum and tvTime stay unfilled and the cached
        // status is not refreshed from the server. Case 0 changes only the dots and leaves view
        // visibility as the layout sets it.
        switch (type){
            case 0:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                startLoc("getMoney");
                break;
            case 1:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_big);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                binding.llImg.setVisibility(View.GONE);
                binding.cv.setVisibility(View.GONE);
                binding.btnSubmit.setVisibility(View.GONE);
                startLoc("getMoney");
                break;
            case 2:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_big);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                binding.llImg.setVisibility(View.GONE);
                binding.cv.setVisibility(View.VISIBLE);
                startLoc("getMoney");
                break;
            case 3:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                binding.llImg.setVisibility(View.GONE);
                binding.cv.setVisibility(View.VISIBLE);
                binding.tvFore.setText("审核不通过");
                binding.btnSubmit.setText("重新申请");
                break;
            case 4:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_big);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                binding.llImg.setVisibility(View.VISIBLE);
                binding.cv.setVisibility(View.VISIBLE);
                binding.btnSubmit.setText("提交转账记录");
                startLoc("getMoney");
                break;
            case 5:
                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                binding.llImg.setVisibility(View.GONE);
                binding.cv.setVisibility(View.VISIBLE);
                binding.tvFore.setText("过期失效");
                binding.btnSubmit.setText("重新申请");
                break;
        }

    }

    /**
     * Shows a non-cancellable progress dialog and posts the token body to getRandomMoney. A
     * success code fills the amount and deadline, caches the returned payStatus and redraws. The
     * timeout code sends the user to login with the server's message, and any other code toasts
     * that message. A null body toasts a generic data error, and a network failure toasts a
     * connection error; each path dismisses the dialog first.
     */
    private void getMoney() {
        show("提交中...", false);
        Call<RespBeanT<RandomMoneyBean>> call = RetrofitService.getRetrofit().getRandomMoney(RetrofitService.createBodyByToken());
        call.enqueue(new Callback<RespBeanT<RandomMoneyBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<RandomMoneyBean>> call, Response<RespBeanT<RandomMoneyBean>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        //获取金额成功
                        money = response.body().getData().getMoney();
                        // Double.toString gives, for example, "0.5" for 0.5 and "12.0" for 12, and
                        // switches to scientific form such as "1.0E-4" for values below 0.001.
                        binding.tvNum.setText(Double.toString(money));
                        binding.tvTime.setText(response.body().getData().getSurplusDate());
                        // Cached before redrawing so that a later submit click sees the server's
                        // status, not the one read at startup.
                        SPUtils.put("realNameCompanyMoney", response.body().getData().getPayStatus());
                        // Mirrors the switch in initData without calling startLoc, so a redraw
                        // here starts no further fetch; a status change must be made in both
                        // switches. A status outside 0 to 5 is cached but changes nothing on
                        // screen.
                        switch (response.body().getData().getPayStatus()){
                            case 0:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                                break;
                            case 1:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_big);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                                binding.llImg.setVisibility(View.GONE);
                                binding.cv.setVisibility(View.GONE);
                                binding.btnSubmit.setVisibility(View.GONE);
                                break;
                            case 2:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_big);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                                binding.llImg.setVisibility(View.GONE);
                                binding.cv.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                                binding.llImg.setVisibility(View.GONE);
                                binding.cv.setVisibility(View.VISIBLE);
                                binding.tvFore.setText("审核不通过");
                                binding.btnSubmit.setText("重新申请");
                                break;
                            case 4:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_big);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                                binding.llImg.setVisibility(View.VISIBLE);
                                binding.cv.setVisibility(View.VISIBLE);
                                binding.btnSubmit.setText("提交转账记录");
                                break;
                            case 5:
                                binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivThree.setImageResource(R.mipmap.icon_pot_small);
                                binding.ivFore.setImageResource(R.mipmap.icon_pot_big);
                                binding.llImg.setVisibility(View.GONE);
                                binding.cv.setVisibility(View.VISIBLE);
                                binding.tvFore.setText("过期失效");
                                binding.btnSubmit.setText("重新申请");
                                break;
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {//TOKEN超时
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<RandomMoneyBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
            }
        });
    }

    /**
     * Requires imgPath to be non-empty, which the submit listener checks before it starts the
     * location step. The file is sent as the multipart part "payFile" with the token body.
     * Responses are handled the same way as in getMoney, but success sets status 1 locally instead
     * of fetching it again.
     */
    private void checkPayMoney() {
        Map<String, File> map = new HashMap<>();
        map.put("payFile", new File(imgPath));
        show("提交中...", false);
        Call<RespBeanT> call = RetrofitService.getRetrofit().saveCompanyPaymentInfo(RetrofitService.createMultipartBodyByToken(map));
        call.enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        binding.ivOne.setImageResource(R.mipmap.icon_pot_small);
                        binding.ivTwo.setImageResource(R.mipmap.icon_pot_small);
                        binding.ivThree.setImageResource(R.mipmap.icon_pot_big);
                        binding.ivFore.setImageResource(R.mipmap.icon_pot_small);
                        // Keeps the cache in step with the hidden views, so the next click and the
                        // next visit both treat the screen as status 1 until getMoney returns the
                        // server's value.
                        SPUtils.put("realNameCompanyMoney", 1);
                        binding.llImg.setVisibility(View.GONE);
                        binding.cv.setVisibility(View.GONE);
                        binding.btnSubmit.setVisibility(View.GONE);
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {//TOKEN超时
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
            }
        });
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The status is read from SPUtils, not from type, because the requests update only
        // SPUtils. For status 4 a missing screenshot toasts a prompt and stops; otherwise the
        // upload waits for the location step. Statuses 3 and 5 only toast that no action is
        // available yet, and any other value does nothing.
        binding.btnSubmit.setOnClickListener(view -> {
            if (SPUtils.get("realNameCompanyMoney", -1) == 4) {
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtil.showShort(mContext, "请先选择转账记录截图！");
                    return;
                }
                startLoc("checkPayMoney");
            }else if(SPUtils.get("realNameCompanyMoney", -1) == 3 || SPUtils.get("realNameCompanyMoney", -1) == 5){
                ToastUtil.showShort(mContext, "暂未相应操作！");
            }
        });
        // Opens the gallery for a single image with the camera and compression enabled; the result
        // comes back under request code 1002, which onActivityResult checks.
        binding.ivAdd.setOnClickListener(view -> {
            PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isUseCustomCamera(false)
                    .isWithVideoImage(true)
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩等功能将会失效
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .previewVideo(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(true)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(1002);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves imgPath and the preview as they were.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Reading index 0 relies on the picker returning at least one item, which single mode
            // with isReturnEmpty(false) is set up to ensure.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // A content URI is not a filesystem path, and checkPayMoney wraps imgPath in a File,
            // so the real path is used in that case.
            if (localMedia.get(0).getPath().contains("content://")) {
                imgPath = localMedia.get(0).getRealPath();
            } else {
                imgPath = localMedia.get(0).getPath();
            }
            // The chosen image replaces the add button's picture as a preview, with the
            // placeholder shown while loading and the error image shown if loading fails.
            Glide.with(mContext)
                    .load(imgPath)
                    .placeholder(R.mipmap.loading_icon)
                    .error(R.mipmap.load_fail_icon)
                    .into(binding.ivAdd);
        }
    }

    @Override
    protected void locSuccess(String tag) {
        // Tags must match the strings passed to startLoc, "checkPayMoney" from the submit listener
        // and "getMoney" from initData; any other tag is ignored.
        if (tag.equals("checkPayMoney")) {
            checkPayMoney();
        } else if (tag.equals("getMoney")) {
            getMoney();
        }

    }

    /**
     * Left empty, so if the location step fails no request is sent, no progress dialog appears and
     * the screen stays as drawn from the cache.
     */
    @Override
    protected void locFail(String tag) {

    }
}
