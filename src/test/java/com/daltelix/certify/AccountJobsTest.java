package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.ChangePswActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.activity.other.ForgetPswActivity;
import com.daltelix.certify.ui.activity.other.LoginActivity;
import com.daltelix.certify.ui.activity.other.RegisterActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.fragment.HomeFragment;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.fragment.RegisterPeopleFragment;
import com.daltelix.certify.ui.fragment.RegisterlegalFragment;
import com.daltelix.certify.ui.view.AgreementDialog;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account and session jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs after every test, so work still pending from one test does not spill into the next.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    /**
     * Eight characters mixing letters and digits, which passes the 6-12 letter-and-digit rule that
     * the forms enforce.
     */
    private static final String PSW = "abc12345";
    /**
     * Static, so numbers stay unique across all tests in one run and the server never sees the
     * same phone registered twice.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    @Before
    public void device() {
        // Location permission and a fixed position are granted before each test, because the
        // splash screen asks for them.
        AppHost.server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.locationFix(31.23, 121.47);
    }

    @Test
    public void j1_withNoStoredSessionTheSplashGoesToLogin() {
        AppHost.server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        // With no session stored, the splash goes on to login; it also creates the CunXin folder
        // and then finishes.
        Intent next = AppHost.nextStarted(splash, 5000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CunXin").isDirectory());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j1_theSplashResumesASessionOfTodayAndSendsAnOlderOneToLogin() {
        signedIn(phone());
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());

        // A login day in the past makes the same stored session count as expired, so the splash
        // sends the user to login instead of the main screen.
        SPUtils.put("loginDay", "2000-01-01");
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void j2_logInByPhoneAsPersonAndByNumberAsCompany() {
        String person = phone();
        String company = phone();
        account(person, 1);
        int number = account(company, 2);
        // Only the company account is marked as registered, so the two logins below go to
        // different screens.
        AppHost.post("/test/grant", "{\"account\":\"" + company + "\",\"registered\":true}");
        LoginActivity login = loginScreen();

        Intent next = logIn(login, person, PSW);
        // A person who has not been marked registered is sent to the registration-video rules with
        // type 4.
        assertEquals(VideoRuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));

        // ll_legal switches the login to company accounts, which log in with their number (存信号)
        // rather than a phone.
        login.findViewById(R.id.ll_legal).performClick();
        next = logIn(login, String.valueOf(number), PSW);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(number, (int) SPUtils.get("userId", 0));
        assertEquals(2, (int) SPUtils.get("userType", 0));
        // The password is kept locally in its Base64DESUtils-encrypted form, not as typed.
        assertEquals(Base64DESUtils.encryption(PSW), SPUtils.get("passWord", ""));
    }

    @Test
    public void loginChecksItsFieldsAndTheStandInRefusesAWrongPassword() {
        String phone = phone();
        account(phone, 1);
        LoginActivity login = loginScreen();

        // Each expect taps submit on the current field state, so the order of these lines follows
        // the order of the screen's checks: empty account, bad account, empty password, bad
        // password.
        expect(login, "账号或存信号不能为空！");
        type(login, R.id.et_phone, "1380");
        expect(login, "请输入正确的账号或存信号");
        type(login, R.id.et_phone, phone);
        expect(login, "密码不能为空！");
        // Seven letters and no digit, so the format check rejects it before anything is sent.
        type(login, R.id.et_psw, "abcdefg");
        expect(login, "密码必须为6-12位的字母+数字密码");
        // The format is valid but the password is wrong, so the request goes out and the refusal
        // comes back as a toast; no token is stored.
        type(login, R.id.et_psw, "abc99999");
        login.findViewById(R.id.btn_submit).performClick();
        awaitToast("账号或密码错误");
        assertEquals("", SPUtils.get("token", ""));
    }

    @Test
    public void j3_registerAPersonThenLogInWithIt() {
        RegisterActivity register = registerScreen(loginScreen());
        View form = page(register, RegisterPeopleFragment.class);
        String phone = phone();
        type(form, R.id.let_phone, phone);
        type(form, R.id.let_psw, PSW);
        type(form, R.id.let_psw_check, PSW);
        type(form, R.id.let_mail, "lisi@mail.test");
        type(form, R.id.let_name, "李四");
        type(form, R.id.let_id, "11010119900101123X");
        // tv_confirm accepts the date the picker shows by default.
        pickDate(form, R.id.let_id_valid, R.id.tv_confirm);
        // Confirms the address picker's default choice; the stored userAddress checked below shows
        // that choice followed by the typed detail.
        pickAddress(form, R.id.let_address);
        type(form, R.id.let_address_detail, "长安街1号");
        ((CheckBox) form.findViewById(R.id.cb_user_agree)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_user_agree_private)).setChecked(true);

        // Registering leads on to a prefilled login, and that login's next screen is the video
        // rules, since a new person is not yet marked registered.
        Intent next = AppHost.nextStarted(logInAfterRegistering(register, form, phone), 10000);

        assertEquals(VideoRuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李四", SPUtils.get("userName", ""));
        assertEquals("北京市市辖区东城区长安街1号", SPUtils.get("userAddress", ""));
    }

    @Test
    public void registeringAPersonChecksTheFormInOrder() {
        RegisterActivity register = registerScreen(loginScreen());
        View form = page(register, RegisterPeopleFragment.class);

        expect(form, "请输入手机号!");
        // Seven digits, so the phone-format check fails.
        type(form, R.id.let_phone, "1380000");
        expect(form, "请输入正确的手机号!");
        type(form, R.id.let_phone, phone());
        expect(form, "请输入账户密码");
        // Digits only, which the letter-and-digit rule rejects.
        type(form, R.id.let_psw, "12345678");
        expect(form, "密码必须为6-12位的字母+数字密码");
        type(form, R.id.let_psw, PSW);
        expect(form, "请输入账户确认密码");
        type(form, R.id.let_psw_check, "abcdefgh");
        expect(form, "确认密码必须为6-12位的字母+数字密码");
        // Valid in form but different from the password, which reaches the must-match check.
        type(form, R.id.let_psw_check, "abc99999");
        expect(form, "清确认两次输入的密码相同！");
        type(form, R.id.let_psw_check, PSW);
        expect(form, "请输入您的常用邮箱");
        type(form, R.id.let_mail, "li.si.mail.test");
        expect(form, "请输入正确的邮箱");
        type(form, R.id.let_mail, "lisi@mail.test");
        expect(form, "请输入您的身份证上的名字");
        type(form, R.id.let_name, "李四");
        expect(form, "请输入您的身份证号");
        // Ten characters, so the ID-number check fails, while the 18-character value on the next
        // typed line passes.
        type(form, R.id.let_id, "1101011990");
        expect(form, "请输入正确的身份证号！");
        type(form, R.id.let_id, "110101199001011234");
        expect(form, "请选择身份证有效期");
        // tv_long picks 长期 (no end date), which also satisfies the validity check.
        pickDate(form, R.id.let_id_valid, R.id.tv_long);
        expect(form, "请选择地址所在省市区并填写详细地址");
        // With only the detail typed, the form moves on to the agreements, so the address step
        // passes here without the area picker.
        type(form, R.id.let_address_detail, "长安街1号");
        expect(form, "请阅读并同意《存信网用户使用协议》");
        ((CheckBox) form.findViewById(R.id.cb_user_agree)).setChecked(true);
        // The first box is ticked, so only the privacy agreement is still missing.
        expect(form, "请阅读并同意《存信网用户隐私协议》");
    }

    @Test
    public void j4_registerACompanyAsLegalRepresentativeAndAsTrusteeThenLogIn() {
        LoginActivity login = loginScreen();
        // Two passes: as legal representative, then with a trustee. The second pass registers from
        // the login screen the first pass left behind.
        for (boolean trustee : new boolean[] {false, true}) {
            RegisterActivity register = registerScreen(login);
            ((TabLayout) register.findViewById(R.id.tab_layout)).getTabAt(1).select();
            View form = page(register, RegisterlegalFragment.class);
            String phone = phone();
            companyForm(form, phone);
            if (trustee) {
                // ll_trustee_select turns on the trustee fields, which then become required.
                form.findViewById(R.id.ll_trustee_select).performClick();
                type(form, R.id.let_trustee_name, "王五");
                type(form, R.id.let_trustee_id, "110101198505051234");
                pickDate(form, R.id.let_trustee_id_valid, R.id.tv_long);
            }
            ((CheckBox) form.findViewById(R.id.cb_user_agree)).setChecked(true);
            ((CheckBox) form.findViewById(R.id.cb_user_agree_private)).setChecked(true);

            login = logInAfterRegistering(register, form, phone);

            assertEquals(VideoRuleActivity.class.getName(), AppHost.nextStarted(login, 10000).getComponent().getClassName());
            // With a trustee the account type is 3 and the stored name is the trustee's; without
            // one it is type 2 and the legal representative's name.
            assertEquals(trustee ? 3 : 2, (int) SPUtils.get("userType", 0));
            assertEquals("测试事业单位", SPUtils.get("companyName", ""));
            assertEquals(trustee ? "王五" : "赵六", SPUtils.get("userName", ""));
        }
    }

    @Test
    public void registeringACompanyChecksItsOwnFieldsAndTheTrustee() {
        RegisterActivity register = registerScreen(loginScreen());
        ((TabLayout) register.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View form = page(register, RegisterlegalFragment.class);

        expect(form, "请输入公司名称");
        type(form, R.id.let_company_name, "测试事业单位");
        expect(form, "请输入公司统一社会信用代码");
        // Ten characters, so the credit-code check fails; the 15-character value on the next typed
        // line passes it.
        type(form, R.id.let_social_code, "1234567890");
        expect(form, "请输入正确的社会信用代码");
        type(form, R.id.let_social_code, "123456789012345");
        expect(form, "请输入公司注册地址");
        type(form, R.id.let_address, "北京市东城区1号");
        expect(form, "请输入法定代表人姓名");
        type(form, R.id.let_legal, "赵六");
        expect(form, "请输入法定代表人身份证号");
        type(form, R.id.let_legal_id, "110101");
        expect(form, "请输入正确的法定代表人身份证号！");
        type(form, R.id.let_legal_id, "110101198001011234");
        expect(form, "请输入法定代表人身份证有效期");
        // Fills every company field validly, so the only remaining failures come from the trustee
        // fields switched on next.
        companyForm(form, phone());
        form.findViewById(R.id.ll_trustee_select).performClick();
        expect(form, "请输入受托人姓名");
        type(form, R.id.let_trustee_name, "王五");
        expect(form, "请输入受托人的身份证号");
        // Fourteen characters, so the trustee ID check fails.
        type(form, R.id.let_trustee_id, "11010119850505");
        expect(form, "请输入正确的受托人身份证号！");
        type(form, R.id.let_trustee_id, "110101198505051234");
        expect(form, "请选择受托人身份证有效期");
    }

    @Test
    public void j5_resetAForgottenPasswordByEmail() {
        String phone = phone();
        account(phone, 1);
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget).performClick();
        ForgetPswActivity forget = AppHost.launch(AppHost.nextStarted(login, 5000));
        type(forget, R.id.let_phone, phone);
        type(forget, R.id.let_email, "someone@mail.test");

        forget.findViewById(R.id.btn_submit).performClick();
        awaitToast("邮箱与注册邮箱不一致");
        type(forget, R.id.let_email, phone + "@mail.test");
        forget.findViewById(R.id.btn_submit).performClick();

        awaitToast("你申请的密码找回提交成功，请登录你的邮箱，查看邮件并按提示进行密码修改");
        // A successful reset request closes the screen.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void forgottenPasswordChecksAccountAndEmail() {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();

        expect(forget, "账号不能为空！");
        type(forget, R.id.let_phone, "123");
        expect(forget, "请输入正确的账号或存信号");
        // A five-digit number passes the account format as a 存信号, so the email checks come next;
        // no such account is needed, because nothing is sent.
        type(forget, R.id.let_phone, "10001");
        expect(forget, "邮箱不能为空！");
        type(forget, R.id.let_email, "a@b");
        expect(forget, "请输入正确的邮箱");
    }

    @Test
    public void j6_theRegistrationVideoIsRecordedAndSubmittedAndPassesTheGate() {
        String phone = phone();
        int number = account(phone, 1);
        VideoRuleActivity rule = AppHost.launch(logIn(loginScreen(), phone, PSW));
        AppHost.idleUntil(() -> text(rule, R.id.tv_info).contains("真实验证语"), 5000);
        // The verification text contains the name that account() registered.
        assertTrue(text(rule, R.id.tv_info).contains("我的名字是:张三"));

        rule.findViewById(R.id.btn_start).performClick();
        Intent recorder = AppHost.nextStarted(rule, 5000);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front camera is registered before VideoActivity launches, so the recorder finds one.
        ShadowCamera.addCameraInfo(0, front);
        VideoActivity video = AppHost.launch(recorder);
        AppHost.idleUntil(() -> text(video, R.id.tv_info).contains("现在是"), 5000);
        // The first tap starts recording and the second stops it and finishes the screen, leaving
        // the file at the intent's "path" extra.
        video.findViewById(R.id.btnRecord).performClick();
        awaitToast("开始录制");
        video.findViewById(R.id.btnRecord).performClick();
        assertTrue(video.isFinishing());
        File flv = new File(recorder.getStringExtra("path"));
        assertTrue(flv.isFile());

        // Passes the recorder's result back to the rules screen, because Robolectric does not
        // deliver it on its own.
        shadowOf(rule).receiveResult(recorder, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        rule.findViewById(R.id.btn_submit).performClick();

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(rule, 10000).getComponent().getClassName());
        assertTrue(SPUtils.get("userLoginVideo", false));
        // The video file is gone after a successful submit, and the server's user record shows
        // userRegisterStatus 1.
        assertFalse(flv.exists());
        JsonObject info = new Gson().fromJson(AppHost.post("/zsx/user/u_info", "{\"userId\":" + number
                + ",\"token\":\"" + SPUtils.get("token", "") + "\"}"), JsonObject.class);
        assertEquals(1, info.getAsJsonObject("data").getAsJsonObject("userInfo").get("userRegisterStatus").getAsInt());
    }

    @Test
    public void leavingTheRegistrationVideoDropsTheSession() {
        String phone = phone();
        account(phone, 1);
        VideoRuleActivity rule = AppHost.launch(logIn(loginScreen(), phone, PSW));
        assertFalse("".equals(SPUtils.get("token", "")));

        // Leaving with back removes the stored token, so the next launch of the splash goes to
        // login.
        rule.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(rule.isFinishing());
        assertEquals("", SPUtils.get("token", "x"));
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void j7_changeThePasswordSoOnlyTheNewOneLogsIn() {
        String phone = phone();
        MainActivity main = mainScreen(phone);
        // Tab 4 of the bar is the 我的 page, MyFragment.
        View my = tab(main, 4, MyFragment.class);
        my.findViewById(R.id.tv_change_psw).performClick();
        ChangePswActivity change = AppHost.launch(AppHost.nextStarted(main, 5000));

        type(change, R.id.let_psw_old, PSW);
        type(change, R.id.let_psw_new, "xyz67890");
        type(change, R.id.let_psw_new_check, "xyz67890");
        change.findViewById(R.id.btn_submit).performClick();

        awaitToast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals(Base64DESUtils.encryption("xyz67890"), SPUtils.get("passWord", ""));
        // The server is asked directly: the old password now gets code 400 and the new one 200.
        assertEquals(400, loginCode(phone, PSW));
        assertEquals(200, loginCode(phone, "xyz67890"));
    }

    @Test
    public void changingThePasswordChecksOldNewAndRepeat() {
        signedIn(phone());
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();

        expect(change, "请输入原密码");
        type(change, R.id.let_psw_old, "abc99999");
        // A valid-looking password that is not the account's is refused as the wrong old password.
        expect(change, "原密码错误");
        type(change, R.id.let_psw_old, PSW);
        expect(change, "请输入新密码");
        // Seven digits, so the format check fails.
        type(change, R.id.let_psw_new, "1234567");
        expect(change, "密码必须为6-12位的字母+数字密码");
        type(change, R.id.let_psw_new, PSW);
        // Differs from the new password, which triggers the mismatch check.
        type(change, R.id.let_psw_new_check, "abc12346");
        expect(change, "两次输入的新密码不一致");
        type(change, R.id.let_psw_new_check, PSW);
        // New and repeat match but equal the old password, which is the last check.
        expect(change, "新密码不能与原密码相同");
    }

    @Test
    public void j8_switchAccountThenExitTheApp() {
        MainActivity main = mainScreen(phone());
        tab(main, 4, MyFragment.class).findViewById(R.id.tv_exit).performClick();
        press(dialog(main, DialogButton.class), R.id.tv_yes);

        Intent next = AppHost.nextStarted(main, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Switching account clears the task, clears the login day and the video flag, and opens
        // login.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.get("loginDay", "x"));
        assertFalse(SPUtils.get("userLoginVideo", true));

        // A fresh main screen, because the first one is finishing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(again, 4, MyFragment.class).findViewById(R.id.tv_exit_app).performClick();
        DialogButton exit = dialog(again, DialogButton.class);
        assertEquals("真的要完全退出存信网吗？", text(exit.getView(), R.id.tv_content));
        press(exit, R.id.tv_yes);
        assertTrue(again.isFinishing());
    }

    @Test
    public void j9_theAgreementsAreReadThenAccepted() throws IOException {
        LoginActivity login = AppHost.launch(AppHost.nextStarted(
                Robolectric.buildActivity(StartActivity.class).setup().get(), 5000));
        AgreementDialog agreement = dialog(login, AgreementDialog.class);
        TextView text = agreement.getView().findViewById(R.id.tv);
        // The agreement text carries two links: the first opens the user agreement and the second
        // the privacy agreement.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);

        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            WebViewActivity page = AppHost.launch(AppHost.nextStarted(login, 5000));
            String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
            assertEquals(i == 0 ? Constant.URL_USER : Constant.URL_PRIVATE, url);
            String title = i == 0 ? "存信网用户使用协议" : "存信网用户隐私协议";
            assertTrue(AppHost.visibleTexts(page).contains(title));
            // Fetches the same path from the test server to check that the page it serves has the
            // expected heading.
            String served = new String(new URL(AppHost.server() + new URL(url).getPath()).openStream().readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(served.contains("<h1>" + title + "</h1>"));
        }
        press(agreement, R.id.yes);

        // Accepting stores userAgress, so a later login screen shows no agreement dialog.
        assertTrue(SPUtils.get("userAgress", false));
        assertFalse(agreement.isAdded());
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles once so any dialog the new screen would post gets the chance to appear.
        AppHost.idleUntil(() -> true, 0);
        assertTrue(next.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AgreementDialog));
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        ActivityController<LoginActivity> turned = Robolectric.buildActivity(LoginActivity.class).setup();
        // A turned phone shows the agreement once again, and its answer still counts.
        turned.recreate();
        LoginActivity login = turned.get();
        dialog(login, AgreementDialog.class);
        // After the rotation only one dialog exists, so the recreated screen does not add a second
        // one.
        assertEquals(1, login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AgreementDialog).count());

        press(dialog(login, AgreementDialog.class), R.id.no);

        assertTrue(login.isFinishing());
        // Refusing closes the screen and leaves the agreement unaccepted.
        assertFalse(SPUtils.get("userAgress", false));
    }

    @Test
    public void j10_theNewerVersionOfferedAtLoginIsDownloadedAndInstalled() throws IOException {
        String phone = phone();
        account(phone, 1);
        // Status 0 offers version 99 as an optional update; the finally block resets the release
        // so later tests see no offer.
        AppHost.post("/test/release", "{\"version\":99,\"status\":0,\"apk\":\"certify 99\"}");
        try {
            LoginActivity login = loginScreen();
            assertEquals("1.0", text(login, R.id.tv_version));
            // Lets the app request package installs, so the install intent is started.
            shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
            type(login, R.id.et_phone, phone);
            type(login, R.id.et_psw, PSW);
            login.findViewById(R.id.btn_submit).performClick();
            DialogButton offer = dialog(login, DialogButton.class);
            assertEquals("发现新版本,建议立即更新使用！", text(offer.getView(), R.id.tv_content));
            press(offer, R.id.tv_yes);

            Intent install = AppHost.nextStarted(login, 10000);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file holds exactly the apk text the test posted.
            assertEquals("certify 99", Files.readString(new File(install.getData().getPath()).toPath()));
        } finally {
            AppHost.post("/test/release", "{\"version\":0}");
        }
    }

    @Test
    public void aForcedUpdateWhoseFileFailsItsHashIsNotInstalled() {
        MainActivity main = mainScreen(phone());
        // Home checks for updates once its data is in; that check is over before the release is out.
        AppHost.settle();
        // Status 1 forces the update, and the hash given is the encryption of "0", which the
        // downloaded apk text does not match.
        AppHost.post("/test/release", "{\"version\":99,\"status\":1,\"apk\":\"certify 99\",\"hash\":\""
                + Base64DESUtils.encryption("0") + "\"}");
        try {
            tab(main, 4, MyFragment.class).findViewById(R.id.ll_version).performClick();
            DialogButton offer = dialog(main, DialogButton.class);
            // A forced offer has no cancel button.
            assertEquals(View.GONE, offer.getView().findViewById(R.id.tv_no).getVisibility());
            press(offer, R.id.tv_yes);

            assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.idleUntil(() -> ShadowToast.showedToast("安装包校验失败，请重新下载！"), 10000));
            // The rejected download is removed, so no .apk file is left in Constant.path.
            assertEquals(0, new File(Constant.path).listFiles((dir, name) -> name.endsWith(".apk")).length);
        } finally {
            AppHost.post("/test/release", "{\"version\":0}");
        }
    }

    @Test
    public void j11_crashLogsAreUploadedThenDeleted() throws Exception {
        signedIn(phone());
        File logs = new File(Constant.path, "log");
        // An uncaught exception on a plain thread; join waits until the crash handler has written
        // its log under Constant.path/log.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("崩溃");
        });
        crash.start();
        crash.join();
        assertTrue(Files.readString(logs.listFiles()[0].toPath()).contains("IllegalStateException: 崩溃"));
        // A second log file, so the upload has to handle more than one.
        Files.writeString(new File(logs, "crash-2.log").toPath(), "java.lang.IllegalStateException");

        AppHost.launch(splashOpens());

        // After the splash runs, every log file is uploaded and deleted.
        assertTrue(AppHost.idleUntil(() -> logs.list().length == 0, 10000));
    }

    @Test
    public void j12_theHomeScreenShowsBannerUnreadMessagesNameAndNumber() {
        String phone = phone();
        // Publishes a banner image for the home screen to load.
        AppHost.post("/test/banner", "{\"name\":\"spring.png\",\"data\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
                + "AAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}");
        MainActivity main = mainScreen(phone);
        View home = tab(main, 1, HomeFragment.class);

        assertTrue(AppHost.idleUntil(() -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE, 10000));
        // A fresh account is expected to have one unread message.
        assertEquals("1", text(home, R.id.tv_msg_num));
        // The display name is 用户 plus the last four digits of the 11-digit phone.
        assertEquals("用户" + phone.substring(7), text(home, R.id.tv_name));
        assertEquals("存信号:" + SPUtils.get("userId", 0), text(home, R.id.tv_num));
        // userOpen is false once the home screen has shown its data.
        assertFalse(SPUtils.get("userOpen", true));
    }

    // ---- helpers ----

    private static String phone() {
        // Example: the first call gives 13709090001; beyond 9999 calls the number would grow past
        // 11 digits.
        return String.format("1370909%04d", PHONES.incrementAndGet());
    }

    /** Registers an account with the stand-in as the register screen sends it (1 person, 2 company); its 存信号. */
    private static int account(String phone, int type) {
        // Every account gets the same ID number, encrypted as the register screen sends it.
        String id = Base64DESUtils.encryption("110101199001011234");
        String answer = AppHost.post("/zsx/user/u_register", "{\"type\":" + type + ",\"phone\":\"" + phone
                + "\",\"password\":\"" + Base64DESUtils.encryption(PSW) + "\",\"mail\":\"" + phone
                + "@mail.test\",\"name\":\"张三\",\"identifyNumber\":\"" + id + "\",\"companyName\":\"测试有限公司\""
                + ",\"companySn\":\"91310000123456789X\",\"companyUserN\":\"张三\",\"companyUserCid\":\"" + id + "\"}");
        // The 存信号 is the id in data.userInfo of the server's answer.
        return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("data").getAsJsonObject("userInfo")
                .get("id").getAsInt();
    }

    /** A person registered and signed in on this device today. */
    private static void signedIn(String phone) {
        AppHost.signIn(phone, PSW);
        // Signing in finishes asynchronously; a non-empty loginDay shows it has completed.
        AppHost.idleUntil(() -> !"".equals(SPUtils.get("loginDay", "")), 5000);
    }

    private static Intent splashOpens() {
        // Starts a fresh splash screen and returns the intent it launches next.
        return AppHost.nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get(), 5000);
    }

    /** A registered person, signed in today, opening the app from the launcher. */
    private static MainActivity mainScreen(String phone) {
        signedIn(phone);
        // Marks the account registered, so the splash opens the main screen rather than the video
        // rules.
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"registered\":true}");
        return AppHost.launch(splashOpens());
    }

    /** The launcher, on to the login screen, its agreement accepted. */
    private static LoginActivity loginScreen() {
        LoginActivity login = AppHost.launch(splashOpens());
        // The first visit to login always shows the agreement, and accepting it here lets the
        // journeys go on.
        press(dialog(login, AgreementDialog.class), R.id.yes);
        return login;
    }

    private static RegisterActivity registerScreen(LoginActivity login) {
        login.findViewById(R.id.tv_register).performClick();
        return AppHost.launch(AppHost.nextStarted(login, 5000));
    }

    private static Intent logIn(LoginActivity login, String account, String psw) {
        type(login, R.id.et_phone, account);
        type(login, R.id.et_psw, psw);
        login.findViewById(R.id.btn_submit).performClick();
        return AppHost.nextStarted(login, 10000);
    }

    /** Submits a filled register form, confirms "立即登录" and taps 登录 on the login screen it prefills. */
    private static LoginActivity logInAfterRegistering(RegisterActivity register, View form, String phone) {
        form.findViewById(R.id.btn_submit).performClick();
        // A successful registration shows a dialog whose confirm button opens login with the phone
        // filled in.
        DialogButton done = dialog(register, DialogButton.class);
        assertEquals("账号注册成功", text(done.getView(), R.id.tv_content));
        press(done, R.id.tv_yes);
        LoginActivity login = AppHost.launch(AppHost.nextStarted(register, 5000));
        assertEquals(phone, text(login, R.id.et_phone));
        // Only the password the login screen fills in is used here; nothing is typed.
        login.findViewById(R.id.btn_submit).performClick();
        return login;
    }

    /** The company's own fields, the legal representative and the account, all valid. */
    private static void companyForm(View form, String phone) {
        type(form, R.id.let_company_name, "测试事业单位");
        form.findViewById(R.id.let_company_type).findViewById(R.id.iv_pull).performClick();
        // tv_2 in the type popup picks 事业单位, which the last line of this helper checks.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2).performClick();
        type(form, R.id.let_social_code, "12110000400000000X");
        type(form, R.id.let_address, "北京市东城区1号");
        type(form, R.id.let_legal, "赵六");
        type(form, R.id.let_legal_id, "110101198001011234");
        pickDate(form, R.id.let_legal_id_valid, R.id.tv_confirm);
        type(form, R.id.let_phone, phone);
        type(form, R.id.let_psw, PSW);
        type(form, R.id.let_psw_check, PSW);
        type(form, R.id.let_mail, "office@mail.test");
        // The legal representative's address area, confirmed with the picker's default choice.
        pickAddress(form, R.id.let_legal_address_area);
        type(form, R.id.let_legal_address_detail, "2号楼");
        assertEquals("事业单位", ((LinaEditText) form.findViewById(R.id.let_company_type)).getContent());
    }

    /** The picker row's icon, then a button of the date picker (confirm or 长期). */
    private static void pickDate(View form, int row, int button) {
        form.findViewById(row).findViewById(R.id.iv_select).performClick();
        // The picker is the latest dialog because the icon tap just opened it.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(button).performClick();
    }

    private static void pickAddress(View form, int row) {
        form.findViewById(row).findViewById(R.id.iv_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static View page(RegisterActivity register, Class<? extends Fragment> type) {
        // Waits until the fragment exists and has a view; the ViewPager may create pages after the
        // activity starts.
        AppHost.idleUntil(() -> fragment(register, type) != null && fragment(register, type).getView() != null, 5000);
        return fragment(register, type).getView();
    }

    /** Taps a tab of the main screen's bar and returns that tab's view. */
    private static View tab(MainActivity main, int n, Class<? extends Fragment> type) {
        // n is 1-based, so tab 4 is rl_4.
        int[] tabs = {R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4};
        main.findViewById(tabs[n - 1]).performClick();
        AppHost.idleUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null, 5000);
        return fragment(main, type).getView();
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        // Returns the first fragment of the type, or null if there is none yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Fails the test if no dialog of the type shows a view within five seconds.
        assertTrue(AppHost.idleUntil(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null,
                5000));
        return type.cast(fragment(activity, type));
    }

    private static void press(DialogFragment dialog, int button) {
        dialog.getView().findViewById(button).performClick();
        // Idles once so whatever the button posted has run before the test goes on.
        AppHost.idleUntil(() -> true, 0);
    }

    /** Types into a plain field or a LinaEditText row. */
    private static void type(Object root, int id, String text) {
        // Accepts either an Activity or a View as the search root, so the same helper serves
        // screens and fragment pages.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // Custom rows are filled through setContent; anything else must be an EditText.
        if (v instanceof LinaEditText) {
            ((LinaEditText) v).setContent(text);
        } else if (v instanceof LinaEditTextFore) {
            ((LinaEditTextFore) v).setContent(text);
        } else {
            ((EditText) v).setText(text);
        }
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Taps the screen's submit button and checks the toast it answers with. */
    private static void expect(Object root, String toast) {
        // An activity is searched through its decor view, so btn_submit is found on screens and on
        // fragment pages alike.
        View form = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        form.findViewById(R.id.btn_submit).performClick();
        // Reads the latest toast right after the tap, so the check is synchronous and depends on
        // the checks in the screens toasting without delay.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void awaitToast(String toast) {
        AppHost.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Waits up to ten seconds, then asserts, so a timeout fails with the toast that was
        // actually shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static int loginCode(String phone, String psw) {
        // Calls the login endpoint directly, leaving the device's stored session as it is.
        String answer = AppHost.post("/zsx/user/u_login", "{\"type\":1,\"phone\":\"" + phone + "\",\"password\":\""
                + Base64DESUtils.encryption(psw) + "\"}");
        return new Gson().fromJson(answer, JsonObject.class).get("code").getAsInt();
    }
}
