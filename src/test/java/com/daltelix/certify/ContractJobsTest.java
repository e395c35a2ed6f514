/*
 * Drives the online-contract feature end to end under Robolectric: users are registered and signed
 * in, a contract form is filled, signatures and seals are placed in the PDF signing screen, a
 * verification video is filmed, and the contract list is then read back from the server to check
 * what was stored. No screen here starts another by itself. Each helper takes the intent a screen
 * started for result, launches the target, and hands its result back with receiveResult, so
 * helpers must run in the order the app expects. State is shared through SPUtils keys (userId,
 * passWord, userLoginVideo) and whatever AppHost keeps between calls.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.proof.SignActivity;
import com.daltelix.certify.ui.activity.proof.SignDetailActivity;
import com.daltelix.certify.ui.activity.proof.SignListActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsalin.baselibs.view.wheelview.WheelView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online contracts. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {

    /**
     * Runs after every test, whether it passed or failed, so one test's leftovers do not reach the
     * next.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    @Test
    public void j30_aWordContractIsSignedAndSealedOnEveryPageFilmedAndSentToTwoSigners() throws IOException {
        // Each userId call signs that user in, so both signer ids are fetched before the company
        // signs in. The last sign-in decides who creates the contract.
        int first = userId("13600010002"), second = userId("13600010003");
        MainActivity home = companyWithSeal("13600010001");
        // The list is kept as a controller, not a bare activity, so it can be paused and resumed
        // further down to make it reload.
        ActivityController<SignListActivity> list = Robolectric.buildActivity(SignListActivity.class, fromHome(home, "在线签约")).setup();
        list.get().findViewById(R.id.iv_add).performClick();
        // The add icon only starts SignActivity for result, so the test launches that intent
        // itself.
        SignActivity form = AppHost.launch(AppHost.startedForResult(list.get()).intent);
        fill(form, R.id.let_title, "房屋租赁合同");
        fill(form, R.id.let_content, "两室一厅，租期一年");
        choose(form, "普通签约");
        // With yearsAhead 0 the deadline is today, and the returned date string is later compared
        // with the stored expiredDate.
        String due = dueDate(form, 0);
        // Fifty numbered paragraphs are used because the page-counter check below expects the
        // document to span two pages.
        pickFile(form, docx("lease.docx", 50));
        addSigner(form, first);
        addSigner(form, second);
        AppHost.tap(form, "发起签约");

        // The request is kept so the PDF screen's result can be handed back to the form once
        // signing ends.
        ShadowActivity.IntentForResult toPdf = AppHost.startedForResult(form);
        PdfSignActivity1 pdf = AppHost.launch(toPdf.intent);
        assertTrue(AppHost.shown(pdf, "/2"));
        sign(pdf, "abc123", null);
        seal(pdf);
        // Tapping 视频验证 while page 2 is still unsigned must bring up the every-page warning instead
        // of the recorder.
        AppHost.tap(pdf, "视频验证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(pdf, "请确认每个页面都已完成签名！"), 5000));
        AppHost.tap(pdf, "确认");
        AppHost.tap(pdf, "下一页");
        // On page 2 only 签名 is tapped, and no signature pad is opened here, then the seal is
        // placed a second time.
        AppHost.tap(pdf, "签名");
        seal(pdf);
        film(pdf);
        // The failure message carries the latest toast, which is the app's reason when the upload
        // does not finish within 15 s.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.idleUntil(pdf::isFinishing, 15000));
        hand(pdf, form, toPdf);
        assertTrue(form.isFinishing());

        // Pausing and resuming the list makes it load again, so the new contract shows with the
        // 进行中 state.
        list.pause().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list.get(), "房屋租赁合同"), 10000));
        assertTrue(AppHost.shown(list.get(), "进行中"));
        // The contract is read back as the company, the user signed in at this point.
        Map<String, Object> contract = contracts().get(0);
        assertEquals(due + " 23:59:59", contract.get("expiredDate"));
        assertNotNull(contract.get("senderImg"));
        // sealWidthAndHeights is a JSON array encoded as a string inside the response, so it is
        // parsed a second time. Two entries match the two sealed pages.
        assertEquals(2, new Gson().fromJson((String) contract.get("sealWidthAndHeights"), String[].class).length);
        List<?> signers = (List<?>) contract.get("userList");
        // Gson reads untyped JSON numbers as Double, so the int ids are compared as doubles.
        // Signers keep the order they were added in.
        assertEquals(List.of((double) first, (double) second), List.of(((Map<?, ?>) signers.get(0)).get("userId"), ((Map<?, ?>) signers.get(1)).get("userId")));
    }

    @Test
    public void j31_oneSignerAgreesTheOtherRefusesAndTheFailedContractIsKeptAsEvidence() throws IOException {
        // The signer ids are taken before the creator signs in, so propose runs as the creator.
        int first = userId("13600010012"), second = userId("13600010013");
        member("13600010011");
        String number = propose("设备采购合同", pdf("purchase.pdf", 1), first, second);

        SignDetailActivity detail = openContract(member("13600010012"), "设备采购合同");
        AppHost.tap(detail, "同意签署");
        // A null reason means the signer agrees; respond then signs and films without a reason
        // field.
        respond(detail, null);
        SignDetailActivity refused = openContract(member("13600010013"), "设备采购合同");
        AppHost.tap(refused, "拒绝签署");
        respond(refused, "价格过高");

        Map<String, Object> contract = contracts().get(0);
        assertEquals(number, contract.get("contractNumber"));
        // After one signer refuses, the whole contract's state is -1.0. Per signer, action 1.0
        // means agreed and -1.0 means refused, in signer order.
        assertEquals(-1.0, contract.get("state"));
        List<?> signers = (List<?>) contract.get("userList");
        assertEquals(List.of(1.0, -1.0), List.of(((Map<?, ?>) signers.get(0)).get("action"), ((Map<?, ?>) signers.get(1)).get("action")));
        assertEquals("价格过高", ((Map<?, ?>) signers.get(1)).get("reason"));

        // Only the creator's view is expected to show the refusal reason and to offer keeping the
        // failed contract.
        SignDetailActivity creator = openContract(member("13600010011"), "设备采购合同");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(creator, "原因：价格过高"), 5000));
        AppHost.tap(creator, "保存为存证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(creator, "您是否要将该签约进行存证?"), 5000));
        AppHost.tap(creator, "确定");
        assertTrue(AppHost.idleUntil(creator::isFinishing, 10000));
        Map<String, Object> proof = AppHost.proofs().get(0);
        assertEquals("设备采购合同", proof.get("name"));
        // A failed contract is stored as evidence of type 4.0, under the contract's title.
        assertEquals(4.0, proof.get("type"));
    }

    @Test
    public void anAgreedContractIsKeptAsEvidenceOnlyAfterTheLoginVideo() throws IOException {
        int signer = userId("13600010042");
        member("13600010041");
        propose("保密协议", pdf("nda.pdf", 1), signer);
        SignDetailActivity detail = openContract(member("13600010042"), "保密协议");
        AppHost.tap(detail, "同意签署");
        respond(detail, null);

        // Signing in again without recordLoginVideo leaves this session without the login video.
        // The first 保存为存证 tap is expected to ask for it.
        AppHost.signIn("13600010042", "abc123");
        SignDetailActivity signed = openContract(Robolectric.buildActivity(MainActivity.class).setup().get(), "保密协议");
        AppHost.tap(signed, "保存为存证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(signed, "登录视频信息采集"), 5000));
        // Cancelling the prompt must not save anything; the second tap, after the video, reaches
        // the usual confirmation.
        AppHost.tap(signed, "取消");
        recordLoginVideo();
        AppHost.tap(signed, "保存为存证");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(signed, "您是否要将该签约进行存证?"), 5000));
        AppHost.tap(signed, "确定");
        assertTrue(AppHost.idleUntil(signed::isFinishing, 10000));
        assertEquals("保密协议", AppHost.proofs().get(0).get("name"));
    }

    @Test
    public void contractFormChecksItsFieldsInOrderAndTheAddButtonNeedsTheLoginVideo() throws IOException {
        // This user is only registered and signed in, with no grant and no login video, so the add
        // icon must ask for the video first.
        userId("13600010021");
        SignListActivity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SignListActivity.class));
        list.findViewById(R.id.iv_add).performClick();
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list, "登录视频信息采集"), 5000));
        AppHost.tap(list, "确定");
        // Confirming the prompt opens the video rule screen with type 5, the same type
        // recordLoginVideo launches.
        assertEquals(5, AppHost.startedForResult(list).intent.getIntExtra("type", 0));

        // Each says() call taps 发起签约 and expects the check for the first empty field. Filling that
        // field moves the check on to the next one.
        SignActivity form = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        says(form, "签约标题不能为空");
        fill(form, R.id.let_title, "借款合同");
        says(form, "签约内容摘要不能为空");
        fill(form, R.id.let_content, "借款一万元");
        says(form, "签约类型不能为空");
        choose(form, "批量签约");
        says(form, "签约截止时间不能为空");
        // A deadline one year back is refused with its own toast and leaves the field empty, so
        // the same empty-deadline hint comes back.
        dueDate(form, -1);
        assertEquals("截止日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        says(form, "签约截止时间不能为空");
        dueDate(form, 0);
        says(form, "请选择文件");
        // A .txt file is refused by extension, so the file check still reports that no file was
        // chosen.
        pickFile(form, download("notes.txt", "备忘".getBytes(StandardCharsets.UTF_8)));
        assertEquals("签约文件格式限制pdf、doc、docx几种格式的文件", ShadowToast.getTextOfLatestToast());
        says(form, "请选择文件");

        AppHost.tap(form, "添加");
        assertEquals("请输入签约对象存信号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_sign_id)).setText("99999");
        AppHost.tap(form, "添加");
        assertTrue(AppHost.idleUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void signingAsksForTheLoginPasswordAndARefusalReason() throws IOException {
        userId("13600010031");
        // The signing screen is opened directly as a refusing signer: typeSubmit 3 as respond
        // expects, result 不同意 so a reason is asked for, and a two-page file.
        PdfSignActivity1 pdf = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PdfSignActivity1.class)
                .putExtra("title", "在线签约预览").putExtra("typeSubmit", 3).putExtra("result", "不同意")
                .putExtra("ordernum", "QY1").putExtra("filePath", pdf("refuse.pdf", 2)));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(pdf, "签名、印章默认位于左上角"), 5000));
        AppHost.tap(pdf, "确定");
        AppHost.tap(pdf, "提交");
        AppHost.tap(pdf, "确定");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // The wrong password is accepted at first, because the missing reason is checked before
        // the password is verified.
        fillDialog(pdf, R.id.et_psw, "abc124");
        AppHost.tap(pdf, "确定");
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        fillDialog(pdf, R.id.et_reason, "条款不清");
        AppHost.tap(pdf, "确定");
        assertEquals("密码错误，请输入正确的密码！", ShadowToast.getTextOfLatestToast());
        // After the password error no signature pad is started, so signing stops at the dialog.
        assertEquals(null, shadowOf(pdf).peekNextStartedActivity());
    }

    // ---- the user and the screens around the job ----

    /** A member as a test makes one: open service, real name, login video recorded; returns Home. */
    private static MainActivity member(String phone) {
        // A plain user is set up in this order: registered and signed in, granted open service and
        // real-name status, signed in again, then the login video is recorded.
        userId(phone);
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true,\"realName\":true}");
        AppHost.signIn(phone, "abc123");
        recordLoginVideo();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A company member (open service, verified, login video) that has made its seal; returns Home. The
     * seal is sent as SealViewActivity sends it (a stamp picture and its video), which is another job.
     */
    private static MainActivity companyWithSeal(String phone) throws IOException {
        // The password is encrypted with Base64DESUtils before it is sent. The same encrypted form
        // is stored as passWord by companyLogin.
        device();
        String psw = Base64DESUtils.encryption("abc123");
        AppHost.post("/zsx/user/u_register", "{\"type\":2,\"phone\":\"" + phone + "\",\"password\":\"" + psw
                + "\",\"mail\":\"lease@mail.test\",\"companyName\":\"安居置业有限公司\",\"companySn\":\"91310115MA1K4B2C3D\""
                + ",\"companyUserN\":\"王经理\",\"companyUserCid\":\"" + Base64DESUtils.encryption("310115198002021234") + "\"}");
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true,\"realName\":true}");
        companyLogin(phone, psw);
        // The stamp is a 40×40 transparent PNG with one opaque red pixel at (20, 20), written to
        // the emulated Pictures folder.
        File stamp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "seal.png");
        stamp.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(20, 20, 0xffff0000);
        ImageIO.write(image, "png", stamp);
        File take = new File(stamp.getParent(), "seal.flv");
        // AppHost.video writes the seal video to the given path next to the stamp.
        AppHost.video(take.getPath());
        // The files are copied into a mutable HashMap rather than passed as the immutable Map.of.
        Map<String, File> files = new HashMap<>(Map.of("sealFile", stamp, "videoFile", take));
        // The seal is submitted with a synchronous execute() call, so the code is checked before
        // the next login.
        assertEquals(200, RetrofitService.getRetrofit().submitSeal(RetrofitService.createMultipartBodyByToken(new HashMap<>(), files))
                .execute().body().getCode());
        // Logging in again refreshes the stored user, which must now carry a non-empty userSeal.
        companyLogin(phone, psw);
        assertTrue(!((String) SPUtils.get("userSeal", "")).isEmpty());
        // companyLogin clears userLoginVideo, so the video is recorded again before Home opens.
        recordLoginVideo();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void companyLogin(String phone, String psw) {
        // A TypeToken is needed because the response type is generic; a plain class would lose
        // UserBean.
        RespBeanT<UserBean> login = new Gson().fromJson(AppHost.post("/zsx/user/u_login", "{\"type\":2,\"phone\":\"" + phone
                + "\",\"password\":\"" + psw + "\",\"loginType\":1}"), new TypeToken<RespBeanT<UserBean>>() {
        }.getType());
        SPUtils.put("passWord", psw);
        SPUtils.saveUserBean(login.getData());
        // Every company login leaves the session without a login video until recordLoginVideo sets
        // the flag again.
        SPUtils.put("userLoginVideo", false);
    }

    /** A newly registered user, signed in on a device with a location fix; returns the 存信号. */
    private static int userId(String phone) {
        device();
        AppHost.signIn(phone, "abc123");
        // Returns 0 if sign-in stored no userId.
        return (int) SPUtils.get("userId", 0);
    }

    /** The stand-in, and a device that allows location and has a fix. */
    private static void device() {
        AppHost.server();
        // Location permission is granted and a location fix is set before any sign-in.
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.locationFix(31.23, 121.47);
    }

    /** The login video (G-vid) as OtherUtils.loginVideo leads to it. */
    private static void recordLoginVideo() {
        VideoRuleActivity rule = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集"));
        take(rule, "提交");
        // The flag is set asynchronously after 提交, so this waits up to 10 s instead of reading it
        // once.
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
    }

    /** Starts the recorder on the rule screen, hands back a take, and taps the rule's button. */
    private static void take(VideoRuleActivity rule, String button) {
        // 真实验证语 appears once the rule screen has loaded its text; recording is only started after
        // that.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(rule, "真实验证语"), 10000));
        AppHost.tap(rule, "开始录制");
        ShadowActivity.IntentForResult camera = AppHost.startedForResult(rule);
        // A video file is written at the path the recorder intent names, then the rule screen gets
        // result code 10101 with the recording time in yyyy-MM-dd HH:mm:ss.
        AppHost.video(camera.intent.getStringExtra("path"));
        shadowOf(rule).receiveResult(camera.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        AppHost.tap(rule, button);
    }

    private static Intent fromHome(MainActivity home, String item) {
        // The wait here is not asserted; if the item never appears, the tap or the started-intent
        // lookup fails instead.
        AppHost.idleUntil(() -> AppHost.shown(home, item), 5000);
        AppHost.tap(home, item);
        return AppHost.startedForResult(home).intent;
    }


    /** The finished screen's result handed to the one that started it. */
    private static void hand(Activity from, Activity to, ShadowActivity.IntentForResult request) {
        ShadowActivity shadow = shadowOf(from);
        // The finished screen's result code and data are replayed onto the starter, which is what
        // returning to it would deliver.
        shadowOf(to).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        // An idle pass with an always-true condition and no timeout, used in these helpers to let
        // posted work run once.
        AppHost.idleUntil(() -> true, 0);
    }

    /** The creator's side of a contract with a one-page PDF, from the form on; returns the contract number. */
    private static String propose(String title, String file, int... signers) {
        // The deadline is one year ahead, so the date check never fails. The contract is signed
        // but not sealed.
        SignActivity form = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        fill(form, R.id.let_title, title);
        fill(form, R.id.let_content, title + "的内容");
        choose(form, "普通签约");
        dueDate(form, 1);
        pickFile(form, file);
        for (int id : signers) {
            addSigner(form, id);
        }
        AppHost.tap(form, "发起签约");
        PdfSignActivity1 pdf = AppHost.launch(AppHost.startedForResult(form).intent);
        sign(pdf, "abc123", null);
        film(pdf);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.idleUntil(pdf::isFinishing, 15000));
        // The number is read as the creator, still the signed-in user, from the first listed
        // contract.
        return (String) contracts().get(0).get("contractNumber");
    }

    /** Home › 在线签约, then the contract of that title in the list. */
    private static SignDetailActivity openContract(MainActivity home, String title) {
        SignListActivity list = AppHost.launch(fromHome(home, "在线签约"));
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list, title), 10000));
        AppHost.tap(list, title);
        SignDetailActivity detail = AppHost.launch(AppHost.startedForResult(list).intent);
        // 单号： appears only once the detail has loaded, so the tests tap nothing before it shows.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(detail, "单号："), 10000));
        return detail;
    }

    /** After 同意签署 or 拒绝签署: the contract downloaded, signed (with the reason, if refusing) and filmed. */
    private static void respond(SignDetailActivity detail, String reason) {
        ShadowActivity.IntentForResult toPdf = AppHost.startedForResult(detail);
        // Both agreeing and refusing open the signing screen with typeSubmit 3; the reason alone
        // tells them apart.
        assertEquals(3, toPdf.intent.getIntExtra("typeSubmit", 0));
        PdfSignActivity1 pdf = AppHost.launch(toPdf.intent);
        sign(pdf, "abc123", reason);
        film(pdf);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.idleUntil(pdf::isFinishing, 15000));
        hand(pdf, detail, toPdf);
        // Receiving the signing result makes the detail screen finish.
        assertTrue(detail.isFinishing());
    }

    // ---- signing: password, signature pad, placing, video ----

    /** Confirms the placing notice, types the password (and reason) and draws a signature, placed on page 1. */
    private static void sign(PdfSignActivity1 pdf, String password, String reason) {
        // The placing notice must be confirmed before 提交 can open the password dialog.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(pdf, "签名、印章默认位于左上角"), 5000));
        AppHost.tap(pdf, "确定");
        AppHost.tap(pdf, "提交");
        fillDialog(pdf, R.id.et_psw, password);
        if (reason != null) {
            fillDialog(pdf, R.id.et_reason, reason);
        }
        AppHost.tap(pdf, "确定");
        // Confirming the dialog starts the signature pad for result. A drawn stroke, 确定, and the
        // confirmation's second 确定 make the pad finish.
        ShadowActivity.IntentForResult pad = AppHost.startedForResult(pdf);
        Activity signing = AppHost.launch(pad.intent);
        AppHost.draw(signing.findViewById(R.id.signaturePad));
        AppHost.tap(signing, "确定");
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(signing, "确认使用此签名？"), 15000));
        AppHost.tap(signing, "确定");
        assertTrue(signing.isFinishing());
        shadowOf(pdf).receiveResult(pad.intent, shadowOf(signing).getResultCode(), shadowOf(signing).getResultIntent());
        // 视频验证 shows on the PDF screen only after the signature result has been received.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(pdf, "视频验证"), 5000));
    }

    /** Taps 印章: the company's seal fetched once and placed on the page showing. */
    private static void seal(PdfSignActivity1 pdf) {
        // Counting the drag view's children before the tap shows when the fetched seal has been
        // added as a new child.
        int before = ((ViewGroup) pdf.findViewById(R.id.drag_view)).getChildCount();
        AppHost.tap(pdf, "印章");
        assertTrue(AppHost.idleUntil(() -> ((ViewGroup) pdf.findViewById(R.id.drag_view)).getChildCount() > before, 10000));
    }

    /** Taps 视频验证 and films the signing video on the rule screen it opens (type 7). */
    private static void film(PdfSignActivity1 pdf) {
        AppHost.tap(pdf, "视频验证");
        ShadowActivity.IntentForResult video = AppHost.startedForResult(pdf);
        // The signing video uses rule type 7, while the login video uses 5.
        assertEquals(7, video.intent.getIntExtra("type", 0));
        VideoRuleActivity rule = AppHost.launch(video.intent);
        take(rule, "确定");
        assertTrue(rule.isFinishing());
        shadowOf(pdf).receiveResult(video.intent, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());
    }

    // ---- the contract form ----

    private static void addSigner(SignActivity form, int id) {
        // The signer list grows only when the id is found. An unknown id shows a toast instead,
        // and the wait times out.
        RecyclerView signers = form.findViewById(R.id.rv_list);
        int before = signers.getAdapter().getItemCount();
        ((EditText) form.findViewById(R.id.et_sign_id)).setText(String.valueOf(id));
        AppHost.tap(form, "添加");
        assertTrue(AppHost.idleUntil(() -> signers.getAdapter().getItemCount() > before, 5000));
    }

    /** Opens the type pull-down and picks an option of its popup. */
    private static void choose(Activity screen, String option) {
        // The type row is a compound view; its pull icon opens a popup whose options are tapped by
        // their text.
        screen.findViewById(R.id.let_type).findViewById(R.id.iv_pull).performClick();
        AppHost.idleUntil(() -> true, 0);
        AppHost.tap(screen, option);
    }

    /** Picks a deadline in the date wheels, yearsAhead from this year, today's month and day; returns it. */
    private static String dueDate(Activity form, int yearsAhead) {
        form.findViewById(R.id.let_time).findViewById(R.id.iv_select).performClick();
        AppHost.idleUntil(() -> true, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(com.solsalin.baselibs.R.id.wv_year);
        // The year wheel is assumed to start on the current year, so index plus one picks next
        // year and minus one last year, with month and day left at today.
        year.setSelectedIndex(year.getSelectedIndex() + yearsAhead);
        picker.findViewById(com.solsalin.baselibs.R.id.tv_confirm).performClick();
        AppHost.idleUntil(() -> true, 0);
        Date d = new Date();
        // The same date is rebuilt from the clock, e.g. yearsAhead 1 gives the current year plus
        // one followed by today's -MM-dd.
        return (Integer.parseInt(new SimpleDateFormat("yyyy").format(d)) + yearsAhead) + new SimpleDateFormat("-MM-dd").format(d);
    }

    /** Picks a file in the system chooser the file row's add icon opens. */
    private static void pickFile(Activity screen, String path) {
        screen.findViewById(R.id.let_file).findViewById(R.id.iv_file).performClick();
        ShadowActivity.IntentForResult chooser = AppHost.startedForResult(screen);
        // The file row must open a GET_CONTENT chooser. The chosen file comes back as a file Uri
        // with RESULT_OK.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        AppHost.idleUntil(() -> true, 0);
    }

    /** Taps 发起签约 and expects the app's hint. */
    private static void says(Activity form, String hint) {
        AppHost.tap(form, "发起签约");
        // The toast, not a field error, carries each form check.
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    // ---- files on the device ----

    /** A PDF in Downloads with that many A4 pages; returns its path. */
    private static String pdf(String name, int pages) throws IOException {
        StringBuilder kids = new StringBuilder(), objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            // Page objects are numbered from 3, after the catalog (1) and page tree (2). For 2
            // pages, Kids is "3 0 R 4 0 R " and Count is 2.
            kids.append(3 + i).append(" 0 R ");
            // 595×842 points is A4 size.
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        String text = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [" + kids
                + "] /Count " + pages + " >> endobj\n" + objects + "trailer << /Root 1 0 R >>\n%%EOF\n";
        // ISO-8859-1 writes the ASCII text one byte per character.
        return download(name, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A Word document (.docx) in Downloads of that many numbered paragraphs; returns its path. */
    private static String docx(String name, int paragraphs) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
        for (int i = 1; i <= paragraphs; i++) {
            // Each paragraph holds one numbered line, so more paragraphs make a longer document.
            xml.append("<w:p><w:r><w:t>第").append(i).append("条 双方约定的条款。</w:t></w:r></w:p>");
        }
        xml.append("</w:body></w:document>");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip is closed by try-with-resources before toByteArray, so its central directory is
        // already written. The archive holds only word/document.xml.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        return download(name, bytes.toByteArray());
    }

    private static String download(String name, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // The Downloads folder may not exist yet in the emulated storage. An existing file of the
        // same name is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file.getPath();
    }

    // ---- what the stand-in keeps, asked as the signed-in user ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> contracts() {
        // The list is requested with an empty body and read as whoever is signed in at the time of
        // the call.
        return (List<Map<String, Object>>) AppHost.call("/zsx/saveEvidence/s_getZxqyListRequest", "");
    }

    // ---- the screen as a user sees and touches it ----

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id).findViewById(R.id.et)).setText(text);
    }

    /** Types into a field of the dialog showing on the screen. */
    private static void fillDialog(FragmentActivity screen, int id, String text) {
        // A dialog lives in its own window, so every window root of the screen is searched and the
        // first match is filled. If none has the field, the test fails naming the id.
        for (View root : AppHost.roots(screen)) {
            View field = root.findViewById(id);
            if (field != null) {
                ((EditText) field).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + id);
    }
}
