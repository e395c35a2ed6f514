/*
 * Drives the app's real-name verification and company seal screens end to end under Robolectric,
 * against a local server started before the app reads its settings. Each test signs in or
 * registers an account, reaches screens by tapping rows on the real-name screen or the My tab, and
 * feeds them photos, videos and liveness results through captured activity results and the picture
 * selector's listener. Posts to /test/grant stand for the reviewer's decisions and for granting
 * free face checks or coins. The tests then assert on the status texts and toasts the app shows,
 * which come from the server's answers and the SPUtils store.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.db.DBHelper;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameActivity;
import com.daltelix.certify.ui.activity.my.RealNamePeopleInfoActivity;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.view.DialogImage;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipFile;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Real-name verification and the company seal. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    /**
     * Runs after every test, the same wait realName() uses, so loads a test started cannot finish
     * during the next one.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    /**
     * The plain password for every account: signIn gets it as is, while company() encrypts it with
     * Base64DESUtils before registering.
     */
    private static final String PSW = "abc12345";

    /** Before the app starts (Constant.init reads the server setting). */
    @BeforeClass
    public static void server() throws IOException {
        try {
            // The usual shared server; if it throws IllegalStateException, a private server is
            // started on another port below.
            AppHost.server();
        } catch (IllegalStateException chatPortTaken) {
            // Another run on this machine holds the chat port 8084; these jobs don't chat.
            int port;
            // Port 0 lets the system choose a free port; the socket closes when the try block
            // ends, so Server.start can bind that number.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // The fallback server keeps its files in a new temporary directory, so each run starts
            // with nothing stored.
            Server.start(port, Files.createTempDirectory("certify-server").toFile(), 0);
            // Must be set before the app starts, because Constant.init reads the server setting;
            // that is why this runs in @BeforeClass.
            System.setProperty("certify.server", "http://127.0.0.1:" + port);
        }
    }

    @Before
    public void device() {
        // Granting location, storage, camera and audio up front keeps permission prompts from
        // opening on the screens under test.
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A fixed position, so location-dependent code gets a fix at once.
        AppHost.locationFix(31.23, 121.47);
        // The download log's database is a process-wide singleton; each test is a new install.
        DBHelper.singleton = null;
        // The app's folder, as StartActivity makes it on launch.
        new File(Constant.path).mkdirs();
    }

    @Test
    public void j51_aPersonSendsPapersVideoAndFaceAndTheRowsFollowTheReview() {
        // A personal account signs in directly; company accounts go through company() instead.
        AppHost.signIn("13600040001", PSW);
        // One free face check, so the face row opens the check instead of offering payment.
        AppHost.post("/test/grant", "{\"account\":\"13600040001\",\"faceNum\":1}");
        ActivityController<RealNameActivity> real = realName();
        // The first status appears only after the screen's user data loads, hence the wait.
        assertTrue(AppHost.idleUntil(() -> text(real, R.id.tv_people_info).equals("待提交"), 5000));

        Activity info = open(real, R.id.ll_people_info);
        for (int id : new int[]{R.id.iv_card_front, R.id.iv_card_back, R.id.iv_hands, R.id.iv_bank_hands}) {
            snap(info, id);
        }
        fill(info, R.id.let_bank_id, "6222 0212 3456 7890");
        submit(info);
        // Returning to the real-name screen reloads statuses; the row changes once the server
        // holds the photos and card number.
        back(real, R.id.tv_people_info, "待审核");

        record(open(real, R.id.ll_people_video));
        back(real, R.id.tv_people_video, "待审核");

        Activity face = open(real, R.id.ll_people_face);
        // The liveness result text must match exactly before the dialog is confirmed.
        liveness(face, "相似度：1.00   认证通过");
        back(real, R.id.tv_people_face, "已认证");
        // The granted check is spent, so the stored count goes from 1 to 0.
        assertEquals(0, (int) SPUtils.get("userTrusteePeopleNum", -1));

        // The reviewer approves the papers and the video.
        AppHost.post("/test/grant", "{\"account\":\"13600040001\",\"realName\":true}");
        // Approving the real name turns both the papers row and the video row to the approved
        // status.
        back(real, R.id.tv_people_info, "审核通过");
        assertEquals("审核通过", text(real, R.id.tv_people_video));
    }

    @Test
    public void j51_aTrusteeDownloadsTheLetterAndSendsItSigned() throws IOException {
        // Type 3 registers a trustee acting for the company, which is the account type that has
        // the letter row.
        company("13600040002", 3);
        ActivityController<RealNameActivity> real = realName();
        assertTrue(AppHost.idleUntil(() -> text(real, R.id.tv_trustee_hands).equals("待提交"), 5000));

        Activity letter = open(real, R.id.ll_trustee_hands);
        letter.findViewById(R.id.tv_download).performClick();
        // The download lands in the app folder that device() creates before each test.
        File template = new File(Constant.path, "sample.docx");
        assertTrue(AppHost.idleUntil(template::isFile, 10000));
        try (ZipFile docx = new ZipFile(template)) {
            // A .docx is a zip archive whose body text lives in word/document.xml, so reading that
            // entry shows the letter's wording.
            String text = new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("授权委托书"));
        }
        snap(letter, R.id.iv_hands);
        snap(letter, R.id.iv_trustee);
        submit(letter);
        // Two photos, the letter and the trustee holding it, are enough to submit.
        back(real, R.id.tv_trustee_hands, "待审核");
    }

    @Test
    public void j52_aCompanySendsItsPapersItsLegalRepresentativesStepsAndTheTransfer() {
        // Type 2 registers the legal representative themself; the coins pay for the face check
        // later in this test.
        company("13600040003", 2);
        AppHost.post("/test/grant", "{\"account\":\"13600040003\",\"coins\":100}");
        ActivityController<RealNameActivity> real = realName();

        Activity papers = open(real, R.id.ll_company_info);
        for (int id : new int[]{R.id.iv_company_pic, R.id.iv_company_open, R.id.iv_company_hands}) {
            snap(papers, id);
        }
        submit(papers);
        back(real, R.id.tv_company_info, "待审核");

        Activity legal = open(real, R.id.ll_legal_info);
        // The papers screen for the legal representative is opened with type 4 in its intent.
        assertEquals(4, legal.getIntent().getIntExtra("type", 0));
        for (int id : new int[]{R.id.iv_card_front, R.id.iv_card_back, R.id.iv_hands, R.id.iv_bank_hands}) {
            snap(legal, id);
        }
        fill(legal, R.id.let_bank_id, "6222021234567891");
        submit(legal);
        back(real, R.id.tv_legal_info, "待审核");

        record(open(real, R.id.ll_legal_video));
        back(real, R.id.tv_legal_video, "待审核");

        // No free check for the legal representative: 100 coins pay for one.
        real.get().findViewById(R.id.ll_legal_face).performClick();
        // With no free check, the dialog offers to pay with coins; confirming starts the face
        // screen for result.
        tapDialog(real.get(), "确认使用");
        // The face screen is started from the real-name screen after the dialog, not by a row tap,
        // so it is launched from the captured intent.
        liveness(AppHost.launch(AppHost.startedForResult(real.get()).intent), "相似度：1.00   认证通过");
        back(real, R.id.tv_legal_face, "已认证");
        // The stored balance falls from 100 to 0, so this check cost all 100 granted coins.
        assertEquals(0, (int) SPUtils.get("userCurrency", -1));

        Activity transfer = open(real, R.id.ll_company_money);
        // The amount to transfer loads from the server and shows as 0 followed by decimals;
        // submitting before it appears would not test the right state.
        assertTrue(AppHost.idleUntil(() -> text(transfer, R.id.tv_num).matches("0\\.\\d+"), 5000));
        ShadowActivity.IntentForResult gallery = AppHost.tapPicker(transfer, transfer.findViewById(R.id.iv_add));
        shadowOf(transfer).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(AppHost.picture("transfer.jpg")))));
        transfer.findViewById(R.id.btn_submit).performClick();
        // The transfer screen does not close on success; it hides its submit button.
        assertTrue(AppHost.idleUntil(() -> !transfer.findViewById(R.id.btn_submit).isShown(), 5000));
        back(real, R.id.tv_company_money, "待审核");
    }

    @Test
    public void j53_aCompanyDrawsItsSealAndTheMyTabShowsIt() throws IOException {
        company("13600040004", 2);
        // The seal flow starts from the My tab of the main screen, not from the real-name screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View my = myTab(main.get());
        my.findViewById(R.id.ll_seal).performClick();
        // The dialog offers to compose the seal or upload a picture of one; this test composes.
        tapDialog(main.get(), "合成");
        Activity seal = AppHost.launch(AppHost.startedForResult(main.get()).intent);

        seal.findViewById(R.id.btn_submit).performClick();
        // Submitting opens the video screen; the seal is stored only after that video comes back.
        sealVideo(seal);
        assertTrue(AppHost.idleUntil(seal::isFinishing, 10000));

        // Pausing and resuming makes the main screen reload user data, which brings in the
        // userSeal value.
        main.pause().resume();
        assertTrue(AppHost.idleUntil(() -> !((String) SPUtils.get("userSeal", "")).isEmpty(), 5000));
        my.findViewById(R.id.ll_seal).performClick();
        // With a seal on file, the seal row shows it in a DialogImage instead of asking how to
        // make one.
        assertNotNull(AppHost.dialog(main.get(), DialogImage.class));
        // The composed image is written as seal.png in the app folder; the server must hold
        // exactly those bytes.
        assertArrayEquals(Files.readAllBytes(new File(Constant.path, "seal.png").toPath()), storedSeal());
    }

    @Test
    public void j53_aCompanyUploadsAPictureOfItsSeal() throws IOException {
        // A trustee account, so uploading is shown to work for type 3 as well as composing for
        // type 2.
        company("13600040005", 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        myTab(main.get()).findViewById(R.id.ll_seal).performClick();
        tapDialog(main.get(), "上传");
        Activity upload = AppHost.launch(AppHost.startedForResult(main.get()).intent);

        upload.findViewById(R.id.btn_submit).performClick();
        // Submitting with no picture is refused with a toast and opens nothing.
        assertEquals("请先选择印章图片！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult gallery = AppHost.tapPicker(upload, upload.findViewById(R.id.iv));
        LocalMedia stamp = AppHost.picture("stamp.jpg");
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(stamp))));
        upload.findViewById(R.id.btn_submit).performClick();
        sealVideo(upload);
        assertTrue(AppHost.idleUntil(upload::isFinishing, 10000));
        assertEquals("印章上传成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        assertTrue(AppHost.idleUntil(() -> !((String) SPUtils.get("userSeal", "")).isEmpty(), 5000));
        // The server must store the chosen picture's bytes unchanged.
        assertArrayEquals(Files.readAllBytes(new File(stamp.getPath()).toPath()), storedSeal());
    }

    @Test
    public void identityPapersAskForEachPhotoInTurnAndTheBankCardExceptFromATrusteesLegalRepresentative() {
        AppHost.signIn("13600040006", PSW);
        // Type 1 opens the personal papers screen directly, without the real-name screen.
        Activity info = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RealNamePeopleInfoActivity.class).putExtra("type", 1));
        // Each submit names the first missing item, so the hints come in order: front, back, held
        // card, bank number, held bank card.
        says(info, "请拍摄身份证头像面照片");
        snap(info, R.id.iv_card_front);
        says(info, "请拍摄身份证国徽面照片");
        snap(info, R.id.iv_card_back);
        says(info, "请拍摄手持身份证头像面照片");
        snap(info, R.id.iv_hands);
        says(info, "请输入银行卡号");
        fill(info, R.id.let_bank_id, "6222021234567892");
        says(info, "请拍摄手持银行卡照片");

        // A second account in the same test; company() replaces the stored session, so the screens
        // below use it.
        company("13600040007", 3);
        ActivityController<RealNameActivity> real = realName();
        Activity legal = open(real, R.id.ll_legal_info);
        // For a trustee's legal representative the bank row is hidden, so three photos make the
        // form complete.
        assertTrue(!legal.findViewById(R.id.ll_bank).isShown());
        for (int id : new int[]{R.id.iv_card_front, R.id.iv_card_back, R.id.iv_hands}) {
            snap(legal, id);
        }
        submit(legal);
        back(real, R.id.tv_legal_info, "待审核");
    }

    @Test
    public void companyPapersTheLetterAndTheTransferAskForTheirPictures() {
        company("13600040008", 3);
        ActivityController<RealNameActivity> real = realName();
        Activity papers = open(real, R.id.ll_company_info);
        says(papers, "请拍摄公司营业执照照片");
        snap(papers, R.id.iv_company_pic);
        says(papers, "请拍摄公司开户许可证或企业帐户资料照片");
        snap(papers, R.id.iv_company_open);
        says(papers, "请拍摄受托人手持公司营业执照照片");

        Activity letter = open(real, R.id.ll_trustee_hands);
        says(letter, "请拍摄授权书照片");
        snap(letter, R.id.iv_hands);
        says(letter, "请拍摄手持授权书照片");

        Activity transfer = open(real, R.id.ll_company_money);
        assertTrue(AppHost.idleUntil(() -> text(transfer, R.id.tv_num).matches("0\\.\\d+"), 5000));
        // The transfer screen refuses to submit until a screenshot is picked.
        says(transfer, "请先选择转账记录截图！");
    }

    @Test
    public void rowsOfferOnlyWhatIsStillOpenAndAFaceCheckWithoutFreeCountOrCoinsIsPaid() {
        AppHost.signIn("13600040009", PSW);
        ActivityController<RealNameActivity> real = realName();
        real.get().findViewById(R.id.ll_people_face).performClick();
        // No grant here, so the face row offers payment of 1 instead of a free check.
        tapDialog(real.get(), "支付1元使用");
        Intent pay = AppHost.startedForResult(real.get()).intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives ptype 4 and type 1 as extras.
        assertEquals(4, pay.getIntExtra("ptype", 0));
        assertEquals(1, pay.getIntExtra("type", 0));

        record(open(real, R.id.ll_people_video));
        back(real, R.id.tv_people_video, "待审核");
        real.get().findViewById(R.id.ll_people_video).performClick();
        // A row under review answers with a toast instead of opening its screen again.
        assertEquals("正在审核，请耐心等待", ShadowToast.getTextOfLatestToast());

        // Approving the real name also marks the face row as verified, though no check was done.
        AppHost.post("/test/grant", "{\"account\":\"13600040009\",\"realName\":true}");
        back(real, R.id.tv_people_face, "已认证");
        real.get().findViewById(R.id.ll_people_info).performClick();
        assertEquals("已审核通过", ShadowToast.getTextOfLatestToast());
        real.get().findViewById(R.id.ll_people_face).performClick();
        // The condition is already true and the timeout is 0, so this call only runs AppHost's
        // idle step before the toast is read.
        AppHost.idleUntil(() -> true, 0);
        assertEquals("已认证，不可重复认证", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Registers a company (2: its legal representative; 3: a trustee acting for it) and stores its session. */
    private static void company(String phone, int type) {
        // The server receives the password and both ID numbers encrypted, as the app sends them.
        String psw = Base64DESUtils.encryption(PSW);
        AppHost.post("/zsx/user/u_register", "{\"type\":" + type + ",\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"mail\":\"" + phone + "@mail.test\",\"name\":\"王受托\",\"identifyNumber\":\""
                + Base64DESUtils.encryption("330106199001011234") + "\",\"companyName\":\"西湖贸易有限公司\",\"companySn\":"
                + "\"91330106MA2B3C4D5E\",\"companyUserN\":\"李经理\",\"companyUserCid\":\""
                + Base64DESUtils.encryption("330106198001011234") + "\"}");
        // TypeToken keeps the generic type RespBeanT<UserBean>, which Gson would otherwise lose to
        // erasure.
        RespBeanT<UserBean> login = new Gson().fromJson(AppHost.post("/zsx/user/u_login", "{\"type\":" + type + ",\"phone\":\""
                + phone + "\",\"password\":\"" + psw + "\",\"loginType\":1}"), new TypeToken<RespBeanT<UserBean>>() {
        }.getType());
        // Storing the encrypted password, the user and the login day leaves the app in a signed-in
        // state without the login screen.
        SPUtils.put("passWord", psw);
        SPUtils.saveUserBean(login.getData());
        OtherUtils.putLoginDay();
    }

    /**
     * The real-name screen as the My tab opens it, once the user data that Home, My and this screen
     * load has come back (a late answer would save the statuses over newer ones).
     */
    private static ActivityController<RealNameActivity> realName() {
        // A fresh main screen each call, so the real-name screen is opened exactly as the My tab
        // starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main).findViewById(R.id.tv_real_name).performClick();
        Intent intent = AppHost.startedForResult(main).intent;
        ActivityController<RealNameActivity> real = Robolectric.buildActivity(RealNameActivity.class, intent).setup();
        // Waits for the loads described above before any status is read.
        AppHost.settle();
        return real;
    }

    private static View myTab(MainActivity main) {
        // Tapping rl_4 selects the tab that holds MyFragment; its view appears only after the
        // fragment transaction runs.
        main.findViewById(com.solsalin.baselibs.R.id.rl_4).performClick();
        // A one-element array, because the lambda below can only assign through an effectively
        // final reference.
        Fragment[] my = new Fragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.getView() != null) {
                    my[0] = f;
                }
            }
            return my[0] != null;
        }, 5000);
        // If no MyFragment with a view appears within 5 seconds, my[0] stays null and this line
        // throws.
        return my[0].getView();
    }

    /** Taps a row and returns the screen it opens. */
    private static Activity open(ActivityController<RealNameActivity> real, int row) {
        // The row starts its screen for result; Robolectric only records that start, so the screen
        // is launched from the recorded intent.
        real.get().findViewById(row).performClick();
        return AppHost.launch(AppHost.startedForResult(real.get()).intent);
    }

    /** Back on the real-name screen (it reads the statuses again), until the row shows the status. */
    private static void back(ActivityController<RealNameActivity> real, int row, String status) {
        // Pausing and resuming triggers the reload; on timeout the message is the text the row
        // showed instead.
        real.pause().resume();
        assertTrue(text(real, row), AppHost.idleUntil(() -> text(real, row).equals(status), 5000));
    }

    private static String text(ActivityController<RealNameActivity> real, int id) {
        return text(real.get(), id);
    }

    private static String text(Activity screen, int id) {
        // Assumes the view is a TextView; another view type fails with a ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into a LinaEditText row. */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id).findViewById(R.id.et)).setText(text);
    }

    /** Submits a form; the screen closes once the stand-in took it. */
    private static void submit(Activity form) {
        // The latest toast becomes the failure message, since a refused submit explains itself
        // there.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.idleUntil(form::isFinishing, 10000));
    }

    /** Taps submit and expects the form's hint. */
    private static void says(Activity form, String hint) {
        form.findViewById(R.id.btn_submit).performClick();
        // Lets AppHost's idle step run so the hint toast exists before it is read.
        AppHost.idleUntil(() -> true, 0);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    /** A photo taken with PictureSelector's camera from the slot, handed back through the listener the code gave it. */
    private static void snap(Activity screen, int slot) {
        // The slot must open PictureSelector's camera screen rather than the gallery; the message
        // names whatever opened instead.
        String camera = AppHost.tapPicker(screen, screen.findViewById(slot)).intent.getComponent().getClassName();
        assertTrue(camera, camera.endsWith("PictureSelectorCameraEmptyActivity"));
        // The picture goes back through the static listener the selector was last opened with; the
        // name includes the slot id so each slot gets its own file.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(AppHost.picture("slot" + slot + ".jpg"))));
        AppHost.idleUntil(() -> true, 0);
    }

    /** The liveness check as the face screen starts it, then the result dialog confirmed. */
    private static void liveness(Activity face, String result) {
        // The face screen starts the liveness check for result; its result is copied back by hand,
        // because Robolectric does not deliver results between activities launched separately.
        face.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult check = AppHost.startedForResult(face);
        Activity live = AppHost.launch(check.intent);
        shadowOf(face).receiveResult(check.intent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(face, result), 10000));
        tapDialog(face, "确定");
        // Confirming the result dialog must close the face screen.
        assertTrue(AppHost.idleUntil(face::isFinishing, 5000));
    }

    /** A real-name video: the script read, the recorder's take, then submitted. */
    private static void record(Activity rule) {
        // take() only fills in the video; the rule screen uploads it on submit and closes once the
        // server accepts it.
        take(rule);
        rule.findViewById(R.id.btn_submit).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.idleUntil(rule::isFinishing, 10000));
    }

    /** The seal's video, recorded on the screen the seal screen opens and handed back to it. */
    private static void sealVideo(Activity seal) {
        // The seal screen started the video screen for result after its own submit, so that intent
        // is the latest one recorded.
        ShadowActivity.IntentForResult opened = AppHost.startedForResult(seal);
        Activity rule = AppHost.launch(opened.intent);
        take(rule);
        rule.findViewById(R.id.btn_submit).performClick();
        // The video screen's result is handed back to the seal screen, which then uploads the
        // seal.
        shadowOf(seal).receiveResult(opened.intent, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
    }

    /** The recorder (VideoActivity) started from the video screen leaves its file at the path it was given. */
    private static void take(Activity rule) {
        // The script dialog shows once the screen has loaded its text; the recorder can be started
        // only after that.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(rule, "真实验证语"), 10000));
        rule.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult camera = AppHost.startedForResult(rule);
        // The recorder writes to the path the video screen picked, so the fake video goes exactly
        // there.
        AppHost.video(camera.intent.getStringExtra("path"));
        // The result code 10101 and a time string in yyyy-MM-dd HH:mm:ss form are what the video
        // screen reads from the recorder.
        shadowOf(rule).receiveResult(camera.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    /** The stored seal, fetched as the My tab's image link names it. */
    private static byte[] storedSeal() throws IOException {
        // userSeal holds the server path encrypted, so it is deciphered before building the view
        // link.
        String path = Base64DESUtils.deciphering(SPUtils.get("userSeal", ""));
        // The file is fetched through the same /zsx/view link the My tab uses to show the image.
        try (InputStream in = new URL(AppHost.server() + "/zsx/view?filePath=" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    // ---- dialogs ----

    /** Taps the button of a shown dialog by its text, once that dialog is up. */
    private static void tapDialog(Activity screen, String label) {
        // The failure message names the missing label, and the wait covers dialogs that open after
        // a network answer.
        assertTrue("no \"" + label + "\"", AppHost.idleUntil(() -> AppHost.shown(screen, label), 5000));
        AppHost.tap(screen, label);
    }

}
