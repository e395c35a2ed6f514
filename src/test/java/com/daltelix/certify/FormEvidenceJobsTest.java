package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.adapter.GridImageAdapter;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.proof.AuthorActivity;
import com.daltelix.certify.ui.activity.proof.ElecBookActivity;
import com.daltelix.certify.ui.activity.proof.PhotoActivityTwo;
import com.daltelix.certify.ui.activity.proof.ScreenCaptureActivity;
import com.daltelix.certify.ui.fragment.ElecBookOfflineFragment;
import com.daltelix.certify.ui.fragment.ElecBookOnlineFragment;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Evidence made by filling a form. */
@RunWith(RobolectricTestRunner.class)
public class FormEvidenceJobsTest {

    /**
     * Runs after every test, pass or fail, so AppHost.settle still runs when an assertion stops a
     * test early.
     */
    @After
    public void settle() {
        // Called with no arguments, so whatever state it clears is held by AppHost rather than by
        // this class.
        AppHost.settle();
    }

    @Test
    public void j18_webPagesAreCapturedAndTheCaptureSavedAsEvidence() {
        // The empty grant adds nothing beyond the open service.
        MainActivity home = member("13800000018", "");
        // The cloud web page item leads to a choice screen first; tapping the screenshot option
        // there starts the capture start screen.
        Activity select = AppHost.launch(fromHome(home, "云网页取证"));
        AppHost.tap(select, "网页截图");
        Activity start = AppHost.launch(AppHost.startedForResult(select).intent);
        AppHost.tap(start, "开始截图");
        // The form is started for a result from the start screen, so closing it after submit hands
        // control back there.
        Activity form = AppHost.launch(AppHost.startedForResult(start).intent);
        fill(form, R.id.let_title, "侵权页面");
        fill(form, R.id.let_content, "两个商品页");
        // Addresses are added one at a time: each fill replaces the URL row's text, and the add
        // button moves it into the list, giving two entries.
        for (String url : new String[]{"http://shop.example/item/1", "https://shop.example/item/2"}) {
            fill(form, R.id.let_url, url);
            AppHost.tap(form, "添加网址");
        }
        AppHost.tap(form, "提交");
        // The form finishing is the only sign here that the submit was accepted.
        assertTrue(AppHost.idleUntil(form::isFinishing, 10000));

        AppHost.tap(start, "保存");
        // The saved capture is only listed once its status reads as completed, which can take a
        // while, hence the 10 second wait.
        Activity list = AppHost.launch(AppHost.startedForResult(start).intent);
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(list, "已完成"), 10000));
        AppHost.tap(list, "侵权页面");
        AppHost.tap(list, "文件预览");
        Activity files = AppHost.launch(AppHost.startedForResult(list).intent);
        // The preview lists each address prefixed with its label; both must appear, the second one
        // being the wait condition.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(files, "网址：https://shop.example/item/2"), 5000));
        assertTrue(AppHost.shown(files, "网址：http://shop.example/item/1"));

        // The item is tapped again to reopen its actions after the preview screen was started.
        AppHost.tap(list, "侵权页面");
        AppHost.tap(list, "立刻存证");
        AppHost.tap(list, "确定");
        assertTrue(AppHost.idleUntil(list::isFinishing, 10000));
        // proofs() lists the newest first (j23 relies on this order), so index 0 is the capture
        // just saved.
        Map<String, Object> saved = detail(AppHost.proofs().get(0));
        assertEquals("侵权页面", saved.get("name"));
        // Numbers come back from the parsed JSON as Double, so the expected type is written as 9.0
        // and the two addresses give a fileList of size 2.
        assertEquals(9.0, saved.get("type"));
        assertEquals(2, ((List<?>) saved.get("fileList")).size());
    }

    @Test
    public void j23_photoEvidenceUploadsAPictureThenAVideo() throws Exception {
        MainActivity home = member("13800000023", "");
        PhotoActivityTwo photo = AppHost.launch(fromHome(home, "拍照取证"));
        fill(photo, R.id.let_title, "门店现场");
        // AppHost.picture leaves a picture file on the device and wraps it as the media the picker
        // would return.
        LocalMedia shop = AppHost.picture("shop.jpg");
        ShadowActivity.IntentForResult camera = addTile(photo, photo.findViewById(R.id.rv), "拍照");
        // The camera's take comes back as an ordinary activity result built by PictureSelector, as
        // the real picker would deliver it.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(shop))));
        submitAndConfirm(photo, photo.findViewById(R.id.btn_submit));

        // A fresh screen is opened for the second proof because submitAndConfirm closed the first
        // one.
        photo = AppHost.launch(fromHome(home, "拍照取证"));
        fill(photo, R.id.let_title, "门店录像");
        // Answering the same add-tile question with the video option starts the app's recorder,
        // whose output record() writes and returns.
        File clip = record(photo, addTile(photo, photo.findViewById(R.id.rv), "摄像"), photo.findViewById(R.id.rv));
        submitAndConfirm(photo, photo.findViewById(R.id.btn_submit));

        List<Map<String, Object>> proofs = AppHost.proofs();
        // Newest first: the video filed second is at index 0 and the picture at index 1.
        assertEquals(List.of("门店录像", "门店现场"), List.of(proofs.get(0).get("name"), proofs.get(1).get("name")));
        assertTrue(String.valueOf(detail(proofs.get(0)).get("filePath")).contains(desHash(clip)));
        // The stored file path carries the DES-encoded hash of the file as it was on disk, so
        // matching it shows the exact bytes were uploaded.
        assertTrue(String.valueOf(detail(proofs.get(1)).get("filePath")).contains(desHash(new File(shop.getPath()))));
    }

    @Test
    public void j24_copyrightOfAPersonsWorkOwnedByACompanyIsRegistered() throws Exception {
        // The author is a natural person and the owner a legal person, the opposite of the
        // combination the check test walks.
        MainActivity home = member("13800000024", "");
        Activity author = AppHost.launch(fromHome(home, "著作权登记"));
        fill(author, R.id.let_name, "春日诗集");
        fill(author, R.id.let_content, "二十首短诗");
        choose(author, R.id.let_writer_type, "自然人");
        fill(author, R.id.let_writer_name, "李白");
        fill(author, R.id.let_writer_id, "110101199001011234");
        choose(author, R.id.let_copyright_type, "法人");
        fill(author, R.id.let_copyright_name, "诗社文化有限公司");
        fill(author, R.id.let_copyright_id, "91110000MA01ABCD3X");
        ((CheckBox) author.findViewById(R.id.radioButton0)).setChecked(true);
        pickFile(author, R.id.let_file, text("poems.txt", "床前明月光"));
        // The ticked checkbox is the only boolean this form is given, next to the chosen text
        // file.
        submitAndConfirm(author, author.findViewById(R.id.btn_submit));

        Map<String, Object> proof = AppHost.proofs().get(0);
        Map<String, Object> saved = detail(proof);
        // The list entry and the detail both carry a type field, with different values: 3.0 on the
        // list, 1.0 in the detail.
        assertEquals(List.of("春日诗集", 3.0), List.of(proof.get("name"), proof.get("type")));
        // The detail keeps the choices as numbers: natural person comes back as 1.0 for the author
        // type, legal person as 2.0 for the owner type.
        assertEquals(List.of(1.0, "李白", 2.0, "诗社文化有限公司", true), List.of(saved.get("type"), saved.get("authorName"),
                saved.get("copyRightOwnerType"), saved.get("copyRightOwnerName"), saved.get("dws")));
    }

    @Test
    public void j25_entrustedCollectionIsPaidWithCoinsWhenNoFreeCountIsLeft() throws Exception {
        // The grant gives 100000 coins and no free entrusted count, so tapping the item asks to
        // pay instead of opening the form.
        MainActivity home = member("13800000025", ",\"coins\":100000");
        AppHost.tap(home, "委托取证");
        // The cost in the prompt equals the whole balance, so the coins after a successful job
        // should be 100000 − 100000 = 0.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "委托取证需消耗100000存信币,是否继续使用！"), 10000));
        AppHost.tap(home, "继续使用");
        // Agreeing to continue starts the entrusted form for a result from Home.
        Activity trustee = AppHost.launch(AppHost.startedForResult(home).intent);
        fill(trustee, R.id.let_title, "竞品网店取证");
        fill(trustee, R.id.let_content, "网店首页与价格页");
        fill(trustee, R.id.let_ask, "保留访问过程");
        choose(trustee, R.id.let_type, "网页截屏");
        pickFile(trustee, R.id.let_file, text("steps.txt", "1. 打开首页 2. 打开价格页"));
        ((CheckBox) trustee.findViewById(R.id.cb_agree)).setChecked(true);
        submitAndConfirm(trustee, trustee.findViewById(R.id.btn_submit));

        Map<String, Object> saved = detail(AppHost.proofs().get(0));
        assertEquals(List.of("网店首页与价格页", 2.0), List.of(saved.get("description"), saved.get("type")));
        // The balance is read from the user info call, inside hbInfo, after the form was filed;
        // 0.0 shows the full cost was taken.
        assertEquals(0.0, ((Map<?, ?>) ((Map<?, ?>) AppHost.call("/zsx/user/u_info", "")).get("hbInfo")).get("bits"));
    }

    @Test
    public void j26_eDocumentForOnlineVerificationCarriesItsPhotosAndVideos() throws Exception {
        MainActivity home = member("13800000026", "");
        FragmentActivity book = AppHost.launch(fromHome(home, "电子文书"));
        // The online verification page is the one shown first, so no tab is tapped here, unlike
        // j27.
        ElecBookOnlineFragment online = page(book, ElecBookOnlineFragment.class);
        View form = online.getView();
        fill(form, R.id.let_title, "房屋租赁合同");
        fill(form, R.id.let_content, "两年租期");
        fill(form, R.id.let_theme, "张三、李四");
        // The scan goes through the file chooser as a picture path, since that row accepts jpg
        // among its formats.
        pickFile(book, form.findViewById(R.id.let_file), AppHost.picture("lease-scan.jpg").getPath());
        snap(book, form.findViewById(R.id.rv_old), AppHost.picture("lease-original.jpg"));
        // Video grids ask no photo-or-video question, so the add tile is tapped with a null answer
        // and the recorder starts directly.
        record(book, addTile(book, form.findViewById(R.id.rv_video), null), form.findViewById(R.id.rv_video));
        snap(book, form.findViewById(R.id.rv_hand), AppHost.picture("lease-in-hand.jpg"));
        record(book, addTile(book, form.findViewById(R.id.rv_hand_video), null), form.findViewById(R.id.rv_hand_video));
        submitAndConfirm(book, form.findViewById(R.id.btn_submit));

        Map<String, Object> saved = detail(AppHost.proofs().get(0));
        assertEquals(List.of("房屋租赁合同", 16.0), List.of(saved.get("name"), saved.get("type")));
        // Each group holds comma-joined paths; one item was added to each grid, so each must split
        // into exactly one entry, and the group name labels a failing assertion.
        for (String group : new String[]{"originalImgFilePath", "originalVideoFilePath", "holdOriginalImgFilePath", "holdOriginalVideoFilePath"}) {
            assertEquals(group, 1, String.valueOf(saved.get(group)).split(",").length);
        }
    }

    @Test
    public void j27_eDocumentForOfflineVerificationIsPostedAndCollected() throws Exception {
        MainActivity home = member("13800000027", "");
        FragmentActivity book = AppHost.launch(fromHome(home, "电子文书"));
        // Switching the tab makes the activity show the offline page, which page() then waits for.
        AppHost.tap(book, "线下核验");
        View form = page(book, ElecBookOfflineFragment.class).getView();
        fill(form, R.id.let_title, "借款协议");
        fill(form, R.id.let_content, "原件寄送核验");
        fill(form, R.id.let_theme, "王五");
        // Choosing post as the way to send the original reveals the post sender rows filled next;
        // self-delivery in the check test uses different rows.
        choose(book, form.findViewById(R.id.let_send_type), "邮寄");
        fill(form, R.id.let_post_send_num, "SF1234567890");
        fill(form, R.id.let_post_send_company, "顺丰速运");
        fill(form, R.id.let_post_send_name, "王五");
        fill(form, R.id.let_post_send_phone, "13900000001");
        // Collecting in person as the return route needs the collector's name, phone and ID
        // number.
        choose(book, form.findViewById(R.id.let_take_type), "自取");
        fill(form, R.id.let_take_name, "王五");
        fill(form, R.id.let_take_phone, "13900000001");
        fill(form, R.id.let_take_id, "110101198001011236");
        pickFile(book, form.findViewById(R.id.let_file), AppHost.picture("loan-scan.jpg").getPath());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        submitAndConfirm(book, form.findViewById(R.id.btn_submit));

        Map<String, Object> saved = detail(AppHost.proofs().get(0));
        // Post as the sending method comes back as verifyType 2.0 and self-collection as
        // returnType 1.0, with the first collector name stored as invitePeoName.
        assertEquals(List.of("借款协议", 1.0, 2.0, "SF1234567890", 1.0, "王五"), List.of(saved.get("name"), saved.get("type"),
                saved.get("verifyType"), saved.get("senderOrderNo"), saved.get("returnType"), saved.get("invitePeoName")));
    }

    // ---- the checks and rules these jobs rest on ----

    @Test
    public void webCaptureFormAsksForTitleDescriptionAndWebAddresses() {
        // The screen is opened straight, without the paid-gate grant, because every check here
        // fires before anything is sent.
        signedIn("13800001018");
        Activity form = open(ScreenCaptureActivity.class);
        View submit = form.findViewById(R.id.btn_submit);
        // Each says() clicks submit once and expects the hint for the first field still missing,
        // so the fills must follow the form's own check order.
        says(submit, "请输入存证标题");
        fill(form, R.id.let_title, "侵权页面");
        says(submit, "请输入存证说明");
        fill(form, R.id.let_content, "商品页");
        says(submit, "请输入存证网址,带http或者https");
        fill(form, R.id.let_url, "www.shop.example");
        // An address without a scheme is refused by the add button, and since nothing was added
        // the submit hint stays the same; the differing toast between the two proves the second
        // one is fresh.
        says(form.findViewById(R.id.btn_add), "输入的网址必须包含http或者https");
        says(submit, "请输入存证网址,带http或者https");
    }

    @Test
    public void photoEvidenceAsksForTitleAndPictureAndRefusesAPictureChangedSinceItWasTaken() throws Exception {
        signedIn("13800001023");
        PhotoActivityTwo photo = open(PhotoActivityTwo.class);
        View submit = photo.findViewById(R.id.btn_submit);
        says(submit, "请输入存证标题");
        fill(photo, R.id.let_title, "门店现场");
        // With a title but an empty grid, the form asks for a picture.
        says(submit, "请拍摄存证图片");

        LocalMedia shop = AppHost.picture("changed.jpg");
        ShadowActivity.IntentForResult camera = addTile(photo, photo.findViewById(R.id.rv), "拍照");
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(shop))));
        // Appending one byte after the picture was taken changes the file, which the submit must
        // detect before uploading.
        Files.write(new File(shop.getPath()).toPath(), new byte[]{1}, StandardOpenOption.APPEND);
        submit.performClick();
        // The notice names the file by its name, here changed.jpg.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(photo, "名字为changed.jpg的图片已不存在或者更改，请重新拍摄!"), 5000));
        AppHost.tap(photo, "确定");
        // Confirming the notice removes the changed picture from the grid, and nothing is stored.
        assertTrue(((GridImageAdapter) ((RecyclerView) photo.findViewById(R.id.rv)).getAdapter()).getData().isEmpty());
        assertTrue(AppHost.proofs().isEmpty());
    }

    @Test
    public void copyrightFormWalksItsChecksForACompanyAuthorAndAPersonOwner() {
        signedIn("13800001024");
        Activity author = open(AuthorActivity.class);
        View submit = author.findViewById(R.id.btn_submit);
        says(submit, "请输入著作权登记作品名称");
        fill(author, R.id.let_name, "春日诗集");
        says(submit, "请输入需要著作权登记的内容简介");
        fill(author, R.id.let_content, "二十首短诗");
        says(submit, "请选择作者身份");
        // A legal-person author asks for a company name and a credit code instead of a personal
        // name and ID number.
        choose(author, R.id.let_writer_type, "法人");
        says(submit, "请输入作者企业名称");
        fill(author, R.id.let_writer_name, "诗社文化有限公司");
        says(submit, "请输入作者公司的统一社会信用代码");
        // A 13-character code is refused; the 18-character code that follows is accepted.
        fill(author, R.id.let_writer_id, "9111000012345");
        says(submit, "请输入正确的作者公司的统一社会信用代码");
        fill(author, R.id.let_writer_id, "91110000MA01ABCD3X");
        says(submit, "请选择著作权人身份");
        choose(author, R.id.let_copyright_type, "自然人");
        says(submit, "请输入著作权人姓名");
        fill(author, R.id.let_copyright_name, "李白");
        says(submit, "请输入著作权人身份证号");
        // A 14-digit ID number is refused, while 18 characters ending in X are accepted.
        fill(author, R.id.let_copyright_id, "11010119900101");
        says(submit, "请输入正确的著作权人身份证号");
        fill(author, R.id.let_copyright_id, "11010119900101123X");
        says(submit, "请选择著作权登记文件");
    }

    @Test
    public void entrustedCollectionChecksItsFormAndSpendsTheFreeCountBeforeAskingForCoins() throws Exception {
        // The grant gives one free entrusted collection, so the item opens the form straight away
        // without a coin prompt.
        MainActivity home = member("13800001025", ",\"wtqzNum\":1");
        Activity trustee = AppHost.launch(fromHome(home, "委托取证"));
        View submit = trustee.findViewById(R.id.btn_submit);
        says(submit, "请输入取证名称");
        fill(trustee, R.id.let_title, "竞品网店取证");
        says(submit, "请输入需要取证的内容");
        fill(trustee, R.id.let_content, "网店首页");
        says(submit, "请输入取证要求");
        fill(trustee, R.id.let_ask, "保留访问过程");
        says(submit, "请选择委托取证方式");
        choose(trustee, R.id.let_type, "录屏");
        // A file with a disallowed extension is refused at pick time with a toast, and the row
        // stays empty, so the submit still asks for a file.
        pickFile(trustee, R.id.let_file, text("steps.mp3", "not a document"));
        assertEquals("委托取证格式限制jpg、png、pdf、txt、doc、docx几种格式的文件", ShadowToast.getTextOfLatestToast());
        says(submit, "请选择步骤说明文件");
        pickFile(trustee, R.id.let_file, text("steps.txt", "1. 打开首页"));
        says(submit, "请先勾选承诺!");
        ((CheckBox) trustee.findViewById(R.id.cb_agree)).setChecked(true);
        // Submitting uses up the one free count.
        submitAndConfirm(trustee, submit);

        AppHost.tap(home, "委托取证");
        // With the free count gone and no coins granted, the second tap shows the balance and the
        // cost instead of opening the form.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(home, "您的账户余额：0存信币,本服务需消耗100000存信币"), 10000));
        AppHost.tap(home, "立即充值");
        Intent pay = AppHost.startedForResult(home).intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The recharge button starts the pay screen for a result, with its ptype extra set to 3.
        assertEquals(3, pay.getIntExtra("ptype", 0));
    }

    @Test
    public void eDocumentFormsCheckTheirFieldsAndTheScanFormat() throws Exception {
        signedIn("13800001026");
        FragmentActivity book = open(ElecBookActivity.class);
        // The online page is reached without a tab tap; it is the first one shown.
        View online = page(book, ElecBookOnlineFragment.class).getView();
        View submit = online.findViewById(R.id.btn_submit);
        says(submit, "请输入电子文书名称!");
        fill(online, R.id.let_title, "房屋租赁合同");
        says(submit, "请概括电子文书主要内容!");
        fill(online, R.id.let_content, "两年租期");
        says(submit, "请输入文书涉及主体!");
        fill(online, R.id.let_theme, "张三、李四");
        says(submit, "请选择文书扫描件!");
        // The extension decides the format check, so a text file named .mp3 is refused at pick
        // time.
        pickFile(book, online.findViewById(R.id.let_file), text("lease.mp3", "not a scan"));
        assertEquals("电子文书格式限制jpg,png,pdf,word格式的文件", ShadowToast.getTextOfLatestToast());
        pickFile(book, online.findViewById(R.id.let_file), AppHost.picture("lease.jpg").getPath());
        // A valid scan moves the check on to the original photo grid.
        says(submit, "请拍摄原件照片!");

        AppHost.tap(book, "线下核验");
        View offline = page(book, ElecBookOfflineFragment.class).getView();
        submit = offline.findViewById(R.id.btn_submit);
        fill(offline, R.id.let_title, "借款协议");
        fill(offline, R.id.let_content, "原件自送核验");
        fill(offline, R.id.let_theme, "王五");
        says(submit, "请选择原件验证方式!");
        // Self-delivery asks for the sender's name, phone and ID number, each checked for form.
        choose(book, offline.findViewById(R.id.let_send_type), "自送");
        fill(offline, R.id.let_send_name, "王五");
        // A 7-digit phone number is refused, an 11-digit one accepted.
        fill(offline, R.id.let_send_phone, "1390000");
        says(submit, "请输入正确的自送人手机号码!");
        fill(offline, R.id.let_send_phone, "13900000001");
        // A 10-character ID number is refused, an 18-character one accepted.
        fill(offline, R.id.let_send_id, "1101011980");
        says(submit, "请输入正确的自送人身份证号");
        fill(offline, R.id.let_send_id, "110101198001011236");
        says(submit, "请选择文件返回方式!");
        // Return by post asks for the receiver's phone, name and address.
        choose(book, offline.findViewById(R.id.let_take_type), "邮寄");
        fill(offline, R.id.let_post_take_phone, "13900000002");
        fill(offline, R.id.let_post_take_name, "赵六");
        fill(offline, R.id.let_post_take_address, "北京市东城区一号");
        says(submit, "请选择电子文书扫描件!");
        pickFile(book, offline.findViewById(R.id.let_file), AppHost.picture("loan.jpg").getPath());
        says(submit, "请先勾选承诺!");
    }

    // ---- the host's and the user's part ----

    /**
     * The stand-in, as AppHost starts it; when another run holds the chat port (8084), without the chat
     * socket, which these jobs don't use.
     */
    private static void server() {
        // AppHost.server() throws IllegalStateException when the chat port is taken; every other
        // failure still propagates.
        try {
            AppHost.server();
        } catch (IllegalStateException chatPortTaken) {
            // Port 0 makes the system pick a free port; the socket is closed before Server.start
            // binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                socket.close();
                Server.start(port, Files.createTempDirectory("certify-server").toFile(), 0);
                // The system property points the app at the server on that port.
                System.setProperty("certify.server", "http://127.0.0.1:" + port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A member as a test makes one: registered and signed in, put past the paid gates by the test
     * hook (open service, plus the grant's extra fields), with the login video recorded; returns Home.
     */
    private static MainActivity member(String phone, String grant) {
        // signedIn registers the phone number first, since the grant below names the account.
        signedIn(phone);
        // The grant text is spliced into the JSON object after open, so it must begin with a
        // comma: ",\"coins\":100000" gives {"account":"…","open":true,"coins":100000}, and an
        // empty grant leaves only account and open.
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"open\":true" + grant + "}");
        // Signing in once more happens with the account already opened and granted.
        AppHost.signIn(phone, "abc123");
        recordLoginVideo();
        // Home is built only after the login video is recorded.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A newly registered user, signed in, on a device with a location fix. */
    private static void signedIn(String phone) {
        // The server is started first, so every user and screen talks to it.
        server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        // Every test takes the same fix, so location-dependent steps see the same place.
        AppHost.locationFix(31.23, 121.47);
        AppHost.signIn(phone, "abc123");
    }

    /** The job's screen opened directly, for checks that happen before anything is sent. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The intent names the screen class directly, bypassing Home and its paid gates.
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The login video (G-vid) as OtherUtils.loginVideo leads to it; the camera's take is a small file. */
    private static void recordLoginVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRuleActivity.class)
                .putExtra("type", 5).putExtra("title", "登录视频信息采集");
        VideoRuleActivity rule = AppHost.launch(intent);
        // Recording can only start after the verification text has appeared on the screen.
        assertTrue(AppHost.idleUntil(() -> AppHost.shown(rule, "真实验证语"), 10000));
        AppHost.tap(rule, "开始录制");
        ShadowActivity.IntentForResult camera = AppHost.startedForResult(rule);
        // The recorder's intent carries the path to write to; the small FLV written there becomes
        // the take.
        video(camera.intent.getStringExtra("path"));
        // Answers with result code 10101, the same code record() uses, with a formatted time
        // string, whereas record passes the number 6.
        shadowOf(rule).receiveResult(camera.intent, 10101, new Intent()
                .putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        AppHost.tap(rule, "提交");
        // The saved userLoginVideo flag turning true is what shows the login video was accepted.
        assertTrue(AppHost.idleUntil(() -> (boolean) SPUtils.get("userLoginVideo", false), 10000));
    }

    /** Taps a Home grid item and returns the screen it opens. */
    private static Intent fromHome(MainActivity home, String item) {
        // The wait's result is not checked, so a missing item only fails later when no screen was
        // started.
        AppHost.idleUntil(() -> AppHost.shown(home, item), 5000);
        AppHost.tap(home, item);
        // Home starts every grid screen for a result, so the last such intent is the opened
        // screen.
        return AppHost.startedForResult(home).intent;
    }

    /** The next screen the app started (for a result or not). */
    /**
     * Taps the add tile of a capture grid, answers the photo/video question if asked, and returns the
     * camera started.
     */
    private static ShadowActivity.IntentForResult addTile(Activity screen, RecyclerView grid, String answer) {
        // The grid's last child is the add tile, so the grid must have at least one child before
        // it is tapped.
        AppHost.idleUntil(() -> grid.getChildCount() > 0, 5000);
        // pickerRested is called before each tap, so every add tile starts from the same picker
        // state.
        AppHost.pickerRested();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // A null answer means this grid asks no photo-or-video question.
        if (answer != null) {
            assertTrue(AppHost.idleUntil(() -> AppHost.shown(screen, "请选择要进行的操作"), 5000));
            AppHost.tap(screen, answer);
        }
        // Whatever was started last, camera or recorder, is returned for the caller to answer.
        return AppHost.startedForResult(screen);
    }

    /** A photo taken with PictureSelector's camera, handed back through the listener the code gave it. */
    private static void snap(Activity screen, RecyclerView grid, LocalMedia media) {
        ShadowActivity.IntentForResult camera = addTile(screen, grid, null);
        // The camera is PictureSelector's empty camera activity, and its result does not come back
        // as an activity result.
        assertTrue(camera.intent.getComponent().getClassName().endsWith("PictureSelectorCameraEmptyActivity"));
        // The picture is handed to the listener PictureSelectionConfig holds statically, set by
        // the app when it opened the camera.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        // The grid holding the path is what shows the listener reached the app's code.
        assertTrue(AppHost.idleUntil(() -> holds(grid, media.getPath()), 5000));
    }

    /** A take of the app's recorder (VideoActivity): the file at the path it was given, then its result. */
    private static File record(Activity screen, ShadowActivity.IntentForResult recorder, RecyclerView grid) {
        // The recorder's path extra says where the take must be written.
        File clip = video(recorder.intent.getStringExtra("path"));
        // Here the time extra is the number 6, not the date string recordLoginVideo sends.
        shadowOf(screen).receiveResult(recorder.intent, 10101, new Intent().putExtra("time", 6));
        assertTrue(AppHost.idleUntil(() -> holds(grid, clip.getPath()), 5000));
        return clip;
    }

    private static boolean holds(RecyclerView grid, String path) {
        // Linear scan comparing by path; the path must not be null because equals is called on it.
        for (LocalMedia m : ((GridImageAdapter) grid.getAdapter()).getData()) {
            if (path.equals(m.getPath())) {
                return true;
            }
        }
        return false;
    }

    /** Picks a file in the system chooser the row's add icon opens. */
    private static void pickFile(Activity screen, View row, String path) {
        // Each file row has its own add icon, iv_file, which starts the chooser.
        row.findViewById(R.id.iv_file).performClick();
        ShadowActivity.IntentForResult chooser = AppHost.startedForResult(screen);
        // The chooser must be the system's get-content picker; the file comes back as a file Uri
        // in the result data.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        // The condition is true at once, so this call only serves whatever idling idleUntil does
        // before checking it.
        AppHost.idleUntil(() -> true, 0);
    }

    private static void pickFile(Activity screen, int row, String path) {
        // Looks the row up by id in the activity, for rows not inside a fragment.
        pickFile(screen, screen.findViewById(row), path);
    }

    /** Opens the row's pull-down and picks an option of its popup. */
    private static void choose(Activity screen, View row, String option) {
        // iv_pull opens the row's popup, whose options are then tapped by their shown text.
        row.findViewById(R.id.iv_pull).performClick();
        // Lets the popup appear before its option is tapped.
        AppHost.idleUntil(() -> true, 0);
        AppHost.tap(screen, option);
    }

    private static void choose(Activity screen, int row, String option) {
        // Activity-level form of choose, like the pickFile above.
        choose(screen, screen.findViewById(row), option);
    }

    /** Taps the button and expects the app's hint. */
    private static void says(View button, String hint) {
        button.performClick();
        // Lets the toast post before it is read.
        AppHost.idleUntil(() -> true, 0);
        // Reads the latest toast, which stays until another is shown, so a hint is proven fresh
        // only if a different toast came before it.
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    /** Submits, and answers the success notice, which closes the screen. */
    private static void submitAndConfirm(Activity screen, View submit) {
        submit.performClick();
        // On timeout the failure message is the latest toast, which usually names the field the
        // app refused.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                AppHost.idleUntil(() -> AppHost.shown(screen, "存证成功，请到存证管理查看具体信息！"), 15000));
        // Confirming the success notice is what closes the screen, so the finishing check only
        // follows the tap.
        AppHost.tap(screen, "确定");
        assertTrue(AppHost.idleUntil(screen::isFinishing, 5000));
    }

    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        // The list collects the fragment from inside the lambda, which cannot assign a local
        // variable.
        List<T> found = new ArrayList<>();
        AppHost.idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, since callers read getView() right
                // away.
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        }, 5000);
        // If no such fragment appears within 5 seconds, the list stays empty and get(0) throws.
        return found.get(0);
    }

    // ---- files the device's camera, recorder and documents leave ----

    /** A video as the recorder leaves it: an FLV file with its header and one script tag. */
    private static File video(String path) {
        // Creates the parent folders first, since the recorder path may point into a folder not
        // yet made.
        File file = new File(path);
        file.getParentFile().mkdirs();
        byte[] meta = "onMetaData".getBytes(StandardCharsets.US_ASCII);
        // 9 header bytes, 4 for the first previous-tag size, 11 for the tag header, 3 for the
        // string's type and length, the 10 name bytes and 4 for the closing size: 41 bytes.
        byte[] flv = new byte[9 + 4 + 11 + 3 + meta.length + 4];
        System.arraycopy(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9}, 0, flv, 0, 9);
        // The tag starts at 13, right after the 9-byte header and the 4 zero bytes of the first
        // previous-tag size.
        int tag = 13;
        flv[tag] = 18;
        // The low byte of the tag's data size: 3 + 10 = 13.
        flv[tag + 3] = (byte) (3 + meta.length);
        flv[tag + 11] = 2;
        // The string length goes in the low byte of its two-byte field at tag + 12 and tag + 13,
        // followed by the name at tag + 14.
        flv[tag + 13] = (byte) meta.length;
        System.arraycopy(meta, 0, flv, tag + 14, meta.length);
        // The closing size is the tag header plus its data, 11 + 3 + 10 = 24, in the last byte.
        flv[flv.length - 1] = (byte) (11 + 3 + meta.length);
        try {
            Files.write(file.toPath(), flv);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A text document in Downloads; returns its path. */
    private static String text(String name, String content) throws IOException {
        // Files go into public Downloads; the name's extension is what the forms' format checks
        // look at.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** A file's SHA-256 in the DES form the app and the stand-in exchange it in. */
    private static String desHash(File file) {
        // The file's SHA-256 is computed from its path and then encrypted, the form the tests
        // compare against stored file paths.
        return Base64DESUtils.encryption(Sha256.getSHA256StrJava(file.getPath()));
    }

    // ---- what the stand-in keeps, asked as the signed-in user ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> proof) {
        // The order number is spliced in as a JSON fragment beginning with a comma, like member's
        // grant; the result is the detail map, cast unchecked.
        return (Map<String, Object>) AppHost.call("/zsx/saveEvidence/s_getCzDetailRequest", ",\"cxOrder\":\"" + proof.get("cxOrder") + "\"");
    }

    // ---- the screen as a user sees and touches it ----

    private static void fill(Activity screen, int id, String text) {
        // Searches the whole window through the decor view, so ids inside any layout of the screen
        // are found.
        fill(screen.getWindow().getDecorView(), id, text);
    }

    /** Types into the row's input (LinaEditText and LinaEditTextFore both hold it as "et"). */
    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id).findViewById(R.id.et)).setText(text);
    }
}
