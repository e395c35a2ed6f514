/*
 * Drives the app's membership, payment, renewal and history screens under Robolectric against a
 * local server reached through AppHost, then checks what the screens show and what the server
 * recorded. Each test signs a fresh account in with user(), optionally seeding coins or state
 * through the /test/grant hook, then walks the screens with click, dialog, press and pull. Each of
 * these idles the main looper, so the app's reactions run before the next step. Server checks go
 * through post, which reuses the session the app stored in SPUtils, and data, which insists on
 * code 200.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RenewActivity;
import com.daltelix.certify.ui.fragment.ConsumptionListFragment;
import com.daltelix.certify.ui.fragment.MyFragment;
import com.daltelix.certify.ui.fragment.RechargeListFragment;
import com.daltelix.certify.ui.view.DialogButton;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Membership, payment, renewal and history. Payment always ends unpaid: the
 * served Alipay SDK finds neither the Alipay app nor its gateway and answers 4000, the WeChat SDK
 * finds no WeChat app; coins come only from the stand-in's test hook.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @After
    public void settle() {
        // JUnit runs @After methods whether the test passed or failed, so this runs after every
        // test.
        AppHost.settle();
    }

    /**
     * The 15000 granted coins pay the 12000 the dialog quotes, leaving 3000, which both the server
     * and the My tab must show. The due date is compared on its first ten characters, the
     * yyyy-MM-dd part of the server's endTime.
     */
    @Test
    public void j47_openTheServiceWithEnoughCoinsFromMyTab() {
        MainActivity main = myTab(user("13800047001", "\"coins\":15000"));

        click(main, "开通服务");
        press(dialog(main, "开通服务需要消耗12000存信币！"), "立即开通");

        assertTrue(toastSays("成功"));
        // The app records the opened service under userOpen; false is only the default for a
        // missing key.
        assertEquals(true, SPUtils.get("userOpen", false));
        JsonObject account = account("13800047001");
        assertEquals(3000, account.getAsJsonObject("hbInfo").get("bits").getAsInt());
        // Pulling the My tab to refresh makes it fetch the new balance and due date, which is why
        // the checks below wait instead of reading at once.
        pull(main, MyFragment.class, false);
        String due = account.getAsJsonObject("spaceInfo").get("endTime").getAsString().substring(0, 10);
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(main).contains(due), 10000));
        assertTrue(AppHost.visibleTexts(main).contains("3000 个"));
    }

    /**
     * With no grant the account has no coins, so every way into opening the service must end at
     * PayActivity. As the started intents show, ptype 2 buys the service outright and ptype 3
     * recharges coins.
     */
    @Test
    public void j47_withoutEnoughCoinsEveryEntryLeadsToPayment() {
        MainActivity main = myTab(user("13800047002", null));

        click(main, "开通服务");
        press(dialog(main, "对不起!您的余额不足，开通服务需要消耗12000存信币或花费120元直接购买服务！"), "购买服务");
        // Only the ptype extra of the started intent is checked; that screen is never launched.
        assertEquals(2, AppHost.nextStarted(main, 5000).getIntExtra("ptype", 0));
        click(main, "开通服务");
        press(dialog(main, "对不起!您的余额不足，开通服务需要消耗12000存信币或花费120元直接购买服务！"), "充值存信币");
        assertEquals(3, AppHost.nextStarted(main, 5000).getIntExtra("ptype", 0));

        // The Home tab's open button quotes only the 120 yuan price, with no coin option, and
        // still leads to ptype 2.
        click(main, "首页");
        main.findViewById(R.id.iv_open_serve).performClick();
        press(dialog(main, "对不起!您的余额不足，开通服务需要花费120元！"), "立即开通");
        assertEquals(2, AppHost.nextStarted(main, 5000).getIntExtra("ptype", 0));

        click(main, "服务续费");
        RenewActivity renew = AppHost.launch(AppHost.nextStarted(main, 5000));
        assertTrue(AppHost.visibleTexts(renew).contains("您还未开通存证服务，开通后可使用云存储空间与全部取证功能。"));
        click(renew, "立即开通");
        press(dialog(renew, "对不起!您的余额不足，开通服务需要消耗12000存信币或花费120元直接购买服务！"), "购买服务");
        assertEquals(2, AppHost.nextStarted(renew, 5000).getIntExtra("ptype", 0));
        // Nothing was bought, so the server still reports no storage space.
        assertEquals("0.00 MB", account("13800047002").getAsJsonObject("spaceInfo").get("totalSpace").getAsString());
    }

    /**
     * The recharge screen keeps the last amount tapped, so the order is for 500 and not 100.
     * Alipay cannot complete here, so the screen stays open, the order stays at paystatus 0 and no
     * coins arrive.
     */
    @Test
    public void j48_rechargeWithAlipayEndsUnpaid() {
        MainActivity main = myTab(user("13800048001", null));
        click(main, "充值");
        PayActivity pay = AppHost.launch(AppHost.nextStarted(main, 5000));

        click(pay, "100");
        click(pay, "500");
        assertEquals("支付失败!", payWithAlipay(pay));
        assertFalse(pay.isFinishing());
        // orders() lists newest first, so index 0 is the order this payment created.
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("500", order.get("orderprice").getAsString());
        assertEquals(3, order.get("ptype").getAsInt());
        assertEquals(1, order.get("paytype").getAsInt());
        assertEquals(0, order.get("paystatus").getAsInt());
        assertEquals(0, account("13800048001").getAsJsonObject("hbInfo").get("bits").getAsInt());
    }

    @Test
    public void j48_eachPaymentKindOrdersItsPriceAndStaysUnpaid() {
        user("13800048002", null);
        // Each row holds the ptype, then the title, price line and button label PayActivity must
        // show, then the price the order must carry.
        String[][] kinds = {{"1", "人脸识别", "人脸识别服务费：10元", "支付10元立即使用", "10"},
                {"2", "开通服务", "平台开通服务费：120元", "支付120元开通服务", "120"},
                {"4", "实名认证", "实名认证服务费：1元", "支付1元立即使用", "1"},
                {"5", "实名认证", "实名认证服务费：1元", "支付1元立即使用", "1"}};
        for (String[] kind : kinds) {
            int ptype = Integer.parseInt(kind[0]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("ptype", ptype);
            // Only ptype 4 gets the extra type 1; ptype 5 must show the same texts without it.
            PayActivity pay = AppHost.launch(ptype == 4 ? intent.putExtra("type", 1) : intent);
            List<String> texts = AppHost.visibleTexts(pay);
            assertTrue(texts.contains(kind[1]) && texts.contains(kind[2]) && texts.contains(kind[3]));
            // Kinds 1 and 2 pay with the default Alipay and end on the failure toast. Kinds 4 and
            // 5 switch to WeChat, and the screen finishes itself once it hands the payment off.
            if (ptype <= 2) {
                assertEquals("支付失败!", payWithAlipay(pay));
            } else {
                click(pay, "微信支付");
                click(pay, kind[3]);
                assertTrue(AppHost.idleUntil(pay::isFinishing, 10000));
            }
            JsonObject order = orders().get(0).getAsJsonObject();
            assertEquals(kind[4], order.get("orderprice").getAsString());
            assertEquals(ptype, order.get("ptype").getAsInt());
            // paytype follows the channel used: 1 for Alipay, 2 for WeChat.
            assertEquals(ptype <= 2 ? 1 : 2, order.get("paytype").getAsInt());
            assertEquals(0, order.get("paystatus").getAsInt());
        }
        // One unpaid order per kind makes 4 in all, and none of them opened the service.
        assertEquals(4, orders().size());
        assertEquals(false, SPUtils.get("userOpen", false));
    }

    /**
     * The checks run in order: no amount chosen, then other amount chosen but empty, then a zero
     * amount rejected without creating an order. Only the 66 reaches the server as an order.
     */
    @Test
    public void j48_rechargeFormChecksItsAmount() {
        user("13800048003", null);
        PayActivity pay = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("ptype", 3));
        EditText other = pay.findViewById(R.id.et_num_other);

        click(pay, "立即支付");
        assertEquals("请先选择充值金额", ShadowToast.getTextOfLatestToast());
        click(pay, "其他金额");
        assertTrue(other.isEnabled());
        click(pay, "立即支付");
        assertEquals("请先输入充值金额", ShadowToast.getTextOfLatestToast());
        // The amount is read when 立即支付 is tapped, so setting the field's text is enough.
        other.setText("0");
        click(pay, "立即支付");
        assertTrue(toastSays("支付金额不正确"));
        assertEquals(0, orders().size());
        other.setText("66");
        click(pay, "微信支付");
        click(pay, "立即支付");
        assertTrue(AppHost.idleUntil(pay::isFinishing, 10000));
        assertEquals("66", orders().get(0).getAsJsonObject().get("orderprice").getAsString());

        // Without a ptype extra the screen has no price and refuses to pay.
        PayActivity unknown = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
        click(unknown, "立即支付");
        assertEquals("未获取支付金额，请重新尝试！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app keeps ptype 2 in SPUtils while the WeChat payment is out, and WXPayEntryActivity
     * later gets back only an error code. For -2 (cancelled) and -1 (failed) it must toast the
     * matching text and finish without opening the service.
     */
    @Test
    public void j48_weChatPaymentAnswersOfCancelAndFailureChangeNothing() {
        user("13800048004", null);
        String[][] answers = {{"-2", "用户已取消"}, {"-1", "支付失败"}};
        for (String[] answer : answers) {
            PayActivity pay = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("ptype", 2));
            click(pay, "微信支付");
            click(pay, "支付120元开通服务");
            assertTrue(AppHost.idleUntil(pay::isFinishing, 10000));
            assertEquals(2, (int) SPUtils.get("ptype", 0));

            // The answer intent is built by the WeChat SDK itself, so WXPayEntryActivity parses it
            // as it would a reply from WeChat.
            WXPayEntryActivity entry = AppHost.launch(weChatAnswer(Integer.parseInt(answer[0])));
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        assertEquals(false, SPUtils.get("userOpen", false));
        // Each round left one unpaid order, so there are two in all.
        assertEquals(2, orders().size());
        assertEquals("0.00 MB", account("13800048004").getAsJsonObject("spaceInfo").get("totalSpace").getAsString());
    }

    /**
     * 5000 coins minus the 1800 the renewal screen quotes leaves 3200, both on the server and in
     * the userCurrency cache. Total space must read 12.00 GB afterwards.
     */
    @Test
    public void j49_buyTwoGigabytesOfSpace() {
        MainActivity main = myTab(user("13800049001", "\"open\":true,\"coins\":5000"));
        click(main, "空间续费");
        RenewActivity renew = AppHost.launch(AppHost.nextStarted(main, 5000));
        // The quote comes from the server, so the test waits for it before tapping.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(renew).contains("消耗存信币：1800"), 10000));

        renew.findViewById(R.id.btnBuy1).performClick();

        assertTrue(toastSays("成功"));
        // A successful purchase closes the renewal screen.
        assertTrue(AppHost.idleUntil(renew::isFinishing, 10000));
        JsonObject account = account("13800049001");
        assertEquals(3200, account.getAsJsonObject("hbInfo").get("bits").getAsInt());
        assertEquals("12.00 GB", account.getAsJsonObject("spaceInfo").get("totalSpace").getAsString());
        assertEquals(3200, (int) SPUtils.get("userCurrency", 0));
    }

    /**
     * Renewal by time is refused while the due date is ahead, and the 4000-coin option with only
     * 1000 coins offers to recharge (ptype 3). After the hook moves the due date back a day and
     * adds 12000 coins, the 12000-coin renewal succeeds. 13000 minus 12000 leaves 1000, and the
     * new due date is one year after the lapsed one.
     */
    @Test
    public void j49_renewalChecksBalanceAndDueDate() {
        String phone = user("13800049002", "\"open\":true,\"coins\":1000");
        MainActivity main = myTab(phone);
        String due = account(phone).getAsJsonObject("spaceInfo").get("endTime").getAsString();
        RenewActivity renew = renewFrom(main);
        // The screen offers renewal to one year after the current due date, shown as yyyy-MM-dd.
        assertTrue(AppHost.visibleTexts(renew).contains("续费到" + yearsAfter(due, 1)));

        renew.findViewById(R.id.btnBuy3).performClick();
        assertEquals("有效期还未到，暂不支持续时间！", ShadowToast.getTextOfLatestToast());
        renew.findViewById(R.id.btnBuy2).performClick();
        press(dialog(renew, "对不起!您选择的续费内容需要消耗4000的存信币，您的余额不足，请先充值！"), "立即充值");
        assertEquals(3, AppHost.nextStarted(renew, 5000).getIntExtra("ptype", 0));

        // These hook calls change only the server; the My tab is pulled so the app sees the 13000
        // coins before the second renewal screen opens.
        AppHost.post("/test/due", "{\"account\":\"" + phone + "\",\"days\":-1}");
        AppHost.post("/test/grant", "{\"account\":\"" + phone + "\",\"coins\":12000}");
        pull(main, MyFragment.class, false);
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(main).contains("13000 个"), 10000));
        // Read after the hook, so the expected date is based on the moved due date.
        String lapsed = account(phone).getAsJsonObject("spaceInfo").get("endTime").getAsString();
        RenewActivity again = renewFrom(main);
        assertTrue(AppHost.visibleTexts(again).contains("续费到" + yearsAfter(lapsed, 1)));
        again.findViewById(R.id.btnBuy3).performClick();
        assertTrue(toastSays("成功"));
        JsonObject account = account(phone);
        assertEquals(yearsAfter(lapsed, 1), account.getAsJsonObject("spaceInfo").get("endTime").getAsString().substring(0, 10));
        assertEquals(1000, account.getAsJsonObject("hbInfo").get("bits").getAsInt());
    }

    /**
     * 13000 coins open the service for 12000, leaving the 1000 the consumption list shows. The two
     * recharge orders are created straight on the server and never paid, so they show as failed.
     */
    @Test
    public void j50_rechargeAndConsumptionHistory() {
        String phone = user("13800050001", "\"coins\":13000");
        // These calls carry the session user() left in SPUtils, the same way the app makes them.
        post("/zsx/pay/p_userOpenServiceRequest", "");
        post("/zsx/pay/p_aliPay", "\"price\":\"100\",\"payType\":\"3\"");
        post("/zsx/pay/p_wxPay", "\"price\":\"500\",\"payType\":\"3\"");
        MainActivity main = myTab(phone);
        click(main, "充值消费记录");
        FragmentActivity history = AppHost.launch(AppHost.nextStarted(main, 5000));

        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(history).contains("APP端 微信充值"), 10000));
        List<String> recharges = AppHost.visibleTexts(history);
        assertTrue(recharges.contains("APP端 支付宝充值") && recharges.contains("500元") && recharges.contains("失败"));
        click(history, "消费记录");
        // Tapping the second tab must move the pager to index 1, the consumption list.
        assertEquals(1, ((ViewPager) history.findViewById(R.id.vp_fragment)).getCurrentItem());
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(history).contains("新用户开户"), 10000));
        List<String> spent = AppHost.visibleTexts(history);
        assertTrue(spent.contains("12000") && spent.contains("1000") && spent.contains("成功"));
    }

    /**
     * A new account shows the empty view on both lists. The second account gets 12 recharge orders
     * and 12 consumption entries (the service opening plus 11 purchases with type 1 and number 1).
     * The lists show these 10 at a time until pulled up for more.
     */
    @Test
    public void j50_historyListsPageByTenAndShowWhenEmpty() {
        user("13800050002", null);
        FragmentActivity empty = history();
        for (Class<? extends Fragment> list : List.of(RechargeListFragment.class, ConsumptionListFragment.class)) {
            assertEquals(0, rows(empty, list));
            assertEquals(View.VISIBLE, fragment(empty, list).getView().findViewById(R.id.ll_no_data).getVisibility());
        }

        // history() takes the phone from SPUtils, so after this sign-in it shows the second
        // account.
        user("13800050003", "\"coins\":23000");
        post("/zsx/pay/p_userOpenServiceRequest", "");
        for (int i = 1; i <= 12; i++) {
            post("/zsx/pay/p_aliPay", "\"price\":\"" + (100 + i) + "\",\"payType\":\"3\"");
            if (i <= 11) post("/zsx/pay/p_userBuySpaceOrDateRequest", "\"type\":1,\"number\":1");
        }
        FragmentActivity history = history();
        for (Class<? extends Fragment> list : List.of(RechargeListFragment.class, ConsumptionListFragment.class)) {
            // The first page holds 10 rows; pulling up at the list's end loads the remaining 2.
            assertTrue(AppHost.idleUntil(() -> rows(history, list) == 10, 10000));
            pull(history, list, true);
            assertTrue(AppHost.idleUntil(() -> rows(history, list) == 12, 10000));
        }
    }

    // ---- the user's steps ----

    /** A person signed in on this device, with location allowed and a fix; grant is the test hook's part, if any. */
    private static String user(String phone, String grant) {
        AppHost.server();
        AppHost.allowPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.locationFix(30.27, 120.15);
        AppHost.signIn(phone, "abc12345");
        // The grant fields are spliced after the account, so "\"coins\":15000" becomes
        // {"account":phone,"coins":15000}.
        if (grant != null) {
            AppHost.post("/test/grant", "{\"account\":\"" + phone + "\"," + grant + "}");
        }
        // Returning the phone lets calls nest, as in myTab(user(...)).
        return phone;
    }

    /** The main screen after login, switched to the My tab once it has loaded the user. */
    private static MainActivity myTab(String phone) {
        // The activity is started with from=login, as the login screen would start it. The results
        // of both waits are ignored, so a slow load surfaces as a failed assertion in the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup().get();
        // userOpen appears in SPUtils once the main screen's first answer has been stored, and the
        // My tab reads that state.
        AppHost.idleUntil(() -> SPUtils.contains("userOpen"), 10000);
        click(main, "我的");
        // The My tab counts as loaded when it shows the account's numeric id from the server after
        // 存信号：.
        AppHost.idleUntil(() -> AppHost.visibleTexts(main).contains("存信号：" + account(phone).getAsJsonObject("userInfo").get("id").getAsInt()), 10000);
        return main;
    }

    /**
     * Waits for the 12000-coin price so that j49's texts are read from a screen the server has
     * already filled.
     */
    private static RenewActivity renewFrom(MainActivity main) {
        click(main, "空间续费");
        RenewActivity renew = AppHost.launch(AppHost.nextStarted(main, 5000));
        AppHost.idleUntil(() -> AppHost.visibleTexts(renew).contains("消耗存信币：12000"), 10000);
        return renew;
    }

    private static FragmentActivity history() {
        // Uses the phone SPUtils holds under mobile, so it opens the lists of the account signed
        // in last.
        MainActivity main = myTab((String) SPUtils.get("mobile", ""));
        click(main, "充值消费记录");
        FragmentActivity history = AppHost.launch(AppHost.nextStarted(main, 5000));
        // The condition is never true, so idleUntil simply runs the looper for the full second,
        // giving both lists time to load before rows are counted.
        AppHost.idleUntil(() -> false, 1000);
        return history;
    }

    /** Taps the visible text (or the clickable view around it). */
    private static void click(Activity activity, String text) {
        // Searches the whole window by exact text, and the first visible match in depth-first
        // order wins.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no visible \"" + text + "\"", view);
        // A label is often a plain TextView inside a clickable row or button, so the tap goes to
        // its nearest clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click runs whatever the click posted, such as starting a screen or
        // showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so nothing beneath it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only exact matches count: "100" does not match "100元".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app's button dialog showing that message. */
    private static DialogButton dialog(FragmentActivity activity, String content) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals. If several dialogs match, the last in the fragment list wins.
        DialogButton[] shown = new DialogButton[1];
        AppHost.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogButton && f.getView() != null && find(f.getView(), content) != null) {
                    shown[0] = (DialogButton) f;
                }
            }
            return shown[0] != null;
        }, 5000);
        // Fails with the expected message when no such dialog shows up within 5 s.
        assertNotNull("no dialog \"" + content + "\"", shown[0]);
        return shown[0];
    }

    private static void press(DialogButton dialog, String button) {
        // The button is found by exact text inside the dialog's own view, not in the activity
        // window.
        find(dialog.getView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a tab's or list's refresh layout down to refresh, or, at the list's end, up for the next page. */
    private static void pull(FragmentActivity activity, Class<? extends Fragment> of, boolean more) {
        // Both the My tab and the history lists are expected to use the srl_refresh and rv_list
        // ids.
        View content = fragment(activity, of).getView();
        SmartRefreshLayout layout = content.findViewById(R.id.srl_refresh);
        RecyclerView rows = content.findViewById(R.id.rv_list);
        if (more) {
            // Loading more needs the list at its last row before the upward drag.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        }
        long time = SystemClock.uptimeMillis();
        // A refresh drags down from y 60 to 300, and loading more drags up from 300 to 60. Either
        // way that is 24 moves of 10 px, 240 px in all.
        int from = more ? 300 : 60;
        int step = more ? -10 : 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 24; i++) {
            time += 16;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, from + i * step, 0));
            // Each 16 ms move is followed by 16 ms of looper time, so the layout's animation
            // follows the finger.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The up event ends the gesture at the last move's position, and the layout then starts
        // its refresh or load.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, 100, from + 24 * step, 0));
    }

    private static int rows(FragmentActivity activity, Class<? extends Fragment> list) {
        RecyclerView rows = fragment(activity, list).getView().findViewById(R.id.rv_list);
        // This counts the adapter's items, not the attached row views, so rows off screen count
        // too.
        return rows.getAdapter().getItemCount();
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of that class, and throws AssertionError instead of returning
        // null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Pays with Alipay (the screen's default) and returns what the screen then says. The SDK refuses
     * a pay call within 3 s (its clock) of its last one as a repeat, answering 5000 at once: the
     * device has been up longer than that, and, as in a fresh app process, the SDK holds no last
     * call (Robolectric restarts the clock for each test but keeps the SDK's static one).
     */
    private static String payWithAlipay(PayActivity pay) {
        com.alipay.sdk.m.u.b.b = -1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The count is taken before tapping, so the same failure text as an earlier payment still
        // counts as a new toast.
        int shown = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_submit).performClick();
        // Up to 30 s of looper time is allowed for the SDK's reply.
        assertTrue(AppHost.idleUntil(() -> ShadowToast.shownToastCount() > shown, 30000));
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toastSays(String text) {
        // Only the latest toast is compared, and an earlier toast with the same text that is still
        // the latest also satisfies it.
        return AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    /**
     * The intent WeChat sends back after a payment, built by the WeChat SDK's own message channel
     * (its checksum and token; only the sending package is this app's, which the SDK does not check).
     */
    private static Intent weChatAnswer(int errCode) {
        // Only errCode is set; toBundle writes the response into the extras the SDK sends.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message targets this app's WXPayEntryActivity, so the SDK's send starts that screen.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Robolectric records started activities instead of running them, so the intent is taken
        // back here for the test to launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- the server's side ----

    /** The account as the stand-in holds it (userInfo, hbInfo, spaceInfo). */
    private static JsonObject account(String phone) {
        // With only the account field the grant adds nothing, and the answer's data is the account
        // object.
        return data(AppHost.post("/test/grant", "{\"account\":\"" + phone + "\"}")).getAsJsonObject();
    }

    /** The signed-in user's payment orders, newest first. */
    private static JsonArray orders() {
        // The call uses the stored session, so it lists the orders of the account signed in last.
        return data(post("/zsx/pay/p_getOrderRequest", "")).getAsJsonArray();
    }

    /** A call with the signed-in user's session, as the app makes it. */
    private static String post(String path, String fields) {
        // With userId 7 and token t, post(p, "") sends {"userId":7,"token":"t"}. Non-empty fields
        // are added after a comma before the closing brace, and missing SPUtils values become 0
        // and an empty token.
        return AppHost.post(path, "{\"userId\":" + SPUtils.get("userId", 0) + ",\"token\":\"" + SPUtils.get("token", "")
                + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    private static JsonElement data(String answer) {
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        // The whole answer is the assertion message, so a non-200 code shows the server's reply.
        assertEquals(answer, 200, o.get("code").getAsInt());
        return o.get("data");
    }

    private static String yearsAfter(String date, int years) {
        try {
            Calendar c = Calendar.getInstance();
            // Parses the server's yyyy-MM-dd HH:mm:ss endTime and returns only the date part.
            // Adding a year to 29 February gives 28 February, because Calendar clamps the day.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
            c.add(Calendar.YEAR, years);
            return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        } catch (java.text.ParseException e) {
            // A malformed date fails the test as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
