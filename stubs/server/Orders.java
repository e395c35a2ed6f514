// Stand-in for the app's backend server: coins, membership, space and due date, payment orders (/zsx/pay/*).
// Payment orders are recorded but never paid here: no payment provider calls back, so coins only come from a test hook.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Orders {
    static final int OPEN_PRICE = 12000;
    static final long GB = 1L << 30;
    /** Coins for 1, 2, 3 years of service and for 1, 2, 5 GB of space. */
    static final Map<String, Object> PRICES = new LinkedHashMap<>(Map.of(
            "time1", 12000, "time2", 22000, "time3", 30000, "space1", 1000, "space2", 1800, "space5", 4000));

    static void register(Server s) {
        s.route("/zsx/pay/p_getNumberRequest", true, r -> Map.of("hbInfo", r.u.hbInfo()));
        s.route("/zsx/pay/p_getUserSpaceAndDatePriceRequest", true, r -> PRICES);

        s.route("/zsx/pay/p_userOpenServiceRequest", true, r -> {
            synchronized (r.u) {
                if (r.u.open) throw new Server.Fail("您已开通服务！");
                r.u.pay(OPEN_PRICE);
                open(r.u);
                spent(s, r.u, 4, OPEN_PRICE);
            }
            Misc.message(s, r.u, 5, "【系统消息】服务开通成功", "会员服务有效期至" + r.u.endTime, 0);
            return null;
        });

        s.route("/zsx/pay/p_userBuySpaceOrDateRequest", true, r -> {
            int type = r.num("type", 0), n = r.num("number", 0);
            synchronized (r.u) {
                if (!r.u.open) throw new Server.Fail("您未开通服务，请先开通服务然后再续费！");
                if (type == 1 && (n == 1 || n == 2 || n == 5)) {
                    int price = (int) PRICES.get("space" + n);
                    r.u.pay(price);
                    r.u.totalSpace += n * GB;
                    spent(s, r.u, 2, price);
                } else if (type == 2 && n >= 1 && n <= 3) {
                    if (date(r.u.endTime).after(new Date())) throw new Server.Fail("有效期还未到，暂不支持续时间！");
                    int price = (int) PRICES.get("time" + n);
                    r.u.pay(price);
                    // From the old due date, as the renewal screen's "续费到" labels promise.
                    Calendar c = Calendar.getInstance();
                    c.setTime(date(r.u.endTime));
                    c.add(Calendar.YEAR, n);
                    r.u.endTime = Server.fmt(c.getTime());
                    spent(s, r.u, 3, price);
                } else {
                    throw new Server.Fail("请选择续费内容");
                }
            }
            return null;
        });

        s.route("/zsx/pay/p_aliPay", true, r -> {
            Map<String, Object> o = order(s, r, 1);
            // The order string handed to the Alipay SDK; it carries no merchant signature, so the SDK cannot pay it.
            String params = "app_id=&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + o.get("requesttime")
                    + "&biz_content={\"out_trade_no\":\"" + o.get("orderno") + "\",\"total_amount\":\"" + o.get("orderprice")
                    + "\",\"subject\":\"" + o.get("subject") + "\"}";
            return Map.of("params", params, "respCode", "0");
        });

        s.route("/zsx/pay/p_wxPay", true, r -> {
            Map<String, Object> o = order(s, r, 2);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", "");
            m.put("partnerid", "");
            m.put("prepayid", o.get("orderno"));
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("package", "Sign=WXPay");
            m.put("sign", "");
            return m;
        });

        // Test hook (time passing): moves an open membership's due date to that many days from now.
        s.route("/test/due", false, r -> {
            User u = s.find(r.need("account", "没有该账号"));
            if (u == null || !u.open) throw new Server.Fail("该账号未开通服务");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, r.num("days", 0));
            u.endTime = Server.fmt(c.getTime());
            return u.bean();
        });

        s.route("/zsx/pay/p_getOrderRequest", true, r -> Server.page(s.rows("order", "userId", r.u.id), r, 10));
        s.route("/zsx/pay/p_getConsumeRequest", true, r -> Server.page(s.rows("consume", "userId", r.u.id), r, 10));
    }

    /** A payment order (paytype 1 Alipay, 2 WeChat), left unpaid. */
    static Map<String, Object> order(Server s, Server.Req r, int paytype) {
        int price;
        try {
            price = Integer.parseInt(r.need("price", "未获取支付金额，请重新尝试！").trim());
        } catch (NumberFormatException e) {
            throw new Server.Fail("支付金额不正确");
        }
        if (price <= 0) throw new Server.Fail("支付金额不正确");
        int ptype = r.num("payType", 3);
        Map<String, Object> o = s.add("order", "id");
        o.put("userId", r.u.id);
        o.put("orderno", System.currentTimeMillis() + "" + r.u.id);
        o.put("orderprice", String.valueOf(price));
        o.put("ptype", ptype);
        o.put("subject", ptype == 1 ? "人脸识别" : ptype == 2 ? "开通服务" : ptype == 3 ? "存信币充值" : "实名认证人脸识别");
        o.put("type", 3);
        o.put("paytype", paytype);
        o.put("paystatus", 0);
        o.put("balance", -1);
        o.put("requesttime", Server.now());
        return o;
    }

    /** A consumption record (type 2 space, 3 time, 4 opening, 6 entrusted evidence, 7 face check, other notarisation). */
    static void spent(Server s, User u, int type, int coins) {
        Map<String, Object> c = s.add("consume", "id");
        c.put("userId", u.id);
        c.put("type", type);
        c.put("money", coins);
        c.put("balance", u.bits);
        c.put("status", 0);
        c.put("optTime", Server.now());
    }

    /** Opens the membership: 10 GB for a year. */
    static void open(User u) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        u.open = true;
        u.endTime = Server.fmt(c.getTime());
        u.totalSpace = Math.max(u.totalSpace, 10 * GB);
    }

    /** The membership gate of the evidence services: open, not due, space left. */
    static void needOpen(User u) {
        if (!u.open) throw new Server.Fail("请先开通服务！");
        if (date(u.endTime).before(new Date())) throw new Server.Fail("您购买的会员已到期，请先续费再使用！");
        if (u.usedSpace > u.totalSpace) throw new Server.Fail("您购买的会员存储空间不足，请先购买空间再使用！");
    }

    static Date date(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
