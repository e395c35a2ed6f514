package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.ui.activity.chat.ChatContactActivity;
import com.daltelix.certify.ui.activity.chat.ChatContactApplyActivity;
import com.daltelix.certify.ui.activity.chat.ChatSearchActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chat evidence and contacts (J28, J29 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private static final String PSW = "abc123";

    @Before
    public void device() {
        AppHost.server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        AppHost.locationFix(30.27, 120.15);
    }

    @Test
    public void j29_findAUserAskToAddAndAnswerRequests() {
        UserBean b = AppHost.signIn("13829000002", PSW);
        UserBean c = AppHost.signIn("13829000003", PSW);
        ask(c, b);
        UserBean a = AppHost.signIn("13829000001", PSW);

        // A: contacts › + › search › B's 存信号 › 搜索 › 添加好友.
        ChatContactActivity contacts = openList(ChatContactActivity.class);
        assertEquals(List.of(), rows(contacts));
        tap(contacts, R.id.y_iv_right);
        ChatContactApplyActivity apply = AppHost.launch(AppHost.nextStarted(contacts, 2000));
        tap(apply, R.id.y_iv_right);
        ChatSearchActivity search = AppHost.launch(AppHost.nextStarted(apply, 2000));
        assertTrue(apply.isFinishing());
        type(search, R.id.et, String.valueOf(id(b)));
        tap(search, R.id.tv_ok);
        assertTrue(AppHost.idleUntil(() -> search.findViewById(R.id.ll_result).isShown(), 5000));
        assertEquals("用户0002", text(search, R.id.tv_name));
        assertEquals(String.valueOf(id(b)), text(search, R.id.tv_id));
        tap(search, R.id.tv_add);
        assertTrue(AppHost.idleUntil(search::isFinishing, 5000));

        // B: the requests of C and A; B agrees to A's and refuses C's.
        AppHost.signIn("13829000002", PSW);
        ChatContactApplyActivity requests = openList(ChatContactApplyActivity.class);
        assertEquals(List.of("用户0003 " + id(c), "用户0001 " + id(a)), rows(requests));
        tapInRow(requests, 1, R.id.btn_ok);
        assertTrue(AppHost.idleUntil(requests::isFinishing, 5000));
        ChatContactApplyActivity left = openList(ChatContactApplyActivity.class);
        assertEquals(List.of("用户0003 " + id(c)), rows(left));
        tapInRow(left, 0, R.id.btn_no);
        assertTrue(AppHost.idleUntil(left::isFinishing, 5000));
        assertEquals(List.of(), rows(openList(ChatContactApplyActivity.class)));
        assertEquals(List.of("用户0001(" + id(a) + ")"), rows(openList(ChatContactActivity.class)));

        // A sees B among A's contacts; C, refused, sees no one.
        AppHost.signIn("13829000001", PSW);
        assertEquals(List.of("用户0002(" + id(b) + ")"), rows(openList(ChatContactActivity.class)));
        AppHost.signIn("13829000003", PSW);
        assertEquals(List.of(), rows(openList(ChatContactActivity.class)));
    }

    // ---- helpers ----

    private static int id(UserBean u) {
        return u.getUserInfo().getId();
    }

    private static String session(UserBean u) {
        return "\"userId\":" + id(u) + ",\"token\":\"" + u.getUserInfo().getToken() + "\",\"loginType\":1";
    }

    /** From's own device asks to add to (as ChatSearchActivity sends it). */
    private static void ask(UserBean from, UserBean to) {
        AppHost.post("/zsx/saveEvidence/s_friendAdd", "{" + session(from) + ",\"toUserId\":\"" + id(to) + "\"}");
    }

    /** Opens a list screen for the signed-in user and waits until the server's answer has filled it. */
    private static <T extends Activity> T openList(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).create();
        List<?> before = adapter(screen.get()).getDatas();
        screen.start().postCreate(null).resume().visible();
        assertTrue(AppHost.idleUntil(() -> adapter(screen.get()).getDatas() != before, 5000));
        return screen.get();
    }

    private static MultiItemTypeAdapter<?> adapter(Activity a) {
        return (MultiItemTypeAdapter<?>) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter();
    }

    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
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

    /** What each row of the activity's list shows (its visible texts, space-joined). */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void tapInRow(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() > 0
                && !(view instanceof android.widget.Button)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
