/*
 * Drives the evidence and notarisation screens end to end under Robolectric, against a local
 * server that the first test in a JVM starts and publishes through the certify.server system
 * property. Helpers seed data through the app's own RetrofitService calls and through AppHost.post
 * test hooks, in the shape the named screens send it. The tests then open MainActivity tabs or
 * detail screens, tap rows, dialogs and pickers, and poll with AppHost.idleUntil until
 * asynchronous loads arrive. Each test signs in a fresh phone number from a static counter, so
 * each one works under its own account. setUp must run before every test: it grants permissions,
 * fixes the location, registers a front camera and creates the app folder.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.daltelix.certify.bean.ProofBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.chat.ChatActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.other.SupplementActivity;
import com.daltelix.certify.ui.activity.other.SupplementListActivity;
import com.daltelix.certify.ui.activity.proof.AliVideoPlayActivity;
import com.daltelix.certify.ui.activity.proof.NotarialListActivity;
import com.daltelix.certify.ui.activity.proof.ProofDetailActivity;
import com.daltelix.certify.ui.activity.proof.ProofNfcDetailActivity;
import com.daltelix.certify.ui.activity.proof.PutProofActivity;
import com.daltelix.certify.ui.activity.proof.PutProofDetailActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.daltelix.certify.ui.fragment.PutProofFragment;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.ui.view.DialogImage;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import server.Server;

/** Evidence list and detail, notarisation orders. */
@RunWith(RobolectricTestRunner.class)
public class ProofJobsTest {

    /**
     * Hands control to AppHost.settle after every test, pass or fail, before the next test's setUp
     * runs.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    /**
     * The password of every account the tests create. signEveryPage also signs with it, and the
     * materials and login bodies send it DES-encrypted.
     */
    private static final String PASSWORD = "pass1234";
    /**
     * Counter behind phone(). It is static, so numbers keep rising across all tests in one JVM and
     * no two tests register the same phone. localVideo and nfcLocal also put it into their file
     * names.
     */
    private static int phones = 0;

    @Before
    public void setUp() {
        // Only the first call starts a server; later calls see the system property and return at
        // once.
        server();
        // Location, camera, microphone and storage are granted up front so no runtime permission
        // request stops a flow part-way.
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fixed position (latitude 30.27, longitude 120.15) for screens that read the location.
        AppHost.locationFix(30.27, 120.15);
        // Registers camera 0 as front-facing, so screens that open the front camera find one under
        // Robolectric.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The splash screen makes the app's folder on the first start.
        new File(Constant.path).mkdirs();
    }

    @Test
    public void j41_theEvidenceTabListsEachTypeAndPagesOn() throws Exception {
        // member() signs in a fresh account, so the list counts below see only what this test
        // seeds.
        member();
        // Nine photos plus the three items below make twelve, which is two more than a first page
        // of ten.
        for (int i = 1; i <= 9; i++) {
            photo("照片" + i);
        }
        localVideo("门店录像");
        copyright("我的作品");
        photo("现场照片");
        // setup() runs create, start and resume, so the home screen is live before a tab is
        // clicked.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        // rl_2 switches the bottom bar to the evidence tab, whose view holds the ProofFragment
        // list.
        main.findViewById(R.id.rl_2).performClick();
        View tab = tab(main, ProofFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_list);
        // The first load stops at ten of the twelve items.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        // Expected types of the three newest rows, in reverse order of seeding. No item has an
        // application yet, so each status reads 待申请.
        List<String> types = List.of("拍照取证", "著作权登记", "摄像存证");
        for (int i = 0; i < types.size(); i++) {
            assertEquals(types.get(i), ((TextView) row(list, i).findViewById(R.id.tv_type)).getText().toString());
            assertEquals("待申请", ((TextView) row(list, i).findViewById(R.id.tv_status)).getText().toString());
        }

        ((SmartRefreshLayout) tab.findViewById(R.id.srl_refresh)).autoLoadMore();
        // The load-more appends the remaining two rows: 10 + 2 = 12.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        // Leaving the app and coming back reloads the first page in place of the rows.
        app.pause().stop().restart().start().resume();
        AppHost.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        // A turned phone shows one tab again, not the old ones under a new Home.
        app.recreate();
        AppHost.settle();
        // recreate() keeps the same controller, so app.get() now returns the new activity
        // instance. Its visible fragments are counted there, and the count must be exactly one.
        assertEquals(1, app.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    /**
     * Seeds four kinds of evidence and opens each one from the list. It checks the file link each
     * detail shows and what that link opens: a PDF viewer, an image dialog, the chat record and
     * the separate NFC detail.
     */
    @Test
    public void j42_theDetailShowsAndOpensEachKindOfFile() throws Exception {
        // The chat partner signs in first. member() signs in afterwards and saves its own user, so
        // the member stays the current user for the rest of the test.
        UserBean friend = AppHost.signIn(phone(), PASSWORD);
        member();
        chat(friend, "聊天记录");
        nfcLocal("封条");
        photo("现场照片");
        copyright("我的作品");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_2).performClick();
        RecyclerView list = tab(main, ProofFragment.class).findViewById(R.id.rv_list);

        ProofDetailActivity work = AppHost.launch(open(main, list, "我的作品"));
        TextView source = work.findViewById(R.id.tv_file_old);
        assertTrue(AppHost.idleUntil(() -> source.getText().toString().endsWith("_work.pdf"), 10000));
        source.performClick();
        PdfActivity pdf = AppHost.launch(AppHost.nextStarted(work, 10000));
        // The viewer's page counter reads /1 for the one-page file that pdfFile writes.
        assertEquals("/1", ((TextView) pdf.findViewById(R.id.tv_num)).getText().toString());

        // Row 1 is the second uploaded picture, AppHost's b.png. The expected name is digits, an
        // underscore, then b.png.
        ProofDetailActivity photos = AppHost.launch(open(main, list, "现场照片"));
        View picture = row(photos.findViewById(R.id.rv_photo_list), 1);
        assertTrue(((TextView) picture.findViewById(R.id.tv_name)).getText().toString().matches("原图片： \\d+_b\\.png"));
        picture.performClick();
        // The picture the stand-in holds (16 x 12), not the 48 x 48 placeholder.
        ImageView shown = AppHost.dialogView(photos, DialogImage.class).findViewById(R.id.iv_img);
        assertTrue(AppHost.idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && shown.getDrawable().getIntrinsicWidth() * 3 == shown.getDrawable().getIntrinsicHeight() * 4, 10000));

        // Waits until the chat block shows the partner's name. The wait is not asserted; the
        // message count checked below is.
        ProofDetailActivity talk = AppHost.launch(open(main, list, "聊天记录"));
        AppHost.idleUntil(() -> talk.findViewById(R.id.ll_chat).isShown() && ((TextView) talk.findViewById(R.id.tv_chat_name)).length() > 0, 10000);
        talk.findViewById(R.id.tv_look).performClick();
        ChatActivity record = AppHost.launch(AppHost.nextStarted(talk, 5000));
        RecyclerView messages = record.findViewById(R.id.rv);
        // Two messages: the friend's line and the member's reply, both sent in chat().
        assertTrue(AppHost.idleUntil(() -> messages.getAdapter().getItemCount() == 2, 10000));

        // NFC evidence opens its own detail activity rather than ProofDetailActivity, which is why
        // the intent is checked before it is launched.
        Intent sealed = open(main, list, "封条");
        assertEquals(ProofNfcDetailActivity.class.getName(), sealed.getComponent().getClassName());
        ProofNfcDetailActivity nfc = AppHost.launch(sealed);
        TextView chip = nfc.findViewById(R.id.tv_nfc);
        // The content nfcLocal sent as 芯片A|芯片B comes back with the bar replaced by a line break.
        assertTrue(AppHost.idleUntil(() -> chip.getText().toString().equals("芯片内容：芯片A\n芯片B"), 10000));
    }

    /**
     * Seeds three kinds of evidence whose files stay on the phone. Each detail at first refuses to
     * apply with 文件未上传，暂无法出证. A tap on the file entry uploads the file, and the button then reads
     * 出证.
     */
    @Test
    public void j42_filesLeftOnThePhoneAreUploadedAfterTheirHashCheck() throws Exception {
        member();
        File zip = cloudVideo("云摄像");
        nfcLocal("封条");
        File video = localVideo("门店录像");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_2).performClick();
        RecyclerView list = tab(main, ProofFragment.class).findViewById(R.id.rv_list);
        ProofDetailActivity cloud = AppHost.launch(open(main, list, "云摄像"));
        TextView screenshots = cloud.findViewById(R.id.tv_push_file_img);
        // Before the upload, the screenshot line shows the bare zip name.
        assertTrue(AppHost.idleUntil(() -> ("截屏文件：" + zip.getName()).contentEquals(screenshots.getText()), 10000));
        assertEquals("文件未上传，暂无法出证", ((TextView) cloud.findViewById(R.id.btn_put_proof)).getText().toString());
        screenshots.performClick();
        // After the tap the button reads 出证, and the shown name gains a prefix ending in an
        // underscore.
        assertTrue(AppHost.idleUntil(() -> "出证".contentEquals(((TextView) cloud.findViewById(R.id.btn_put_proof)).getText()), 10000));
        assertTrue(screenshots.getText().toString().endsWith("_" + zip.getName()));

        ProofNfcDetailActivity sealed = AppHost.launch(open(main, list, "封条"));
        TextView sealedButton = sealed.findViewById(R.id.btn_put_proof);
        AppHost.idleUntil(() -> "文件未上传，暂无法出证".contentEquals(sealedButton.getText()), 10000);
        // The segment is still where nfcLocal wrote it under Constant.videoPath, so this tap
        // uploads it without a picker.
        row(sealed.findViewById(R.id.rv_local_nfc), 0).performClick();
        assertTrue(AppHost.idleUntil(() -> "出证".contentEquals(sealedButton.getText()), 10000));

        ProofDetailActivity detail = AppHost.launch(open(main, list, "门店录像"));
        TextView button = detail.findViewById(R.id.btn_put_proof);
        // Only waits for the detail to load; it asserts nothing.
        AppHost.idleUntil(() -> "文件未上传，暂无法出证".contentEquals(button.getText()), 10000);

        // The file is no longer where the camera wrote it: the user picks it where it is now.
        row(detail.findViewById(R.id.rv_local_file), 0).performClick();
        // localVideo left the recording in the external cache dir, so the detail reports the file
        // missing and offers to pick it.
        View ask = AppHost.dialogView(detail, DialogButton.class);
        assertEquals("文件不存在，请选择正确的文件！", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_yes).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker by hand, because Robolectric starts no real picker. The URI points at
        // the original recording, whose bytes match the hash sent when it was saved.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        assertTrue(AppHost.idleUntil(() -> "出证".contentEquals(button.getText()), 10000));
        row(detail.findViewById(R.id.rv_local_file), 0).performClick();
        // A second tap on the now-uploaded file plays it. The name extra is the uploaded name: a
        // prefix, an underscore, then the file name.
        Intent play = AppHost.nextStarted(detail, 5000);
        assertEquals(AliVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("name"), play.getStringExtra("name").endsWith("_" + video.getName()));
    }

    /**
     * Walks the whole application. It records the login video, hits the missing-materials check,
     * fills the form, signs and films the PDF, then checks the order in its detail and in the
     * orders tab, also after a recreate.
     */
    @Test
    public void j43_applyingForNotarisationSignsTheApplicationAndMakesAnOrder() throws Exception {
        member();
        photo("现场照片");
        // Opens the detail directly with the extras the evidence list would pass.
        ProofDetailActivity detail = AppHost.launch(detailIntent("现场照片"));
        TextView apply = detail.findViewById(R.id.btn_put_proof);
        AppHost.idleUntil(apply::isShown, 10000);

        // First the login video (G-vid), then the application materials of the user centre.
        apply.performClick();
        // The first apply tap shows a confirm dialog, and accepting it starts VideoRuleActivity.
        AppHost.dialogView(detail, DialogButton.class).findViewById(R.id.tv_yes).performClick();
        VideoRuleActivity login = AppHost.launch(AppHost.nextStarted(detail, 5000));
        AppHost.record(login);
        login.findViewById(R.id.btn_submit).performClick();
        // The rule screen finishes once its submit has gone through.
        assertTrue(AppHost.idleUntil(login::isFinishing, 10000));
        apply.performClick();
        View missing = AppHost.dialogView(detail, DialogButton.class);
        assertEquals("请先进入用户中心完善出证申请材料！", ((TextView) missing.findViewById(R.id.tv_content)).getText().toString());
        missing.findViewById(R.id.tv_yes).performClick();
        // Seeds the materials through the API instead of the signing screen and refreshes the
        // saved user, so the next apply tap finds them and opens the form.
        applicationMaterials();

        apply.performClick();
        PutProofActivity form = AppHost.launch(AppHost.nextStarted(detail, 5000));
        View office = form.findViewById(R.id.let_notarial_office);
        // Waits until the office field holds a value before opening the office list.
        AppHost.idleUntil(() -> content(office).length() > 0, 10000);
        office.findViewById(R.id.iv_select).performClick();
        Intent offices = AppHost.nextStarted(form, 5000);
        NotarialListActivity picker = AppHost.launch(offices);
        row(picker.findViewById(R.id.rv_list), 0).performClick();
        // Passes the picker's own result code and intent back to the form, as the system would
        // when the picker finishes.
        shadowOf(form).receiveResult(offices, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The tv_4 use choice asks for free text, as the form test's 请输入公证用途 toast shows, so the
        // purpose is typed into et_notarial_use.
        pick(form.findViewById(R.id.let_notarial_thing), R.id.tv_2);
        pick(form.findViewById(R.id.let_notarial_use), R.id.tv_4);
        ((EditText) form.findViewById(R.id.et_notarial_use)).setText("行政复议");
        type(form, R.id.let_name, "王小明");
        type(form, R.id.let_id_phone, "110101199003071234");
        type(form, R.id.let_phone_address, "13912345678");
        // One tap up from the starting count of one gives 2 copies, checked below in the preview's
        // number extra.
        form.findViewById(R.id.iv_num_add).performClick();
        form.findViewById(R.id.btn_submit).performClick();

        Intent preview = AppHost.nextStarted(form, 10000);
        assertEquals("行政复议", preview.getStringExtra("purpose"));
        assertEquals(2, preview.getIntExtra("number", 0));
        PdfSignActivity1 sign = AppHost.launch(preview);
        AppHost.signEveryPage(sign, PASSWORD);
        AppHost.filmSigning(sign);
        assertTrue(AppHost.idleUntil(sign::isFinishing, 10000));
        // Hands the signing screen's result to the form. That result is what places the order and
        // shows the 出证成功！ toast.
        shadowOf(form).receiveResult(preview, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("出证成功！", ShadowToast.getTextOfLatestToast());

        PutProofDetailActivity order = AppHost.launch(AppHost.nextStarted(form, 5000));
        TextView money = order.findViewById(R.id.tv_money);
        // Two copies show 2000, against 1000 for the one-copy orders of the other tests.
        assertTrue(AppHost.idleUntil(() -> "2000".contentEquals(money.getText()), 10000));
        // visibleTexts must hold the title line, the office chosen from row 0, the copy count, and
        // the typed name and ID number.
        assertTrue(AppHost.visibleTexts(order).containsAll(List.of("存证标题：现场照片", "存信网合作公证处", "2 份", "王小明", "110101199003071234")));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.rl_3).performClick();
        // rl_3 opens the orders tab. page() reads the pager's current page, which is the first one
        // here.
        RecyclerView all = page(tab(app.get(), PutProofFragment.class).findViewById(R.id.vp_fragment));
        assertTrue(AppHost.idleUntil(() -> "待支付".equals(shown(all, 0, R.id.tv_state)), 10000));
        // A turned phone brings the order lists back.
        app.recreate();
        app.get().findViewById(R.id.rl_3).performClick();
        RecyclerView again = page(tab(app.get(), PutProofFragment.class).findViewById(R.id.vp_fragment));
        assertTrue(AppHost.idleUntil(() -> "待支付".equals(shown(again, 0, R.id.tv_state)), 10000));
    }

    /**
     * Grants 1500 coins and pays a one-copy order of 1000, expecting 500 to be left. A test hook
     * then sets the order's state to 3, after which the completed tab and the order's detail show
     * the certificate.
     */
    @Test
    public void j44_anOrderIsPaidFromTheCoinsAndItsCertificateOpened() throws Exception {
        String phone = member();
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"coins\":1500}");
        String number = order(photo("现场照片"), 1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.rl_3).performClick();
        View orders = tab(main, PutProofFragment.class);
        ViewPager pages = orders.findViewById(R.id.vp_fragment);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        // Tab 1 shows the unpaid orders. page() is read after the selection, so it returns that
        // page's list.
        tabs.getTabAt(1).select();
        RecyclerView unpaid = page(pages);
        AppHost.idleUntil(() -> "待支付".equals(shown(unpaid, 0, R.id.tv_state)), 10000);
        row(unpaid, 0).performClick();
        PutProofDetailActivity detail = AppHost.launch(AppHost.nextStarted(main, 5000));
        TextView pay = detail.findViewById(R.id.btn_pay);
        AppHost.idleUntil(() -> "1000".contentEquals(((TextView) detail.findViewById(R.id.tv_money)).getText()), 10000);

        pay.performClick();
        View ask = AppHost.dialogView(detail, DialogButton.class);
        // The confirm text carries the price read from the order, 1000.
        assertEquals("出证需要支付1000存信币，是否继续出证？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_yes).performClick();
        assertTrue(AppHost.idleUntil(() -> "支付成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertEquals("点击返回", pay.getText().toString());
        // 1500 granted minus 1000 paid leaves 500, read back through a fresh user-info call.
        assertEquals(500, data(RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken())).getHbInfo().getBits());

        // The notary office issues the certificate; the completed tab and the order show it.
        AppHost.post("/test/notary", "{\"orderNumber\":\"" + number + "\",\"state\":3}");
        // Tab 3 lists completed orders. The pause and resume are what let the page pick up the
        // state that the hook just set.
        tabs.getTabAt(3).select();
        home.pause().resume();
        RecyclerView done = page(pages);
        assertTrue(AppHost.idleUntil(() -> "出证成功".equals(shown(done, 0, R.id.tv_state)), 10000));
        // Opens the same order by its number, as the list passes it in the orderNumber extra.
        PutProofDetailActivity issued = AppHost.launch(new Intent(main, PutProofDetailActivity.class).putExtra("orderNumber", number));
        TextView certificate = issued.findViewById(R.id.tv_put_pdf);
        // The certificate link ends with certificate_ followed by the order number and .pdf.
        assertTrue(AppHost.idleUntil(() -> certificate.getText().toString().endsWith("certificate_" + number + ".pdf"), 10000));
        certificate.performClick();
        PdfActivity pdf = AppHost.launch(AppHost.nextStarted(issued, 10000));
        assertEquals("/1", ((TextView) pdf.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Pays through the API, then the hook's state 2 shows the row as 待补充材料. Two files are added
     * and submitted. The row then reads 资料审核中, its button switches to 查看资料, and the list it opens
     * holds both files.
     */
    @Test
    public void j45_supplementsAreUploadedForAnOrderAndThenListed() throws Exception {
        String phone = member();
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"coins\":1000}");
        String number = order(photo("现场照片"), 1);
        // The 1000 coins granted pay exactly one copy.
        ok(RetrofitService.getRetrofit().payProof(RetrofitService.createBodyByToken(new HashMap<>(Map.of("orderNumber", number)))));
        AppHost.post("/test/notary", "{\"orderNumber\":\"" + number + "\",\"state\":2}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.rl_3).performClick();
        RecyclerView all = page(tab(main, PutProofFragment.class).findViewById(R.id.vp_fragment));
        assertTrue(AppHost.idleUntil(() -> "待补充材料".equals(shown(all, 0, R.id.tv_state)), 10000));

        // The row's btn_b opens SupplementActivity for that order.
        row(all, 0).findViewById(R.id.btn_b).performClick();
        SupplementActivity supplement = AppHost.launch(AppHost.nextStarted(main, 5000));
        // Each pass taps add and answers the chooser with one file. One PDF and one text file make
        // the two entries counted below.
        for (File paper : List.of(pdfFile("contract.pdf"), file("receipt.txt", "收据"))) {
            supplement.findViewById(R.id.iv_add).performClick();
            Intent chooser = shadowOf(supplement).getNextStartedActivity();
            shadowOf(supplement).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(paper)));
        }
        supplement.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.idleUntil(supplement::isFinishing, 10000));

        // The pause and resume reload the list, so the submitted supplement's new state shows.
        home.pause().resume();
        assertTrue(AppHost.idleUntil(() -> "资料审核中".equals(shown(all, 0, R.id.tv_state)), 10000));
        assertEquals("查看资料", shown(all, 0, R.id.btn_b));
        row(all, 0).findViewById(R.id.btn_b).performClick();
        SupplementListActivity papers = AppHost.launch(AppHost.nextStarted(main, 5000));
        RecyclerView files = papers.findViewById(R.id.rv_list);
        assertEquals(2, files.getAdapter().getItemCount());
        // Row 0 is the PDF, so it opens in PdfActivity with its single page.
        row(files, 0).performClick();
        PdfActivity pdf = AppHost.launch(AppHost.nextStarted(papers, 10000));
        assertEquals("/1", ((TextView) pdf.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * The user centre's materials entry starts signing with typeSubmit 6. Once the PDF is signed
     * and filmed, the same entry reads 查看出证申请材料 and opens the signed PDF in PdfActivity.
     */
    @Test
    public void j46_applicationMaterialsAreSignedFilmedAndThenShown() {
        member();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // rl_4 opens the user tab, which holds MyFragment.
        main.findViewById(R.id.rl_4).performClick();
        TextView application = tab(main, MyFragment.class).findViewById(R.id.tv_application);
        application.performClick();

        Intent preview = AppHost.nextStarted(main, 10000);
        assertEquals(6, preview.getIntExtra("typeSubmit", 0));
        PdfSignActivity1 sign = AppHost.launch(preview);
        AppHost.signEveryPage(sign, PASSWORD);
        AppHost.filmSigning(sign);
        assertTrue(AppHost.idleUntil(sign::isFinishing, 10000));

        // The pause and resume refresh the user tab, so the entry's text changes.
        home.pause().resume();
        assertTrue(AppHost.idleUntil(() -> "查看出证申请材料".contentEquals(application.getText()), 10000));
        application.performClick();
        Intent viewer = AppHost.nextStarted(main, 10000);
        assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
        PdfActivity pdf = AppHost.launch(viewer);
        assertEquals("/1", ((TextView) pdf.findViewById(R.id.tv_num)).getText().toString());
    }

    // ---- the checks these jobs rest on ----

    @Test
    public void theLocalFileUploadRejectsAChangedFile() throws Exception {
        // Writes a file with the recording's name but other bytes into Constant.videoPath, where
        // the detail finds it. The hash check refuses it, and picking that same file again gives
        // the same refusal, so the evidence stays not uploaded.
        member();
        File video = localVideo("门店录像");
        File changed = new File(Constant.videoPath, video.getName());
        changed.getParentFile().mkdirs();
        Files.write(changed.toPath(), "FLV edited".getBytes(StandardCharsets.UTF_8));
        ProofDetailActivity detail = AppHost.launch(detailIntent("门店录像"));

        row(detail.findViewById(R.id.rv_local_file), 0).performClick();
        View ask = AppHost.dialogView(detail, DialogButton.class);
        assertEquals("文件hash失败，文件已修改，请选择正确的文件！", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_yes).performClick();
        // Waits for the first dialog to close, so the dialog fetched after the picker result is
        // the new one.
        AppHost.idleUntil(() -> !ask.isAttachedToWindow(), 5000);
        Intent picker = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(changed)));
        View again = AppHost.dialogView(detail, DialogButton.class);
        assertEquals("文件hash失败，文件已修改，请选择正确的文件！", ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("文件未上传，暂无法出证", ((TextView) detail.findViewById(R.id.btn_put_proof)).getText().toString());
    }

    @Test
    public void theApplicationFormChecksItsFieldsInOrder() {
        // Submits again and again, fixing one field at a time, and checks that each toast names
        // the first field still wrong. The order of the toasts here is the order in which the form
        // checks its fields. The copy count is held between 1 and 20.
        member();
        PutProofActivity form = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PutProofActivity.class)
                .putExtra("evidenceId", 1).putExtra("evidenceType", 8).putExtra("proofTitle", "现场照片"));
        // Reducing from the starting count of one hits the minimum.
        form.findViewById(R.id.iv_num_reduce).performClick();
        assertEquals("公证书份数最少一份！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_num)).setText("20");
        form.findViewById(R.id.iv_num_add).performClick();
        assertEquals("公证书份数最多20份！", ShadowToast.getTextOfLatestToast());

        submitSays(form, "请点击选择申请公证事项");
        pick(form.findViewById(R.id.let_notarial_thing), R.id.tv_3);
        submitSays(form, "请输入申请公证事项");
        ((EditText) form.findViewById(R.id.et_notarial_thing)).setText("电子合同保全");
        submitSays(form, "请点击选择公证用途");
        pick(form.findViewById(R.id.let_notarial_use), R.id.tv_4);
        submitSays(form, "请输入公证用途");
        ((EditText) form.findViewById(R.id.et_notarial_use)).setText("行政复议");
        submitSays(form, "请输入姓名！");
        type(form, R.id.let_name, "王小明");
        submitSays(form, "请输入身份证号！");
        // The 14-character ID is refused; the 18-character one ending in X passes.
        type(form, R.id.let_id_phone, "11010119900307");
        submitSays(form, "请输入正确的身份证号！");
        type(form, R.id.let_id_phone, "11010119900307123X");
        submitSays(form, "请输入联系电话！");
        // 1391234567 has only 10 digits, so it is refused.
        type(form, R.id.let_phone_address, "1391234567");
        submitSays(form, "请输入正确的联系电话!");

        // tv_2 on let_type switches delivery to 邮寄. The ID string left in let_id_phone now fails
        // the phone check, so under mail let_id_phone holds the phone and let_phone_address holds
        // the address.
        pick(form.findViewById(R.id.let_type), R.id.tv_2);
        assertEquals("邮寄", content(form.findViewById(R.id.let_type)));
        submitSays(form, "请输入正确的联系电话!");
        type(form, R.id.let_id_phone, "13912345678");
        type(form, R.id.let_phone_address, "");
        submitSays(form, "请输入邮寄详细地址！");
        type(form, R.id.let_phone_address, "北京市东城区1号");
        ((EditText) form.findViewById(R.id.et_num)).setText("");
        submitSays(form, "公证书份数最少一份！");
        form.findViewById(R.id.iv_num_add).performClick();
        assertEquals("1", ((EditText) form.findViewById(R.id.et_num)).getText().toString());
    }

    @Test
    public void payingWithTooFewCoinsOffersARecharge() throws Exception {
        // No coins are granted, so the balance is 0. Paying 1000 offers a recharge, and accepting
        // opens PayActivity with ptype 3.
        member();
        String number = order(photo("现场照片"), 1);
        PutProofDetailActivity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PutProofDetailActivity.class)
                .putExtra("orderNumber", number));
        AppHost.idleUntil(() -> "1000".contentEquals(((TextView) detail.findViewById(R.id.tv_money)).getText()), 10000);
        detail.findViewById(R.id.btn_pay).performClick();
        View ask = AppHost.dialogView(detail, DialogButton.class);
        assertEquals("对不起！您剩余0存信币,不够支付1000,请充值后再试！", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_yes).performClick();
        Intent pay = AppHost.nextStarted(detail, 5000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("ptype", 0));
    }

    @Test
    public void supplementsRejectAnEmptyUploadAndAChangedPhoto() throws Exception {
        // An empty submit toasts 请添加补充资料. A camera photo is then added and its bytes changed
        // before submit. The submit refuses it by name, and accepting the dialog removes it from
        // the grid.
        member();
        order(photo("现场照片"), 1);
        // Reads the order's id from the state 0 list. SupplementActivity takes this numeric id,
        // not the order number.
        int order = data(RetrofitService.getRetrofit().getPutProofList(RetrofitService.createBodyByToken(
                new HashMap<>(Map.of("state", "0"))))).get(0).getId();
        SupplementActivity supplement = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SupplementActivity.class)
                .putExtra("certificateId", order));
        supplement.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.idleUntil(() -> "请添加补充资料".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));

        // The camera's photo (a device step) is changed before it is sent.
        RecyclerView grid = supplement.findViewById(R.id.rv);
        // Row 0 is the grid's only row at first. Tapping it leads to a dialog whose yes starts the
        // camera.
        row(grid, 0).performClick();
        AppHost.pickerRested();
        AppHost.dialogView(supplement, DialogButton.class).findViewById(R.id.tv_yes).performClick();
        Intent camera = AppHost.nextStarted(supplement, 5000);
        File photo = file("IMG_1.jpg", "jpeg 1");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // Answers the camera with a PictureSelector result holding one LocalMedia. The grid grows
        // from 1 to 2.
        shadowOf(supplement).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
        assertEquals(2, grid.getAdapter().getItemCount());
        // New bytes after the photo was added make the submit check report it as missing or
        // changed.
        Files.write(photo.toPath(), "jpeg edited".getBytes(StandardCharsets.UTF_8));
        supplement.findViewById(R.id.btn_submit).performClick();
        View changed = AppHost.dialogView(supplement, DialogButton.class);
        assertEquals("名字为IMG_1.jpg的图片已不存在或者更改，请重新拍摄!", ((TextView) changed.findViewById(R.id.tv_content)).getText().toString());
        changed.findViewById(R.id.tv_yes).performClick();
        // Accepting removes the changed photo, leaving the single starting row.
        assertTrue(AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == 1, 5000));
    }

    @Test
    public void applicationMaterialsOfACompanyNeedItsSealFirst() {
        // Registers a company account (type 2) straight through the server routes, with the
        // password and the contact's ID DES-encrypted, and saves the user from its login. The
        // materials entry then only toasts, shows the seal block and starts nothing.
        String phone = phone();
        String psw = Base64DESUtils.encryption(PASSWORD);
        AppHost.post("/zsx/user/u_register", "{\"type\":2,\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"mail\":\"trade@mail.test\",\"companyName\":\"西湖贸易有限公司\",\"companySn\":\"91330106MA2B3C4D5E\""
                + ",\"companyUserN\":\"李经理\",\"companyUserCid\":\"" + Base64DESUtils.encryption("330106198001011234") + "\"}");
        // Parses the raw login reply with the app's generic response type, so the same UserBean is
        // saved as after an app login.
        RespBeanT<UserBean> login = new Gson().fromJson(AppHost.post("/zsx/user/u_login", "{\"type\":2,\"phone\":\"" + phone
                + "\",\"password\":\"" + psw + "\",\"loginType\":1}"), new TypeToken<RespBeanT<UserBean>>() {
        }.getType());
        SPUtils.saveUserBean(login.getData());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_4).performClick();
        View my = tab(main, MyFragment.class);
        my.findViewById(R.id.tv_application).performClick();
        assertEquals("请先完成定制专属印章！", ShadowToast.getTextOfLatestToast());
        assertTrue(my.findViewById(R.id.ll_seal).isShown());
        // nextStarted returns null when no activity is started within 1000 ms.
        assertNull(AppHost.nextStarted(main, 1000));
    }

    // ---- helpers ----

    private static void submitSays(Activity form, String toast) {
        // Taps submit and checks the latest toast. A submit that shows no toast would leave the
        // previous one as the latest, so the expected texts must differ from step to step or the
        // check passes on stale text.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The server stand-in with its chat socket on a free port (8084 may be another JVM's). */
    private static void server() {
        // The property is JVM-wide, so every later test reuses the server that is already running.
        if (System.getProperty("certify.server") != null) {
            return;
        }
        try {
            // Two ports from freePort and a fresh temporary folder for the server's data.
            Server s = Server.start(freePort(), Files.createTempDirectory("certify-server").toFile(), freePort());
            // Publishes the server address, and the set property also marks the server as started.
            System.setProperty("certify.server", "http://127.0.0.1:" + s.port());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a free port. The socket closes before the method returns,
        // so the port is free but could be taken by another process before the server binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String phone() {
        // 13916 followed by the counter padded to six digits, for example 13916000001 on the first
        // call: an 11-digit number.
        return "13916" + String.format("%06d", ++phones);
    }

    /** A signed-in person with the service opened by the test hook. */
    private static String member() {
        String phone = phone();
        AppHost.signIn(phone, PASSWORD);
        // Opens the service before user info is fetched, so the saved user already carries the
        // opened state.
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true}");
        SPUtils.saveUserBean(data(RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken())));
        return phone;
    }

    /** Sends one of the app's calls and returns its data (the call must succeed). */
    private static <T> T data(Call<RespBeanT<T>> call) {
        try {
            RespBeanT<T> answer = call.execute().body();
            // Fails with the server's des text when code is not 200. A null body throws
            // NullPointerException before this check.
            assertEquals(answer.getDes(), 200, answer.getCode());
            return answer.getData();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void ok(Call call) {
        // Casts the raw call so any response type goes through data()'s code check. The returned
        // data is dropped.
        data((Call<RespBeanT<Object>>) call);
    }

    private static File file(String name, String text) throws IOException {
        // Writes into the app's external cache dir. A later call with the same name overwrites the
        // earlier file, as sign.png does across orders.
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** A one-page PDF. */
    private static File pdfFile(String name) throws IOException {
        // Text that starts with a PDF header and holds one page object, which the viewers count as
        // a single page.
        return file(name, "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 595 842] >> endobj\n%%EOF\n");
    }

    /** Photo evidence as PhotoActivityTwo sends it; returns its evidence id. */
    private static int photo(String title) throws IOException {
        // Uploads a plain file and AppHost's b.png together, then looks up the new item by title
        // to get its id. Two items with the same title would return whichever the list gives
        // first.
        Map<String, Object> map = new HashMap<>();
        map.put("name", title);
        ok(RetrofitService.getRetrofit().submitPhoto(RetrofitService.createMultipartBodyByToken(map,
                List.of(file("a.png", "png a"), new File(AppHost.picture("b.png").getPath())))));
        return evidence(title).getId();
    }

    /** Copyright evidence as AuthorActivity sends it. */
    private static void copyright(String title) throws IOException {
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
        // The work file goes under the qsdjFile part; the detail later shows its uploaded name
        // ending in _work.pdf.
        ok(RetrofitService.getRetrofit().submitAuthor(RetrofitService.createMultipartBodyByToken(map, Map.of("qsdjFile", pdfFile("work.pdf")))));
    }

    /**
     * Local camera evidence as VideoActivity (type 6) and LocalFileSaveActivity send it, its file
     * not uploaded; returns the recorded file, kept outside the app's video folder.
     */
    private static File localVideo(String title) throws IOException {
        // Named userId_13_counter.flv. The body includes the title, so recordings with different
        // titles hash differently.
        File video = file(SPUtils.get("userId", 0) + "_13_" + phones + ".flv", "FLV recording " + title);
        // SHA-256 of the file as text, then DES-encrypted. The same form is used for the zip and
        // the NFC segment below.
        String hash = Base64DESUtils.encryption(Sha256.getSHA256StrJava(video.getPath()));
        Map<String, Object> map = new HashMap<>();
        map.put("hash", hash);
        map.put("fileName", video.getName());
        map.put("files", List.of(Map.of("fileName", video.getName(), "hash", hash)));
        map.put("description", "");
        data(RetrofitService.getRetrofit().saveLocalVideoTime(RetrofitService.createBodyByToken(map)));
        Map<String, Object> type = new HashMap<>(Map.of("type", 0));
        // Takes the first entry of the type 0 local list, the one just saved, and files it as
        // evidence under its cxOrder.
        String local = data(RetrofitService.getRetrofit().getLocalFileList(RetrofitService.createBodyByToken(type))).get(0).getCxOrder();
        ok(RetrofitService.getRetrofit().saveLocalProof(RetrofitService.createBodyByToken(
                new HashMap<>(Map.of("type", 0, "czOrder", local, "name", title, "description", "门店现场")))));
        return video;
    }

    /**
     * Cloud camera evidence as PushVideoActivity and FileSaveActivity send it; returns its
     * screenshot zip, left on the phone.
     */
    private static File cloudVideo(String title) throws IOException {
        // userId_1_ followed by the seconds since the epoch. The zip gets that name plus .zip
        // under Constant.pushVideoCut, where the detail finds it.
        String name = SPUtils.get("userId", 0) + "_1_" + System.currentTimeMillis() / 1000;
        File zip = new File(Constant.pushVideoCut, name + ".zip");
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), "PK screenshots".getBytes(StandardCharsets.UTF_8));
        // Three calls in order: the device info for the video name, the zip's name and hash, then
        // the evidence itself under the same videoName.
        ok(RetrofitService.getRetrofit().submitPhoneInfo(RetrofitService.createBodyByToken(
                new HashMap<>(Map.of("videoName", name, "videoInfo", "video")))));
        ok(RetrofitService.getRetrofit().savePushFileName(RetrofitService.createBodyByToken(new HashMap<>(Map.of(
                "zipName", zip.getName(), "hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zip.getPath())))))));
        ok(RetrofitService.getRetrofit().saveFile(RetrofitService.createBodyByToken(new HashMap<>(Map.of(
                "videoName", name, "name", title, "description", "店内", "vType", "1")))));
        return zip;
    }

    /**
     * Local sealed (NFC) evidence as NfcSaveActivity sends it; its segment stays where the local
     * sender wrote it, not uploaded.
     */
    private static void nfcLocal(String title) throws IOException {
        String name = SPUtils.get("userId", 0) + "_20_" + phones;
        // Constant.videoPath + name is the folder, and inside it is name_1.flv. The folder is
        // created before the write.
        File video = new File(Constant.videoPath + name, name + "_1.flv");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), "FLV seal".getBytes(StandardCharsets.UTF_8));
        String hash = Base64DESUtils.encryption(Sha256.getSHA256StrJava(video.getPath()));
        Map<String, Object> map = new HashMap<>();
        map.put("files", List.of(Map.of("fileName", video.getName(), "hash", hash)));
        map.put("name", title);
        map.put("description", "仓库封条");
        // Chip entries are joined with a bar, and the NFC detail shows them one per line.
        map.put("content", "芯片A|芯片B");
        data(RetrofitService.getRetrofit().saveNfcLocalFile(RetrofitService.createBodyByToken(map)));
    }

    /** Chat evidence with a new contact: each says one line, then FileSaveActivity's saveMsg. */
    private static void chat(UserBean friend, String title) {
        int me = SPUtils.get("userId", 0);
        // JSON prefix carrying the friend's id and token, so the two raw posts below act as the
        // friend.
        String them = "{\"userId\":" + friend.getUserInfo().getId() + ",\"token\":\"" + friend.getUserInfo().getToken() + "\"";
        // The member asks to add the friend. The friend accepts with status 1 and sends one line.
        // The member replies, and then the chat is saved as evidence.
        ok(RetrofitService.getRetrofit().getContactAdd(RetrofitService.createBodyByToken(new HashMap<>(Map.of("toUserId", String.valueOf(friend.getUserInfo().getId()))))));
        AppHost.post("/zsx/saveEvidence/s_applyDo", them + ",\"toUserId\":" + me + ",\"status\":1}");
        AppHost.post("/zsx/saveEvidence/s_sendMsg", them + ",\"toUserId\":\"" + me + "\",\"msg\":\"货已发出\"}");
        ok(RetrofitService.getRetrofit().sendText(RetrofitService.createBodyByToken(new HashMap<>(Map.of("toUserId", friend.getUserInfo().getId(), "msg", "收到")))));
        ok(RetrofitService.getRetrofit().saveMsg(RetrofitService.createBodyByToken(new HashMap<>(Map.of(
                "toUserId", friend.getUserInfo().getId(), "name", title, "description", "发货确认")))));
    }

    /** The user's evidence of that title, from the evidence list. */
    private static ProofBean evidence(String title) {
        // Reads the whole unfiltered list; the first item whose name matches is returned.
        for (ProofBean p : data(RetrofitService.getRetrofit().proofList(RetrofitService.createBodyByToken(new HashMap<>())))) {
            if (title.equals(p.getName())) {
                return p;
            }
        }
        throw new AssertionError("no evidence " + title);
    }

    /** What the evidence list opens for that evidence. */
    private static Intent detailIntent(String title) {
        ProofBean p = evidence(title);
        // The cxOrder and type extras are the ones ProofDetailActivity loads its item by.
        return new Intent(RuntimeEnvironment.getApplication(), ProofDetailActivity.class)
                .putExtra("cxOrder", p.getcxOrder()).putExtra("type", p.getType());
    }

    /** Application materials as PdfSignActivity1 sends them, then the user centre's refresh. */
    private static void applicationMaterials() throws IOException {
        Map<String, Object> map = new HashMap<>();
        map.put("password", Base64DESUtils.encryption(PASSWORD));
        // Size strings in the same form that order() sends.
        map.put("imgWidthAndHeights", "[\"0,600\"]");
        map.put("sealWidthAndHeights", "[\"0,0\"]");
        ok(RetrofitService.getRetrofit().submitPutProofInfo(RetrofitService.createMultipartBodyByToken(map, Map.of(
                "imgFile", file("sign.png", "signature"), "applicationFile", pdfFile("application.pdf"),
                "videoFile", file("put_proof.flv", "FLV application")))));
        // Refreshes the saved user so screens that read it see the new materials.
        SPUtils.saveUserBean(data(RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken())));
    }

    /** A notarisation order for the evidence as PdfSignActivity1 (typeSubmit 7) sends it; returns its number. */
    private static String order(int evidenceId, int copies) throws IOException {
        // Evidence type 8 and deliver type 2 for a photo order. copies is the count that the tests
        // see priced at 1000 each.
        Map<String, Object> map = new HashMap<>();
        map.put("evidenceType", 8);
        map.put("evidenceId", String.valueOf(evidenceId));
        map.put("deliverType", 2);
        map.put("name", "王小明");
        map.put("phone", "13912345678");
        map.put("address", "杭州市西湖区文三路1号");
        map.put("notarialId", "1");
        map.put("matter", "保全证据");
        map.put("purpose", "诉讼");
        map.put("number", copies);
        map.put("imgWidthAndHeights", "[\"0,600\"]");
        map.put("sealWidthAndHeights", "[\"0,0\"]");
        // The reply's czOrder is what the tests use as the order number for hooks and detail
        // extras.
        return data(RetrofitService.getRetrofit().putProof(RetrofitService.createMultipartBodyByToken(map, Map.of(
                "imgFile", file("sign.png", "signature"), "videoFile", file("order.flv", "FLV order"))))).getCzOrder();
    }

    /** The view of the main screen's tab fragment of that class. */
    private static View tab(MainActivity main, Class<?> type) {
        // The condition is already true and the timeout is 0; the call is made only for AppHost's
        // idling before the fragments are read.
        AppHost.idleUntil(() -> true, 0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that class. getView() is null if its view is not
            // created yet.
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The order list of the orders tab's current page. */
    private static RecyclerView page(ViewPager pages) {
        AppHost.idleUntil(() -> true, 0);
        // A fragment pager adapter's instantiateItem returns the fragment it already holds for
        // that position, so this reads the page on screen.
        Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        // requireView throws if the page's view is not created yet.
        return shown.requireView().findViewById(R.id.rv_list);
    }

    /** Taps the evidence of that title in the evidence list; returns the screen it opens. */
    @SuppressWarnings("unchecked")
    private static Intent open(MainActivity main, RecyclerView list, String title) {
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        // Matches by name in the adapter's data, so the right position is found even for rows off
        // screen; row() then scrolls to it.
        List<ProofBean> rows = ((RecyclerCommonAdapter<ProofBean>) list.getAdapter()).getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(rows.get(i).getName())) {
                row(list, i).performClick();
                return AppHost.nextStarted(main, 5000);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The view of a list's row, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // Waits for enough rows, scrolls, then waits for the holder. If a wait times out, the
        // holder can be null and the last line throws.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() > position, 10000);
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a list's row shows in that view, "" while the row is not laid out. */
    private static String shown(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returns "" for a missing holder, so idleUntil conditions can poll a row before it is
        // laid out without throwing.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static String content(View lina) {
        // Each form field wraps an EditText with id et; this returns its text.
        return ((EditText) lina.findViewById(R.id.et)).getText().toString();
    }

    private static void type(Activity activity, int lina, String text) {
        ((EditText) activity.findViewById(lina).findViewById(R.id.et)).setText(text);
    }

    /** Opens a field's drop-down and taps one of its choices. */
    private static void pick(View lina, int choice) {
        // iv_pull opens the field's choices in a popup window. The choice is looked up in the
        // latest popup Robolectric recorded.
        lina.findViewById(R.id.iv_pull).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

}
