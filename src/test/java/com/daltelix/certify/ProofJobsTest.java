package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.activity.proof.SignSignActivity;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogEdit;
import com.daltelix.certify.ui.view.DialogSignOk;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import server.Server;

/** Evidence list and detail, notarisation orders (J41–J46 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class ProofJobsTest {

    private static final String PASSWORD = "pass1234";
    private static int phones = 0;

    @Before
    public void setUp() {
        server();
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.locationFix(30.27, 120.15);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The splash screen makes the app's folder on the first start.
        new File(Constant.path).mkdirs();
    }

    @Test
    public void j41_theEvidenceTabListsWhatWasSaved() throws Exception {
        member();
        photo("现场照片");
        copyright("我的作品");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_2).performClick();
        RecyclerView list = tab(main, ProofFragment.class).findViewById(R.id.rv_list);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        System.out.println(AppHost.visibleTexts(main) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j46_applicationMaterialsAreSignedFilmedAndThenShown() {
        member();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.rl_4).performClick();
        TextView application = tab(main, MyFragment.class).findViewById(R.id.tv_application);
        application.performClick();

        Intent preview = AppHost.nextStarted(main, 10000);
        PdfSignActivity1 sign = AppHost.launch(preview);
        assertEquals(6, preview.getIntExtra("typeSubmit", 0));
        signAndFilm(sign);
        AppHost.idleUntil(sign::isFinishing, 10000);
        System.out.println("EXPLORE sign finishing " + sign.isFinishing() + " " + ShadowToast.getTextOfLatestToast());

        home.pause().resume();
        AppHost.idleUntil(() -> "查看出证申请材料".contentEquals(application.getText()), 10000);
        application.performClick();
        Intent viewer = AppHost.nextStarted(main, 10000);
        assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
        PdfActivity pdf = AppHost.launch(viewer);
        assertEquals("/1", ((TextView) pdf.findViewById(R.id.tv_num)).getText().toString());
    }

    // ---- helpers ----

    /**
     * Signs a PdfSignActivity1 document as its user does (the login password, a signature drawn on
     * the pad, placed on each page) and films the video it then asks for.
     */
    private static void signAndFilm(PdfSignActivity1 sign) {
        dialog(sign, DialogButton.class).findViewById(R.id.tv_yes).performClick();
        sign.findViewById(R.id.btn_right).performClick();
        View password = dialog(sign, DialogEdit.class);
        ((EditText) password.findViewById(R.id.et_psw)).setText(PASSWORD);
        password.findViewById(R.id.tv_yes).performClick();
        Intent padIntent = AppHost.nextStarted(sign, 5000);
        SignSignActivity pad = AppHost.launch(padIntent);
        draw(pad.findViewById(R.id.signaturePad));
        pad.findViewById(R.id.tv_yes).performClick();
        dialog(pad, DialogSignOk.class).findViewById(R.id.tv_yes).performClick();
        shadowOf(sign).receiveResult(padIntent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        for (int page = 1; page < ((ViewPager) sign.findViewById(R.id.pdfViewPager)).getAdapter().getCount(); page++) {
            sign.findViewById(R.id.tv_next).performClick();
            sign.findViewById(R.id.btn_left).performClick();
        }
        sign.findViewById(R.id.btn_right).performClick();
        Intent ruleIntent = AppHost.nextStarted(sign, 5000);
        VideoRuleActivity rule = AppHost.launch(ruleIntent);
        record(rule);
        rule.findViewById(R.id.btn_submit).performClick();
        shadowOf(sign).receiveResult(ruleIntent, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
    }

    /** A stroke across the signature pad. */
    private static void draw(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 40 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 120, 0));
    }

    /** The view of the dialog of that class once the activity shows it. */
    private static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment[] shown = new DialogFragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        }, 10000);
        return shown[0].requireView();
    }

    /** Films the script a VideoRuleActivity shows: the camera screen it opens, started and stopped. */
    private static void record(VideoRuleActivity rule) {
        TextView script = rule.findViewById(R.id.tv_info);
        AppHost.idleUntil(() -> script.length() > 0, 10000);
        rule.findViewById(R.id.btn_start).performClick();
        Intent camera = AppHost.nextStarted(rule, 5000);
        VideoActivity video = AppHost.launch(camera);
        TextView header = video.findViewById(R.id.tv_info);
        AppHost.idleUntil(() -> header.length() > 0, 10000);
        video.findViewById(R.id.btnRecord).performClick();
        AppHost.idleUntil(() -> "开始录制".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        video.findViewById(R.id.btnRecord).performClick();
        AppHost.idleUntil(video::isFinishing, 5000);
        shadowOf(rule).receiveResult(camera, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
    }

    /** The view of the main screen's tab fragment of that class. */
    private static android.view.View tab(MainActivity main, Class<?> type) {
        AppHost.idleUntil(() -> true, 0);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The server stand-in with its chat socket on a free port (8084 may be another JVM's). */
    private static void server() {
        if (System.getProperty("certify.server") != null) {
            return;
        }
        try {
            Server s = Server.start(freePort(), Files.createTempDirectory("certify-server").toFile(), freePort());
            System.setProperty("certify.server", "http://127.0.0.1:" + s.port());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A signed-in person with the service opened by the test hook. */
    private static String member() {
        String phone = "1390000" + String.format("%04d", ++phones);
        AppHost.signIn(phone, PASSWORD);
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true}");
        SPUtils.saveUserBean(data(RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken())));
        return phone;
    }

    /** Sends one of the app's calls and returns its data (the call must succeed). */
    private static <T> T data(Call<RespBeanT<T>> call) {
        try {
            RespBeanT<T> answer = call.execute().body();
            assertEquals(answer.getDes(), 200, answer.getCode());
            return answer.getData();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void ok(Call call) {
        data((Call<RespBeanT<Object>>) call);
    }

    private static File file(String name, String text) throws IOException {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Photo evidence as PhotoActivityTwo sends it. */
    private static void photo(String title) throws IOException {
        Map<String, Object> map = new HashMap<>();
        map.put("name", title);
        ok(RetrofitService.getRetrofit().submitPhoto(RetrofitService.createMultipartBodyByToken(map,
                List.of(file("a.png", "png a"), file("b.png", "png b")))));
    }

    /** Copyright evidence as AuthorActivity sends it. */
    private static void copyright(String title) throws IOException {
        File pdf = file("work.pdf", "%PDF-1.4 work");
        Map<String, Object> map = new HashMap<>();
        map.put("name", title);
        map.put("description", "作品简介");
        map.put("type", 1);
        map.put("authorName", "作者");
        map.put("authorSn", Base64DESUtils.encryption("110101199001011234"));
        map.put("copyRightOwnerType", "1");
        map.put("copyRightOwnerName", "作者");
        map.put("copyRightOwnerSn", Base64DESUtils.encryption("110101199001011234"));
        map.put("dws", true);
        ok(RetrofitService.getRetrofit().submitAuthor(RetrofitService.createMultipartBodyByToken(map, Map.of("qsdjFile", pdf))));
    }
}
