package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.proof.PhotoActivityTwo;
import com.daltelix.certify.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solsalin.baselibs.view.LinaEditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Evidence made by filling a form (J18, J23–J27 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class FormEvidenceJobsTest {

    @Test
    public void j23_photoEvidenceUploadsThePicturesAndTheVideo() throws Exception {
        MainActivity home = member("13800000023", "");
        PhotoActivityTwo photo = AppHost.launch(fromHome(home, "拍照取证"));
        fill(photo, R.id.let_title, "门店现场");
        ShadowActivity.IntentForResult pick = takePicture(photo, R.id.rv);
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(picture("shop1.jpg")))));
        tap(photo, "提交");
        assertTrue(AppHost.idleUntil(() -> shown(photo, "存证成功，请到存证管理查看具体信息！"), 10000));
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
     * A member as a test makes one: registered and signed in, put past the paid gates by the test
     * hook (open service, plus the grant's extra fields), with the login video recorded; returns Home.
     */
    private static MainActivity member(String phone, String grant) {
        server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.locationFix(31.23, 121.47);
        AppHost.signIn(phone, "abc123");
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true" + grant + "}");
        AppHost.signIn(phone, "abc123");
        recordLoginVideo();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The login video (G-vid) as OtherUtils.loginVideo leads to it; the camera's take is a small file. */
    private static void recordLoginVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集");
        VideoRuleActivity rule = AppHost.launch(intent);
        assertTrue(AppHost.idleUntil(() -> shown(rule, "真实验证语"), 10000));
        tap(rule, "开始录制");
        ShadowActivity.IntentForResult camera = shadowOf(rule).getNextStartedActivityForResult();
        video(camera.intent.getStringExtra("path"));
        shadowOf(rule).receiveResult(camera.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        tap(rule, "提交");
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
        while (shadowOf(rule).getNextStartedActivity() != null) {
            // the recorder was opened for a result, which came
        }
    }

    /** Taps a Home grid item and returns the screen it opens. */
    private static Intent fromHome(MainActivity home, String item) {
        AppHost.idleUntil(() -> shown(home, item), 5000);
        tap(home, item);
        Intent next = AppHost.nextStarted(home, 10000);
        assertNotNull(item + " opened nothing", next);
        return next;
    }

    /** Taps the add tile of a capture grid, answers 拍照, and returns the picker PictureSelector started. */
    private static ShadowActivity.IntentForResult takePicture(Activity screen, int grid) {
        RecyclerView rv = screen.findViewById(grid);
        AppHost.idleUntil(() -> rv.getChildCount() > 0, 5000);
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        AppHost.idleUntil(() -> shown(screen, "请选择要进行的操作"), 5000);
        tap(screen, "拍照");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppHost.idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null, 5000);
        assertNotNull(started[0]);
        return started[0];
    }

    /** A photo as the camera leaves it: a small JPEG under DCIM. */
    private static LocalMedia picture(String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, name.hashCode() & 0xffffff);
        ImageIO.write(image, "jpg", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    /** A video as the recorder leaves it: an FLV file with its header and one script tag. */
    private static File video(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        byte[] meta = "onMetaData".getBytes();
        byte[] flv = new byte[9 + 4 + 11 + 3 + meta.length + 4];
        System.arraycopy(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9}, 0, flv, 0, 9);
        int tag = 13;
        flv[tag] = 18;
        flv[tag + 3] = (byte) (3 + meta.length);
        flv[tag + 11] = 2;
        flv[tag + 13] = (byte) meta.length;
        System.arraycopy(meta, 0, flv, tag + 14, meta.length);
        flv[flv.length - 1] = (byte) (11 + 3 + meta.length);
        try {
            Files.write(file.toPath(), flv);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static void fill(Activity screen, int id, String text) {
        ((LinaEditText) screen.findViewById(id)).setContent(text);
    }

    /** Taps the visible text on the screen, its dialogs or its popup, as a finger would. */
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
        String toast = ShadowToast.getTextOfLatestToast();
        return text.equals(toast);
    }

    private static List<View> roots(Activity screen) {
        List<View> roots = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            dialogs(((FragmentActivity) screen).getSupportFragmentManager(), roots);
        }
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            roots.add(pop.getContentView());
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
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
