/*
 * Collects the options for one web screen recording job and submits them to the server. Tapping
 * the drop-down image on the type, region or quality field opens a shared popup, and the popup's
 * callbacks update both the visible label and the matching code field. On submit, the URL is
 * checked; the five values are then put in a map and posted with Retrofit. The server's reply
 * decides whether the screen closes, sends the user to login, or shows a message.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLocalWebScreenPostBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.view.SelectForePop;
import com.daltelix.certify.ui.view.SelectPop;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects the options for a web screen recording job and posts them to the server. The fields
 * hold the codes that are sent: type 1 or 2, region 1 or 2, quality 1 or 2.
 */
public class WebScreenPostActivity extends BaseActivity {

    private ActivityLocalWebScreenPostBinding binding;
    /**
     * The three codes start at 1 to match the first label that initView sets on each field. Only
     * the popup callbacks change them afterwards, so each code and its label stay in step.
     */
    private int type = 1;
    private int region = 1;
    private int quality = 1;

    @Override
    protected View attachLayout() {
        // Every other method reads binding, so they rely on this having run first.
        binding = ActivityLocalWebScreenPostBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.letUrl.setText("录屏网址");
        binding.letUrl.setHint("请输入网址（带http或https）");
        binding.letUrl.setEditTextTop();

        binding.letType.setText("录屏类型");
        binding.letType.setContent("首屏录制");
        binding.letType.setPullVisible();
        // The type, region and quality fields are made neither clickable nor focusable in touch
        // mode, so their values change only through the popups.
        binding.letType.setClickable(false);
        binding.letType.setFocusableInTouchMode(false);

        binding.letArea.setText("录屏地域");
        binding.letArea.setContent("境内");
        binding.letArea.setPullVisible();
        binding.letArea.setClickable(false);
        binding.letArea.setFocusableInTouchMode(false);

        binding.letQuality.setText("录屏清晰度");
        binding.letQuality.setContent("高清");
        binding.letQuality.setPullVisible();
        binding.letQuality.setClickable(false);
        binding.letQuality.setFocusableInTouchMode(false);

        binding.letTime.setText("录制时长（分钟）");
        binding.letTime.setHint("请输入录制时长");

        // One four-option popup serves two fields: the first two callbacks set type to 1 or 2, and
        // the last two set region to 1 or 2. Its options are registered once here; initListener
        // only shows it, anchored to the type or region field.
        SelectForePop.initPop(mContext, "首屏录制", "页面翻滚录制", "境内", "境外", new SelectForePop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letType.setContent("首屏录制");
                type = 1;
            }

            @Override
            public void onclickTwo() {
                binding.letType.setContent("页面翻滚录制");
                type = 2;
            }

            @Override
            public void onclickThree() {
                binding.letArea.setContent("境内");
                region = 1;
            }

            @Override
            public void onclickFore() {
                binding.letArea.setContent("境外");
                region = 2;
            }
        });

        // A two-option popup for quality, where 1 is the first label and 2 the second.
        SelectPop.initPop(mContext, "高清", "标清", new SelectPop.OnClick() {
            @Override
            public void onclickOne() {
                quality = 1;
                binding.letQuality.setContent("高清");
            }

            @Override
            public void onclickTwo() {
                quality = 2;
                binding.letQuality.setContent("标清");
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.letType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                // The same popup opens for type and for region, told apart only by the second
                // argument.
                SelectForePop.showPop(binding.letType, "up");
            }
        });
        binding.letArea.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectForePop.showPop(binding.letArea, "area");
            }
        });
        binding.letQuality.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectPop.showPop(binding.letQuality);
            }
        });
        binding.btnSubmit.setOnClickListener((v)->{
            // Only the URL is checked. Empty or whitespace-only input shows a toast and sends
            // nothing. The duration is sent as its trimmed text, even if that text is empty.
            if(StringUtils.isNullOrEmpty(binding.letUrl.getContent().trim())){
                ToastUtil.showShort(mContext, "请输入录屏网址");
            }else {
                // type, region and quality go in as ints; url and duration go in as trimmed
                // strings.
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("url", binding.letUrl.getContent().trim());
                map.put("region", region);
                map.put("duration", binding.letTime.getContent().trim());
                map.put("quality", quality);

                // The map is turned into a request body by createBodyByToken and sent
                // asynchronously, so the button handler returns before any reply arrives.
                RetrofitService.getRetrofit().postWebScreen(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        // A reply without a body, such as one from a non-2xx status, is dropped
                        // with no message.
                        if(response.body()==null){
                            return;
                        }
                        // Success closes this screen. The TimeOut code passes the server's
                        // description to the login jump. Any other code shows that description as
                        // a toast.
                        if(response.body().getCode()== Constant.RespMsg.Success.code){
                            finish();
                        }else if(response.body().getCode()== Constant.RespMsg.TimeOut.code){
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        }else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {

                    }
                });
            }
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
