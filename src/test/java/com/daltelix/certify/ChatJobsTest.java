/*
 * Robolectric tests that drive the chat and contact screens end to end against a server reached
 * through AppHost, and check what each screen shows. Users are signed in through AppHost, and the
 * one signed in last is the user the screens then act for. Other devices are played by posting
 * JSON straight to the server's endpoints with a user's session, so friendships, requests and
 * messages exist before a screen opens. Helpers read lists by binding every adapter position into
 * a fresh holder, tap only views that are shown, and wait on toasts, loading dialogs and the
 * refresh layout so each step sees the result of the one before.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.chat.ChatActivity;
import com.daltelix.certify.ui.activity.chat.ChatContactActivity;
import com.daltelix.certify.ui.activity.chat.ChatContactApplyActivity;
import com.daltelix.certify.ui.activity.chat.ChatSearchActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.daltelix.certify.ui.activity.proof.FileSaveActivity;
import com.daltelix.certify.ui.fragment.ProofFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.ui.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chat evidence and contacts. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @After
    public void settle() {
        // JUnit runs this after every test, including one that failed with an assertion.
        AppHost.settle();
    }

    /**
     * Every account uses this password; each test signs in its own phone numbers, which no other
     * test reuses.
     */
    private static final String PSW = "abc123";

    @Before
    public void device() {
        // Runs before each test, so the permission and the fix below are in place before any
        // screen is built.
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.locationFix(30.27, 120.15);
    }

    @Test
    public void j28_chatWithAContactAndSaveTheChatAsEvidence() throws IOException {
        // B signs in first and A last, so the contact and chat screens below are A's.
        UserBean b = AppHost.signIn("13828000002", PSW);
        UserBean a = AppHost.signIn("13828000001", PSW);
        // Opens the service for A's account; j28_checks shows that saving evidence is refused with
        // "请先开通服务！" until this grant.
        AppHost.post("/test/grant", "{\"account\":\"13828000001\",\"open\":true}");
        befriend(a, b);
        // Twenty-one messages are one more than a page of 20, so the first page holds 消息2 to 消息21
        // and loading more adds only 消息1.
        for (int i = 1; i <= 21; i++) {
            say(b, a, "消息" + i);
        }
        // The final step expects a message pushed over the chat socket, so the socket must answer
        // for this JVM's server before the chat opens.
        chatPortIsOurs();

        // Contacts › B: the newest page of 20, then the older one below it.
        ChatContactActivity contacts = openList(ChatContactActivity.class);
        // B is A's only contact, so it is row 0.
        tapRow(contacts, R.id.rv_list, 0);
        ChatActivity chat = AppHost.launch(AppHost.nextStarted(contacts, 2000));
        assertTrue(AppHost.idleUntil(() -> bubbles(chat).size() == 20, 5000));
        // Index 0 holds the oldest message of the page: 消息2 at 0 and 消息21 at 19.
        assertEquals("对方:消息2", bubbles(chat).get(0));
        assertEquals("对方:消息21", bubbles(chat).get(19));
        // Loads more, not refresh; the older message is then expected at index 20, the end of the
        // list.
        pull(chat, false);
        assertTrue(AppHost.idleUntil(() -> bubbles(chat).size() == 21, 5000));
        assertEquals("对方:消息1", bubbles(chat).get(20));

        // A text, a picture (the gallery's answer), a file (the file picker's) and a voice note; after
        // each the newest page replaces the list, as a pull-down does.
        type(chat, R.id.cet_word, "收到");
        tap(chat, R.id.tv_send);
        // Sending reloads the newest page, so the 21 rows drop back to 20 and the sent text is
        // last.
        assertTrue(AppHost.idleUntil(() -> last(bubbles(chat)).equals("我:收到") && bubbles(chat).size() == 20, 5000));
        tap(chat, R.id.iv_iamge);
        AppHost.pickerRested();
        tap(chat, R.id.rl_send_image);
        Intent gallery = AppHost.nextStarted(chat, 2000);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        LocalMedia picture = AppHost.picture("合同.png");
        // The gallery's answer causes two loading dialogs, one for the send and one for the
        // reload.
        answered(chat, 2, () -> shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(picture)))));
        assertEquals("我:[图片]", last(bubbles(chat)));
        // Its bubble shows the picture from the stand-in, cropped to the bubble (not the 48 x 48 placeholder).
        RecyclerView rv = chat.findViewById(R.id.rv);
        // Row 19 is the picture just sent; bound() holders are never laid out, so a real attached
        // row is needed to compare sizes.
        rv.scrollToPosition(19);
        assertTrue(AppHost.idleUntil(() -> {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(19);
            ImageView sent = row == null ? null : row.itemView.findViewById(R.id.iv_my);
            // The decoded bitmap's intrinsic width equals the view's width only once the image has
            // been scaled to the bubble.
            return sent != null && sent.getDrawable() instanceof BitmapDrawable
                    && sent.getDrawable().getIntrinsicWidth() == sent.getWidth();
        }, 10000));
        tap(chat, R.id.iv_iamge);
        tap(chat, R.id.rl_send_file);
        Intent picker = AppHost.nextStarted(chat, 2000);
        // The file picker is a plain GET_CONTENT request, answered below with a file URI as the
        // data.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Writes a small file under Download so the URI points at something readable.
        File pdf = file("Download/报价单.pdf", "%PDF-1.4");
        answered(chat, 2, () -> shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf))));
        tap(chat, R.id.iv_audio_keyboard);
        View talk = chat.findViewById(R.id.tv_audio_button);
        // Pressing down starts the recording; the wait below requires exactly one file in Record,
        // over 8000 bytes, before release.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        File records = new File(Environment.getExternalStorageDirectory(), "Record");
        assertTrue(AppHost.idleUntil(() -> records.listFiles() != null && records.listFiles().length == 1
                && records.listFiles()[0].length() > 8000, 5000));
        // The voice bubble shows the recording's file name, so it is taken here for the later
        // checks.
        String voice = records.listFiles()[0].getName();
        // Releasing sends the recording, again with a send and a reload.
        answered(chat, 2, () -> talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
        pull(chat, true);
        assertTrue(AppHost.idleUntil(() -> last(bubbles(chat)).equals("我:" + voice), 5000));
        List<String> shown = bubbles(chat);
        // The last four of the 20 rows, in the order they were sent.
        assertEquals(List.of("我:收到", "我:[图片]", "我:报价单.pdf", "我:" + voice), shown.subList(16, 20));

        // B's device sends one more: it arrives over the chat socket.
        say(b, a, "再见");
        // No pull precedes this check, so the message must appear through the socket push alone.
        assertTrue(AppHost.idleUntil(() -> last(bubbles(chat)).equals("对方:再见"), 5000));

        // Toolbar "+" › name and description › 保存存证; the record is then in 存证管理.
        tap(chat, R.id.y_iv_right);
        // The toolbar "+" opens the save form with the chat title shown below.
        FileSaveActivity save = AppHost.launch(AppHost.nextStarted(chat, 2000));
        assertEquals("聊天内容存证", text(save, R.id.y_tv));
        type(save, R.id.let_name, "与用户0002的聊天");
        type(save, R.id.let_content, "报价与合同的沟通");
        tap(save, R.id.btn_save);
        // A successful save closes the form.
        assertTrue(AppHost.idleUntil(save::isFinishing, 5000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tile shows the ProofFragment that proofList reads.
        tap(main, R.id.rl_2);
        assertTrue(AppHost.idleUntil(() -> rows(proofList(main)).size() == 1, 5000));
        // Only the start of the row is fixed; the order number after "CZ" varies.
        assertTrue(rows(proofList(main)).get(0).startsWith("聊天存证 待申请 与用户0002的聊天 订单号：CZ"));
    }

    @Test
    public void j29_findAUserAskToAddAndAnswerRequests() {
        UserBean b = AppHost.signIn("13829000002", PSW);
        UserBean c = AppHost.signIn("13829000003", PSW);
        // C asks B before A does, so C's request is the older one in B's list.
        ask(c, b);
        // A signs in last, so the screens below act for A.
        UserBean a = AppHost.signIn("13829000001", PSW);

        // A: contacts › + › search › B's 存信号 › 搜索 › 添加好友.
        ChatContactActivity contacts = openList(ChatContactActivity.class);
        // A starts with no contacts.
        assertEquals(List.of(), rows(contacts));
        tap(contacts, R.id.y_iv_right);
        ChatContactApplyActivity apply = AppHost.launch(AppHost.nextStarted(contacts, 2000));
        tap(apply, R.id.y_iv_right);
        ChatSearchActivity search = AppHost.launch(AppHost.nextStarted(apply, 2000));
        // The request screen finishes itself once it opens search.
        assertTrue(apply.isFinishing());
        // The search box takes the numeric user id.
        type(search, R.id.et, String.valueOf(id(b)));
        tap(search, R.id.tv_ok);
        assertTrue(AppHost.idleUntil(() -> search.findViewById(R.id.ll_result).isShown(), 5000));
        assertEquals("用户0002", text(search, R.id.tv_name));
        assertEquals(String.valueOf(id(b)), text(search, R.id.tv_id));
        tap(search, R.id.tv_add);
        // A sent request closes the search screen.
        assertTrue(AppHost.idleUntil(search::isFinishing, 5000));

        // B: the requests of C and A; B agrees to A's and refuses C's.
        AppHost.signIn("13829000002", PSW);
        ChatContactApplyActivity requests = openList(ChatContactApplyActivity.class);
        // Each row is name and id; C's earlier request is row 0, A's row 1.
        assertEquals(List.of("用户0003 " + id(c), "用户0001 " + id(a)), rows(requests));
        // Agreeing closes the request screen, so it is reopened to see what is left.
        tapInRow(requests, 1, R.id.btn_ok);
        assertTrue(AppHost.idleUntil(requests::isFinishing, 5000));
        ChatContactApplyActivity left = openList(ChatContactApplyActivity.class);
        assertEquals(List.of("用户0003 " + id(c)), rows(left));
        // Refusing C also closes the screen, and the reopened list is empty.
        tapInRow(left, 0, R.id.btn_no);
        assertTrue(AppHost.idleUntil(left::isFinishing, 5000));
        assertEquals(List.of(), rows(openList(ChatContactApplyActivity.class)));
        // Contact rows show name, then the id in brackets.
        assertEquals(List.of("用户0001(" + id(a) + ")"), rows(openList(ChatContactActivity.class)));

        // A sees B among A's contacts; C, refused, sees no one.
        AppHost.signIn("13829000001", PSW);
        assertEquals(List.of("用户0002(" + id(b) + ")"), rows(openList(ChatContactActivity.class)));
        AppHost.signIn("13829000003", PSW);
        // C's refused request leaves C with no contacts.
        assertEquals(List.of(), rows(openList(ChatContactActivity.class)));
    }

    @Test
    public void j28_gate_theHomeTileFirstAsksForTheLoginVideo() {
        // This user has just signed in and has not gone through the login video.
        AppHost.signIn("13828200001", PSW);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_function);
        // The chat evidence tile is entry 10 of the home grid.
        assertEquals("聊天存证", rows(grid).get(10));

        tapRow(main, R.id.rv_function, 10);
        // The gate shows a dialog rather than opening the chat.
        assertTrue(AppHost.idleUntil(() -> dialog(main) != null, 5000));
        DialogFragment dialog = dialog(main);
        assertTrue(String.join(" ", texts(dialog.requireView())).contains("请按提示先完成“登录视频信息采集"));
        // Confirming the dialog opens VideoRuleActivity.
        dialog.requireView().findViewById(R.id.tv_yes).performClick();
        Intent next = AppHost.nextStarted(main, 2000);
        assertEquals(VideoRuleActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing as 5.
        assertEquals(5, next.getIntExtra("type", 0));
    }

    @Test
    public void j28_checks_emptyMessageAndTheSaveForm() {
        UserBean b = AppHost.signIn("13828100002", PSW);
        UserBean a = AppHost.signIn("13828100001", PSW);
        befriend(a, b);
        ChatContactActivity contacts = openList(ChatContactActivity.class);
        tapRow(contacts, R.id.rv_list, 0);
        ChatActivity chat = AppHost.launch(AppHost.nextStarted(contacts, 2000));

        // Only spaces counts as an empty message.
        type(chat, R.id.cet_word, "   ");
        tap(chat, R.id.tv_send);
        toast("消息不能为空");

        tap(chat, R.id.y_iv_right);
        FileSaveActivity save = AppHost.launch(AppHost.nextStarted(chat, 2000));
        // The form's checks come in a fixed order: name, description, service, then chat history;
        // each toast below proves the check before it passed.
        tap(save, R.id.btn_save);
        toast("存证名称不能为空！");
        type(save, R.id.let_name, "聊天");
        tap(save, R.id.btn_save);
        toast("存证说明不能为空！");
        type(save, R.id.let_content, "说明");
        tap(save, R.id.btn_save);
        // Not yet granted for A's account.
        toast("请先开通服务！");
        AppHost.post("/test/grant", "{\"account\":\"13828100001\",\"open\":true}");
        tap(save, R.id.btn_save);
        // Befriending sends no messages, so the history is empty.
        toast("没有聊天记录");
        // A refused save keeps the form open.
        assertFalse(save.isFinishing());
    }

    @Test
    public void j29_checks_searchAndAdd() {
        UserBean b = AppHost.signIn("13829100002", PSW);
        UserBean a = AppHost.signIn("13829100001", PSW);
        // A signed in last, so this search is A's.
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class).setup().get();

        // An empty box is rejected before any search.
        tap(search, R.id.tv_ok);
        toast("请输入用户存信号！");
        type(search, R.id.et, "99999");
        tap(search, R.id.tv_ok);
        toast("该用户不存在");
        type(search, R.id.et, String.valueOf(id(a)));
        tap(search, R.id.tv_ok);
        // A searches for A's own id.
        assertTrue(AppHost.idleUntil(() -> text(search, R.id.tv_name).equals("用户0001"), 5000));
        tap(search, R.id.tv_add);
        // Adding yourself is refused.
        toast("不能添加自己为好友");
        // The box edited after the search: the request still goes to the user shown.
        type(search, R.id.et, String.valueOf(id(b)));
        tap(search, R.id.tv_add);
        toast("不能添加自己为好友");
        // A new search shows B, and adding B then succeeds.
        tap(search, R.id.tv_ok);
        assertTrue(AppHost.idleUntil(() -> text(search, R.id.tv_id).equals(String.valueOf(id(b))), 5000));
        tap(search, R.id.tv_add);
        assertTrue(AppHost.idleUntil(search::isFinishing, 5000));
        // A fresh search screen for B, asking again while the first request is pending.
        ChatSearchActivity again = Robolectric.buildActivity(ChatSearchActivity.class).setup().get();
        type(again, R.id.et, String.valueOf(id(b)));
        tap(again, R.id.tv_ok);
        assertTrue(AppHost.idleUntil(() -> again.findViewById(R.id.tv_add).isShown(), 5000));
        tap(again, R.id.tv_add);
        toast("已发送过好友申请，请等待对方审核");
    }

    // ---- helpers ----

    private static int id(UserBean u) {
        return u.getUserInfo().getId();
    }

    private static String session(UserBean u) {
        // A JSON fragment without braces, spliced into request bodies: the user id unquoted, the
        // token quoted, and loginType fixed at 1.
        return "\"userId\":" + id(u) + ",\"token\":\"" + u.getUserInfo().getToken() + "\",\"loginType\":1";
    }

    /** From's own device asks to add to (as ChatSearchActivity sends it). */
    private static void ask(UserBean from, UserBean to) {
        // toUserId is sent as a quoted string here, but unquoted by befriend and say.
        AppHost.post("/zsx/saveEvidence/s_friendAdd", "{" + session(from) + ",\"toUserId\":\"" + id(to) + "\"}");
    }

    /** A asks, and B's device agrees. */
    private static void befriend(UserBean a, UserBean b) {
        ask(a, b);
        // B answers A's request with status 1, the value that agrees.
        AppHost.post("/zsx/saveEvidence/s_applyDo", "{" + session(b) + ",\"toUserId\":" + id(a) + ",\"status\":1}");
    }

    /** From's own device sends a text to to (as ChatActivity sends it). */
    private static void say(UserBean from, UserBean to, String msg) {
        // msg is inserted into the JSON unescaped, so it must hold no quote or backslash.
        AppHost.post("/zsx/saveEvidence/s_sendMsg", "{" + session(from) + ",\"toUserId\":" + id(to) + ",\"msg\":\"" + msg + "\"}");
    }

    /**
     * The app dials the chat socket on port 8084 of the server's host. Another test JVM's stand-in
     * may hold that port for a while: wait until this JVM's stand-in answers there (its echo of a
     * "user=" line names its HTTP port).
     */
    private static void chatPortIsOurs() {
        // The expected end of the echoed line is "@" plus the HTTP port of AppHost's server URL.
        String mine = "@" + URI.create(AppHost.server()).getPort();
        // Waits up to 300000 ms, as the port can stay held by another JVM for a while.
        assertTrue(AppHost.idleUntil(() -> chatEcho().endsWith(mine), 300_000));
    }

    private static String chatEcho() {
        // Each poll opens a new connection; a read waits at most 2000 ms.
        try (Socket socket = new Socket("127.0.0.1", 8084)) {
            socket.setSoTimeout(2000);
            socket.getOutputStream().write("user=0\n".getBytes(StandardCharsets.UTF_8));
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            // A closed stream, like any I/O failure below, yields "", which never ends with
            // "@port", so polling continues.
            return line == null ? "" : line;
        } catch (IOException e) {
            return "";
        }
    }

    /** A file the user has on the device's storage. */
    private static File file(String path, String content) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing parent folders; an existing file is overwritten.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Opens a list screen for the signed-in user and waits until the server's answer has filled it. */
    private static <T extends Activity> T openList(Class<T> type) {
        // Only create runs first, so the adapter's list is captured before any server answer can
        // replace it.
        ActivityController<T> screen = Robolectric.buildActivity(type).create();
        List<?> before = adapter(screen.get()).getDatas();
        screen.start().postCreate(null).resume().visible();
        // Compares list identity, so this relies on the adapter's list being replaced by a new
        // one, not filled in place.
        assertTrue(AppHost.idleUntil(() -> adapter(screen.get()).getDatas() != before, 5000));
        return screen.get();
    }

    private static MultiItemTypeAdapter<?> adapter(Activity a) {
        // Both list screens keep a MultiItemTypeAdapter on rv_list.
        return (MultiItemTypeAdapter<?>) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter();
    }

    /** Waits for the toast the user is shown. */
    private static void toast(String text) {
        // The expected text is the failure message; the reset keeps a later wait from matching
        // this toast again.
        assertTrue(text, AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
    }

    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // A tap on a hidden control fails the test instead of clicking it.
        assertTrue(v.isShown());
        v.performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(Activity a) {
        return rows((RecyclerView) a.findViewById(R.id.rv_list));
    }

    /** What each row of a list shows (its visible texts, space-joined). */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : bound(list)) {
            // Row text for the list's contact and request screens, e.g. "用户0003 " followed by C's
            // id.
            rows.add(String.join(" ", texts(row)));
        }
        return rows;
    }

    /** Each row of a list as its adapter draws it. */
    @SuppressWarnings("unchecked")
    private static List<View> bound(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // Holders are created and bound per position, independent of layout, so positions never
        // drawn are read too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // These views are never attached or measured, so only their content, not their size,
            // can be checked.
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * The first four ids are the user's own bubbles and the last four the other side's; bubbles()
     * relies on that split at index 4.
     */
    private static final int[] BUBBLES = {R.id.ll_my_word, R.id.ll_my_image, R.id.ll_my_file, R.id.ll_my_audio,
        R.id.ll_other_word, R.id.ll_other_image, R.id.ll_other_file, R.id.ll_other_audio};

    /** The chat's messages as shown: "我:" or "对方:", then the bubble's text, or [图片] for a picture. */
    private static List<String> bubbles(Activity chat) {
        List<String> out = new ArrayList<>();
        for (View row : bound(chat.findViewById(R.id.rv))) {
            for (int i = 0; i < BUBBLES.length; i++) {
                View bubble = row.findViewById(BUBBLES[i]);
                // Each row's bubbles are all checked; a row adds one entry per visible bubble.
                if (bubble.getVisibility() == View.VISIBLE) {
                    // Picture bubbles hold no text, so they are reported as [图片].
                    boolean picture = BUBBLES[i] == R.id.ll_my_image || BUBBLES[i] == R.id.ll_other_image;
                    out.add((i < 4 ? "我:" : "对方:") + (picture ? "[图片]" : String.join(" ", texts(bubble))));
                }
            }
        }
        return out;
    }

    /**
     * Runs what the user does, then waits until the screen's loading dialog has come and gone as
     * many times as the screen makes calls for it (a send, then the list reloaded).
     */
    private static void answered(FragmentActivity a, int calls, Runnable action) {
        // A one-element array, so the callback can change the count.
        int[] closed = {0};
        FragmentManager.FragmentLifecycleCallbacks dialogs = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // Only detaches of GoingDialog are counted; other fragments coming and going do
                // not.
                closed[0] += f instanceof BaseActivity.GoingDialog ? 1 : 0;
            }
        };
        // Not recursive: only fragments of this activity's own manager are seen.
        a.getSupportFragmentManager().registerFragmentLifecycleCallbacks(dialogs, false);
        action.run();
        // Must reach exactly calls; an extra detach past that count fails the wait.
        assertTrue(AppHost.idleUntil(() -> closed[0] == calls, 10000));
        // Removed so later actions on the same screen start from a fresh count.
        a.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(dialogs);
    }

    private static DialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Dialog fragments without a view are skipped, so a dismissed dialog is not returned.
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static String last(List<String> l) {
        // An empty list gives "", so the equals checks fail instead of throwing.
        return l.isEmpty() ? "" : l.get(l.size() - 1);
    }

    /** The user pulls the list down (refresh) or up (next page) once it has come to rest. */
    private static void pull(Activity a, boolean down) {
        RefreshLayout list = a.findViewById(R.id.srl_refresh);
        // Waits for the layout to come to rest, as the boolean from the call below is asserted.
        assertTrue(AppHost.idleUntil(() -> list.getState() == RefreshState.None, 5000));
        assertTrue(down ? list.autoRefresh() : list.autoLoadMore());
    }

    private static RecyclerView proofList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProofFragment) {
                return f.requireView().findViewById(R.id.rv_list);
            }
        }
        // Thrown when the 存证管理 tab has not been added to the manager.
        throw new AssertionError("no 存证管理 tab");
    }

    private static void tapRow(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Unlike bound(), the click needs a laid-out holder attached to the list.
        assertTrue(AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tapInRow(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        assertTrue(AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Edit boxes, buttons and empty texts are left out, so rows list only the labels shown.
        if (view instanceof TextView && !(view instanceof EditText) && !(view instanceof Button)
                && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
