/*
 * Robolectric tests that drive the app's cloud capture screens from the recordings list through
 * recording to evidence saved on the server, plus the checks that gate capture. Each test first
 * sets up its user with member or signedIn and sets up the device with camera, browser or nfc. It
 * then opens a screen and taps its way through dialogs, which it finds by walking the window
 * manager's root views from the topmost down. The service the app starts is handed to a
 * ServiceController, because Robolectric does not run started services by itself. Afterwards the
 * test reads back over HTTP what the server kept: the FLV stream, the screenshot zip, the device
 * log or the evidence detail.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.nfc.NfcAdapter;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.ProofBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitHelper;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.AudioService;
import com.daltelix.certify.service.CutScreenService;
import com.daltelix.certify.service.PushNfcScreenService;
import com.daltelix.certify.service.PushScreenService;
import com.daltelix.certify.ui.activity.proof.AppListActivity;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.proof.FileListActivity;
import com.daltelix.certify.ui.activity.proof.FileSaveActivity;
import com.daltelix.certify.ui.activity.proof.NfcSaveActivity;
import com.daltelix.certify.ui.activity.proof.PushAudioActivity;
import com.daltelix.certify.ui.activity.proof.PushNfcScreenActivity;
import com.daltelix.certify.ui.activity.proof.PushScreenActivity;
import com.daltelix.certify.ui.activity.proof.PushVideoActivity;
import com.daltelix.certify.ui.activity.proof.WebScreenActivity;
import com.daltelix.certify.ui.activity.proof.WebScreenListActivity;
import com.daltelix.certify.ui.activity.proof.WebScreenPostActivity;
import com.daltelix.certify.ui.activity.proof.WebScreenSelectActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The cloud evidence jobs: recordings streamed to the server and saved as evidence. */
@RunWith(RobolectricTestRunner.class)
public class CloudEvidenceJobsTest {

    /**
     * Calls AppHost.settle after every test, the same call the recreate steps make before they
     * look at the screen again.
     */
    @After
    public void settle() {
        AppHost.settle();
    }
    /**
     * Shared by every sign-in; each test passes its own phone number, so each works with its own
     * account.
     */
    private static final String PASSWORD = "abc12345";

    /**
     * Video capture: the list for type 1 opens PushVideoActivity, and recording starts
     * CutScreenService, whose floating shutter takes two screenshots. Stopping ends with an FLV
     * stream and a two-entry zip on the server, and the recording's name in the list.
     */
    @Test
    public void j13_cloudVideoStreamsWhileScreenshotsAreTakenThenZippedAndUploaded() throws Exception {
        member("13710000013");
        camera();
        ActivityController<FileListActivity> list = fileList(1);
        startCapture(list.get());
        click("原画");
        PushVideoActivity video = AppHost.launch(started(list.get(), PushVideoActivity.class, 5000));

        click(video.findViewById(R.id.btnRecord));
        allowCapture(video);
        ServiceController<CutScreenService> shots = runService(CutScreenService.class);
        // For this service the videoName extra is the screenshot folder's path, so
        // folder.getName() is the recording name the server files the stream and the zip under.
        File folder = new File(shots.getIntent().getStringExtra("videoName"));
        shoot(folder, 2);
        // The back key is sent straight to onKeyDown while recording, so the screen must refuse
        // with a toast and stay open.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast("正在摄像，关闭页面前请先停止摄像！"));
        assertFalse(video.isFinishing());

        click(video.findViewById(R.id.btnRecord));
        // The second record tap stops recording, and destroying the service ends its capture; only
        // then does the screen finish, within 20 seconds.
        shots.destroy();
        assertTrue(AppHost.idleUntil(video::isFinishing, 20000));

        String name = folder.getName();
        // ISO-8859-1 maps each byte to one char, so the stream's first three bytes can be compared
        // with the FLV signature whatever binary follows.
        assertTrue(new String(stream(name), StandardCharsets.ISO_8859_1).startsWith("FLV"));
        assertEquals(2, zipShots(name));
        // Pausing and resuming the list brings it back to the foreground, after which it is
        // expected to show the new recording by name.
        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(list.get()).contains(name), 5000));
    }

    /**
     * Recreating the list, as a rotation does, while the network check runs or while the rules are
     * shown must drop that dialog. A later tap of + must show it again, and capture must still
     * work afterwards.
     */
    @Test
    public void aTurnedPhoneClosesTheCheckOrTheRulesAndTheNextTapShowsThemAgain() throws Exception {
        member("13710000025");
        ActivityController<FileListActivity> list = fileList(1);
        // The first tap starts the network check; recreating straight after must leave no fragment
        // on the new screen.
        click(list.get().findViewById(R.id.iv_add));
        list.recreate();
        AppHost.settle();
        assertTrue(list.get().getSupportFragmentManager().getFragments().isEmpty());
        // The old screen's check ends while the new one runs.
        click(list.get().findViewById(R.id.iv_add));
        // The check has a 30-second allowance because startCapture documents it as a real ping.
        assertTrue(AppHost.idleUntil(() -> find("网络质量良好") != null, 30000));
        click("继续");
        assertNotNull(find(CheckBox.class::isInstance));
        // The rules dialog holds the tick box; after recreating, no visible CheckBox may remain in
        // any window.
        list.recreate();
        AppHost.settle();
        assertNull(find(CheckBox.class::isInstance));

        startCapture(list.get());
        click("原画");
        started(list.get(), PushVideoActivity.class, 5000);
    }

    /**
     * Screen recording of a web address: the address must carry a scheme before recording starts.
     * The network check's ping text must reach the server's device log. Starting evidence opens
     * the address in the installed browser, and after stopping, the server must hold the FLV
     * stream and a two-shot zip.
     */
    @Test
    public void j15_cloudScreenRecordingOfAWebAddressWithChecksReportsAndScreenshots() throws Exception {
        member("13710000015");
        browser();
        ActivityController<FileListActivity> list = fileList(3);
        startCapture(list.get());
        click("1/2原画");
        PushScreenActivity screen = AppHost.launch(started(list.get(), PushScreenActivity.class, 5000));

        type(screen.findViewById(R.id.let_url), "localhost/notice");
        click(screen.findViewById(R.id.startRecord));
        assertTrue(ShadowToast.showedToast("网址必须包含http://或者https://"));
        type(screen.findViewById(R.id.let_url), "http://localhost/notice");
        click(screen.findViewById(R.id.startRecord));
        // Confirms the dialog shown before capture; the consent request with code 101 follows and
        // allowCapture answers it.
        click("确定");
        allowCapture(screen);
        ServiceController<PushScreenService> service = runService(PushScreenService.class);
        String name = service.getIntent().getStringExtra("videoName");
        assertTrue(AppHost.idleUntil(() -> find("数据上传成功") != null, 30000));
        // What is reported is what the check shows once it has ended.
        String shown = ((TextView) find(v -> v.getId() == R.id.tv_net_ping)).getText().toString();
        assertTrue(((List<?>) AppHost.call("/test/deviceLog", ",\"videoName\":\"" + name + "\"")).contains(shown));
        click("继续");
        // The dialog offers one of two labels to go on with, so whichever is showing is tapped.
        assertTrue(AppHost.idleUntil(() -> find("开始取证") != null || find("继续取证") != null, 20000));
        click(find("开始取证") != null ? "开始取证" : "继续取证");
        // The browser launch is read straight from the screen's started activities; it must carry
        // the typed address as data and target the fake browser's package.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://localhost/notice", page.getDataString());
        assertEquals(BROWSER, page.getComponent().getPackageName());

        // The network-proxy entry is written later than the upload message, so it is waited for;
        // the same log must also hold ping output.
        assertTrue(AppHost.idleUntil(() -> deviceLog(name).contains("网络代理"), 20000));
        assertTrue(deviceLog(name).contains("ping statistics"));
        // This service keeps its shots in a folder under Constant.pushScreenCut named after the
        // recording, not in a path given by the intent.
        shoot(new File(Constant.pushScreenCut, name), 2);
        // Switching to app selection makes the start button offer an app-market choice, and that
        // choice must open AppListActivity.
        click(screen.findViewById(R.id.ll_app_select));
        click(screen.findViewById(R.id.startRecord));
        click("选择主流应用市场");
        assertEquals(AppListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen.findViewById(R.id.stopRecord));
        service.destroy();
        assertTrue(AppHost.idleUntil(screen::isFinishing, 20000));
        assertTrue(new String(stream(name), StandardCharsets.ISO_8859_1).startsWith("FLV"));
        assertEquals(2, zipShots(name));
    }

    /**
     * Sealed NFC evidence: a tag touched before steps 1 to 3 are done is refused. After two taps
     * of next, a touch writes the tag id, location and user id. Stopping the recording opens
     * NfcSaveActivity, whose saved evidence must include the written text.
     */
    @Test
    public void j16_cloudSealedNfcEvidenceFollowsItsStepsToTheTagThenIsSaved() throws Exception {
        member("13710000016");
        camera();
        nfc();
        ActivityController<FileListActivity> list = fileList(5);
        startCapture(list.get());
        // Built through a controller rather than AppHost.launch because the tag touches below are
        // delivered with newIntent, which needs the controller.
        ActivityController<PushNfcScreenActivity> nfc = Robolectric.buildActivity(PushNfcScreenActivity.class,
                started(list.get(), PushNfcScreenActivity.class, 5000)).setup();
        PushNfcScreenActivity seal = nfc.get();
        // Waits for the longitude that signedIn's location fix supplies, shown on the screen.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(seal).toString().contains("经度：121.4737"), 5000));

        click(seal.findViewById(R.id.btnRecord));
        allowCapture(seal);
        ServiceController<PushNfcScreenService> service = runService(PushNfcScreenService.class);
        String name = service.getIntent().getStringExtra("videoName");
        // A timer showing 00:00:0 (within its first ten seconds) marks the recording as running
        // before the shutter is used.
        assertTrue(AppHost.idleUntil(() -> find("00:00:0") != null, 5000));
        shoot(new File(Constant.nfcPushScreenCut, name), 1);
        AppHost.Chip chip = new AppHost.Chip();
        nfc.newIntent(chip.touch());
        // The first touch comes before the steps are done, so only the toast appears and nothing
        // is written.
        assertTrue(ShadowToast.showedToast("请确认1、2、3步已完成变成绿色！"));
        click(seal.findViewById(R.id.tv_next));
        click(seal.findViewById(R.id.tv_next));
        nfc.newIntent(chip.touch());
        TextView chipText = seal.findViewById(R.id.tv_chip);
        // The expected text is the success prefix, the tag id, then the lon, lat and userId stored
        // in SPUtils, each followed by a semicolon.
        String wrote = "写入成功！04A1B2C3;" + SPUtils.get("lon", "") + ";" + SPUtils.get("lat", "") + ";" + SPUtils.get("userId", 0) + ";";
        assertTrue(AppHost.idleUntil(() -> chipText.getText().toString().startsWith(wrote), 5000));
        // Only the part after the prefix is kept; it must later appear inside the evidence detail
        // JSON.
        String written = chipText.getText().toString().substring("写入成功！".length());
        AppHost.settle();
        click(seal.findViewById(R.id.tv_next));
        click(seal.findViewById(R.id.btnRecord));
        service.destroy();
        // NfcSaveActivity can take up to 20 seconds to open after the service is destroyed, and by
        // then the server's zip holds the one shot.
        Intent save = started(seal, NfcSaveActivity.class, 20000);
        assertEquals(1, zipShots(name));

        NfcSaveActivity form = AppHost.launch(save);
        // Saving with an empty name is refused with a toast, before any request is made.
        click(form.findViewById(R.id.btn_save));
        assertTrue(ShadowToast.showedToast("存证名称不能为空！"));
        type(form.findViewById(R.id.let_name), "封存的样品");
        type(form.findViewById(R.id.let_content), "样品袋贴芯片封存");
        click(form.findViewById(R.id.btn_save));
        assertTrue(AppHost.idleUntil(() -> find("存证成功，请到存证管理查看具体信息！") != null, 5000));
        click("确定");
        assertTrue(form.isFinishing());
        assertTrue(evidence("封存的样品").contains(written));
    }

    /**
     * A zip lost to a dropped network: the server is made unreachable while recording stops, so
     * the app keeps the evidence on the device. Later, from the list, the zip is uploaded again
     * and the recording is saved as evidence, which then shows on the home screen's evidence tab.
     */
    @Test
    public void j17_aRecordingWhoseZipDidNotArriveIsUploadedAgainAndSavedAsEvidence() throws Exception {
        member("13710000017");
        camera();
        ActivityController<FileListActivity> list = fileList(1);
        startCapture(list.get());
        click("原画");
        PushVideoActivity video = AppHost.launch(started(list.get(), PushVideoActivity.class, 5000));
        click(video.findViewById(R.id.btnRecord));
        allowCapture(video);
        ServiceController<CutScreenService> shots = runService(CutScreenService.class);
        File folder = new File(shots.getIntent().getStringExtra("videoName"));
        String name = folder.getName();
        shoot(folder, 1);
        // The network drops once the zip's name is on its way, before the zip itself goes.
        video.findViewById(R.id.btnRecord).performClick();
        // The server address is held in a system property that RetrofitHelper names; the old value
        // is restored in finally, so later tests reach the server even if the wait fails.
        String server = System.getProperty(RetrofitHelper.SERVER_PROPERTY);
        // closedPort returns a port whose socket is already closed, so connections to it are
        // refused.
        System.setProperty(RetrofitHelper.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort());
        try {
            shots.destroy();
            assertTrue(AppHost.idleUntil(() -> find("证据文件存留在本机") != null, 10000));
        } finally {
            System.setProperty(RetrofitHelper.SERVER_PROPERTY, server);
        }
        click("确定");
        assertTrue(video.isFinishing());

        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(list.get()).contains(name), 5000));
        // The row must be one the RecyclerView has laid out; tapping it opens FileSaveActivity for
        // that recording.
        clickRow(list.get().findViewById(R.id.rv_list), name);
        FileSaveActivity save = AppHost.launch(started(list.get(), FileSaveActivity.class, 5000));
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(save).contains(name + ".flv"), 5000));
        // tv_zip sends the kept zip again; once the screen shows the zip's name, the server holds
        // it with its one shot.
        click(save.findViewById(R.id.tv_zip));
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(save).contains("截屏文件：" + name + ".zip"), 10000));
        assertEquals(1, zipShots(name));
        type(save.findViewById(R.id.let_name), "会议现场录像");
        click(save.findViewById(R.id.btn_save));
        assertTrue(ShadowToast.showedToast("存证说明不能为空！"));
        type(save.findViewById(R.id.let_content), "三楼会议室的现场");
        click(save.findViewById(R.id.btn_save));
        assertTrue(AppHost.idleUntil(() -> find("存证成功，请到存证管理查看具体信息！") != null, 5000));
        click("确定");
        assertTrue(save.isFinishing());

        // A fresh MainActivity, whose rl_2 tab lists the user's evidence, must show the new title
        // within 10 seconds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_2));
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(main).contains("会议现场录像"), 10000));
    }

    /**
     * A web page recorded by the server: the rules must be ticked before the post form opens, and
     * an address, a time of 3 and an area are submitted. The finished row's detail is then saved
     * as evidence, after which that row leaves the list.
     */
    @Test
    public void j19_aWebPageTheServerRecordedIsSavedAsEvidence() throws Exception {
        member("13710000019");
        WebScreenSelectActivity select = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), WebScreenSelectActivity.class));
        click(select.findViewById(R.id.btn_video));
        ActivityController<WebScreenListActivity> list = Robolectric.buildActivity(WebScreenListActivity.class,
                started(select, WebScreenListActivity.class, 5000)).setup();
        click(list.get().findViewById(R.id.iv_add));
        // Ticks the rules dialog's box before confirming; there is only one visible CheckBox to
        // find.
        click(find(CheckBox.class::isInstance));
        click("确定");
        WebScreenPostActivity post = AppHost.launch(started(list.get(), WebScreenPostActivity.class, 5000));
        click(post.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("请输入录屏网址"));
        type(post.findViewById(R.id.let_url), "https://www.example.com/news/1");
        type(post.findViewById(R.id.let_time), "3");
        // The area field's pull-down icon opens the choices, and the option is then tapped by its
        // exact text.
        click(post.findViewById(R.id.let_area).findViewById(R.id.iv_pull));
        click("境外");
        click(post.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(post::isFinishing, 5000));

        list.pause().resume();
        // Both the finished status and the address must appear together, so the row is the one
        // just posted.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(list.get()).containsAll(List.of("已完成", "https://www.example.com/news/1")), 5000));
        clickRow(list.get().findViewById(R.id.rv_list), "已完成");
        WebScreenActivity detail = AppHost.launch(started(list.get(), WebScreenActivity.class, 5000));
        // The detail screen shows the address and area with their own prefixes, as one text each.
        assertTrue(AppHost.visibleTexts(detail).containsAll(List.of("url:https://www.example.com/news/1", "地域:境外")));
        type(detail.findViewById(R.id.et_title), "新闻页面录屏");
        click(detail.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("存证说明不能为空！"));
        type(detail.findViewById(R.id.et_contetn), "新闻首屏三分钟");
        click(detail.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(detail::isFinishing, 5000));
        assertTrue(evidence("新闻页面录屏").contains("https://www.example.com/news/1"));
        list.pause().resume();
        // Once saved, no row with the finished status may remain, within five seconds of resuming.
        assertTrue(AppHost.idleUntil(() -> !AppHost.visibleTexts(list.get()).contains("已完成"), 5000));
    }

    /**
     * Audio capture on the type 2 list: no quality is chosen. The confirm dialog leads to
     * AudioService without a consent request, and back is refused while recording. Stopping leaves
     * an FLV stream named after the recording, and the list shows that name.
     */
    @Test
    public void j14_cloudAudioIsStreamedUntilStoppedAndListed() throws Exception {
        member("13710000014");
        ActivityController<FileListActivity> list = fileList(2);

        startCapture(list.get());
        PushAudioActivity audio = AppHost.launch(started(list.get(), PushAudioActivity.class, 5000));
        click(audio.findViewById(R.id.iv_audio));
        click("确定");
        ServiceController<AudioService> service = runService(AudioService.class);
        // The start toast comes from the running service, so it is waited for after the service is
        // built.
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast("开始录音！"), 5000));
        String name = service.getIntent().getStringExtra("videoName");
        audio.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast("正在录音，关闭页面前请先停止录音！"));
        assertFalse(audio.isFinishing());

        click(audio.findViewById(R.id.iv_audio));
        service.destroy();
        assertTrue(AppHost.idleUntil(audio::isFinishing, 10000));

        assertTrue(new String(stream(name), StandardCharsets.ISO_8859_1).startsWith("FLV"));
        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(list.get()).contains(name), 5000));
    }

    // ---- the checks the jobs rest on ----

    @Test
    public void captureNeedsTheLoginVideoThenTheTickedRulesThenAMembership() throws Exception {
        // Capture gates in order: without the login video, + leads to VideoRuleActivity with type
        // 5. With it, the rules must be ticked before confirming. With no membership granted,
        // recording is refused and no service starts.
        signedIn("13710000021");
        ActivityController<FileListActivity> list = fileList(2);
        click(list.get().findViewById(R.id.iv_add));
        click("确定");
        // type 5 is read from the started intent; 0 is the fallback when the extra is missing.
        assertEquals(5, started(list.get(), VideoRuleActivity.class, 5000).getIntExtra("type", 0));

        loginVideo();
        click(list.get().findViewById(R.id.iv_add));
        assertTrue(AppHost.idleUntil(() -> find("网络质量良好") != null, 30000));
        click("继续");
        click("确定");
        // Confirming with the box unticked shows the toast and stays on the rules.
        assertTrue(ShadowToast.showedToast("请认真阅读操作步骤和规则，并勾选底部按钮"));
        click(find(CheckBox.class::isInstance));
        click("确定");
        PushAudioActivity audio = AppHost.launch(started(list.get(), PushAudioActivity.class, 5000));
        click(audio.findViewById(R.id.iv_audio));
        click("确定");
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast("请先开通服务！"), 5000));
        // peekNextStartedService returns null because the refusal happened before any service was
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    /**
     * PushScreenActivity is opened directly with bitrate extras of 3200 and 6400. An empty address
     * is refused, and with overlays denied the user is sent to the overlay settings. A refused
     * capture consent shows a toast, starts no service, and can be asked for again.
     */
    @Test
    public void screenRecordingNeedsAnAddressTheOverlayAndTheCaptureConsent() throws Exception {
        member("13710000022");
        ShadowSettings.setCanDrawOverlays(false);
        Bundle quality = new Bundle();
        quality.putInt("dMinBps", 3200);
        quality.putInt("dMaxBps", 6400);
        PushScreenActivity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PushScreenActivity.class).putExtras(quality));
        click(screen.findViewById(R.id.startRecord));
        assertTrue(ShadowToast.showedToast("请输入网址"));

        type(screen.findViewById(R.id.let_url), "https://www.example.com/");
        click(screen.findViewById(R.id.startRecord));
        assertNotNull(find("录屏需要开启悬浮窗权限，请授权！"));
        click("去设置");
        // The settings screen is started for a result, so it is read from the for-result queue,
        // not the plain one.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        click(screen.findViewById(R.id.startRecord));
        click("确定");
        // The request with code 101 is answered with RESULT_CANCELED and no data.
        shadowOf(screen).receiveResult(captureAsked(screen).intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("云录屏取证需要您同意录取您的屏幕信息才可继续使用！"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // Refused, the consent can be asked for again.
        click(screen.findViewById(R.id.startRecord));
        click("确定");
        // The second request must come with code 101 again, or captureAsked fails after 10
        // seconds.
        shadowOf(screen).receiveResult(captureAsked(screen).intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Both stream services, started by hand for a server address with no recording, must return
     * START_NOT_STICKY and show the disconnect toast. A running screen recording whose token is
     * replaced must then report that its data upload failed.
     */
    @Test
    public void aDroppedStreamTakesItsWindowAwayOnceAndAnEndedSessionsReportIsRefused() throws Exception {
        member("13710000024");
        for (Class<? extends Service> type : List.of(PushScreenService.class, PushNfcScreenService.class)) {
            // The recording server drops a stream it has no recording for.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("code", Activity.RESULT_OK)
                    .putExtra("data", consent()).putExtra("width", 720).putExtra("height", 1280).putExtra("minBps", 3200)
                    .putExtra("maxBps", 6400).putExtra("address", Api.URL_RTMP + "dropped").putExtra("videoName", "dropped");
            // Only create is run, so the test can call onStartCommand itself and check its return
            // value.
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
            // Cleared on each pass, so the toast from the first service cannot satisfy the wait
            // for the second.
            ShadowToast.reset();
            assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(intent, 0, 1));
            assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast("断开连接"), 10000));
            service.destroy();
        }

        Bundle quality = new Bundle();
        quality.putInt("dMinBps", 3200);
        quality.putInt("dMaxBps", 6400);
        PushScreenActivity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PushScreenActivity.class).putExtras(quality));
        type(screen.findViewById(R.id.let_url), "http://localhost/notice");
        click(screen.findViewById(R.id.startRecord));
        click("确定");
        allowCapture(screen);
        ServiceController<PushScreenService> service = runService(PushScreenService.class);
        // The stored token is changed after the service has started, so the report sent at the end
        // of the network check is the one the server refuses.
        SPUtils.put("token", "ended");
        assertTrue(AppHost.idleUntil(() -> find("数据上传失败") != null, 30000));
        service.destroy();
    }

    @Test
    public void sealedNfcEvidenceNeedsNfcTurnedOn() {
        // NFC hardware is present but switched off: the screen shows its dialog, and confirming
        // opens the system NFC settings and finishes the screen.
        signedIn("13710000023");
        nfc();
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        PushNfcScreenActivity off = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PushNfcScreenActivity.class));
        assertNotNull(find("NFC功能没有开启，请在系统设置中先启用NFC功能"));
        click("确定");
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
        assertTrue(off.isFinishing());
    }

    // ---- the user and the device ----

    /** A signed-in member past the open-service and login-video gates, on a phone that allows what the app asks. */
    private static void member(String phone) throws IOException {
        // After sign-in, the server's test endpoint sets the account's membership open, then the
        // login video is sent.
        signedIn(phone);
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true}");
        loginVideo();
    }

    /** A new user, signed in: no membership, no login video yet. */
    private static void signedIn(String phone) {
        // Grants the location, camera, microphone and storage permissions and allows overlays. It
        // fixes the location at latitude 31.2304 and longitude 121.4737; the NFC test waits for
        // that longitude on screen.
        AppHost.signIn(phone, PASSWORD);
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        AppHost.locationFix(31.2304, 121.4737);
    }

    /** The login video (VideoRuleActivity type 5) sent as the app sends it; the app marks it done when the server takes it. */
    private static void loginVideo() throws IOException {
        // Eight bytes, the opening of an MP4 ftyp box, are enough for the server to answer code
        // 200 below.
        File video = File.createTempFile("login", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        HashMap<String, Object> args = new HashMap<>();
        args.put("type", 2);
        args.put("idiom", "一心一意");
        Map<String, File> files = new HashMap<>();
        files.put("videoFile", video);
        // Sent synchronously with execute, through the same Retrofit service and token-carrying
        // multipart builder the app uses.
        RespBeanT answer = RetrofitService.getRetrofit().submitVideo(RetrofitService.createMultipartBodyByToken(args, files)).execute().body();
        assertEquals(200, answer.getCode());
        // The upload bypasses the app's screen, so the local flag that marks the login video done
        // is set by hand.
        SPUtils.put("userLoginVideo", true);
    }

    // ---- the screens ----

    /** The recordings list of a type, as the home grid opens it. */
    private static ActivityController<FileListActivity> fileList(int vType) {
        // As these tests use it, VType 1 leads to PushVideoActivity, 2 to PushAudioActivity, 3 to
        // PushScreenActivity and 5 to PushNfcScreenActivity.
        Bundle extras = new Bundle();
        extras.putInt("VType", vType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class).putExtras(extras);
        return Robolectric.buildActivity(FileListActivity.class, intent).setup();
    }

    /** The + button: the network check (a real ping), then the rules to tick where the type has them. */
    private static void startCapture(FileListActivity list) {
        click(list.findViewById(R.id.iv_add));
        assertTrue(AppHost.idleUntil(() -> find("网络质量良好") != null, 30000));
        click("继续");
        // Only some types show rules with a box to tick; when none is found, the next screen or
        // quality choice follows straight after the check.
        View tick = find(CheckBox.class::isInstance);
        if (tick != null) {
            click(tick);
            click("确定");
        }
    }

    /** The screen of that class the activity opens (other starts before it are passed over). */
    private static Intent started(Activity activity, Class<? extends Activity> type, long millis) {
        // The one-slot array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        assertTrue("not started: " + type, AppHost.idleUntil(() -> {
            // Drains the started-activity queue; starts of other classes, and implicit ones
            // without a component, are taken off and lost. Tests that need them read them directly
            // instead.
            while ((next[0] = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName())) return true;
            }
            return false;
        }, millis));
        return next[0];
    }

    /** The windows on screen (activities, dialogs, overlays of services), topmost last. */
    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow's list of root views is what find and shoot search, in the order that puts
        // the topmost last.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The topmost shown view whose text contains this text, or null. */
    private static View find(String text) {
        // Matches by containment, unlike click(String), which needs the exact text.
        return find(x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
    }

    private static View find(java.util.function.Predicate<View> wanted) {
        List<View> roots = windows();
        // Searching from the last root down means a dialog's view is found before the screen
        // underneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), wanted);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, java.util.function.Predicate<View> wanted) {
        // An invisible or gone view hides its whole subtree; the search otherwise goes depth
        // first, testing a view before its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (wanted.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View x = find(((ViewGroup) v).getChildAt(i), wanted);
                if (x != null) return x;
            }
        }
        return null;
    }

    /** Taps the topmost button or label that reads exactly this text. */
    private static void click(String text) {
        // Exact equality keeps a short label such as a confirm button from matching longer text
        // that contains it.
        View v = find(x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
        assertNotNull("nothing shows " + text, v);
        click(v);
    }

    private static void click(View v) {
        v.performClick();
        // The condition is already true and the limit is zero, so this returns at once; the idling
        // call is made only so the tap's queued work can run before the next step.
        AppHost.idleUntil(() -> true, 0);
    }

    /** Types into a field (an EditText, or the one inside a labelled field). */
    private static void type(View field, String text) {
        // find tests the given view itself first, so an EditText passed directly is used as is;
        // otherwise the first visible EditText inside it is.
        EditText edit = (EditText) find(field, EditText.class::isInstance);
        edit.setText(text);
    }

    /** The row of a list that shows this text. */
    private static void clickRow(RecyclerView rows, String text) {
        // Only rows the RecyclerView has laid out as children are searched, so the wanted row must
        // be on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (find(row, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text)) != null) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The device has a back camera. */
    private static void camera() {
        // Adds camera id 0 as a back-facing camera.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * The package the web test expects the address to be opened in.
     */
    private static final String BROWSER = "com.android.browser";

    /** The phone's own browser (a system app named 浏览器 with a launcher screen). */
    private static void browser() {
        // Installed as a system app with a launcher activity, so package-manager queries for
        // launchable or system apps can list it.
        PackageInfo info = new PackageInfo();
        info.packageName = BROWSER;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = BROWSER;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        info.applicationInfo.nonLocalizedLabel = "浏览器";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(BROWSER, BROWSER + ".BrowserActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** The device reads NFC tags, and NFC is on. */
    private static void nfc() {
        // The system feature, the NFC hardware and the adapter's enabled state are set separately;
        // sealedNfcEvidenceNeedsNfcTurnedOn turns the last one off again.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    /** Taps the floating shutter of the recording's capture service n times, a second apart (shots are named by the second). */
    private static void shoot(File folder, int n) {
        // Looks through every window; where more than one holds a shutter, the last, topmost one
        // is kept.
        View shutter = null;
        for (View root : windows()) {
            if (root.findViewById(R.id.btn_cute) != null) shutter = root.findViewById(R.id.btn_cute);
        }
        assertNotNull("no floating shutter", shutter);
        View button = shutter;
        for (int i = 1; i <= n; i++) {
            // The shot's second is taken before the tap, and the wait needs the clock past it. For
            // example, a shot in second 1000 makes the next one wait for second 1001, so two shots
            // never share a name.
            long second = System.currentTimeMillis() / 1000;
            assertTrue(AppHost.idleUntil(() -> button.isClickable() && System.currentTimeMillis() / 1000 > second, 5000));
            click(button);
            int shot = i;
            // folder.list() is null until the folder exists; the count must reach exactly i after
            // the i-th tap.
            assertTrue(AppHost.idleUntil(() -> folder.list() != null && folder.list().length == shot, 5000));
        }
    }

    // ---- what the system does ----

    /** The user allows the screen capture the app asked for: the consent result carries a projection token. */
    private static void allowCapture(Activity activity) {
        ShadowActivity.IntentForResult asked = captureAsked(activity);
        // The request with code 101 is answered with RESULT_OK and the consent data, which the
        // activity then passes on to the service it starts.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, consent());
    }

    /** The result data of the system's screen-capture consent. */
    private static Intent consent() {
        // attachInterface makes the binder return the stub projection from queryLocalInterface for
        // that descriptor. The binder is stored under the key MediaProjectionManager reads from
        // consent results.
        IMediaProjection projection = new IMediaProjection.Default();
        Binder token = new Binder();
        token.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return new Intent().putExtras(extras);
    }

    /** The system's screen-capture consent screen the activity asked for (request code 101). */
    private static ShadowActivity.IntentForResult captureAsked(Activity activity) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Drains the for-result queue until a request with code 101 appears; other requests are
        // consumed.
        assertTrue(AppHost.idleUntil(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && asked[0].requestCode == 101, 10000));
        return asked[0];
    }

    /** Runs the service the app starts. */
    private static <T extends Service> ServiceController<T> runService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Waits up to 10 seconds for the app to start a service, takes its intent and checks that
        // it is the expected class. It then runs create and onStartCommand with flags 0 and start
        // id 1.
        assertTrue(AppHost.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 10000));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    private static int closedPort() throws IOException {
        // Port 0 lets the system choose a free port; the socket closes at the end of the try, so
        // nothing listens there afterwards unless the port is handed out again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // ---- the server ----

    /** The detail the server gives of the user's evidence of that name, as JSON. */
    private static String evidence(String name) throws IOException {
        // Lists all of the user's evidence with an empty, token-signed body and takes the first
        // entry with this exact name. Its cxOrder then fetches the detail, which Gson turns back
        // into JSON so callers can search it as text.
        for (ProofBean p : RetrofitService.getRetrofit().proofList(RetrofitService.createBodyByToken(new HashMap<>())).execute().body().getData()) {
            if (name.equals(p.getName())) {
                HashMap<String, Object> order = new HashMap<>();
                order.put("cxOrder", p.getcxOrder());
                return new Gson().toJson(RetrofitService.getRetrofit().getProofDetailBean(RetrofitService.createBodyByToken(order)).execute().body().getData());
            }
        }
        throw new AssertionError("no evidence " + name);
    }

    /** What the app reported to the server about a recording's device, network and ping. */
    private static String deviceLog(String name) {
        // Posts the recording's name to the server's test endpoint and returns its answer as text;
        // callers check it with contains.
        return AppHost.post("/test/deviceLog", "{\"videoName\":\"" + name + "\"}");
    }

    /** How many screenshots the zip the server keeps for a recording holds. */
    private static int zipShots(String name) throws IOException {
        int n = 0;
        // Reads the zip as a stream straight from the download URL; only file entries count, so a
        // folder entry adds nothing.
        try (ZipInputStream zip = new ZipInputStream(new URL(AppHost.server() + "/zsx/downloadZip?fileName=" + name).openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.isDirectory()) n++;
            }
        }
        return n;
    }

    /** The recording the server keeps for a cloud recording's name. */
    private static byte[] stream(String name) throws IOException {
        // Returns the whole stream the server serves for the name, read with readAllBytes; callers
        // check only its first bytes.
        try (InputStream in = new URL(AppHost.server() + "/viewVideo_rmtp/" + name + ".flv").openStream()) {
            return in.readAllBytes();
        }
    }
}
