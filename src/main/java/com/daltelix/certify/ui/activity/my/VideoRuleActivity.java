/*
 * Shows a recording notice and a text the user must read aloud, opens a separate recorder screen,
 * previews the recorded clip, and then either uploads it or hands its path back to the caller. An
 * int "type" from the launching intent selects the notice, the spoken text and the file path.
 * getDate builds all three once the server date arrives. Start opens VideoActivity only after that
 * path exists, and VideoActivity's result supplies the recording start time and triggers the
 * preview. Submit either runs the base class's location step, which calls back into locSuccess to
 * upload, or returns the path with result code 10101.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.cover.CompleteCover;
import com.daltelix.certify.cover.LoadingCover;
import com.daltelix.certify.databinding.ActivityVideoRuleBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.IdiomUtil;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRuleActivity extends BaseLocActivity {

    /**
     * View binding created in attachLayout. Every other method reaches the toolbar, text views,
     * buttons and player through it.
     */
    private ActivityVideoRuleBinding binding;
    /**
     * Screen mode from the intent extra "type", defaulting to 0. It picks the switch case in
     * getDate and the branch in the Submit listener. Only type 4 clears the token on leaving, and
     * only type 7 relabels Submit after recording. A value that matches no case in getDate, such
     * as 0 or 11, leaves path null, so Start only ever repeats the date request.
     */
    private int type = 0;
    /**
     * Local file the recorder is told to use and the preview plays. It is assigned once per
     * successful date response, and Start re-requests only while it is null. So a retake after
     * Refuse reuses the same name, including the clock-based names of types 6, 12, 13 and 14.
     */
    private String path;
    /**
     * Verification phrase fixed for this screen's lifetime. It is embedded in the text the user
     * reads and sent as "idiom" by both upload methods, so the spoken and submitted phrases agree
     * only while this field is left unchanged.
     */
    private String idiom = IdiomUtil.getChengxu();
    /**
     * Recording start time returned by VideoActivity under "time". Both upload methods parse it
     * with OtherUtils.strToDateLong, so onActivityResult must have set it before Submit reaches an
     * upload.
     */
    private String timeStr;
    /**
     * Server date string from getDate. Here it is only used to print the date line of the spoken
     * text.
     */
    private String dateStr;
    /**
     * Declaration appended after the date line and passed to VideoActivity as "info". When the
     * stored userType matches none of a case's branches, it keeps its previous value, which is
     * initially null.
     */
    private String changeInfo;

    /**
     * Notice for type 4. The four notices differ only in item 3, which says whose video is being
     * kept.
     */
    private String strRegister = "【注意】\n" +
            "1、请您对准自己脸部（自双肩到头顶部位）进行录像，录像完成后可试看，请确保录像内容清楚；\n" +
            "2、请不要戴口罩、围巾等遮挡面部。\n" +
            "3、本次视频信息采集，用于留存注册用户的视频资料。\n" +
            "4、录制视频过程中请朗诵下面一段话，否则，存信网有权不向您提供服务。";
    /**
     * Notice shared by types 1, 2 and 3.
     */
    private String strRealname = "【注意】\n" +
            "1、请您对准自己脸部（自双肩到头顶部位）进行录像，录像完成后可试看，请确保录像内容清楚；\n" +
            "2、请不要戴口罩、围巾等遮挡面部。\n" +
            "3、本次视频信息采集，用于留存自然人、受托人、法定代表人的实名视频资料。\n" +
            "4、录制视频过程中请朗诵下面一段话，否则，存信网有权不向您提供服务。";

    /**
     * Notice for type 5.
     */
    private String strLogin = "【注意】\n" +
            "1、请您对准自己脸部（自双肩到头顶部位）进行录像，录像完成后可试看，请确保录像内容清楚；\n" +
            "2、请不要戴口罩、围巾等遮挡面部。\n" +
            "3、本次视频信息采集，用于留存登录用户的视频资料。\n" +
            "4、录制视频过程中请朗诵下面一段话，否则，存信网有权不向您提供服务。";

    /**
     * Notice for type 7. Types without a notice assignment keep whatever the layout shows in
     * tvNote, and type 8 hides it.
     */
    private String strSign = "【注意】\n" +
            "1、请您对准自己脸部（自双肩到头顶部位）进行录像，录像完成后可试看，请确保录像内容清楚；\n" +
            "2、请不要戴口罩、围巾等遮挡面部。\n" +
            "3、本次视频信息采集，用于留存签约人的视频资料。\n" +
            "4、录制视频过程中请朗诵下面一段话，否则，存信网有权不向您提供服务。";

    @Override
    protected View attachLayout() {
        // Inflates with the system LayoutInflater obtained from mContext and no parent view. The
        // root is returned for the base class to use as this screen's content.
        binding = ActivityVideoRuleBinding.inflate((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same "title" extra is read again in startVideo and forwarded to the recorder.
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        // The server date request runs asynchronously. `path` and `changeInfo` stay null until it
        // succeeds. Until then, tapping Start requests the date again instead of opening the
        // recorder.
        getDate();

        //封面控制器
        ReceiverGroup receiverGroup = new ReceiverGroup();
        // Covers are registered under string keys in one group, so the player shows a loading
        // cover while buffering and a completion cover at the end of the preview.
        receiverGroup.addReceiver("loading_cover", new LoadingCover(getContext()));   //加载封面
        receiverGroup.addReceiver("complete_cover", new CompleteCover(getContext())); //播放完成封面
        // Stored in the group's shared value bundle, where the receivers attached to this group
        // can read it.
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        //绑定封面
        binding.video.setReceiverGroup(receiverGroup);
    }

    /**
     * 获取当前服务器时间
     */
    private void getDate() {
        // Fetches the server's current date with a token-built body. Only a response carrying the
        // success code fills path, changeInfo and the text views. Any other code shows the
        // server's description, a null body or network failure shows a toast, and in all those
        // cases path stays null.
        RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken())
                .enqueue(new Callback<RespBeanT<NowDateBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Kept in a field and also parsed right away by
                                // OtherUtils.strToDateLong for the header line below.
                                dateStr = response.body().getData().getNowDate();
                                // Header line: the server date, formatted without hours, minutes
                                // or seconds, then the declaration for this type. Taking the date
                                // from the server makes the spoken date independent of the device
                                // clock.
                                String info = "点“开始”录制视频时需朗诵如下内容： \n现在是:"
                                        + Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(dateStr))
                                        + "，";
                                // Each case sets path and, except case 6, changeInfo. The stored
                                // userType chooses the speaker. 1 uses userName and idCard. 2 uses
                                // legalName and legalIdCard with companyName. 3 uses userName and
                                // idCard with companyName. ID numbers are stored enciphered and
                                // pass through Base64DESUtils.deciphering before being shown.
                                switch (type) {
                                    case 1:
                                        // Prefix plus stored userId, with 0 if the key is absent.
                                        // For example, userId 42 gives videoPath +
                                        // "real_people_42.flv", so each user always gets the same
                                        // name for this type.
                                        path = Constant.videoPath + "real_people_" +
                                                String.valueOf(SPUtils.get("userId", 0)) + ".flv";
                                        changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                "，我在存信网提交的所有资料是真实的，我理解并同意《存信网用户使用协议》的内容，" +
                                                "申请注册成为存信网会员，通过存信网申请办理公证或保存证据。\n" +
                                                "真实验证语是：" + idiom + "\n";
                                        // Types 1, 2 and 3 all show the same notice and differ
                                        // only in file prefix and declaration.
                                        binding.tvNote.setText(strRealname);
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 2:
                                        // Same naming scheme as type 1 with the "real_legal_"
                                        // prefix. Only userType 2 and 3 have wordings here.
                                        path = Constant.videoPath + "real_legal_" +
                                                String.valueOf(SPUtils.get("userId", 0)) + ".flv";
                                        // For userType 1, or a missing userType (default 0),
                                        // neither branch runs and changeInfo is not assigned in
                                        // this case.
                                        if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的。" +
                                                    "我理解并同意《存信网用户使用协议》的内容，" +
                                                    "作为【" + SPUtils.get("companyName", "") + "】法定代表人，" +
                                                    "代表【" + SPUtils.get("companyName", "") + "】申请注册成为存信网会员。" +
                                                    "【" + SPUtils.get("companyName", "") + "】同意通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的。" +
                                                    "我理解并同意《存信网用户使用协议》的内容，" +
                                                    "作为【" + SPUtils.get("companyName", "") + "】法定代表人，" +
                                                    "申请注册成为存信网会员。" +
                                                    "【" + SPUtils.get("companyName", "") + "】同意委托【" + SPUtils.get("userName", "") + "】" +
                                                    "通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是： " + idiom + "\n";
                                        // The text is set even when no branch assigned changeInfo,
                                        // so it then shows the header followed by the previous
                                        // value.
                                        binding.tvNote.setText(strRealname);
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 3:
                                        // File name uses the "real_trustee_" prefix with the
                                        // stored userId. The declaration always uses userName and
                                        // idCard, whatever the stored userType is.
                                        path = Constant.videoPath + "real_trustee_" +
                                                String.valueOf(SPUtils.get("userId", 0)) + ".flv";
                                        changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的，" +
                                                "我理解并同意《存信网用户使用协议》的内容。作为【" + SPUtils.get("companyName", "") + "】受托人，" +
                                                "代表【" + SPUtils.get("companyName", "") + "】申请注册成为存信网会员。" +
                                                "【" + SPUtils.get("companyName", "") + "】同意通过存信网申请办理公证或保存证据。\n" +
                                                "真实验证语是：" + idiom + "\n";
                                        binding.tvNote.setText(strRealname);
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 4:
                                        // In this case the notice is set before path. Order does
                                        // not matter because nothing here reads the text views
                                        // back.
                                        binding.tvNote.setText(strRegister);
                                        // "register_" + userId. The same type later selects
                                        // submitVideo, which uploads it with server type 1.
                                        path = Constant.videoPath + "register_" +
                                                String.valueOf(SPUtils.get("userId", 0)) + ".flv";
                                        // All three user types have a registration wording here.
                                        // Any other stored value leaves changeInfo unassigned.
                                        if (SPUtils.get("userType", 0) == 1)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，我在存信网提交的所有资料是真实的，我理解并同意《存信网用户使用协议》的内容，" +
                                                    "申请注册成为存信网会员，通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的，" +
                                                    "我理解并同意《存信网用户使用协议》的内容，" +
                                                    "作为【" + SPUtils.get("companyName", "") + "】法定代表人，" +
                                                    "代表【" + SPUtils.get("companyName", "") + "】申请注册成为存信网会员，" +
                                                    "【" + SPUtils.get("companyName", "") + "】同意通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的，" +
                                                    "我理解并同意《存信网用户使用协议》的内容。作为【" + SPUtils.get("companyName", "") + "】受托人，" +
                                                    "代表【" + SPUtils.get("companyName", "") + "】申请注册成为存信网会员。" +
                                                    "【" + SPUtils.get("companyName", "") + "】同意通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 5:
                                        binding.tvNote.setText(strLogin);
                                        // "login_" + userId. This type uploads through submitVideo
                                        // with server type 2.
                                        path = Constant.videoPath + "login_" +
                                                String.valueOf(SPUtils.get("userId", 0)) + ".flv";
                                        // Login wordings are shorter than the registration ones
                                        // and omit the agreement sentence, but follow the same
                                        // three-way userType split.
                                        if (SPUtils.get("userType", 0) == 1)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，我在存信网提交的所有资料是真实的，申请通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的，" +
                                                    "申请通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】在存信网提交的所有资料是真实的，" +
                                                    "申请通过存信网申请办理公证或保存证据。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 6:
                                        // Uses the device clock in yyMMddHHmmss form, twelve
                                        // digits, inside the file name "<userId>_13_<digits>.flv".
                                        // It is computed once per successful date response, not
                                        // per recording.
                                        String s = new SimpleDateFormat("yyMMddHHmmss")
                                                .format(new Date());
                                        path = Constant.videoPath + String.valueOf(SPUtils.get("userId", 0)) +
                                                "_13_" + s + ".flv";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 7:
                                        // Name is just the stored userId with ".flv", so every
                                        // signing recording for a user shares one file name.
                                        path = Constant.videoPath + String.valueOf(SPUtils.get("userId", 0)) +
                                                ".flv";
                                        binding.tvNote.setText(strSign);
                                        // signType defaults to -1 when absent. Only 2 selects the
                                        // wording that contains 分别与, and every other value uses
                                        // the plain 与 wording. The counterparties, contract name
                                        // and result text come from the stored signResult,
                                        // signPeople and signName.
                                        if (SPUtils.get("signType", -1) == 2) {
                                            if (SPUtils.get("userType", 0) == 1) {
                                                changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                        "，" + SPUtils.get("signResult", "") + "分别与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            } else if (SPUtils.get("userType", 0) == 2) {
                                                changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                        "，是【" + SPUtils.get("companyName", "") + "】的法定代表人，" +
                                                        "【" + SPUtils.get("companyName", "") + "】" +
                                                        SPUtils.get("signResult", "") + "分别与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            } else if (SPUtils.get("userType", 0) == 3) {
                                                changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                        "，是【" + SPUtils.get("companyName", "") + "】的受托人，" +
                                                        "【" + SPUtils.get("companyName", "") + "】" +
                                                        SPUtils.get("signResult", "") + "分别与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            }
                                        } else {
                                            // These three branches mirror the ones above,
                                            // differing only in that connecting word.
                                            if (SPUtils.get("userType", 0) == 1) {
                                                changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                        "，" + SPUtils.get("signResult", "") + "与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            } else if (SPUtils.get("userType", 0) == 2) {
                                                changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                        "，是【" + SPUtils.get("companyName", "") + "】的法定代表人，" +
                                                        "【" + SPUtils.get("companyName", "") + "】" +
                                                        SPUtils.get("signResult", "") + "与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            } else if (SPUtils.get("userType", 0) == 3) {
                                                changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                        "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                        "，是【" + SPUtils.get("companyName", "") + "】的受托人，" +
                                                        "【" + SPUtils.get("companyName", "") + "】" +
                                                        SPUtils.get("signResult", "") + "与" +
                                                        SPUtils.get("signPeople", "") + "签署名称为【" +
                                                        SPUtils.get("signName", "") + "】的合同。\n真实验证语是：" + idiom + "\n";
                                            }
                                        }
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 8:
                                        // Fixed file name, not tied to the user. Types 9 and 10
                                        // below do the same with their own names.
                                        path = Constant.videoPath + "trustee.flv";
                                        binding.tvNote.setVisibility(View.GONE);
                                        // The whole declaration comes from the caller's "info"
                                        // extra, not from stored profile values, and the notice is
                                        // hidden for this type.
                                        changeInfo = getIntent().getStringExtra("info");
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 9:
                                        // The declaration accepts the notarisation documents named
                                        // in the text, worded per user type.
                                        path = Constant.videoPath + "put_proof.flv";
                                        if (SPUtils.get("userType", 0) == 1)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，我理解并同意《公证申请表》、《权利义务及法律责任告知书》、《保全证据公证告知书》的内容，" +
                                                    "知悉作为公证当事人的基本权利和义务，对所申办的公证事项的法律含义及相应法律责任均清楚，" +
                                                    "确认签署上述文件。\n真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "理解并同意《公证申请表》、《权利义务及法律责任告知书》、《保全证据公证告知书》" +
                                                    "的内容，知悉作为公证当事人的基本权利和义务，对所申办的公证事项的法律含义及相应法律责任均清楚，" +
                                                    "确认签署上述文件。\n真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "理解并同意《公证申请表》、《权利义务及法律责任告知书》、《保全证据公证告知书》" +
                                                    "的内容，知悉作为公证当事人的基本权利和义务，对所申办的公证事项的法律含义及相应法律责任均清楚，" +
                                                    "确认签署上述文件。\n真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 10:
                                        // Only userType 2 and 3 have wordings for this type, both
                                        // naming companyName.
                                        path = Constant.videoPath + "seal.flv";
                                        if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "申请通过存信网定制如下专属印章，用于申请使用存信网开通的各类服务并申请办理公证。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "申请通过存信网定制如下专属印章，用于申请使用存信网开通的各类服务并申请办理公证。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    case 12:
                                        // Name is the device time formatted with WITH_HMS_SCREEN
                                        // plus ".flv", so it differs between date fetches but
                                        // stays fixed for retakes.
                                        path = Constant.videoPath + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".flv";
                                        if (SPUtils.get("userType", 0) == 1)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，我申请通过存信网签约。\n真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "申请通过存信网签约。\n真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。" +
                                                    "【" + SPUtils.get("companyName", "") + "】" +
                                                    "申请通过存信网签约。\n真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                    // Types 13 and 14 share the path rule and wording. They read
                                    // proofTitle, number (which shows -1 when absent) and purpose
                                    // from the launching intent.
                                    case 13:
                                    case 14:
                                        path = Constant.videoPath + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".flv";
                                        if (SPUtils.get("userType", 0) == 1)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，我申请对公证保管的电子数据【" + getIntent().getStringExtra("proofTitle") +
                                                    "】出公证书" + getIntent().getIntExtra("number", -1) + "份，用于" +
                                                    getIntent().getStringExtra("purpose") + "，同意签署《国内经济公证申请表》。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 2)
                                            changeInfo = "我的名字是:" + SPUtils.get("legalName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】法定代表人。现代表【" +
                                                    SPUtils.get("companyName", "") + "】申请对公证保管的电子数据" +
                                                    "【" + getIntent().getStringExtra("proofTitle") + "】出公证书" + getIntent().getIntExtra("number", -1) +
                                                    "份，用于" + getIntent().getStringExtra("purpose") + "，同意签署《国内经济公证申请表》。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        else if (SPUtils.get("userType", 0) == 3)
                                            changeInfo = "我的名字是:" + SPUtils.get("userName", "") +
                                                    "，身份证号是:" + Base64DESUtils.deciphering(SPUtils.get("idCard", "")) +
                                                    "，是【" + SPUtils.get("companyName", "") + "】受托人。现代表【" +
                                                    SPUtils.get("companyName", "") + "】申请对公证保管的电子数据" +
                                                    "【" + getIntent().getStringExtra("proofTitle") + "】出公证书" + getIntent().getIntExtra("number", -1) +
                                                    "份，用于" + getIntent().getStringExtra("purpose") + "，同意签署《国内经济公证申请表》。\n" +
                                                    "真实验证语是：" + idiom + "\n";
                                        binding.tvInfo.setText(info + changeInfo);
                                        break;
                                }

                            } else {
                                // A non-success code shows the server's description, and path
                                // stays null so the next Start tap retries the date request.
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            // A null body, for example an HTTP error status, gets a generic toast.
                            // No fields change.
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                        // A transport failure leaves path null as well, so Start keeps retrying
                        // getDate.
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    @Override
    protected void initListener() {
        // Leaving type 4 through the toolbar clears the stored token before closing, the same as
        // the back key in onKeyDown. Other types just close.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                if (type == 4)
                    SPUtils.put("token", "");
                finish();
            }
        });

        binding.btnStart.setOnClickListener(v -> {
            if (path == null) {
                getDate();
                return;
            }
            startVideo();
        });

        // Stops the preview before recording again. The new take gets the same path, because path
        // is only recomputed while it is null.
        binding.btnRefuse.setOnClickListener(v -> {
            binding.video.stop();
            startVideo();
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Types 1–5 do not upload directly. They call startLoc with a tag, and the upload runs
            // only when locSuccess receives that same tag.
            if (type == 1 || type == 2 || type == 3) {    //实名视频
                startLoc("submitRealVideo");
            } else if (type == 4 || type == 5) {  //注册、登录
                startLoc("submitVideo");
            } else if (type == 7 || type == 8 || type == 9 || type == 10 || type == 12 || type == 13 || type == 14) {
                //签约、托管、提交证据、定制印章、申办公证：把视频路径返回给调用方
                Intent intent = new Intent();
                // The caller receives only the file path. Any upload for these types is left to
                // the caller.
                intent.putExtra("path", path);
                // 10101 is the same code that onActivityResult expects from VideoActivity. Types 6
                // and 11, or any unlisted value, match no branch, and the tap has no effect.
                setResult(10101, intent);
                finish();
            }
        });
    }

    private void startVideo() {
        // Passes the recorder everything it needs: target path, type, declaration text, the screen
        // title and the caller's "markPath" extra. Request code 1001 is the one onActivityResult
        // checks.
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putInt("type", type);
        bundle.putString("info", changeInfo);
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("markPath", getIntent().getStringExtra("markPath"));
        startActivityForResult(VideoActivity.class, bundle, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with result code 10101 counts as a finished recording. Any other
        // result, including a cancel, leaves the layout as it was.
        if (requestCode == 1001) {
            if (resultCode == 10101) {
                // data is read only on this code. The time it carries is what both upload methods
                // later send as startTime.
                timeStr = data.getStringExtra("time");
                binding.video.setVisibility(View.VISIBLE);
                binding.llBtn.setVisibility(View.VISIBLE);
                // Replaces Start with the preview and the llBtn row, which from here on offers
                // retake and submit.
                binding.btnStart.setVisibility(View.GONE);
                if (type == 7) {
                    // Only type 7 relabels the submit button. All other types keep the layout's
                    // label.
                    binding.btnSubmit.setText("确定");
                }
                // Plays the file just recorded from path. onResume runs after this callback and
                // calls start() again.
                DataSource dataSource = new DataSource(path);
                binding.video.setDataSource(dataSource);
                binding.video.start();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly for every type and clears the token only for type 4.
        // After finish() it returns false rather than passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 4)
                SPUtils.put("token", "");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 提交实名视频
     */
    private void submitRealVideo() {
        // Upload fields: type unchanged (1–3), the phrase shown to the user, the start time
        // reformatted with WITH_HMS, and "hash" set to the enciphered file name. The file itself
        // goes in the multipart part "videoFile".
        HashMap<String, Object> argsMap = new HashMap<>();
        argsMap.put("type", type);
        argsMap.put("idiom", idiom);
        argsMap.put("startTime", Common.DateFormat.WITH_HMS.format(OtherUtils.strToDateLong(timeStr)));
        argsMap.put("hash", Base64DESUtils.encryption(new File(path).getName()));
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("videoFile", new File(path));
        // The progress shown here is dismissed first in both callbacks, whatever the outcome.
        show("提交中...", false);
        RetrofitService.getRetrofit().submitRealVideo(RetrofitService.createMultipartBodyByToken(argsMap, fileMap))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            // On success it reports 10101 to the caller, deletes the local
                            // recording and closes. A TimeOut code sends the user to login with
                            // the server's message. Other codes only show a toast and keep the
                            // file, so Submit can be retried.
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                Intent intent = new Intent();
                                setResult(10101, intent);
                                FileUtils.deleteFile(path);
                                finish();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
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
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    /**
     * 提交注册或登录视频
     */
    private void submitVideo() {
        HashMap<String, Object> argsMap = new HashMap<>();
        // The server numbers these two modes differently, so 4 is sent as 1 and 5 as 2. The other
        // fields match submitRealVideo.
        argsMap.put("type", type - 3);
        argsMap.put("idiom", idiom);
        argsMap.put("startTime", Common.DateFormat.WITH_HMS.format(OtherUtils.strToDateLong(timeStr)));
        argsMap.put("hash", Base64DESUtils.encryption(new File(path).getName()));
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("videoFile", new File(path));
        show("提交中...", false);
        RetrofitService.getRetrofit().submitVideo(RetrofitService.createMultipartBodyByToken(argsMap, fileMap))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // A successful upload marks userLoginVideo as true. Only type 4
                                // moves on to MainActivity. The local file is deleted after
                                // finish() because finish does not stop this method.
                                SPUtils.put("userLoginVideo", true);
                                if (type == 4)
                                    startActivity(MainActivity.class);
                                finish();
                                FileUtils.deleteFile(path);
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                                // A rejected upload marks userLoginVideo as false and, for type 4,
                                // also clears the token. The TimeOut branch, a null body and
                                // transport failures leave both values unchanged.
                                SPUtils.put("userLoginVideo", false);
                                if (type == 4)
                                    SPUtils.put("token", "");
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview player whenever the screen comes back to the foreground, including
        // right after onActivityResult has already started it.
        binding.video.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player after the base class's teardown so playback does not continue once the
        // screen is gone.
        binding.video.stop();
    }

    @Override
    protected void locSuccess(String tag) {
        // Dispatches on the tag given to startLoc in the Submit listener. A tag matching neither
        // name does nothing.
        if (tag.equals("submitRealVideo"))
            submitRealVideo();
        else if (tag.equals("submitVideo"))
            submitVideo();
    }

    @Override
    protected void locFail(String tag) {
    }

    @Override
    protected void initData() {

    }
}
