package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.daltelix.certify.utils.Base64DESUtils;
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

import retrofit2.Call;
import server.Server;

/** Evidence list and detail, notarisation orders (J41–J46 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class ProofJobsTest {

    private static int phones = 0;

    @Before
    public void setUp() {
        server();
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.locationFix(30.27, 120.15);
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

    // ---- helpers ----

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
        AppHost.signIn(phone, "pass1234");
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
