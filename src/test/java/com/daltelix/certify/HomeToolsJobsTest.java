/*
 * Robolectric tests drive the home screen's tool entries through the app's real activities against
 * a test server reached through AppHost, checking both what the screens show and what the server
 * recorded. Each test signs a user in with user(), which can also post extra account fields to the
 * /test/grant hook, then builds the home activity with home(), which waits until the app has
 * stored "userOpen". PC-code tests get a token from the /test/qr hook, and scan() turns it into a
 * QR image, decodes it with the scanner view's own decoder and posts the result to that view's
 * handler. confirm() then opens the confirmation screen, and session() reads back what the server
 * holds for the token. Activity results are handed between screens by hand with receiveResult, so
 * each screen's answer reaches the screen that started it only in the order the test passes it on.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameVerifyFaceActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.MsgListActivity;
import com.daltelix.certify.ui.activity.other.OutVerifyFaceActivity;
import com.daltelix.certify.ui.activity.other.OutVerifyFaceListActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.activity.other.ScanCaptureActivity;
import com.daltelix.certify.ui.activity.other.SupplementActivity;
import com.daltelix.certify.ui.activity.proof.ScanAddPhotoActivity;
import com.daltelix.certify.ui.activity.proof.ScanCheckActivity;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogImage;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's tools: third-party face check, the PC login code, the QR
 * scan with its seven kinds of PC codes, and the messages list. The PC page that shows a code is the
 * stand-in's /test/qr hook; the camera's frame is a QR image the scanner's own decoder reads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsJobsTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    /**
     * Every user in these tests is created and signed in with this password, and the signing
     * screens are given it too.
     */
    private static final String PASSWORD = "abc12345";

    @Test
    public void j37_aFaceCheckWithTheFreeCountIsSentAndListed() throws Exception {
        // The grant gives one free third-party check, so tapping the tile opens the face screen
        // directly rather than showing a pay dialog as in the next test.
        user("13600037001", "\"externalFaceNum\":1");
        MainActivity main = home(false);
        AppHost.tap(main, "人脸识别");
        Intent open = AppHost.nextStarted(main, 10000);
        // payType 1 is what the screen gets on the free-count path; the paid paths reach the
        // screen through dialogs instead.
        assertEquals(1, open.getIntExtra("payType", 0));
        OutVerifyFaceActivity face = AppHost.launch(open);

        type(face, R.id.let_name, "李四");
        type(face, R.id.let_id, "110101199003071234");
        photo(face, "face.png");
        face.findViewById(R.id.btn_submit).performClick();
        // dialog() waits for the result dialog, which may follow a loading dialog; pressing tv_yes
        // closes it and the screen then finishes.
        press(dialog(face, "相似度：1.00   认证通过"), R.id.tv_yes);
        assertTrue(face.isFinishing());

        // y_iv_right opens the list of past checks from the finished screen.
        face.findViewById(R.id.y_iv_right).performClick();
        OutVerifyFaceListActivity list = AppHost.launch(AppHost.nextStarted(face, 5000));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 1, 10000));
        assertTrue(AppHost.visibleTexts(list).containsAll(List.of("李四", "相似度：1.00", "身份证号：110101199003071234")));
        // One check uses up the single free count, so the account reports 0.
        assertEquals(0, account("13600037001").getAsJsonObject("hbInfo").get("externalFaceRequestNum").getAsInt());
    }

    @Test
    public void j37_withoutAFreeCountTheCheckIsPaidFromCoinsOrBought() throws Exception {
        // With no grant the user has neither a free count nor coins, so the tap shows the
        // low-balance dialog, whose tv_no button leads to buying coins.
        user("13600037002", null);
        MainActivity poor = home(false);
        AppHost.tap(poor, "人脸识别");
        press(dialog(poor, "您的余额不足，人脸识别服务单次收费1000存信币（10元），请选择支付方式！"), R.id.tv_no);
        Intent buy = AppHost.nextStarted(poor, 5000);
        assertEquals(PayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("ptype", 0));

        // 1500 coins cover the 1000-coin price, so the confirm dialog appears instead; after
        // paying, 1500 - 1000 = 500 remain, as asserted below.
        user("13600037003", "\"coins\":1500");
        MainActivity rich = home(false);
        AppHost.tap(rich, "人脸识别");
        press(dialog(rich, "此项目为收费项目，需要支付1000存信币购买1次认证服务！"), R.id.tv_yes);
        OutVerifyFaceActivity face = AppHost.launch(AppHost.nextStarted(rich, 5000));
        type(face, R.id.let_name, "王五");
        type(face, R.id.let_id, "11010119900307123X");
        photo(face, "face.png");
        face.findViewById(R.id.btn_submit).performClick();
        // Only the presence of the result dialog is checked here; the coin balance is the real
        // assertion.
        dialog(face, "相似度：1.00   认证通过");
        assertEquals(500, account("13600037003").getAsJsonObject("hbInfo").get("bits").getAsInt());
    }

    @Test
    public void faceCheckFormChecksItsFieldsInOrder() throws Exception {
        user("13600037004", "\"externalFaceNum\":1");
        // The screen is opened directly with payType 1, without going through home, so only the
        // form's own checks run.
        OutVerifyFaceActivity face = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), OutVerifyFaceActivity.class)
                .putExtra("payType", 1));
        // Each row gives a name, an ID number and the toast expected. Each row clears the previous
        // row's error so the next check is reached: a 14-character ID is rejected as malformed,
        // while the 18-character one passes and the missing photo is reported.
        String[][] steps = {{"", "", "姓名不能为空！"}, {"李四", "", "身份证号不能为空！"},
                {"李四", "11010119900307", "请输入正确的身份证号！"}, {"李四", "110101199003071234", "请拍照后提交！"}};
        for (String[] step : steps) {
            type(face, R.id.let_name, step[0]);
            type(face, R.id.let_id, step[1]);
            face.findViewById(R.id.btn_submit).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected submits used the free count, so it is still 1.
        assertEquals(1, account("13600037004").getAsJsonObject("hbInfo").get("externalFaceRequestNum").getAsInt());
    }

    @Test
    public void j38_thePcLoginCodeIsShownInItsDialog() throws Exception {
        // "open" makes the user a member, and home(true) records the login video, so both
        // conditions are met and the code dialog appears at once.
        user("13600038001", "\"open\":true");
        MainActivity main = home(true);
        AppHost.tap(main, "获取PC版登录码");
        DialogButton shown = dialog(main, "登录码");
        String code = ((TextView) shown.requireView().findViewById(R.id.tv_content)).getText().toString().trim();
        // The code is passed as the failure message, so a mismatch shows what was displayed.
        assertTrue(code, code.matches("\\d{6}"));
    }

    @Test
    public void thePcLoginCodeNeedsTheLoginVideoAndAnOpenService() throws Exception {
        // With no login video and no membership, the first tap asks for the video and points to
        // VideoRuleActivity type 5.
        user("13600038002", null);
        MainActivity main = home(false);
        AppHost.tap(main, "获取PC版登录码");
        press(dialog(main, "为保证存证数据真实完整有效，请按提示先完成“登录视频信息采集,然后再进行存证。"), R.id.tv_yes);
        Intent video = AppHost.nextStarted(main, 5000);
        assertEquals(VideoRuleActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(5, video.getIntExtra("type", 0));

        // loginVideo() sets the SPUtils flag the home screen reads on each tap, so the same
        // activity now gets past the video check without being rebuilt.
        loginVideo();
        AppHost.tap(main, "获取PC版登录码");
        // Declining the membership dialog with no coins leads to the low-balance dialog, whose
        // tv_yes starts PayActivity with ptype 2, not the ptype 1 of the face check.
        press(dialog(main, "您还不是存信网会员，请先开通服务。开通存信会员服务需要消耗12000存信币（¥120元）"), R.id.tv_no);
        press(dialog(main, "对不起!您的余额不足，开通服务需要花费120元！"), R.id.tv_yes);
        assertEquals(2, AppHost.nextStarted(main, 5000).getIntExtra("ptype", 0));
    }

    @Test
    public void j39_aPcLoginCodeIsScannedAndConfirmed() throws Exception {
        user("13600039001", null);
        MainActivity main = home(true);
        // Kind 1 is the login code.
        String token = pcShows("{\"type\":1}");

        ScanCheckActivity check = confirm(main, token);
        // The home screen's fragment tagged "going" must be gone before the confirmation screen's
        // text is checked.
        assertTrue(AppHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("going") == null, 5000));
        assertTrue(AppHost.visibleTexts(check).contains("即将在电脑上登录\n请确认是否是本人操作"));
        check.findViewById(R.id.btn_ok).performClick();

        assertTrue(AppHost.idleUntil(check::isFinishing, 10000));
        JsonObject session = session(token);
        // The session records the userId the app saved at sign-in, and status 1 once the login is
        // confirmed.
        assertEquals((int) SPUtils.get("userId", 0), session.get("userId").getAsInt());
        assertEquals(1, session.get("status").getAsInt());
    }

    @Test
    public void eachKindOfPcCodeLeadsToItsStep() throws Exception {
        // faceNum gives the free count that kind 3 below runs on, so no pay dialog comes between
        // the scan and the face screen.
        String phone = user("13600039002", "\"faceNum\":1");
        MainActivity main = home(true);

        // 2: a photo for the PC, taken and uploaded into the slot the page waits on.
        String token = pcShows("{\"type\":2}");
        // Each kind goes through its own token, scan and confirmation screen, all started from the
        // same home activity.
        ScanCheckActivity check = confirm(main, token);
        check.findViewById(R.id.btn_ok).performClick();
        ScanAddPhotoActivity upload = AppHost.launch(AppHost.nextStarted(check, 5000));
        upload.findViewById(R.id.iv_img).performClick();
        // Clicking iv_img opens the picker, and pictureTaken() hands the file back through its
        // listener; the file is named .jpg, and the session records fileType "jpg".
        pictureTaken(file("scan.jpg", png()));
        upload.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.idleUntil(upload::isFinishing, 10000));
        assertEquals("jpg", session(token).get("fileType").getAsString());
        assertTrue(session(token).has("file"));

        // 3: the face check for the PC runs on the free count; its score goes back to the page.
        token = pcShows("{\"type\":3,\"account\":\"" + phone + "\"}");
        check = confirm(main, token);
        check.findViewById(R.id.btn_ok).performClick();
        Intent faceIntent = AppHost.nextStarted(check, 10000);
        assertEquals(1, faceIntent.getIntExtra("payType", 0));
        RealNameVerifyFaceActivity face = AppHost.launch(faceIntent);
        face.findViewById(R.id.btn_start).performClick();
        Intent liveness = AppHost.nextStarted(face, 5000);
        AppHost.launch(liveness);
        // The liveness screen's success is delivered to the face screen by hand, because
        // Robolectric does not return results between launched activities.
        shadowOf(face).receiveResult(liveness, Activity.RESULT_OK, new Intent());
        press(dialog(face, "相似度：1.00   认证通过"), R.id.tv_yes);
        // The face screen's finished result is passed on to the confirmation screen, which sends
        // the score to the server and then finishes.
        shadowOf(check).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertTrue(AppHost.idleUntil(check::isFinishing, 10000));
        assertEquals("1.00", session(token).get("faceValue").getAsString());

        // 4 and 7: the contract or the application is fetched, signed and filmed, and sent for the page.
        String[][] signed = {{"{\"type\":4,\"account\":\"" + phone + "\"}", "5", "扫码签约"},
                {"{\"type\":7,\"account\":\"" + phone + "\",\"name\":\"存证报告\",\"matter\":\"保全证据\",\"purpose\":\"诉讼\",\"number\":2}", "8", "扫码出证"}};
        for (String[] kind : signed) {
            token = pcShows(kind[0]);
            check = confirm(main, token);
            check.findViewById(R.id.btn_ok).performClick();
            Intent signIntent = AppHost.nextStarted(check, 10000);
            assertEquals(Integer.parseInt(kind[1]), signIntent.getIntExtra("typeSubmit", 0));
            assertEquals(kind[2], signIntent.getStringExtra("title"));
            PdfSignActivity1 sign = AppHost.launch(signIntent);
            // Every page is signed with the password and the signing is filmed; the screen then
            // uploads the signature image and video, and the session shows both files with status
            // 1.
            AppHost.signEveryPage(sign, PASSWORD);
            AppHost.filmSigning(sign);
            assertTrue(AppHost.idleUntil(sign::isFinishing, 10000));
            assertTrue(session(token).has("imgFile") && session(token).has("videoFile"));
            assertEquals(1, session(token).get("status").getAsInt());
        }

        // 5: the real-name video of the user's kind, filmed and sent; then the page is told.
        String videoToken = pcShows("{\"type\":5,\"account\":\"" + phone + "\"}");
        check = confirm(main, videoToken);
        check.findViewById(R.id.btn_ok).performClick();
        Intent videoIntent = AppHost.nextStarted(check, 5000);
        assertEquals("自然人实名视频信息采集", videoIntent.getStringExtra("title"));
        VideoRuleActivity rule = AppHost.launch(videoIntent);
        AppHost.record(rule);
        rule.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.idleUntil(rule::isFinishing, 10000));
        // The finished video screen's result goes back to the confirmation screen, which reports
        // to the server; status is polled until it becomes 1.
        shadowOf(check).receiveResult(videoIntent, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
        assertTrue(AppHost.idleUntil(() -> session(videoToken).get("status").getAsInt() == 1, 10000));

        // 6: a certificate to check is downloaded and shown.
        check = confirm(main, pcShows("{\"type\":6}"));
        check.findViewById(R.id.btn_ok).performClick();
        Intent viewer = AppHost.nextStarted(check, 10000);
        assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("path").endsWith(".pdf"));
    }

    @Test
    public void aScannedCodeMustBeFreshTheUsersOwnOrALink() throws Exception {
        // The user signed in last is the current one, so a kind-3 code naming the other account is
        // refused.
        user("13600039004", null);
        user("13600039003", null);
        MainActivity main = home(true);

        // The time in milliseconds is six minutes ago, past the five-minute limit named in the
        // dialog.
        String old = String.valueOf(System.currentTimeMillis() - 6 * 60000L);
        scan(main, "{\"token\":\"" + pcShows("{\"type\":1,\"dateTime\":\"" + old + "\"}") + "\"}");
        press(dialog(main, "超过5分钟，已过期请刷新二维码！"), R.id.tv_yes);

        scan(main, "{\"token\":\"" + pcShows("{\"type\":3,\"account\":\"13600039004\"}") + "\"}");
        assertEquals("请登录同一个账号进行操作", ShadowToast.getTextOfLatestToast());

        // Plain text that is not JSON gets the format-error toast.
        scan(main, "存信网");
        assertEquals("二维码数据格式不正确！", ShadowToast.getTextOfLatestToast());

        // A link to the server's view path is shown as an image dialog rather than handled as a PC
        // code.
        scan(main, AppHost.server() + "/zsx/view?filePath=banner/logo.png");
        // The wait's result is ignored; the assertion below gives the failure.
        AppHost.idleUntil(() -> dialogOf(main, DialogImage.class) != null, 5000);
        assertNotNull(dialogOf(main, DialogImage.class));
    }

    @Test
    public void j40_theMessagesListOpensTheSupplementsAnOrderAsksFor() throws Exception {
        // The coins cover the order's payment in paidOrderAskingForSupplements(), and membership
        // lets the order be placed.
        user("13600040001", "\"open\":true,\"coins\":1000");
        int order = paidOrderAskingForSupplements();
        MainActivity main = home(false);
        // The unread badge shows once the messages have loaded; two is the supplement request plus
        // the sign-up message.
        AppHost.idleUntil(() -> main.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE, 10000);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_msg_num)).getText().toString());

        main.findViewById(R.id.iv_msg).performClick();
        MsgListActivity messages = AppHost.launch(AppHost.nextStarted(main, 5000));
        RecyclerView rows = messages.findViewById(R.id.rv_list);
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 2, 10000));
        assertTrue(AppHost.visibleTexts(messages).containsAll(List.of("【出证】请补充材料", "【系统消息】注册成功")));
        // The supplement request is the first row, and only it shows a submit button.
        View asking = rows.getChildAt(0);
        assertEquals(View.VISIBLE, asking.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.btn_submit).getVisibility());

        asking.findViewById(R.id.btn_submit).performClick();
        ShadowActivity.IntentForResult supplement = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(SupplementActivity.class.getName(), supplement.intent.getComponent().getClassName());
        assertEquals(order, supplement.intent.getIntExtra("certificateId", 0));
        // The list starts the supplement screen for a result, with request code 1001 and the
        // order's id as certificateId.
        assertEquals(1001, supplement.requestCode);

        // The papers asked for are sent; the list loads again and the order is back under review.
        SupplementActivity papers = AppHost.launch(supplement.intent);
        papers.findViewById(R.id.iv_add).performClick();
        Intent chooser = shadowOf(papers).getNextStartedActivity();
        // The file chooser's answer is faked as a result carrying the file's URI.
        shadowOf(papers).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("receipt.txt", "收据".getBytes("UTF-8")))));
        papers.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.idleUntil(papers::isFinishing, 10000));
        // The supplement screen's result goes back to the list, which reloads its rows.
        shadowOf(messages).receiveResult(supplement.intent, shadowOf(papers).getResultCode(), shadowOf(papers).getResultIntent());
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 2, 10000));
        // The first order in the list fetched with state "0" must now be in state 4.
        assertEquals(4, RetrofitService.getRetrofit().getPutProofList(RetrofitService.createBodyByToken(new HashMap<>(Map.of("state", "0"))))
                .execute().body().getData().get(0).getState());
    }

    // ---- the user's steps ----

    /** A person signed in on this device with location allowed and a fix; grant is the test hook's part, if any. */
    private static String user(String phone, String grant) {
        AppHost.server();
        // Permissions are granted up front so that no screen stops to ask for them, and a position
        // is given for screens that read location.
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppHost.locationFix(30.27, 120.15);
        // A front-facing camera is registered at index 0 for the face and video screens to find.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        AppHost.signIn(phone, PASSWORD);
        // After the grant the user signs in again, so the app loads the account with the granted
        // fields.
        if (grant != null) {
            AppHost.post("/test/grant", "{\"account\":\"" + phone + "\"," + grant + "}");
            AppHost.signIn(phone, PASSWORD);
        }
        return phone;
    }

    /** The home tab once it has loaded; with the login video recorded first if asked. */
    private static MainActivity home(boolean video) throws IOException {
        if (video) {
            loginVideo();
        }
        // The stale flag is removed so the wait below only ends once this new home activity has
        // loaded the account.
        SPUtils.remove("userOpen");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.idleUntil(() -> SPUtils.contains("userOpen"), 10000));
        return main;
    }

    /** The login video (VideoRuleActivity type 5) sent as the app sends it; the app marks it done when the server takes it. */
    private static void loginVideo() throws IOException {
        HashMap<String, Object> args = new HashMap<>();
        // The type and idiom are the arguments this upload carries; the file is only a few bytes
        // with an .mp4 name.
        args.put("type", 2);
        args.put("idiom", "一心一意");
        Map<String, File> files = new HashMap<>();
        files.put("videoFile", file("login.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        RespBeanT answer = RetrofitService.getRetrofit().submitVideo(RetrofitService.createMultipartBodyByToken(args, files)).execute().body();
        assertEquals(200, answer.getCode());
        // The flag is set here because the upload is made directly rather than through the app's
        // video screen.
        SPUtils.put("userLoginVideo", true);
    }

    /**
     * Taps the scan icon and shows the scanner the code: the camera's frame is the code's image, read
     * by the scanner view's own decoder and handed on as a decoded frame is; the scanner's answer goes
     * back to Home.
     */
    private static void scan(MainActivity main, String code) throws Exception {
        // Screens started before (shared by every activity of the app) are left behind.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Each pass drops one plain start and one start for a result, so both queues are empty
            // before the scan tap.
            shadowOf(main).getNextStartedActivityForResult();
        }
        main.findViewById(R.id.iv_scan).performClick();
        // The scanner is started for a result; its answer is returned to home at the end.
        AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The same start also sits in the plain-start queue; dropping it lets nextStarted() later
        // return the confirmation screen's intent.
        shadowOf(main).getNextStartedActivity();
        ScanCaptureActivity scanner = AppHost.launch(started.intent);
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView();
        int size = 400;
        // QRCodeWriter encodes strings as ISO-8859-1 by default, so reading the UTF-8 bytes as
        // ISO-8859-1 puts those bytes into the code unchanged and lets the decoder return the
        // Chinese text.
        BitMatrix matrix = new QRCodeWriter().encode(new String(code.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, size, size);
        // As the scanner does with camera frames, a frame that does not read is followed by the next one; each
        // next frame sees the code turned a quarter (a few drawn codes don't read upright).
        Result read = null;
        // Up to four frames are tried, stopping at the first one that decodes.
        for (int frame = 0; frame < 4 && read == null; frame++) {
            int[] pixels = new int[size * size];
            for (int i = 0; i < pixels.length; i++) {
                int x = i % size, y = i / size;
                // Each turn maps (x, y) to (y, size-1-x); with size 400, output pixel (10, 0)
                // after one turn samples the matrix at (0, 399).
                for (int turn = 0; turn < frame; turn++) {
                    int was = x;
                    x = y;
                    y = size - 1 - was;
                }
                // Set modules become opaque black and the rest opaque white.
                pixels[i] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
            // A decoder is built from the view's own factory with no extra hints; it returns null
            // when the frame does not read, which moves the loop on to the next turn.
            read = view.getDecoderFactory().createDecoder(new HashMap<>()).decode(new RGBLuminanceSource(size, size, pixels));
        }
        assertNotNull(read);
        // The view's private handler is reached by reflection, and the decoded result is posted
        // with the success id, as the decoding thread posts it.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(read, null)).sendToTarget();
        assertTrue(AppHost.idleUntil(scanner::isFinishing, 5000));
        // The scanner's answer is delivered to home's result handling, which then acts on the
        // code.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Scans a PC page's code and returns the confirmation screen Home opens for it. */
    private static ScanCheckActivity confirm(MainActivity main, String token) throws Exception {
        // PC codes carry the token inside a JSON object.
        scan(main, "{\"token\":\"" + token + "\"}");
        return AppHost.launch(AppHost.nextStarted(main, 10000));
    }

    /** A photo the camera took, handed back through the listener PictureSelector was given. */
    private static void photo(Activity screen, String name) throws IOException {
        AppHost.pickerRested();
        screen.findViewById(R.id.photo).performClick();
        // Clicking the photo button first lets the screen hand its listener to the picker, and the
        // taken picture then comes back through that listener.
        pictureTaken(file(name, png()));
    }

    private static void pictureTaken(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        // The listener is the picker's static field, set when the screen opened the picker;
        // calling onResult stands for the picker returning one image.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        AppHost.idleUntil(() -> true, 0);
    }

    /**
     * Each form field is a compound view holding its EditText under id et.
     */
    private static void type(Activity activity, int lina, String text) {
        ((EditText) activity.findViewById(lina).findViewById(R.id.et)).setText(text);
    }

    /** The app's button dialog showing that text (a loading dialog may come first). */
    private static DialogButton dialog(FragmentActivity activity, String text) {
        // A one-element array lets the polling lambda record the match.
        DialogButton[] shown = new DialogButton[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only dialogs whose views exist are searched; if several match, the last one
                // found is kept.
                if (f instanceof DialogButton && f.getView() != null && AppHost.find(f.getView(), text, true) != null) {
                    shown[0] = (DialogButton) f;
                }
            }
            return shown[0] != null;
        }, 10000);
        // The failure message names the text that never appeared.
        assertNotNull("no dialog \"" + text + "\"", shown[0]);
        return shown[0];
    }

    /**
     * Returns the first fragment of the given type, or null; unlike dialog(), it does not wait.
     */
    private static DialogFragment dialogOf(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static void press(DialogButton dialog, int button) {
        dialog.requireView().findViewById(button).performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    // ---- the server's side ----

    /** The PC page shows a code of that kind; returns its token. */
    private static String pcShows(String page) {
        // data() fails the test unless the hook answered with code 200.
        return data(AppHost.post("/test/qr", page)).get("token").getAsString();
    }

    /** The PC page's view of its code's session. */
    private static JsonObject session(String token) {
        return data(AppHost.post("/test/qrState", "{\"token\":\"" + token + "\"}"));
    }

    private static JsonObject account(String phone) {
        // Posting only the account reads the account's state back, including hbInfo.
        return data(AppHost.post("/test/grant", "{\"account\":\"" + phone + "\"}"));
    }

    private static JsonObject data(String answer) {
        // On a non-200 code, the whole answer becomes the failure message.
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(answer, 200, o.get("code").getAsInt());
        return o.getAsJsonObject("data");
    }

    /**
     * A paid notarisation order of a photo evidence, which the notary office then asks supplements
     * for (the app's calls, made as its screens make them); returns the order's id.
     */
    private static int paidOrderAskingForSupplements() throws IOException {
        Map<String, Object> photo = new HashMap<>();
        photo.put("name", "现场照片");
        // A photo piece of evidence is submitted, and the first entry in the evidence list is
        // taken as its id.
        ok(RetrofitService.getRetrofit().submitPhoto(RetrofitService.createMultipartBodyByToken(photo, List.of(file("a.png", png())))));
        int evidence = RetrofitService.getRetrofit().proofList(RetrofitService.createBodyByToken(new HashMap<>()))
                .execute().body().getData().get(0).getId();
        Map<String, Object> map = new HashMap<>();
        map.put("evidenceType", 8);
        map.put("evidenceId", String.valueOf(evidence));
        map.put("deliverType", 2);
        map.put("name", "王小明");
        map.put("phone", "13912345678");
        map.put("address", "杭州市西湖区文三路1号");
        map.put("notarialId", "1");
        map.put("matter", "保全证据");
        map.put("purpose", "诉讼");
        map.put("number", 1);
        map.put("imgWidthAndHeights", "[\"0,600\"]");
        map.put("sealWidthAndHeights", "[\"0,0\"]");
        // The order is placed with a signature image and video, and the returned order number is
        // used to pay and then to have the notary hook ask for supplements.
        String number = RetrofitService.getRetrofit().putProof(RetrofitService.createMultipartBodyByToken(map, Map.of(
                "imgFile", file("sign.png", png()), "videoFile", file("order.flv", "FLV".getBytes())))).execute().body().getData().getCzOrder();
        ok(RetrofitService.getRetrofit().payProof(RetrofitService.createBodyByToken(new HashMap<>(Map.of("orderNumber", number)))));
        AppHost.post("/test/notary", "{\"orderNumber\":\"" + number + "\",\"state\":2}");
        // The order's id is read from the first entry of the order list fetched with state "0".
        return RetrofitService.getRetrofit().getPutProofList(RetrofitService.createBodyByToken(new HashMap<>(Map.of("state", "0"))))
                .execute().body().getData().get(0).getId();
    }

    @SuppressWarnings("rawtypes")
    private static void ok(retrofit2.Call call) throws IOException {
        RespBeanT answer = (RespBeanT) call.execute().body();
        assertEquals(answer.getDes(), 200, answer.getCode());
    }

    private static File file(String name, byte[] content) throws IOException {
        // Files are written to the external cache directory, and a later call with the same name
        // overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        return f;
    }

    /** A small PNG picture (a face, as far as the stand-in can tell). */
    private static byte[] png() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A new 8x8 RGB image has all pixels zero, so this encodes a plain black square.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
