/*
 * Exercises the main screen's My tab and the screens it opens: account info, login and download
 * logs, help, tariff, agreements, about and contact. Each test signs an account in through AppHost
 * or through the login screen via logIn, then seeds it through the /test/grant hook or direct API
 * calls. It then taps view ids and waits with AppHost.idleUntil for the server's answers to reach
 * the views. Web pages are checked by fetching the URL each WebView was given, and every test
 * starts with the same permissions and location from @Before.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.db.DBHelper;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.other.LoginActivity;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.Sha256;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The My tab's profile, info, logs and help. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @After
    public void settle() {
        AppHost.settle();
    }

    @Before
    public void device() {
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.locationFix(31.23, 121.47);
        // The download log's database is a process-wide singleton; each test is a new install.
        DBHelper.singleton = null;
    }

    /**
     * The granted 500 coins and open service must show as 500 个, 10.00 GB and a due date one year
     * from today. A further 300 coins reach the tab only after a refresh, giving 800 个.
     */
    @Test
    public void j54_theMyTabShowsBalanceSpaceAndDueDateAndRefreshesOnPull() {
        AppHost.signIn("13800005401", "abc12345");
        AppHost.post("/test/grant", "{\"account\":\"13800005401\",\"coins\":500,\"open\":true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);

        // The due date is filled in after the server answers, so the test waits for a yyyy-MM-dd
        // value before comparing.
        AppHost.idleUntil(() -> text(my, R.id.tv_due_time).matches("\\d{4}-\\d\\d-\\d\\d"), 5000);
        assertEquals("500 个", text(my, R.id.tv_money));
        assertEquals("10.00 GB", text(my, R.id.tv_left_space));
        assertEquals(LocalDate.now().plusYears(1).toString(), text(my, R.id.tv_due_time));

        // autoRefresh starts the same refresh a pull would, without a gesture.
        AppHost.post("/test/grant", "{\"account\":\"13800005401\",\"coins\":300}");
        ((RefreshLayout) my.findViewById(R.id.srl_refresh)).autoRefresh();
        assertTrue(AppHost.idleUntil(() -> text(my, R.id.tv_money).equals("800 个"), 5000));
    }

    /**
     * The info screen must list the account type and the details stored for this account.
     * containsAll ignores order, and the texts are printed on failure.
     */
    @Test
    public void j55_myInfoShowsWhatLoginStored() {
        AppHost.signIn("13800005402", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Activity info = open(main, myTab(main), R.id.tv_look_info);

        List<String> texts = AppHost.visibleTexts(info);
        assertTrue(texts.toString(), texts.containsAll(List.of("用户资料", "自然人", "用户5402", "110101199001015402",
                "13800005402", "13800005402@mail.test")));
    }

    /**
     * The account logs in twice, first through AppHost.signIn and then through the login screen
     * via logIn. The log lists the newest first, so row 0 shows the robolectric model and the
     * earlier login shows 未知.
     */
    @Test
    public void j56_theLoginLogListsTheAccountsLogins() {
        AppHost.signIn("13800005403", "abc12345");
        MainActivity main = logIn("13800005403", false);

        Activity log = open(main, myTab(main), R.id.tv_login_log);

        RecyclerView rows = log.findViewById(R.id.rv_list);
        assertTrue(AppHost.idleUntil(() -> rows.getChildCount() == 2, 5000));
        assertEquals("手机型号:robolectric", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("手机型号:未知", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("android登录", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Two works are registered straight through the API, then each proof's source file is
     * downloaded from its detail screen. The download log must list work2's file first. After that
     * file is deleted, its download button must write it again with the content submitWork wrote.
     */
    @Test
    public void j57_theDownloadLogListsDownloadedFilesAndDownloadsAgain() throws IOException {
        AppHost.signIn("13800005404", "abc12345");
        AppHost.post("/test/grant", "{\"account\":\"13800005404\",\"open\":true}");
        submitWork("小说一", "work1.txt");
        submitWork("小说二", "work2.txt");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping rl_2 brings up ProofFragment, whose list the test then reads.
        main.findViewById(com.solsalin.baselibs.R.id.rl_2).performClick();
        RecyclerView proofs = tab(main, ProofFragment.class).findViewById(R.id.rv_list);
        AppHost.idleUntil(() -> proofs.getChildCount() == 2, 5000);
        for (int i = 0; i < 2; i++) {
            proofs.getChildAt(i).performClick();
            Activity detail = AppHost.launch(AppHost.nextStarted(main, 5000));
            TextView file = detail.findViewById(R.id.tv_file_old);
            AppHost.idleUntil(() -> file.getText().toString().startsWith("源文件： "), 5000);
            file.performClick();
            // This toast names the folder and is the signal that the download finished.
            assertTrue(AppHost.idleUntil(() -> "请到手机/Certify文件夹或其子文件夹下查看！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        }

        Activity log = open(main, myTab(main), R.id.tv_file_log);

        RecyclerView rows = log.findViewById(R.id.rv_list);
        AppHost.idleUntil(() -> rows.getChildCount() == 2, 5000);
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        // Only the end of the saved name is fixed by the test; whatever precedes _work2.txt is
        // left open.
        assertTrue(name, name.endsWith("_work2.txt"));
        assertEquals("文件位置：" + Constant.path, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_path)).getText());
        File saved = new File(Constant.path, name);
        // delete() must succeed, which shows the first download really wrote the file.
        assertTrue(saved.delete());
        rows.getChildAt(0).findViewById(R.id.btn_download).performClick();
        assertTrue(AppHost.idleUntil(() -> ("下载完成，文件保存在：" + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("作品work2.txt", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The help and tariff pages are fetched from the server and checked by content. Each link in
     * the agreement dialog is followed in whatever order the spans come, so only the presence of
     * both titles is checked.
     */
    @Test
    public void j58_helpTariffAgreementsAboutAndContact() throws IOException {
        AppHost.signIn("13800005405", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);

        assertTrue(page(open(main, my, R.id.tv_help)).contains("<title>使用帮助</title>"));
        assertTrue(page(open(main, my, R.id.tv_money_dec)).contains("开通服务（一年，含10GB存储空间）</td><td>12000存信币（120元）"));
        my.findViewById(R.id.tv_protocol).performClick();
        TextView agreement = dialog(main, R.id.tv).getView().findViewById(R.id.tv);
        StringBuilder pages = new StringBuilder();
        for (ClickableSpan link : ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)) {
            link.onClick(agreement);
            // Each link click starts a web screen, which is launched here so page() can read its
            // URL.
            pages.append(page(AppHost.launch(AppHost.nextStarted(main, 2000))));
        }
        assertTrue(pages.toString(), pages.indexOf("<title>存信网用户使用协议</title>") >= 0
                && pages.indexOf("<title>存信网用户隐私协议</title>") >= 0);
        // The dialog is cancelled before the about and contact rows are tapped.
        tapDialog(main, R.id.ll_cancel);

        assertTrue(text(open(main, my, R.id.tv_about_us).getWindow().getDecorView(), R.id.tv_content).contains("本应用提供电子数据存证服务"));
        List<String> contact = AppHost.visibleTexts(open(main, my, R.id.tv_call_us));
        assertTrue(contact.toString(), contact.contains("联系我们") && String.join("", contact).contains("本应用未提供客服电话或邮箱"));
    }

    /**
     * A fresh account with no grants must show zero coins, no space, no service and an empty
     * download log.
     */
    @Test
    public void header_aNewAccountHasNoCoinsNoServiceAndNoDownloads() {
        AppHost.signIn("13800005406", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);

        assertEquals("0 个", text(my, R.id.tv_money));
        assertEquals("0.00 MB", text(my, R.id.tv_left_space));
        assertEquals("未开通服务", text(my, R.id.tv_due_time));
        Activity log = open(main, my, R.id.tv_file_log);
        assertEquals(View.VISIBLE, log.findViewById(R.id.ll_no_data).getVisibility());
    }

    /**
     * Registers a company (type 2) directly with the server, with the password and the
     * representative's ID number encrypted by Base64DESUtils, then logs in with 法人 chosen. The My
     * tab must show the company name, and the info screen must show its details with the ID in
     * plain text.
     */
    @Test
    public void myInfo_aCompanyAccountShowsTheCompanyAndItsLegalRepresentative() {
        AppHost.post("/zsx/user/u_register", "{\"type\":2,\"phone\":\"13800005408\",\"password\":\""
                + Base64DESUtils.encryption("abc12345") + "\",\"mail\":\"corp@mail.test\",\"companyName\":\"星河科技有限公司\","
                + "\"companyType\":\"企业\",\"companySn\":\"91310000MA1FL0XX0X\",\"companyAddress\":\"上海市浦东新区\","
                + "\"companyUserN\":\"王五\",\"companyUserCid\":\"" + Base64DESUtils.encryption("110101198001011234")
                + "\",\"companyUserCdate\":\"长期\",\"loginType\":1}");
        MainActivity main = logIn("13800005408", true);
        View my = myTab(main);

        assertEquals("星河科技有限公司", text(my, R.id.tv_name));
        List<String> texts = AppHost.visibleTexts(open(main, my, R.id.tv_look_info));
        assertTrue(texts.toString(), texts.containsAll(List.of("法人", "星河科技有限公司", "企业", "王五", "110101198001011234",
                "上海市浦东新区", "91310000MA1FL0XX0X", "corp@mail.test")));
    }

    /**
     * After the server accepts a second login for the same account, opening the login log brings
     * up a dialog. Confirming it must start the login screen and finish the log screen.
     */
    @Test
    public void loginLog_aLoginOnAnotherPhoneEndsThisSessionAndLeadsBackToLogin() {
        AppHost.signIn("13800005407", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);
        AppHost.post("/zsx/user/u_login", "{\"type\":1,\"phone\":\"13800005407\",\"password\":\""
                + Base64DESUtils.encryption("abc12345") + "\",\"loginType\":1}");

        Activity log = open(main, my, R.id.tv_login_log);
        tapDialog((FragmentActivity) log, R.id.tv_yes);

        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(log, 2000).getComponent().getClassName());
        assertTrue(log.isFinishing());
    }

    // ---- helpers ----

    /** Logs in through the login screen (agreement accepted, 法人 chosen for a company) and opens the main screen. */
    private static MainActivity logIn(String phone, boolean legal) {
        // Marks the account registered through the test hook before the login screen opens.
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"registered\":true}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen opens with an agreement dialog, which is accepted before the fields are
        // filled.
        tapDialog(login, R.id.yes);
        if (legal) {
            login.findViewById(R.id.ll_legal).performClick();
        }
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_psw)).setText("abc12345");
        login.findViewById(R.id.btn_submit).performClick();
        // Launches the screen the login started, which is the main screen when login succeeds.
        return AppHost.launch(AppHost.nextStarted(login, 5000));
    }

    /** Taps the My tab and returns its view once the header has been read from the server. */
    private static View myTab(MainActivity main) {
        // The tab shows the service state that Home's answer stores.
        AppHost.settle();
        // Tapping rl_4 brings up MyFragment.
        main.findViewById(com.solsalin.baselibs.R.id.rl_4).performClick();
        View my = tab(main, MyFragment.class);
        // The header counts as read once tv_money has any text.
        AppHost.idleUntil(() -> text(my, R.id.tv_money).length() > 0, 5000);
        return my;
    }

    private static View tab(FragmentActivity main, Class<? extends Fragment> type) {
        // Only fragments with a created view count, and the last match wins. If none shows up
        // within 5 s, found[0] stays null and getView throws.
        Fragment[] found = new Fragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0].getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the screen and returns the screen it opens. */
    private static Activity open(Activity from, View root, int id) {
        root.findViewById(id).performClick();
        return AppHost.launch(AppHost.nextStarted(from, 5000));
    }

    /** The dialog holding the view {@code id}, once it is up (a loading dialog may come first). */
    private static DialogFragment dialog(FragmentActivity activity, int id) {
        // If no dialog holds the id within 5 s this returns null.
        DialogFragment[] shown = new DialogFragment[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        }, 5000);
        return shown[0];
    }

    private static void tapDialog(FragmentActivity activity, int id) {
        dialog(activity, id).getView().findViewById(id).performClick();
        // Idles the application's main looper so the dialog's click handler runs before the caller
        // goes on.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    /** The page a WebViewActivity loaded, as the device's WebView fetches it. */
    private static String page(Activity web) throws IOException {
        // The shadow records the last URL the WebView was told to load, and only URLs on the test
        // server are fetched.
        String url = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.server()));
        // The page is read with java.net.URL, since Robolectric's WebView does not load it.
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a work's copyright with the request AuthorActivity sends (a text file as the work). */
    private static void submitWork(String title, String fileName) throws IOException {
        // The work is written to the app's cache dir so its bytes are known: 作品 followed by the
        // file name, which j57 compares with the downloaded copy.
        File work = new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName);
        Files.write(work.toPath(), ("作品" + fileName).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> params = new HashMap<>();
        params.put("name", title);
        params.put("description", title + "的正文");
        params.put("type", 1);
        params.put("authorName", "作者");
        params.put("authorSn", Base64DESUtils.encryption("110101199001011234"));
        params.put("copyRightOwnerType", 1);
        params.put("copyRightOwnerName", "作者");
        params.put("copyRightOwnerSn", Base64DESUtils.encryption("110101199001011234"));
        // The hash is computed by Sha256.getSHA256StrJava from work.getPath() and then encrypted
        // like the ID numbers.
        params.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(work.getPath())));
        params.put("dws", true);
        params.put("dww", false);
        params.put("dwx", false);
        Map<String, File> files = new HashMap<>();
        files.put("qsdjFile", work);
        // execute() calls the API synchronously, and a code other than 200 fails the test.
        assertEquals(200, RetrofitService.getRetrofit().submitAuthor(RetrofitService.createMultipartBodyByToken(params, files))
                .execute().body().getCode());
    }
}
