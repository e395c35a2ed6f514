/*
 * Drives the app's local evidence jobs end to end under Robolectric: camera recording, screen
 * recording, NFC sealing and chip checking, plus the gates and input checks in front of each. Most
 * tests start from member(), which prepares the device, signs in, opens the account through the
 * server's /test/grant hook, records the login video and returns Home. fromHome taps a grid item
 * and hands the started intent to screen() or AppHost.launch. consent answers the capture request
 * and builds the service the screen started, overlay finds that service's floating window and
 * shoot presses its screenshot button. Tests share static state: SPUtils values,
 * ScreenController.state, Nfc_Main.tag, the toast log and files under the Constant paths.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.service.CutScreenService;
import com.daltelix.certify.service.LocalNfcScreenService;
import com.daltelix.certify.service.LocalScreenService;
import com.daltelix.certify.ui.activity.MainActivity;
import cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.proof.CheckChipActivity;
import com.daltelix.certify.ui.activity.proof.LocalFileListActivity;
import com.daltelix.certify.ui.activity.proof.LocalFileSaveActivity;
import com.daltelix.certify.ui.activity.proof.LocalNfcScreenActivity;
import com.daltelix.certify.ui.activity.proof.LocalScreenActivity;
import com.daltelix.certify.ui.activity.proof.NfcSaveActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.view.LinaEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.Server;

/** Local evidence and NFC jobs. */
@RunWith(RobolectricTestRunner.class)
public class LocalEvidenceJobsTest {

    /**
     * Every test ends through AppHost.settle, whatever state its last step left.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    @Test
    public void j20_cameraEvidenceIsRecordedSavedAndUploaded() {
        // The member's account is opened and has a login video, so Home lets the camera job
        // through.
        MainActivity home = member("13800000020");
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "摄像存证"));
        // The list's title must be drawn before the add button is used; the wait is capped at 5000
        // ms.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), "摄像存证取证记录"), 5000));
        String video = recordCamera(list.get(), "立即上传");

        // Pausing and resuming the list puts it through the same steps as coming back from the
        // camera screen, before the new row is looked for.
        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), video), 10000));
        // The video was recorded with 立即上传, so once the server has it the copy under
        // Constant.videoPath must be gone.
        assertTrue("uploaded files leave the phone", !new File(Constant.videoPath + video).exists());
    }

    @Test
    public void j21_screenEvidenceIsRecordedSavedAndUploaded() {
        MainActivity home = member("13800000021");
        // A system app with a launcher activity is registered before the screen-recording page is
        // opened, because this job later starts a browser.
        installBrowser();
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "录屏存证"));
        // The add button brings up the rules dialog; tick checks its box so that the following 确定
        // is accepted and not answered with a toast.
        list.get().findViewById(R.id.iv_add).performClick();
        tick(list.get());
        AppHost.tap(list.get(), "确定");
        // The page started by the list is built and brought up by AppHost.launch.
        LocalScreenActivity screen = AppHost.launch(AppHost.nextStarted(list.get(), 5000));
        ((LinaEditText) screen.findViewById(R.id.let_url)).setContent("https://localhost/item/7");
        AppHost.tap(screen, "开始录屏");
        // Answers the capture request (code 101) and brings up LocalScreenService from the intent
        // the page started.
        ServiceController<LocalScreenService> service = consent(screen, LocalScreenService.class);
        // The address check pings the host from the phone's shell before the user goes on.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "继续"), 30000));
        // Either of two start labels can appear after 继续, so the wait accepts both.
        AppHost.tap(screen, "继续");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "继续取证") || AppHost.shown(screen, "开始取证"), 20000));
        // Taps whichever start label is on screen.
        AppHost.tap(screen, AppHost.shown(screen, "开始取证") ? "开始取证" : "继续取证");
        Intent browser = AppHost.nextStarted(screen, 5000);
        // The browser intent carries the typed address unchanged.
        assertEquals("https://localhost/item/7", browser.getDataString());
        // The last window the service added is its floating panel, which holds the btn_cute
        // screenshot button.
        View window = overlay(service.get());
        shoot(window.findViewById(R.id.btn_cute));
        // A capture that fails gives the button back for the next one.
        ScreenController.state = ScreenController.State.IDLE;
        assertTrue(AppHost.idleUntil(window.findViewById(R.id.btn_cute)::isClickable, 5000));
        window.findViewById(R.id.btn_cute).performClick();
        AppHost.settle();
        // With the static state forced to IDLE, the tap is answered with 截屏失败 and not 截屏成功.
        assertEquals("截屏失败", ShadowToast.getTextOfLatestToast());
        // The state is put back to CAPTURING so the next shot, and later tests that read the same
        // static, see a working capture.
        ScreenController.state = ScreenController.State.CAPTURING;
        shoot(window.findViewById(R.id.btn_cute));

        // Recording is stopped from the page first, then the service is destroyed, which runs its
        // teardown before the upload prompt is awaited.
        AppHost.tap(screen, "停止录屏");
        service.destroy();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "将录制的证据文件上传到云服务器"), 15000));
        AppHost.tap(screen, "立即上传");
        // A finished upload ends with the page finishing itself.
        assertTrue(AppHost.idleUntil(screen::isFinishing, 15000));
        list.pause().resume();
        // The new row is matched on the fragment _13_ and not on a full file name, since the name
        // is generated by the app.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), "_13_"), 10000));
    }

    @Test
    public void j22_localEvidenceIsUploadedFileByFileAndSaved() {
        // Records with 以后再说 so the files stay local, then uploads them one at a time from the save
        // page.
        MainActivity home = member("13800000022");
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "摄像存证"));
        String video = recordCamera(list.get(), "以后再说");
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.rv_list);
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), video), 10000));
        // The first row of the list opens LocalFileSaveActivity for that recording.
        rows.getChildAt(0).performClick();
        LocalFileSaveActivity save = AppHost.launch(AppHost.nextStarted(list.get(), 5000));
        // The save page names the recorded file after 文件名称：.
        assertTrue(AppHost.shown(save, "文件名称：" + video));

        RecyclerView files = save.findViewById(R.id.rv_video);
        // Waits until the file list has a row before the first row is clicked.
        AppHost.idleUntil(() -> files.getChildCount() > 0, 5000);
        files.getChildAt(0).performClick();
        // Tapping the video row uploads it; uploaded() reads the row's isUpload flag until it
        // becomes 1.
        assertTrue(AppHost.idleUntil(() -> uploaded(save), 10000));
        save.findViewById(R.id.tv_name_zip).performClick();
        // The screenshots travel as a zip named after the video, for example x.flv becomes x.zip
        // under Constant.localVideolCut; the local zip is gone once it is on the server.
        assertTrue(AppHost.idleUntil(() -> !new File(Constant.localVideolCut + video.replace(".flv", ".zip")).exists(), 10000));
        fill(save, R.id.et_title, "门店摄像");
        fill(save, R.id.et_contetn, "店内陈列");
        // Title and content are filled first, because an empty title is refused with a toast.
        AppHost.tap(save, "提交存证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(save, "存证成功，请到存证管理查看具体信息！"), 10000));

        // The 存证 tab on Home lists the submitted record under the title given above.
        AppHost.tap(home, "存证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "门店摄像"), 10000));
    }

    @Test
    public void j35_sealedNfcEvidenceFollowsTheChipWriteAndIsSaved() throws Exception {
        MainActivity home = member("13800000035");
        // NFC hardware present and switched on, so the sealing page does not send the user to the
        // settings.
        nfc(true);
        ActivityController<LocalNfcScreenActivity> c = screen(fromHome(home, "密封存证"));
        LocalNfcScreenActivity seal = c.get();
        // The page shows the longitude from device()'s location fix (121.47) before recording is
        // started.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(seal, "经度：121.47"), 10000));
        seal.findViewById(R.id.btnRecord).performClick();
        ServiceController<LocalNfcScreenService> service = consent(seal, LocalNfcScreenService.class);
        View window = overlay(service.get());
        AppHost.tap(seal, "下一步");
        // AppHost.Chip builds the intent a chip touch delivers; newIntent hands it to the running
        // page as a new tag would be.
        Intent touch = new AppHost.Chip().touch();
        c.newIntent(touch);
        // Touching the chip before the earlier steps are complete is refused with a toast and
        // writes nothing.
        assertEquals("请确认1、2、3步已完成变成绿色！", ShadowToast.getTextOfLatestToast());
        TextView clock = window.findViewById(R.id.tv_display_text);
        // The overlay clock leaving 00:00:00 shows that recording has started.
        assertTrue(AppHost.idleUntil(() -> !clock.getText().toString().equals("00:00:00"), 5000));
        shoot(window.findViewById(R.id.btn_cute));
        // Between two screenshots the overlay's btn_cut_video button is pressed.
        window.findViewById(R.id.btn_cut_video).performClick();
        shoot(window.findViewById(R.id.btn_cute));
        AppHost.tap(seal, "下一步");
        c.newIntent(touch);
        // After the second 下一步 the touch writes the chip: the page shows 写入成功！ followed by the tag
        // id 04A1B2C3 and then lon, lat and userId from SPUtils, each ended by ';'.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(seal, "写入成功！04A1B2C3;" + SPUtils.get("lon", "") + ";"
                + SPUtils.get("lat", "") + ";" + SPUtils.get("userId", 0) + ";"), 5000));

        AppHost.tap(seal, "下一步");
        // The third 下一步 comes before stopping, then the service is destroyed and the save page is
        // the next one started.
        seal.findViewById(R.id.btnRecord).performClick();
        service.destroy();
        NfcSaveActivity save = AppHost.launch(AppHost.nextStarted(seal, 5000));
        assertTrue(AppHost.shown(save, "截屏文件："));
        fill(save, R.id.let_name, "封存样品");
        fill(save, R.id.let_content, "样品封存于芯片袋");
        AppHost.tap(save, "保存存证");
        // Saving offers 立即上传; the upload ends with the save page finishing.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(save, "立即上传"), 10000));
        AppHost.tap(save, "立即上传");
        assertTrue(AppHost.idleUntil(save::isFinishing, 15000));
        AppHost.tap(home, "存证");
        // The sealed record shows on Home's 存证 tab under its name.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "封存样品"), 10000));
    }

    @Test
    public void j36_chipCheckReadsBackWhatTheWriteLeft() {
        MainActivity home = member("13800000036");
        nfc(true);
        AppHost.Chip chip = new AppHost.Chip();
        // Nfc_Main works on the static tag, so the tag from a chip touch is set there before
        // writing.
        Nfc_Main.tag = chip.touch().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The write is done straight through Nfc_Main, not through the sealing page.
        String written = Nfc_Main.nfc_write("121.47;31.23;36;1700000000");
        // The result starts with the tag id and then the payload with a ';' added, for example
        // 04A1B2C3;121.47;31.23;36;1700000000; ; the message shows the whole result if it doesn't.
        assertTrue(written, written.startsWith("04A1B2C3;121.47;31.23;36;1700000000;"));
        ActivityController<CheckChipActivity> c = screen(fromHome(home, "芯片检测"));
        // Opening the check page with NFC on shows this toast and enables NFC dispatch for that
        // activity.
        assertEquals("NFC功能开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(c.get(), shadowOf(NfcAdapter.getDefaultAdapter(c.get())).getEnabledActivity());

        c.newIntent(chip.touch());
        // A second touch of the same chip reads back exactly the string the write returned.
        assertEquals(written, ((TextView) c.get().findViewById(R.id.tv_chip)).getText().toString());
    }

    @Test
    public void localEvidenceNeedsTheLoginVideoThenAnOpenService() {
        // Only device() and sign-in: no grant and no login video, so both gates are still closed.
        device();
        AppHost.signIn("13800000120", "abc123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> AppHost.shown(home, "摄像存证"), 5000);
        AppHost.tap(home, "摄像存证");
        // The first gate is the login video; 取消 dismisses its prompt.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "请按提示先完成“登录视频信息采集"), 5000));
        AppHost.tap(home, "取消");

        recordLoginVideo();
        AppHost.tap(home, "密封存证");
        // With the video recorded, sealing is still refused until the service is opened, and no
        // page is started.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "您还不是存信网会员，请先开通服务。"), 5000));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraEvidenceNeedsTheScreenAndUnchangedShots() {
        MainActivity home = member("13800000121");
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "摄像存证"));
        list.get().findViewById(R.id.iv_add).performClick();
        VideoActivity camera = AppHost.launch(AppHost.nextStarted(list.get(), 5000));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "摄像头开启成功"), 10000));
        // The screen asks the server's date first; a user presses record once the screen has it.
        assertTrue(AppHost.idleUntil(() -> serverDate(camera) != null, 10000));
        camera.findViewById(R.id.btnRecord).performClick();
        // Declining the capture request with RESULT_CANCELED is answered with a toast and
        // recording does not start.
        ShadowActivity.IntentForResult asked = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("摄像存证需要您同意录取您的屏幕信息才可继续使用！", ShadowToast.getTextOfLatestToast());

        camera.findViewById(R.id.btnRecord).performClick();
        ServiceController<CutScreenService> cut = consent(camera, CutScreenService.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "开始录制"), 10000));
        // Back while recording is refused with a toast and the page stays open.
        camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("正在摄像，关闭页面前请先停止摄像！", ShadowToast.getTextOfLatestToast());
        assertTrue(!camera.isFinishing());
        shoot(overlay(cut.get()));
        // Screenshots sit in a folder named after the video file without .flv, under
        // Constant.localVideolCut.
        String name = new File(camera.getIntent().getStringExtra("path")).getName().replace(".flv", "");
        File shot = new File(Constant.localVideolCut + name).listFiles()[0];
        // Overwriting one shot with other bytes changes its hash.
        write(shot, "edited");

        camera.findViewById(R.id.btnRecord).performClick();
        cut.destroy();
        // Stopping triggers the hash check of the shots, which now fails with the retry prompt.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "截图hash校验不通过，图片已修改，是否重新校验！"), 15000));
    }

    @Test
    public void screenEvidenceNeedsTheRulesTickedAndAWebAddress() {
        MainActivity home = member("13800000122");
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "录屏存证"));
        list.get().findViewById(R.id.iv_add).performClick();
        AppHost.idleUntil(() -> AppHost.shown(list.get(), "确定"), 5000);
        AppHost.tap(list.get(), "确定");
        // Without the box ticked, 确定 is refused with a toast.
        assertEquals("请认真阅读操作步骤和规则，并勾选底部按钮", ShadowToast.getTextOfLatestToast());
        tick(list.get());
        AppHost.tap(list.get(), "确定");
        LocalScreenActivity screen = AppHost.launch(AppHost.nextStarted(list.get(), 5000));

        AppHost.tap(screen, "开始录屏");
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        ((LinaEditText) screen.findViewById(R.id.let_url)).setContent("shop.example/item/7");
        AppHost.tap(screen, "开始录屏");
        assertEquals("网址必须包含http://或者https://", ShadowToast.getTextOfLatestToast());
        ((LinaEditText) screen.findViewById(R.id.let_url)).setContent("https://");
        AppHost.tap(screen, "开始录屏");
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        ((LinaEditText) screen.findViewById(R.id.let_url)).setContent("https://shop.example/item/7");
        // A full address with the overlay permission missing brings up the permission prompt.
        ShadowSettings.setCanDrawOverlays(false);
        AppHost.tap(screen, "开始录屏");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "录屏需要开启悬浮窗权限，请授权！"), 5000));

        // A host that does not answer fails the check; the overlay permission taken back by then,
        // the recording stops without a window to take away.
        ShadowSettings.setCanDrawOverlays(true);
        ((LinaEditText) screen.findViewById(R.id.let_url)).setContent("https://nothing.invalid/item/7");
        AppHost.tap(screen, "开始录屏");
        // The permission is withdrawn after the tap but before consent, so the service starts
        // without being allowed a window.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<LocalScreenService> service = consent(screen, LocalScreenService.class);
        // The .invalid name never resolves, so the address check fails with 网址检测存在异常.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "网址检测存在异常"), 30000));
        // Destroying the service ends the recording that the failed check left running.
        service.destroy();
    }

    @Test
    public void savingLocalEvidenceNeedsATitleAndTheRecordedFiles() {
        MainActivity home = member("13800000123");
        ActivityController<LocalFileListActivity> list = screen(fromHome(home, "摄像存证"));
        String video = recordCamera(list.get(), "以后再说");
        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), video), 10000));
        ((RecyclerView) list.get().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        LocalFileSaveActivity save = AppHost.launch(AppHost.nextStarted(list.get(), 5000));

        // An empty title is refused before anything else is checked.
        AppHost.tap(save, "提交存证");
        assertEquals("存证标题不能为空！", ShadowToast.getTextOfLatestToast());
        // Overwriting the recorded video changes its hash, so tapping its row is refused with the
        // hash prompt.
        write(new File(Constant.videoPath + video), "edited");
        RecyclerView files = save.findViewById(R.id.rv_video);
        AppHost.idleUntil(() -> files.getChildCount() > 0, 5000);
        files.getChildAt(0).performClick();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(save, "文件hash失败，文件已修改，请选择正确的文件！"), 5000));
        AppHost.tap(save, "取消");
        // With the zip deleted, tapping its name is answered with 文件不存在 and not an upload.
        new File(Constant.localVideolCut + video.replace(".flv", ".zip")).delete();
        save.findViewById(R.id.tv_name_zip).performClick();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(save, "文件不存在，请选择正确的文件！"), 5000));
    }

    @Test
    public void nfcScreensNeedNfcOnAndTheSaveANameAndDescription() {
        MainActivity home = member("13800000124");
        // NFC hardware present but switched off.
        nfc(false);
        CheckChipActivity chip = AppHost.launch(fromHome(home, "芯片检测"));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(chip, "NFC功能没有开启，请在系统设置中先启用NFC功能,请再次靠近重新尝试"), 5000));
        AppHost.tap(chip, "确定");
        // On the check page, 确定 just closes it.
        assertTrue(chip.isFinishing());

        LocalNfcScreenActivity seal = AppHost.launch(fromHome(home, "密封存证"));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(seal, "NFC功能没有开启，请在系统设置中先启用NFC功能"), 5000));
        AppHost.tap(seal, "确定");
        // On the sealing page, 确定 opens the system NFC settings and closes the page.
        assertEquals(Settings.ACTION_NFC_SETTINGS, AppHost.nextStarted(seal, 5000).getAction());
        assertTrue(seal.isFinishing());

        // The save page is opened straight with the type and videoName extras it reads, not
        // through a sealing run.
        NfcSaveActivity save = AppHost.launch(new Intent(seal, NfcSaveActivity.class)
                .putExtra("type", 2).putExtra("videoName", "1_20_200101120000"));
        AppHost.tap(save, "保存存证");
        assertEquals("存证名称不能为空！", ShadowToast.getTextOfLatestToast());
        fill(save, R.id.let_name, "封存样品");
        AppHost.tap(save, "保存存证");
        // The name is checked before the description; each empty field has its own toast.
        assertEquals("存证说明不能为空！", ShadowToast.getTextOfLatestToast());
    }

    // ---- the host's and the user's part ----

    /** Records camera evidence from the list's add button; returns the video's file name. */
    private static String recordCamera(LocalFileListActivity list, String upload) {
        // The list's add button opens VideoActivity; the page must report its camera as open
        // before anything else.
        list.findViewById(R.id.iv_add).performClick();
        VideoActivity camera = AppHost.launch(AppHost.nextStarted(list, 5000));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "摄像头开启成功"), 10000));
        // The screen asks the server's date first; a user presses record once the screen has it.
        assertTrue(AppHost.idleUntil(() -> serverDate(camera) != null, 10000));
        camera.findViewById(R.id.btnRecord).performClick();
        // Consent brings up CutScreenService, whose overlay carries the screenshot button.
        ServiceController<CutScreenService> cut = consent(camera, CutScreenService.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "开始录制"), 10000));
        View shutter = overlay(cut.get());
        shoot(shutter);
        // Two shots; shoot waits for the clock second to change between them.
        shoot(shutter);
        camera.findViewById(R.id.btnRecord).performClick();
        // Recording is stopped on the page before the service is destroyed, then the upload prompt
        // follows.
        cut.destroy();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(camera, "将录制的证据文件上传到云服务？"), 15000));
        AppHost.tap(camera, upload);
        // An upload closes the screen once the server has it; keeping the files asks for a "确定" first.
        assertTrue(AppHost.idleUntil(() -> camera.isFinishing() || AppHost.shown(camera, "确定"), 15000));
        // With 以后再说 the page asks for a 确定 before it closes.
        if (!camera.isFinishing()) {
            AppHost.tap(camera, "确定");
        }
        assertTrue(AppHost.idleUntil(camera::isFinishing, 15000));
        // The returned name comes from the page's "path" extra, for example /some/dir/x.flv gives
        // x.flv.
        return new File(camera.getIntent().getStringExtra("path")).getName();
    }

    /**
     * Reads the page's private field timeStr by reflection; it stays null until the page has the
     * server's date, and a failed lookup ends the test with IllegalStateException.
     */
    private static Object serverDate(VideoActivity camera) {
        try {
            java.lang.reflect.Field date = VideoActivity.class.getDeclaredField("timeStr");
            date.setAccessible(true);
            return date.get(camera);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the activity class named in the intent's component with that same intent and takes it
     * through setup; an unknown class name fails as IllegalStateException.
     */
    private static <A extends Activity> ActivityController<A> screen(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ticks the confirm box of the rules dialog. */
    private static void tick(Activity screen) {
        // The wait for the dialog's 不再提示 text isn't asserted; the check box search below reports a
        // missing dialog itself.
        AppHost.idleUntil(() -> AppHost.shown(screen, "不再提示"), 5000);
        // Searches every root window for view id cb and ticks the first match that is a CheckBox;
        // if none is found the test fails with AssertionError.
        for (View root : AppHost.roots(screen)) {
            View box = root.findViewById(R.id.cb);
            if (box instanceof CheckBox) {
                ((CheckBox) box).setChecked(true);
                return;
            }
        }
        throw new AssertionError("no rules dialog");
    }

    /** The first file row of the save screen shows it as on the server (its icon then plays it). */
    private static boolean uploaded(LocalFileSaveActivity save) {
        RecyclerView files = save.findViewById(R.id.rv_video);
        // The list's adapter holds LocalFileBean.FilesBean items; only the first one is read.
        Object row = ((RecyclerCommonAdapter<?>) files.getAdapter()).getDatas().get(0);
        return ((LocalFileBean.FilesBean) row).getIsUpload() == 1;
    }

    /** The phone's system browser (an app labelled 浏览器 with a launcher activity). */
    private static void installBrowser() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.browser";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is flagged as a system app and carries a fixed label.
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        info.applicationInfo.nonLocalizedLabel = "浏览器";
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(info.packageName, "com.example.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter on the activity lets launcher queries find this package.
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
    }

    /** The phone's NFC: present and switched on, or off. */
    private static void nfc(boolean on) {
        // Hardware and the NFC feature are declared in both cases; only the adapter's enabled
        // switch follows the argument.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(on);
    }

    /** The stand-in on a free port, without the chat socket (these jobs don't chat, and 8084 may be taken). */
    private static void server() {
        // The server starts once per JVM: the system property marks it as started, and later calls
        // skip straight to AppHost.server.
        if (System.getProperty("certify.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                // ServerSocket(0) gets a free port from the system; the socket is released so
                // Server.start can bind that port.
                int port = socket.getLocalPort();
                socket.close();
                Server.start(port, Files.createTempDirectory("certify-server").toFile(), 0);
                System.setProperty("certify.server", "http://127.0.0.1:" + port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        AppHost.server();
    }

    /**
     * A member as a test makes one: registered, signed in, put past the paid gates by the test hook
     * (open service), with the login video recorded, on a device with a camera, a microphone, a GPS
     * fix and the overlay allowed; returns Home.
     */
    private static MainActivity member(String phone) {
        // The account is signed in before the grant so it exists; the second sign-in comes after
        // the grant, so whatever the app reads at sign-in is read with the service open.
        device();
        AppHost.signIn(phone, "abc123");
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true}");
        AppHost.signIn(phone, "abc123");
        // The login video is recorded last, after the account is open.
        recordLoginVideo();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The server stand-in, and a phone with a camera, a microphone, a GPS fix and the overlay allowed. */
    private static void device() {
        server();
        // Location and the camera, audio and storage permissions are granted up front, so no
        // permission dialog interrupts a test.
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.allowPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera with id 0.
        ShadowCamera.addCameraInfo(0, info);
        ShadowSettings.setCanDrawOverlays(true);
        // Latitude 31.23 and longitude 121.47; these are the values the sealing and chip tests
        // expect to see.
        AppHost.locationFix(31.23, 121.47);
    }

    /** The login video (G-vid) as OtherUtils.loginVideo leads to it; the camera's take is a small file. */
    private static void recordLoginVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集");
        // Type 5 and the title are the extras VideoRuleActivity gets for the login video.
        VideoRuleActivity rule = AppHost.launch(intent);
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(rule, "真实验证语"), 10000));
        AppHost.tap(rule, "开始录制");
        ShadowActivity.IntentForResult take = shadowOf(rule).getNextStartedActivityForResult();
        // The camera's take is replaced by a three-byte file at the path the take intent names.
        write(new File(take.intent.getStringExtra("path")), "FLV");
        // Returns result code 10101 with a "time" extra in yyyy-MM-dd HH:mm:ss, the current time.
        shadowOf(rule).receiveResult(take.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        AppHost.tap(rule, "提交");
        // The login video counts as done once SPUtils holds userLoginVideo as true.
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
        // Drains the application's started-activity queue so later nextStarted calls see only what
        // comes after.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login video started is behind the user now
        }
    }

    /** Taps a Home grid item and returns the screen it opens. */
    private static Intent fromHome(MainActivity home, String item) {
        // The wait isn't asserted; the tap follows even if the item never showed.
        AppHost.idleUntil(() -> AppHost.shown(home, item), 5000);
        AppHost.tap(home, item);
        Intent next = AppHost.nextStarted(home, 10000);
        // A tap that started nothing fails with the item's name in the message.
        assertNotNull(item + " opened nothing", next);
        return next;
    }

    /**
     * The user allows the screen capture the screen asked for (request 101), and the system starts
     * the service the screen then starts; returns that running service.
     */
    private static <S extends Service> ServiceController<S> consent(Activity screen, Class<S> type) {
        // One-element arrays let the lambdas keep what they found for the steps after the wait.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        assertTrue(AppHost.idleUntil(() -> (asked[0] = shadowOf(screen).getNextStartedActivityForResult()) != null, 5000));
        // Only the capture request with code 101 is accepted; any other pending request fails
        // here.
        assertEquals(101, asked[0].requestCode);
        // The user agrees: RESULT_OK with an empty data intent.
        shadowOf(screen).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent());
        Intent[] started = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 10000));
        // The started service must be of the type the caller expects.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Builds the service from the intent the screen started, then runs onCreate and
        // onStartCommand with flags 0 and startId 1.
        return Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    /** The floating window a service put over the screen. */
    private static View overlay(Service service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Views the shadow window manager has recorded; an empty list fails the test.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertTrue(!views.isEmpty());
        return views.get(views.size() - 1);
    }

    /** Taps the overlay's screenshot button once it is ready again (names of shots differ by the second). */
    private static void shoot(View shutter) {
        // The shot must fall in a later second than now: if before is 101500 the tap waits until
        // 101501 and the button is clickable, for at most 5000 ms.
        String before = new SimpleDateFormat("HHmmss").format(new Date());
        assertTrue("shutter", AppHost.idleUntil(() -> shutter.isClickable()
                && !before.equals(new SimpleDateFormat("HHmmss").format(new Date())), 5000));
        shutter.performClick();
        // A failed wait shows the latest toast text as the message.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.idleUntil(() -> "截屏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Clears the toast log so the next shoot cannot match this 截屏成功.
        ShadowToast.reset();
    }

    private static void write(File file, String content) {
        // Parent folders are made first; the file is then overwritten with the text's bytes in the
        // default charset, and an IOException ends the test as IllegalStateException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Works only for views that are EditText; LinaEditText fields are set through setContent
     * instead.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
