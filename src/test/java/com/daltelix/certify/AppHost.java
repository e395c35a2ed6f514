/*
 * Runs the host side of Robolectric tests. One local server is started per JVM and its URL is kept
 * in the system property certify.server. HTTP helpers sign a user in and query that server with
 * the stored session, and view helpers find, read and tap text across the activity, its dialog
 * fragments, the latest dialog and the latest popup. Nearly every step goes through idleUntil,
 * which turns the one shared main looper until a condition holds. Further helpers drive the
 * signing, signature pad and video screens in the order those screens expect, and Chip answers a
 * proxied NFC tag service from its own block memory.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import android.os.Environment;
import com.luck.picture.lib.entity.LocalMedia;
import org.robolectric.shadows.ShadowActivity;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import com.luck.picture.lib.tools.DoubleUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.activity.proof.SignSignActivity;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogEdit;
import com.daltelix.certify.ui.view.DialogSignOk;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.http.RetrofitHelper;
import com.daltelix.certify.http.RetrofitHelperScan;
import com.daltelix.certify.http.RetrofitHelperWeb;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import cn.talviria.module.sfnfc.Class_Nfc.RfidClass;
import cn.talviria.module.sfnfc.Class_public.HexString;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import server.Server;

/**
 * The host's part for runs and tests under Robolectric: the server stand-in on this machine, the
 * setting that points the app at it, a user who allows what the app asks for, and the main looper
 * turned until the app's calls have come back.
 */
public final class AppHost {

    /**
     * Holds only static helpers and the nested Chip, so it is never instantiated.
     */
    private AppHost() {
    }

    /** Starts the server stand-in once per JVM on a free port and points the app at it. */
    public static String server() {
        // The system property is the per-JVM flag: once it is set, every later call, including
        // each post, returns the same URL without starting a second server.
        String url = System.getProperty("certify.server");
        if (url != null) {
            return url;
        }
        try {
            // Each JVM gets a fresh temporary directory, which is handed to Server.start; nothing
            // here deletes it afterwards.
            File dir = Files.createTempDirectory("certify-server").toFile();
            int port;
            // Binding port 0 lets the operating system choose a free port, and the socket is
            // closed at once so that port is free again when Server.start binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            try {
                Server.start(port, dir);
            } catch (IOException chatPortTaken) {
                // Another run on this machine holds the chat port: this one goes without the socket.
                Server.start(port, dir, 0);
            }
            // Server.start runs in this same JVM, so the app reaches it over loopback.
            url = "http://127.0.0.1:" + port;
            // The property is set only after a start succeeds, so a start that throws leaves it
            // unset and the next call tries again.
            System.setProperty("certify.server", url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a JSON body to the server stand-in and returns its answer. */
    public static String post(String path, String json) {
        try {
            // The base URL comes through server(), so the first post of a run also starts the
            // server.
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the input stream sends the request and waits for the answer; an error status
            // of 400 or above makes getInputStream throw, which surfaces here as
            // IllegalStateException.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's part: location on, with a GPS fix at the given place. */
    public static void locationFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current clock, as a fresh reading would be.
        fix.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is simulated, so the app sees GPS switched on
        // when the location arrives.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Registers a person with the server stand-in (phone, password as the app sends it) and stores
     * the session the way LoginActivity does after a login; returns the login answer.
     */
    public static UserBean signIn(String phone, String password) {
        // The password is encrypted once, and that same value goes to registration, to login and
        // into the stored passWord.
        String psw = Base64DESUtils.encryption(password);
        // The registration answer is ignored, so a phone that is already registered still logs in.
        // substring(7) keeps the digits from index 7 onward: for 13800001234 that is "1234",
        // giving the name 用户1234 and the identity number 110101199001011234 before encryption. A
        // phone shorter than 7 characters throws.
        post("/zsx/user/u_register", "{\"type\":1,\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"mail\":\"" + phone + "@mail.test\",\"name\":\"用户" + phone.substring(7)
                + "\",\"identifyNumber\":\"" + Base64DESUtils.encryption("11010119900101" + phone.substring(7)) + "\"}");
        String answer = post("/zsx/user/u_login", "{\"type\":1,\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"loginType\":1}");
        // The TypeToken keeps the generic type, so data becomes a UserBean rather than a map.
        RespBeanT<UserBean> login = new Gson().fromJson(answer, new TypeToken<RespBeanT<UserBean>>() {
        }.getType());
        // These four writes store what the app keeps after a login: the encrypted password, the
        // user, userLoginVideo set to false, and the login day.
        SPUtils.put("passWord", psw);
        SPUtils.saveUserBean(login.getData());
        SPUtils.put("userLoginVideo", false);
        OtherUtils.putLoginDay();
        return login.getData();
    }

    /**
     * Lets the app's calls come back within the test that made them: the JVM has one main looper, so
     * an answer arriving after a test would run its callback (and write its session values) in the
     * next test's app.
     */
    public static void settle() {
        // The dispatchers are read on each call from the private retrofit field declared in
        // RetrofitHelper; the Web and Scan helpers go through the same field because they are used
        // as RetrofitHelper instances.
        List<Dispatcher> dispatchers = new ArrayList<>();
        try {
            Field retrofit = RetrofitHelper.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            for (RetrofitHelper helper : List.of(RetrofitHelper.getInstance(), RetrofitHelperWeb.getInstance(),
                    RetrofitHelperScan.getInstance())) {
                // The call factory is cast to OkHttpClient, whose dispatcher counts the calls
                // still in flight.
                dispatchers.add(((OkHttpClient) ((Retrofit) retrofit.get(helper)).callFactory()).dispatcher());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both conditions must hold at once, because a finished call posts its callback to the
        // main looper. The wait lasts up to 10 s, and its result is ignored, so a settle that
        // times out returns silently.
        idleUntil(() -> dispatchers.stream().allMatch(d -> d.runningCallsCount() == 0)
                && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
    }

    /** Grants every permission the app declares, as a user who taps "allow" would. */
    public static void allowPermissions(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // The grant goes on the application's shadow, so permission checks from every activity see
        // it.
        shadowOf(app).grantPermissions(permissions);
    }

    /** Turns the main looper until the condition holds or the time is up; true if it holds. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        // The deadline is wall-clock time, while each turn advances the looper's own clock by 100
        // ms. The 20 ms sleep gives network threads real time to answer.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is tested after the looper has been turned at least once. So
            // idleUntil(() -> true, 0) turns it exactly once, by 100 ms, and returns true; the
            // helpers below use that after clicks.
            if (done.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so the condition always gets a last
            // look even when millis is 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until the activity starts another one, and returns that intent (null if none came). */
    public static Intent nextStarted(Activity activity, long millis) {
        // The one-element array lets the lambda hand out the intent it found.
        // getNextStartedActivity removes that intent from Robolectric's queue, so it is consumed
        // here, and the result is null after a timeout.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Builds and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class is taken from the intent's component, so an intent without a component
            // throws NullPointerException. The cast is unchecked, so the caller's T must match the
            // named class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // setup() takes the activity through create, start, postCreate, resume and visible
            // before it is returned.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts (and hints of empty fields) a user sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Texts are gathered
     * depth-first in child order, and an empty EditText, being a TextView, contributes its hint.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the visible text on the screen, its dialogs or its popup, as a finger would. */
    public static void tap(Activity screen, String text) {
        // A user taps once the screen's calls have come back (Home, for one, reads the service state its
        // answer stores when an item is tapped).
        settle();
        // The one-element array carries the found view out of the polling lambda.
        View[] view = new View[1];
        // A list row rebound since the last frame has no adapter position yet, and its click is dropped
        // (as on a device between a data change and the next layout): wait for the layout.
        idleUntil(() -> (view[0] = target(screen, text)) != null && !unlaidRow(view[0]), 5000);
        assertNotNull("no \"" + text + "\" on " + screen.getClass().getSimpleName(), view[0]);
        // performClick runs the listener synchronously; the single idle turn after it runs
        // whatever the listener posted.
        view[0].performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    /**
     * Roots are searched in the order roots() gives, so a match in a dialog or popup wins over the
     * same text on the screen beneath. The text must match exactly. The climb then stops at the
     * first clickable ancestor, so a label inside a clickable row yields the row. If nothing is
     * clickable, it stops at the top of the tree.
     */
    private static View target(Activity screen, String text) {
        for (View root : roots(screen)) {
            View view = find(root, text, true);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        return null;
    }

    /**
     * Only a direct child of a RecyclerView is checked, which is what target returns for a
     * clickable row. Any other view counts as laid out.
     */
    private static boolean unlaidRow(View view) {
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view.getParent()).getChildViewHolder(view);
            return holder.getAdapterPosition() == RecyclerView.NO_POSITION;
        }
        return false;
    }

    /** Whether the text shows on the screen, its dialogs or popup, or as the latest toast. */
    public static boolean shown(Activity screen, String text) {
        // Matching here is by substring, unlike tap. The toast check needs exact equality and
        // looks only at the latest toast.
        for (View root : roots(screen)) {
            if (find(root, text, false) != null) {
                return true;
            }
        }
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The order is dialog fragments, then the showing popup, then the latest dialog, and the
     * screen last. A DialogFragment's dialog can also be the latest dialog, in which case its tree
     * is listed twice.
     */
    static List<View> roots(Activity screen) {
        List<View> roots = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            dialogs(((FragmentActivity) screen).getSupportFragmentManager(), roots);
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            roots.add(pop.getContentView());
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            roots.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        roots.add(screen.getWindow().getDecorView());
        return roots;
    }

    /**
     * Child fragment managers are visited only for added fragments, because
     * getChildFragmentManager throws on a fragment that is not attached.
     */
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

    /**
     * Only getText is compared, never the hint. Children are visited from last to first, so when
     * several match, the one drawn on top is returned. whole selects equals, otherwise contains.
     */
    static View find(View view, String text, boolean whole) {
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

    /** Taps a view that opens PictureSelector, and returns the screen it started for a result. */
    public static ShadowActivity.IntentForResult tapPicker(Activity screen, View view) {
        // The guard is reset before the click so that PictureSelector does not drop it as a double
        // tap.
        pickerRested();
        view.performClick();
        return startedForResult(screen);
    }

    /** PictureSelector drops a start within 800 ms of its last one; a test taps faster than a finger. */
    public static void pickerRested() {
        try {
            // lastClickTime is static, hence the null receiver; setting it to 0 makes the last
            // start look long past.
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen started for a result (taken off both of Robolectric's queues of started screens). */
    public static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        assertTrue("nothing started from " + screen.getClass().getSimpleName(),
                AppHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000));
        // The same start also sits in the plain queue of started activities. It is popped there so
        // a later nextStarted does not return the picker's intent.
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    /** A photo as the camera leaves it: a small JPEG under DCIM. */
    public static LocalMedia picture(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        // The image is 16 by 12 pixels. One pixel takes its colour from the name's hash, masked to
        // 24 bits, so different names give different files.
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, name.hashCode() & 0xffffff);
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = new LocalMedia();
        // The path and the real path name the same file, as for a photo the camera has just saved.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    /** A video as the recorder leaves it: an FLV header. */
    public static void video(String path) {
        File file = new File(path);
        // The path must have a parent directory; a bare file name makes getParentFile null and
        // throws.
        file.getParentFile().mkdirs();
        try {
            // Files.write truncates, so an existing file at that path is replaced by these 13
            // bytes.
            Files.write(file.toPath(), new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the stand-in as the signed-in user and returns the answer's data (its code must be 200). */
    public static Object call(String path, String fields) {
        // The body is built by concatenation, so fields must be empty or begin with a comma, for
        // example ",\"id\":5". userId and token fall back to 0 and "" when nothing is stored.
        String body = "{\"userId\":" + SPUtils.get("userId", 0) + ",\"token\":\"" + SPUtils.get("token", "") + "\"" + fields + "}";
        Map<?, ?> answer = new Gson().fromJson(AppHost.post(path, body), Map.class);
        // Gson reads every JSON number in a Map as a Double, hence 200.0; des becomes the failure
        // message.
        assertEquals(String.valueOf(answer.get("des")), 200.0, answer.get("code"));
        return answer.get("data");
    }

    /** The signed-in user's evidence list, as the stand-in keeps it. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> proofs() {
        // The data is cast to a list of maps whose numbers are Doubles, for the same reason.
        return (List<Map<String, Object>>) call("/zsx/saveEvidence/s_getCzListRequest", "");
    }

    // ---- the document signing screen (PdfSignActivity1) and the video rule screen ----

    /**
     * Signs the document as its user does: the notice confirmed, the login password, a signature drawn
     * on the pad, placed on each page, then the button that goes on to the video.
     */
    public static void signEveryPage(PdfSignActivity1 sign, String password) {
        // The order follows the screen: the notice dialog is confirmed first, and btn_right then
        // opens the password dialog.
        dialogView(sign, DialogButton.class).findViewById(R.id.tv_yes).performClick();
        sign.findViewById(R.id.btn_right).performClick();
        View dialog = dialogView(sign, DialogEdit.class);
        ((EditText) dialog.findViewById(R.id.et_psw)).setText(password);
        dialog.findViewById(R.id.tv_yes).performClick();
        // After the password is accepted, the screen starts the signature pad. Robolectric does
        // not start activities by itself, so the intent is taken from the queue and launched.
        Intent padIntent = nextStarted(sign, 5000);
        SignSignActivity pad = launch(padIntent);
        draw(pad.findViewById(R.id.signaturePad));
        pad.findViewById(R.id.tv_yes).performClick();
        dialogView(pad, DialogSignOk.class).findViewById(R.id.tv_yes).performClick();
        // Passing the pad's result code and intent back through receiveResult is what runs the
        // signing screen's onActivityResult.
        shadowOf(sign).receiveResult(padIntent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        // The loop runs one time fewer than the page count: for a 3-page document it presses
        // tv_next and then btn_left twice.
        for (int page = 1; page < ((ViewPager) sign.findViewById(R.id.pdfViewPager)).getAdapter().getCount(); page++) {
            sign.findViewById(R.id.tv_next).performClick();
            sign.findViewById(R.id.btn_left).performClick();
        }
        sign.findViewById(R.id.btn_right).performClick();
        // One idle turn runs what the final btn_right click posted, before filmSigning looks for
        // the screen it started.
        idleUntil(() -> true, 0);
    }

    /** Films the video the signing screen asks for next, on the rule screen it opened, and hands the result back. */
    public static void filmSigning(PdfSignActivity1 sign) {
        // The rule screen is the next start from the signing screen after signEveryPage; its
        // result goes back the same way as the pad's.
        Intent ruleIntent = nextStarted(sign, 5000);
        VideoRuleActivity rule = launch(ruleIntent);
        record(rule);
        rule.findViewById(R.id.btn_submit).performClick();
        shadowOf(sign).receiveResult(ruleIntent, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
    }

    /** Films the script a VideoRuleActivity shows: the camera screen it opens, started and stopped. */
    public static void record(VideoRuleActivity rule) {
        TextView script = rule.findViewById(R.id.tv_info);
        // The script arrives asynchronously, and the start button is pressed only once it has
        // text.
        idleUntil(() -> script.length() > 0, 10000);
        rule.findViewById(R.id.btn_start).performClick();
        Intent camera = nextStarted(rule, 5000);
        VideoActivity video = launch(camera);
        TextView header = video.findViewById(R.id.tv_info);
        idleUntil(() -> header.length() > 0, 10000);
        // The first btnRecord click starts recording and the second one stops it.
        video.findViewById(R.id.btnRecord).performClick();
        // Recording hides the script, which is then in the watermark.
        idleUntil(() -> header.getVisibility() == View.GONE, 10000);
        video.findViewById(R.id.btnRecord).performClick();
        // The camera screen's result exists only once it finishes, so that is awaited before the
        // result is passed back.
        idleUntil(video::isFinishing, 5000);
        shadowOf(rule).receiveResult(camera, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
    }

    /** A finger stroke across the signature pad. */
    public static void draw(View pad) {
        // A width above 0 shows the pad has been laid out, and touches before that could land on
        // an empty view.
        assertTrue(idleUntil(() -> pad.getWidth() > 0, 5000));
        long t = SystemClock.uptimeMillis();
        // Trace of the stroke: down at (20,40), then ten moves 20 ms apart, each 15 px right and 8
        // px down, reaching (170,120) at t+200, then up there at t+240.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 40 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 120, 0));
    }

    /** The shown dialog of that class, once it is up (a loading dialog may come first). */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // The list stays empty until a poll finds a match, and the first poll that matches returns
        // its first fragment. Only the activity's own fragment manager is scanned, not child
        // managers.
        List<T> shown = new ArrayList<>();
        assertTrue("no " + type.getSimpleName(), idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    shown.add(type.cast(f));
                }
            }
            return !shown.isEmpty();
        }, 10000));
        return shown.get(0);
    }

    /** The view of the dialog of that class, once it is up. */
    public static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // requireView cannot fail here, because dialog() has already waited for a fragment whose
        // view exists.
        return dialog(activity, type).requireView();
    }

    /**
     * A MIFARE Classic 1K chip, the device the NFC jobs hold to the phone: 64 blocks of 16 bytes, key A in
     * the first 6 bytes of each sector's last block. A proxy plays the framework's tag service: its
     * transceive answers authenticate (0x60), read block (0x30) and write block (0xA0) from that memory.
     * Issued as the module's chips are: sector 2 opens with the key A1 of the UID, block 8 holds the chip's
     * serial, sectors 3 to 12 open with the key A2 of the UID and that serial; other sectors with FF x 6.
     */
    public static final class Chip {
        /**
         * These four bytes serve both as the tag id and, as hex, as the input for the issued keys.
         */
        static final byte[] UID = {0x04, (byte) 0xa1, (byte) 0xb2, (byte) 0xc3};
        /**
         * All 64 blocks start zeroed; every trailer block is sector * 4 + 3, so 3, 7, and so on up
         * to 63.
         */
        private final byte[][] blocks = new byte[64][16];
        /** The sector last authenticated, or -1. */
        private int open = -1;

        public Chip() {
            // Every trailer first gets FF in its key A bytes; sector 2 and sectors 3 to 12 are
            // then overwritten below.
            for (int sector = 0; sector < 16; sector++) {
                Arrays.fill(blocks[sector * 4 + 3], 0, 6, (byte) 0xFF);
            }
            String uid = HexString.encodeHexStr(UID, false);
            // Block 8 is the first block of sector 2; the ASCII serial is exactly 16 bytes, so it
            // fills the block.
            blocks[8] = "SERIAL-000000001".getBytes(StandardCharsets.US_ASCII);
            // Block 11 is sector 2's trailer.
            System.arraycopy(RfidClass.getRfidA1(uid, uid, 0, 0), 0, blocks[11], 0, 6);
            // Key A2 is derived from the serial, so it must be computed after block 8 is set.
            // Sectors 3 to 12 map to trailers 15 through 51.
            byte[] key = RfidClass.getRfidA2(uid, HexString.encodeHexStr(blocks[8], false), 0, 0);
            for (int sector = 3; sector < 13; sector++) {
                System.arraycopy(key, 0, blocks[sector * 4 + 3], 0, 6);
            }
        }

        /** The chip held to the phone: the intent the system hands to the screen in front. */
        public Intent touch() {
            Bundle nfcA = new Bundle();
            // These are the NfcA extras the framework reads when it builds the NfcA and
            // MifareClassic views of the tag.
            nfcA.putShort("sak", (short) 0x08);
            nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
            // The proxy sends every tag-service call to answer by method name, so each touch
            // shares this chip's memory.
            INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                    new Class<?>[]{INfcTag.class}, (proxy, method, args) -> answer(method.getName(), args));
            Tag tag = new Tag(UID, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                    new Bundle[]{nfcA, new Bundle()}, 1, 0L, service);
            // Robolectric's shadow of connect() and close() keeps the connection to itself, so the tag is
            // marked connected to MIFARE Classic as the framework's connect marks it.
            tag.setConnectedTechnology(TagTechnology.MIFARE_CLASSIC);
            // The test must deliver this intent to the screen itself; touch only builds it.
            return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        }

        /**
         * The memory and the open sector are guarded by this chip's lock. transceive's second
         * argument carries the raw command bytes. Every other service call returns null.
         */
        private synchronized Object answer(String method, Object[] args) {
            switch (method) {
                case "isTagUpToDate":
                    return true;
                case "transceive":
                    return transceive((byte[]) args[1]);
                default:
                    return null;
            }
        }

        /**
         * command[1] is read unsigned as the block, and its sector is block / 4, so block 9 is in
         * sector 2. An authenticate command carries the 4 UID bytes and then the 6 key bytes,
         * which makes bytes 6 to 11 the key.
         */
        private TransceiveResult transceive(byte[] command) {
            int block = command[1] & 0xFF;
            int sector = block / 4;
            switch (command[0]) {
                case 0x60:
                    boolean keyA = Arrays.equals(Arrays.copyOfRange(command, 6, 12), Arrays.copyOf(blocks[sector * 4 + 3], 6));
                    // A failed authenticate also closes the sector that was open before.
                    open = keyA ? sector : -1;
                    return keyA ? new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]) : failed();
                case 0x30:
                    // A read needs its block's sector to be open, and returns a copy so the caller
                    // cannot change the memory.
                    return open == sector ? new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone()) : failed();
                // command[0] is a signed byte, so the case needs the cast; a plain 0xA0 would be
                // the int 160 and would never match.
                case (byte) 0xA0:
                    if (open != sector) {
                        return failed();
                    }
                    // The 16 data bytes follow the command and block bytes, so a command shorter
                    // than 18 bytes throws.
                    System.arraycopy(command, 2, blocks[block], 0, 16);
                    return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
                default:
                    return failed();
            }
        }

        /**
         * A failure carries no data.
         */
        private static TransceiveResult failed() {
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
    }
}
