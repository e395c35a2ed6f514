package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.proof.LocalFileListActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.service.CutScreenService;
import com.daltelix.certify.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.Server;

/** Local evidence and NFC jobs (J20–J22, J35, J36 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class LocalEvidenceJobsTest {

    @Test
    public void j20_cameraEvidenceIsRecordedSavedAndUploaded() {
        MainActivity home = member("13800000020");
        LocalFileListActivity list = AppHost.launch(fromHome(home, "摄像存证"));
        assertTrue(AppHost.idleUntil(() -> shown(list, "摄像存证取证记录"), 5000));
        list.findViewById(R.id.iv_add).performClick();
        VideoActivity camera = AppHost.launch(AppHost.nextStarted(list, 5000));
        assertTrue(AppHost.idleUntil(() -> shown(camera, "摄像头开启成功"), 10000));

        camera.findViewById(R.id.btnRecord).performClick();
        ServiceController<CutScreenService> cut = consent(camera, CutScreenService.class);
        assertTrue(AppHost.idleUntil(() -> shown(camera, "开始录制"), 10000));
        View shutter = overlay(cut.get());
        shoot(shutter);
        shoot(shutter);

        camera.findViewById(R.id.btnRecord).performClick();
        cut.destroy();
        boolean ok = AppHost.idleUntil(() -> shown(camera, "将录制的证据文件上传到云服务？"), 15000);
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " texts=" + AppHost.visibleTexts(camera));
        assertTrue(ok);
        tap(camera, "立即上传");
        assertTrue(AppHost.idleUntil(camera::isFinishing, 15000));
    }

    // ---- the host's and the user's part ----

    /** The stand-in on a free port, without the chat socket (these jobs don't chat, and 8084 may be taken). */
    private static void server() {
        if (System.getProperty("certify.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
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
        server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.allowPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        ShadowSettings.setCanDrawOverlays(true);
        AppHost.locationFix(31.23, 121.47);
        AppHost.signIn(phone, "abc123");
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true}");
        AppHost.signIn(phone, "abc123");
        recordLoginVideo();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login video started is behind the user now
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The login video (G-vid) as OtherUtils.loginVideo leads to it; the camera's take is a small file. */
    private static void recordLoginVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集");
        VideoRuleActivity rule = AppHost.launch(intent);
        assertTrue(AppHost.idleUntil(() -> shown(rule, "真实验证语"), 10000));
        tap(rule, "开始录制");
        ShadowActivity.IntentForResult take = shadowOf(rule).getNextStartedActivityForResult();
        write(new File(take.intent.getStringExtra("path")), "FLV");
        shadowOf(rule).receiveResult(take.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        tap(rule, "提交");
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
    }

    /** Taps a Home grid item and returns the screen it opens. */
    private static Intent fromHome(MainActivity home, String item) {
        AppHost.idleUntil(() -> shown(home, item), 5000);
        tap(home, item);
        Intent next = AppHost.nextStarted(home, 10000);
        assertNotNull(item + " opened nothing", next);
        return next;
    }

    /**
     * The user allows the screen capture the screen asked for (request 101), and the system starts
     * the service the screen then starts; returns that running service.
     */
    private static <S extends Service> ServiceController<S> consent(Activity screen, Class<S> type) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        assertTrue(AppHost.idleUntil(() -> (asked[0] = shadowOf(screen).getNextStartedActivityForResult()) != null, 5000));
        assertEquals(101, asked[0].requestCode);
        shadowOf(screen).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent());
        Intent[] started = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 10000));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    /** The floating window a service put over the screen. */
    private static View overlay(Service service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertTrue(!views.isEmpty());
        return views.get(views.size() - 1);
    }

    /** Taps the overlay's screenshot button once it is ready again (names of shots differ by the second). */
    private static void shoot(View shutter) {
        String before = new SimpleDateFormat("HHmmss").format(new Date());
        assertTrue(AppHost.idleUntil(() -> shutter.isClickable()
                && !before.equals(new SimpleDateFormat("HHmmss").format(new Date())), 5000));
        shutter.performClick();
        assertTrue(AppHost.idleUntil(() -> "截屏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
    }

    private static void write(File file, String content) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, String text) {
        View view = null;
        for (View root : roots(screen)) {
            view = find(root, text, true);
            if (view != null) {
                break;
            }
        }
        assertNotNull("no \"" + text + "\" on " + screen.getClass().getSimpleName(), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    private static boolean shown(Activity screen, String text) {
        for (View root : roots(screen)) {
            if (find(root, text, false) != null) {
                return true;
            }
        }
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static List<View> roots(Activity screen) {
        List<View> roots = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            dialogs(((FragmentActivity) screen).getSupportFragmentManager(), roots);
        }
        roots.add(screen.getWindow().getDecorView());
        return roots;
    }

    private static void dialogs(FragmentManager fm, List<View> roots) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
            if (f.isAdded()) {
                dialogs(f.getChildFragmentManager(), roots);
            }
        }
    }

    private static View find(View view, String text, boolean whole) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
