/*
 * Robolectric tests that drive the app's power-of-attorney, video-will and self-written-will flows
 * screen by screen, from the Home grid through forms, PDF signing, identity checks and video
 * recording, and then ask the server for the stored proof. Each step reads the Intent a screen
 * started through AppHost.nextStarted, launches it, and later passes the child's result back to
 * its caller with handBack, so every screen chain is linked by hand through receiveResult. Setup
 * in device grants permissions, fixes a location, registers a front camera and creates the app's
 * storage directory before each test. The private helpers wrap user gestures, and each gesture is
 * followed by an idle so that queued work runs before the next assertion.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.ui.activity.proof.DyingVideoActivity;
import com.daltelix.certify.ui.activity.proof.EmpowerActivity;
import com.daltelix.certify.ui.activity.proof.EmpowerStartActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogEdit;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solsalin.baselibs.view.wheelview.WheelView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Power of attorney and wills. */
@RunWith(RobolectricTestRunner.class)
public class WillJobsTest {

    /**
     * Runs after every test so that whatever AppHost keeps between tests is settled before the
     * next one starts.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    /**
     * One password serves every account in this class: the person sign-in, the encrypted company
     * registration, and the signature check on every PDF page.
     */
    private static final String PASSWORD = "will1234";

    /**
     * Runs before every test; the screens under test use location, camera, microphone and storage,
     * so all of these are granted up front.
     */
    @Before
    public void device() {
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fixed coordinate pair, so that any location the flows read is the same in every run.
        AppHost.locationFix(31.23, 121.47);
        // Registers one camera at index 0 that faces the front, which gives the recording screens
        // a front-facing camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // Creates the app's storage directory, including any missing parents, so generated PDFs
        // and recordings have somewhere to be written.
        new File(Constant.path).mkdirs();
    }

    @Test
    public void j32_aPowerOfAttorneyIsSignedFilmedAndKept() throws Exception {
        // Account type 1 is a natural person; member returns Home only after the grant step and
        // the login video are done.
        MainActivity home = member("13600020032", 1);
        Activity start = AppHost.launch(fromHome(home, "授权委托"));
        // The agreement box must be ticked before OK opens the form; a later test checks the
        // refusal when it is not.
        tap(start, R.id.cb_user_agree);
        tap(start, R.id.btn_ok);
        Activity form = AppHost.launch(AppHost.nextStarted(start, 5000));
        fill(form, R.id.let_trustee_name, "李四");
        fill(form, R.id.let_trustee_id, "110101198502023456");
        fill(form, R.id.let_reason, "房屋过户");
        fill(form, R.id.let_thing, "代为办理过户登记并签署相关文件");
        // Opens the permission choice, and the next tap picks the option shown by that label.
        tap(form, R.id.ll_change);
        AppHost.tap(form, "有权");
        tap(form, R.id.btn_submit);

        // The preview Intent carries the generated PDF path in "filePath"; pdfHolds then checks
        // that the trustee line was written into it.
        Intent preview = AppHost.nextStarted(form, 10000);
        assertTrue(pdfHolds(preview.getStringExtra("filePath"), "受托人：李四"));
        PdfSignActivity1 sign = AppHost.launch(preview);
        AppHost.signEveryPage(sign, PASSWORD);
        Intent ruleIntent = AppHost.nextStarted(sign, 5000);
        VideoRuleActivity rule = AppHost.launch(ruleIntent);
        // The rule screen shows the trustee's 18-digit ID in groups of four, so 110101198502023456
        // appears as 1101 0119 8502 0234 56 with the last group only two digits long.
        waitFor(rule, "受托人:【李四】，证件号:【1101 0119 8502 0234 56】", 10000);
        AppHost.record(rule);
        tap(rule, R.id.btn_submit);
        // Passes the rule screen's result back to the signing screen, which then completes the
        // save and shows the success prompt.
        handBack(sign, ruleIntent, rule);
        waitFor(sign, "存证成功，请到存证管理查看具体信息！", 15000);
        AppHost.tap(sign, "确定");
        handBack(form, preview, sign);
        assertTrue(form.isFinishing());

        // The newest proof is expected at index 0. Gson reads untyped JSON numbers as Double, so
        // the type is compared with 15.0 rather than 15.
        Map<String, Object> proof = AppHost.proofs().get(0);
        // The proof's name is the reason entered on the form, not the trustee's name.
        assertEquals(List.of("房屋过户", 15.0), List.of(proof.get("name"), proof.get("type")));
        Map<String, Object> saved = detail(proof);
        assertEquals("代为办理过户登记并签署相关文件", saved.get("description"));
        assertNotNull(saved.get("pdfFilePath"));
        assertNotNull(saved.get("videoFilePath"));
    }

    @Test
    public void j33_aVideoWillIsMadeWithTheTestatorAndTwoWitnesses() throws Exception {
        MainActivity home = member("13600020033", 1);
        Activity words = AppHost.launch(fromHome(home, "录像遗嘱"));
        // Reading the risk notice to the end is what accepts it; merely ticking the box is not
        // enough.
        readNotice(words, R.id.cb_user_agree);
        // Three separate identity checks: the testator first, then two witnesses, each with a
        // different ID number.
        identify(words, "张立", "110101195001011234");
        identify(words, "王见", "110101198001011111");
        identify(words, "赵证", "110101198202022222");
        // Once all three people are verified, the screen shows the video-authentication step.
        assertTrue(AppHost.shown(words, "视频认证"));
        tap(words, R.id.btn_submit);

        Activity video = AppHost.launch(AppHost.nextStarted(words, 5000));
        // filmWill answers every question and returns the materials screen's Intent, which is
        // launched right away.
        Activity data = AppHost.launch(filmWill(video));
        readNotice(data, R.id.cb_user_agree);
        snap(data, R.id.rv_info, AppHost.picture("signed-will.jpg"));
        record(data, R.id.rv_dying);
        tap(data, R.id.btn_submit);
        waitFor(data, "存证成功，请到存证管理查看具体信息！", 15000);
        AppHost.tap(data, "确定");
        assertTrue(data.isFinishing());

        Map<String, Object> proof = AppHost.proofs().get(0);
        // Type 17.0 marks a video will, and its name begins with the testator's name.
        assertEquals(17.0, proof.get("type"));
        assertTrue(String.valueOf(proof.get("name")).startsWith("张立"));
        Map<String, Object> saved = detail(proof);
        // One face log is expected for each of the three identity checks. The two path fields are
        // comma-separated lists, so splitting on commas counts the single file each one should
        // hold.
        assertEquals(3, ((List<?>) saved.get("willFaceLogs")).size());
        assertEquals(1, String.valueOf(saved.get("willFilePath")).split(",").length);
        assertEquals(1, String.valueOf(saved.get("filePath")).split(",").length);
        assertTrue(String.valueOf(saved.get("videoFilePath")).length() > 0);
    }

    @Test
    public void j34_aSelfWrittenWillIsSignedFilmedAndKept() throws Exception {
        MainActivity home = member("13600020034", 1);
        Activity form = AppHost.launch(fromHome(home, "自书遗嘱"));
        // The birth date shown on the next line is the one embedded in this ID number: digits 7 to
        // 14 read 19900101.
        assertEquals("110101199001010034", content(form, R.id.let_id));
        assertEquals("1990年01月01日", content(form, R.id.let_time));
        fill(form, R.id.let_address, "北京市东城区东华门街道1号");
        // The opening line plus 40 numbered items makes the text long enough to need a second PDF
        // page, which the page count below confirms.
        StringBuilder will = new StringBuilder("本人名下房产由长子继承。");
        for (int i = 1; i <= 40; i++) {
            will.append("\n第").append(i).append("项：藏书第").append(i).append("箱赠与市图书馆。");
        }
        fill(form, R.id.let_content, will.toString());
        tap(form, R.id.btn_submit);

        Intent preview = AppHost.nextStarted(form, 10000);
        assertTrue(pdfHolds(preview.getStringExtra("filePath"), "第40项：藏书第40箱赠与市图书馆。"));
        PdfSignActivity1 sign = AppHost.launch(preview);
        // The signing screen pages through the PDF, one adapter item per page, so a count of 2
        // means the content spilled onto a second page.
        assertEquals(2, ((ViewPager) sign.findViewById(R.id.pdfViewPager)).getAdapter().getCount());
        AppHost.signEveryPage(sign, PASSWORD);
        Intent videoIntent = AppHost.nextStarted(sign, 10000);
        Activity video = AppHost.launch(videoIntent);
        Intent dataIntent = filmWill(video);
        Activity data = AppHost.launch(dataIntent);
        readNotice(data, R.id.cb_user_agree);
        snap(data, R.id.rv_info, AppHost.picture("will-page.jpg"));
        tap(data, R.id.btn_submit);
        // Submitting with no property evidence asks for confirmation instead of refusing outright.
        waitFor(data, "您未添加财产凭证材料，是否确定提交？", 5000);
        AppHost.tap(data, "确定");
        waitFor(data, "存证成功，请到存证管理查看具体信息！", 15000);
        AppHost.tap(data, "确定");
        // Results are handed back in reverse launch order, from the innermost screen outwards, so
        // the form finishes last.
        handBack(video, dataIntent, data);
        handBack(sign, videoIntent, video);
        handBack(form, preview, sign);
        assertTrue(form.isFinishing());

        Map<String, Object> proof = AppHost.proofs().get(0);
        assertEquals(18.0, proof.get("type"));
        Map<String, Object> saved = detail(proof);
        assertNotNull(saved.get("pdfFilePath"));
        assertEquals("1990年01月01日", saved.get("willDate"));
        assertTrue(String.valueOf(saved.get("videoFilePath")).length() > 0);
    }

    @Test
    public void powerOfAttorneyChecksConsentFieldsDatesAndThePassword() {
        // Signs in without the grant or the video steps, since every check in this test happens on
        // screens opened directly.
        AppHost.signIn("13600020101", PASSWORD);
        Activity start = open(EmpowerStartActivity.class);
        says(start, R.id.btn_ok, "请阅读并同意《存信网用户使用协议》");
        Activity form = open(EmpowerActivity.class);
        // The form validates its fields in a fixed order, and each message here appears only after
        // the field before it has been filled.
        says(form, R.id.btn_submit, "请输入受托人姓名");
        fill(form, R.id.let_trustee_name, "李四");
        says(form, R.id.btn_submit, "请输入受托人证件号");
        fill(form, R.id.let_trustee_id, "110101198502023456");
        says(form, R.id.btn_submit, "请输入委托是由");
        fill(form, R.id.let_reason, "房屋过户");
        says(form, R.id.btn_submit, "请输入委托事项及权限");

        // The start row shows today's date, and its first four characters are the year used in the
        // checks below.
        String today = text(form, R.id.tv_start_time);
        // Moves the year wheel back by one. Both start and end must not be earlier than today.
        pickDate(form, R.id.ll_start_time, -1);
        assertEquals("开始日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.ll_end_time, -1);
        assertEquals("结束日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        // Start moved two years ahead and end one year ahead, so the end falls before the start
        // and is refused.
        pickDate(form, R.id.ll_start_time, 2);
        pickDate(form, R.id.ll_end_time, 1);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        // An end three years ahead is accepted, and both rows then show the chosen years.
        pickDate(form, R.id.ll_end_time, 3);
        int year = Integer.parseInt(today.substring(0, 4));
        assertTrue(text(form, R.id.tv_start_time).startsWith((year + 2) + "-"));
        assertTrue(text(form, R.id.tv_end_time).startsWith((year + 3) + "-"));

        fill(form, R.id.let_thing, "代为办理过户登记");
        tap(form, R.id.btn_submit);
        PdfSignActivity1 sign = AppHost.launch(AppHost.nextStarted(form, 10000));
        // Dismisses the prompt the signing screen opens with. btn_right then brings up the
        // password dialog.
        AppHost.dialogView(sign, DialogButton.class).findViewById(R.id.tv_yes).performClick();
        sign.findViewById(R.id.btn_right).performClick();
        View password = AppHost.dialogView(sign, DialogEdit.class);
        password.findViewById(R.id.tv_yes).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_psw)).setText("wrong999");
        password.findViewById(R.id.tv_yes).performClick();
        assertEquals("密码错误，请输入正确的密码！", ShadowToast.getTextOfLatestToast());
        // No activity is started after a wrong password, so the signing goes no further.
        assertEquals(null, shadowOf(sign).getNextStartedActivity());
    }

    @Test
    public void videoWillAsksForTheNoticeAndThreeDifferentPeopleAndEveryAnswer() throws Exception {
        MainActivity home = member("13600020102", 1);
        Intent wordsIntent = fromHome(home, "录像遗嘱");
        Activity words = AppHost.launch(wordsIntent);
        says(words, R.id.btn_submit, "请先阅读并同意《遗嘱风险告知书》");
        tap(words, R.id.cb_user_agree);
        Activity notice = AppHost.launch(AppHost.nextStarted(words, 5000));
        // Backing out of the notice without scrolling through it is refused, and the notice stays
        // open.
        tap(notice, R.id.y_iv_left);
        assertEquals("请看完整个内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(!notice.isFinishing());
        readNotice(words, R.id.tv_agree_doc);
        identify(words, "张立", "110101195001011234");

        tap(words, R.id.btn_submit);
        Activity witness = AppHost.launch(AppHost.nextStarted(words, 5000));
        // Scanning the testator's card for a witness is refused, and the name field is left empty.
        scan(witness, R.id.iv_card_front, "张立", "110101195001011234", "北京市东城区东华门街道1号");
        assertEquals("见证人遗嘱人均不能为同一人！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(witness, R.id.tv_name));
        // A back side read from a copy is refused and not handed on to the check.
        tap(witness, R.id.iv_card_back);
        Intent back = AppHost.nextStarted(witness, 5000);
        shadowOf(witness).receiveResult(back, Activity.RESULT_OK, new Intent()
                .putExtra("extra_back_result_image", "/sdcard/back-copy.jpg").putExtra("extra_back_image_source", "PHOTOCOPY"));
        // A back side whose image source is PHOTOCOPY is refused with a prompt to use the original
        // card.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(witness, "请用身份证原件来识别！"), 5000));
        tap(witness, R.id.btn_submit);
        // Submitting after that refusal starts the next screen without an "id_back" extra.
        assertNull(AppHost.nextStarted(witness, 5000).getStringExtra("id_back"));

        // Opens the will video directly with the extras the words screen would pass, which skips
        // the two witness checks on purpose.
        Activity video = AppHost.launch(new Intent(wordsIntent).setClass(RuntimeEnvironment.getApplication(), DyingVideoActivity.class)
                .putExtra("from", 1).putExtra("title", "录像遗嘱").putExtra("peopleName", "张立"));
        startRecording(video);
        // Tapping record a second time before every question is answered does not end the
        // recording.
        says(video, R.id.btnRecord, "请回答完全部问题后再结束录制！");
        Activity data = AppHost.launch(filmWill(video));
        says(data, R.id.btn_submit, "请先阅读并同意《遗嘱风险告知书》");
        tap(data, R.id.cb_user_agree);
        Intent unread = AppHost.nextStarted(data, 5000);
        Activity left = AppHost.launch(unread);
        // A notice closed without reading it returns a result that leaves the notice unaccepted,
        // so submitting is refused again.
        left.finish();
        handBack(data, unread, left);
        says(data, R.id.btn_submit, "请先阅读并同意《遗嘱风险告知书》");
        readNotice(data, R.id.cb_user_agree);
        record(data, R.id.rv_dying);
        says(data, R.id.btn_submit, "您未添加已签字遗嘱文本！");
        snap(data, R.id.rv_info, AppHost.picture("will-text.jpg"));
        tap(data, R.id.btn_submit);
        // The final refusal comes from the missing witness checks, since this test's video was
        // opened without them.
        assertTrue(AppHost.idleUntil(() -> "请先完成遗嘱人和见证人的身份核验".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void selfWrittenWillIsForPersonsAndAsksForEveryField() {
        // Type 2 is a company account; the self-written will is refused for it and nothing is
        // started.
        MainActivity company = member("13600020103", 2);
        AppHost.idleUntil(() -> AppHost.shown(company, "自书遗嘱"), 5000);
        AppHost.tap(company, "自书遗嘱");
        assertTrue(AppHost.idleUntil(() -> "法人账户不能立遗嘱，请注册自然人账户后使用！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(null, shadowOf(company).getNextStartedActivity());

        Activity form = AppHost.launch(fromHome(member("13600020104", 1), "自书遗嘱"));
        // The form's fields are checked in order (age, address, content), each being cleared or
        // filled in turn.
        fill(form, R.id.let_age, "");
        says(form, R.id.btn_submit, "年龄不能为空");
        fill(form, R.id.let_age, "36");
        fill(form, R.id.let_address, "");
        says(form, R.id.btn_submit, "地址不能为空");
        fill(form, R.id.let_address, "北京市东城区");
        says(form, R.id.btn_submit, "内容不能为空");
    }

    // ---- the people and screens of these jobs ----

    /**
     * A person put past the gates by the test hook (open service, real name) with the login video
     * recorded; returns Home.
     */
    private static MainActivity member(String phone, int type) {
        // The first sign-in creates the account so that the grant call has an account to act on.
        // The sign-in is then repeated after the grant.
        signIn(phone, type);
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true,\"realName\":true}");
        signIn(phone, type);
        // Type 5 with this title is the login video; it must be recorded before Home is built for
        // the member.
        VideoRuleActivity rule = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集"));
        AppHost.record(rule);
        tap(rule, R.id.btn_submit);
        // Waits until the app itself stores the login-video flag as true, confirming the upload
        // was accepted.
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers a person (type 1) or a company (type 2) and stores the session as LoginActivity does
     * (AppHost.signIn, for either type).
     */
    private static void signIn(String phone, int type) {
        // A person needs only AppHost.signIn; a company is registered and logged in through the
        // endpoints below.
        if (type == 1) {
            AppHost.signIn(phone, PASSWORD);
            return;
        }
        // Both the password and the ID number are sent encrypted with Base64DESUtils, as the app's
        // own requests are.
        String psw = Base64DESUtils.encryption(PASSWORD);
        String id = Base64DESUtils.encryption("110101197001011234");
        AppHost.post("/zsx/user/u_register", "{\"type\":2,\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"mail\":\"" + phone + "@mail.test\",\"name\":\"张三\",\"identifyNumber\":\"" + id
                + "\",\"companyName\":\"遗嘱测试有限公司\",\"companySn\":\"91310000123456789X\",\"companyUserN\":\"张三\",\"companyUserCid\":\"" + id + "\"}");
        String answer = AppHost.post("/zsx/user/u_login", "{\"type\":2,\"phone\":\"" + phone + "\",\"password\":\"" + psw + "\",\"loginType\":1}");
        RespBeanT<UserBean> login = new Gson().fromJson(answer, new TypeToken<RespBeanT<UserBean>>() {
        }.getType());
        // Stores the same values the login screen would. userLoginVideo is set to false, so
        // member's recording is what turns it true.
        SPUtils.put("passWord", psw);
        SPUtils.saveUserBean(login.getData());
        SPUtils.put("userLoginVideo", false);
        OtherUtils.putLoginDay();
    }

    /** The screen opened directly, for checks made before anything is sent. */
    private static Activity open(Class<? extends Activity> screen) {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Picks today's month and day that many years on (negative: back) in the date picker the row opens. */
    private static void pickDate(Activity form, int row, int years) {
        // The tapped row opens a date picker, which is the latest dialog.
        tap(form, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.wv_year);
        // Shifts the year index by the signed count; for example, -1 selects the year before the
        // current selection.
        year.setSelectedIndex(year.getSelectedIndex() + years);
        picker.findViewById(R.id.tv_confirm).performClick();
        // A condition that is already true with zero wait, used after each action so the app's
        // follow-up work is idled before the next check.
        AppHost.idleUntil(() -> true, 0);
    }

    /** Taps the button and expects the app's hint. */
    private static void says(Activity screen, int button, String hint) {
        tap(screen, button);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the visible text of a plain TextView, such as a date row.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a Home grid item and returns the screen it opens. */
    private static Intent fromHome(MainActivity home, String item) {
        // Home may fill its grid after loading, so the item is waited for before it is tapped.
        AppHost.idleUntil(() -> AppHost.shown(home, item), 5000);
        AppHost.tap(home, item);
        Intent next = AppHost.nextStarted(home, 10000);
        // When nothing opens, the failure message carries the latest toast, which is usually the
        // reason given.
        assertNotNull(item + " opened nothing: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** The screen's result handed to the screen that started it, as returning to it does. */
    private static void handBack(Activity caller, Intent started, Activity child) {
        // The child must have finished, or it would have no final result code to pass back.
        assertTrue(AppHost.idleUntil(child::isFinishing, 10000));
        // Delivers the child's result code and Intent to the caller for the Intent that started
        // it.
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idleUntil(() -> true, 0);
    }

    /** Ticks the notice box, which opens the will risk notice; reads it to the end and comes back. */
    private static void readNotice(Activity screen, int box) {
        // Ticking the box opens the notice screen instead of accepting the notice.
        tap(screen, box);
        Intent started = AppHost.nextStarted(screen, 5000);
        Activity notice = AppHost.launch(started);
        // Scrolls the notice's web view down 2000 pixels, enough for it to count as read; backing
        // out before that is refused.
        notice.findViewById(R.id.wv).scrollTo(0, 2000);
        tap(notice, R.id.y_iv_left);
        handBack(screen, started, notice);
    }

    /**
     * One person's identity check from the will screen: both card sides scanned (the person's
     * details typed into the scan stand-in), then liveness and the server's comparison.
     */
    private static void identify(Activity words, String name, String number) {
        // Each call begins at the will screen's submit button, which opens the next person's card
        // check.
        tap(words, R.id.btn_submit);
        Intent checkIntent = AppHost.nextStarted(words, 5000);
        Activity check = AppHost.launch(checkIntent);
        scan(check, R.id.iv_card_front, name, number, "北京市东城区东华门街道1号");
        // The back side carries no typed details, so its scanner is only confirmed.
        scan(check, R.id.iv_card_back, null, null, null);
        tap(check, R.id.btn_submit);
        Intent resultIntent = AppHost.nextStarted(check, 5000);
        Activity result = AppHost.launch(resultIntent);
        // Submitting on the result screen starts the liveness screen, whose result is handed back
        // at once.
        tap(result, R.id.btn_submit);
        Intent liveIntent = AppHost.nextStarted(result, 5000);
        handBack(result, liveIntent, AppHost.launch(liveIntent));
        waitFor(result, "认证成功", 10000);
        // The comparison score is expected to show 1.00 before the result screen is submitted.
        assertTrue(AppHost.shown(result, "1.00"));
        tap(result, R.id.btn_submit);
        handBack(check, resultIntent, result);
        handBack(words, checkIntent, check);
    }

    /** Scans one side of an ID card: the scan screen the tap opens, filled as the card reads. */
    private static void scan(Activity check, int side, String name, String number, String address) {
        // The side to scan is chosen by the card image that is tapped: iv_card_front or
        // iv_card_back.
        tap(check, side);
        Intent started = AppHost.nextStarted(check, 5000);
        Activity scanner = AppHost.launch(started);
        // Details are typed only when a name is given; null means confirming the scan without
        // typing anything.
        if (name != null) {
            typeHint(scanner, "姓名", name);
            typeHint(scanner, "身份证号", number);
            typeHint(scanner, "住址", address);
        }
        AppHost.tap(scanner, "确定");
        handBack(check, started, scanner);
    }

    /** Films the will: recording started, each question answered in turn, recording ended; returns the materials screen started. */
    private static Intent filmWill(Activity video) {
        // Recording starts only once the questions have loaded; see startRecording.
        startRecording(video);
        // Each tap advances one question. The loop ends when the next row is hidden, after the
        // last question.
        while (video.findViewById(R.id.ll_next).getVisibility() == View.VISIBLE) {
            tap(video, R.id.tv_next);
        }
        // Tapping record again ends the recording and opens the materials screen.
        tap(video, R.id.btnRecord);
        Intent data = AppHost.nextStarted(video, 5000);
        assertNotNull("the video went on: " + ShadowToast.getTextOfLatestToast(), data);
        return data;
    }

    /** Starts the will video, tapping again while the screen still fetches its questions. */
    private static void startRecording(Activity video) {
        // The toast is reset before each tap so that only this tap's toast can keep the loop
        // going. Tapping repeats while the questions are still being fetched.
        AppHost.idleUntil(() -> {
            ShadowToast.reset();
            tap(video, R.id.btnRecord);
            return !"遗嘱问题获取中，请稍后再试".equals(ShadowToast.getTextOfLatestToast());
        }, 10000);
        // The question counter showing question 1 confirms that recording has begun.
        waitFor(video, "问题1/", 10000);
    }

    /** A photo taken with PictureSelector's camera from the grid's add tile. */
    private static void snap(Activity screen, int grid, LocalMedia media) {
        // The last child in the grid is its add tile.
        RecyclerView list = screen.findViewById(grid);
        addTile(screen, list, "拍照");
        // Delivers the chosen photo through the listener that PictureSelectionConfig holds
        // statically.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        // The add tile is counted as one item, so a count above 1 means the photo was added.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() > 1, 5000));
    }

    /** A video taken with the app's recorder from the grid's add tile. */
    private static void record(Activity screen, int grid) {
        RecyclerView list = screen.findViewById(grid);
        Intent camera = addTile(screen, list, "摄像");
        VideoActivity video = AppHost.launch(camera);
        TextView header = video.findViewById(R.id.tv_info);
        // The header fills in once the recorder is ready, and it hides once recording starts.
        AppHost.idleUntil(() -> header.length() > 0, 10000);
        tap(video, R.id.btnRecord);
        AppHost.idleUntil(() -> header.getVisibility() == View.GONE, 10000);
        tap(video, R.id.btnRecord);
        handBack(screen, camera, video);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() > 1, 5000));
    }

    /** Taps the grid's add tile and answers the photo/video question; returns what it started. */
    private static Intent addTile(Activity screen, RecyclerView grid, String answer) {
        // The add tile is the last child, so the grid must have laid out at least one child before
        // it is clicked.
        AppHost.idleUntil(() -> grid.getChildCount() > 0, 5000);
        AppHost.pickerRested();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The tile asks which action to take; the answer chooses between taking a photo and
        // recording a video.
        waitFor(screen, "请选择要进行的操作", 5000);
        AppHost.tap(screen, answer);
        return AppHost.nextStarted(screen, 5000);
    }

    /** Whether the PDF's text (the stand-in writes it as UCS-2 hex strings) holds that line. */
    private static boolean pdfHolds(String path, String line) throws IOException {
        // Each character is written as four uppercase hex digits inside angle brackets; for
        // example, "A" becomes <0041>.
        StringBuilder hex = new StringBuilder("<");
        for (char c : line.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        // ISO-8859-1 maps each byte to one char, so the raw file can be searched for the hex
        // string without any decoding.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1).contains(hex + ">");
    }

    // ---- what the stand-in keeps, asked as the signed-in user ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> proof) {
        // The request body fragment starts with a comma, so AppHost.call can join it to its own
        // fields; cxOrder identifies the proof.
        return (Map<String, Object>) AppHost.call("/zsx/saveEvidence/s_getCzDetailRequest", ",\"cxOrder\":\"" + proof.get("cxOrder") + "\"");
    }

    // ---- the screen as a user sees and touches it ----

    /** Types into the row's input (LinaEditText holds it as "et"). */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id).findViewById(R.id.et)).setText(text);
    }

    /**
     * Reads the inner "et" field of the row, the same field that fill writes to.
     */
    private static String content(Activity screen, int id) {
        return ((EditText) screen.findViewById(id).findViewById(R.id.et)).getText().toString();
    }

    /** Types into the field that shows the hint. */
    private static void typeHint(Activity screen, String hint, String text) {
        // Collects every view in the window, then types into the first EditText whose hint equals
        // the given hint.
        List<View> all = new ArrayList<>();
        views(screen.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) {
                ((EditText) v).setText(text);
                return;
            }
        }
        // Fails the test when no field shows that hint.
        throw new AssertionError("no field " + hint);
    }

    /**
     * Depth-first walk that adds each view before its children.
     */
    private static void views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Clicks the view and then idles once, so effects such as toasts and started activities are
     * visible to the next check.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    /** Waits until the text shows; fails with the latest toast otherwise. */
    private static void waitFor(Activity screen, String text, long millis) {
        // On timeout, the failure message lists the latest toast and the screen's visible texts.
        assertTrue("no \"" + text + "\"; toast: " + ShadowToast.getTextOfLatestToast() + " " + AppHost.visibleTexts(screen), AppHost.idleUntil(() -> AppHost.shown(screen, text), millis));
    }

}
