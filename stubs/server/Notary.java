// Stand-in for the app's backend server: notarisation (出证) orders (/zsx/certificate/*) and their application document.
// An order is paid from the coin balance; reviewing and issuing is the notary's work, which nothing here does.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Notary {
    /** Coins per copy of a certificate. */
    static final int PRICE = 1000;
    /** The notary offices the server works with. */
    static final List<Map<String, Object>> OFFICES = List.of(
            Map.of("id", 1, "name", "存信网合作公证处", "address", "线上受理", "description", "受理电子证据出证申请"));

    static void register(Server s) {
        s.route("/zsx/certificate/g_getNotarialListRequest", true, r -> OFFICES);

        s.route("/zsx/other/o_getCertificateApplicationWordToPdfRequest", true, r -> {
            String matter = r.need("matter", "请选择或输入公证事项");
            String purpose = r.need("purpose", "请选择或输入公证用途");
            int number = r.num("number", 0);
            if (number < 1 || number > 20) throw new Server.Fail("份数须在1到20之间");
            List<String> t = List.of("公证申请表", "", "申请人：" + Chat.name(r.u), "存信号：" + r.u.id,
                    "公证事项：" + matter, "公证用途：" + purpose, "份数：" + number, "",
                    "申请人签字：", "日期：" + Server.day());
            return Map.of("filePath", Server.enc(s.write(r.u, "apply_" + System.currentTimeMillis() + ".pdf", Contracts.pdf(t))));
        });

        s.route("/zsx/certificate/g_saveCertificateRequest", true, r -> {
            Map<String, Object> p = s.row("proof", "id", r.num("evidenceId", 0), "没有该存证记录");
            if ((Integer) p.get("userId") != r.u.id) throw new Server.Fail("没有该存证记录");
            if (((Number) p.get("dwq")).intValue() != -1 && ((Number) p.get("dwq")).intValue() != 2) throw new Server.Fail("该存证已申请出证");
            int number = r.num("number", 0);
            if (number < 1 || number > 20) throw new Server.Fail("份数须在1到20之间");
            int deliver = r.num("deliverType", 0);
            if (deliver != 1 && deliver != 2) throw new Server.Fail("请选择领取方式");
            Map<String, Object> office = null;
            for (Map<String, Object> o : OFFICES) if (o.get("id").equals(r.num("notarialId", 0))) office = o;
            if (office == null) throw new Server.Fail("请选择公证处");
            if (r.file("imgFile") == null || r.file("videoFile") == null) throw new Server.Fail("请完成签名和视频录制");
            Map<String, Object> o = s.add("certificate", "id");
            o.put("userId", r.u.id);
            o.put("orderNumber", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
            o.put("evidenceOrderNumber", p.get("cxOrder"));
            o.put("evidenceId", p.get("id"));
            o.put("evidenceTitle", p.get("name") == null ? Evidence.detail(p).get("domain") : p.get("name"));
            o.put("evidenceType", p.get("type"));
            o.put("createDate", Server.now());
            o.put("operatorName", office.get("name"));
            o.put("price", PRICE * number);
            o.put("paymentState", 0);
            o.put("paymentTime", null);
            o.put("state", 0);
            o.put("deliverType", deliver);
            o.put("number", number);
            o.put("name", r.need("name", "请输入姓名"));
            o.put("phone", r.str("phone"));
            o.put("identityNumber", r.str("sn"));
            o.put("address", r.str("address"));
            o.put("matter", r.str("matter"));
            o.put("purpose", r.str("purpose"));
            o.put("applicationFilePath", r.str("filePath"));
            o.put("signImg", Server.enc(r.save("imgFile").path));
            o.put("videoFilePath", Server.enc(r.save("videoFile").path));
            o.put("supplements", new ArrayList<String>());
            p.put("dwq", 0);
            return Map.of("czOrder", o.get("orderNumber"), "pdfPath", String.valueOf(r.str("filePath")));
        });

        s.route("/zsx/certificate/g_getCertificateListRequest", true, r -> {
            String state = r.str("state", "0");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : Server.page(s.rows("certificate", "userId", r.u.id), r, 10)) {
                int pay = ((Number) o.get("paymentState")).intValue(), st = ((Number) o.get("state")).intValue();
                boolean keep = state.equals("0") || (state.equals("-1") && pay != 1) || (state.equals("1") && pay == 1 && st != 3)
                        || (state.equals("2") && st == 3);
                if (!keep) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : List.of("id", "orderNumber", "paymentState", "state", "paymentTime", "createDate")) m.put(k, o.get(k));
                List<String> files = Evidence.list(o, "supplements");
                m.put("filePath", files.isEmpty() ? null : String.join(",", files));
                out.add(m);
            }
            return out;
        });

        s.route("/zsx/certificate/g_getCertificateDetailRequest", true, r -> {
            Map<String, Object> o = order(s, r);
            Map<String, Object> m = new LinkedHashMap<>(o);
            m.remove("supplements");
            m.put("filePath", o.get("resultFilePath"));
            return m;
        });

        s.route("/zsx/certificate/g_payCertificateRequest", true, r -> {
            Map<String, Object> o = order(s, r);
            if (((Number) o.get("paymentState")).intValue() == 1) throw new Server.Fail("该订单已支付");
            Orders.needOpen(r.u);
            int price = ((Number) o.get("price")).intValue();
            synchronized (r.u) {
                r.u.pay(price);
                Orders.spent(s, r.u, 1, price);
            }
            o.put("paymentState", 1);
            o.put("paymentTime", Server.now());
            s.row("proof", "id", o.get("evidenceId"), "没有该存证记录").put("dwq", 1);
            r.u.certificateNum++;
            return null;
        });

        s.route("/zsx/certificate/g_saveCertificateFileRequest", true, r -> {
            Map<String, Object> o = s.row("certificate", "id", r.num("certificateId", 0), "没有该出证订单");
            if ((Integer) o.get("userId") != r.u.id) throw new Server.Fail("没有该出证订单");
            List<Server.Part> files = r.files("file");
            if (files.isEmpty()) throw new Server.Fail("请添加补充资料");
            for (Server.Part x : files) Evidence.<String>list(o, "supplements").add(Server.enc(s.store(r.u, x).path));
            // Supplements go back to the notary for review (4 资料审核中).
            if (((Number) o.get("state")).intValue() == 2 || ((Number) o.get("state")).intValue() == 5) o.put("state", 4);
            return null;
        });

        // Test hook: the notary office's review of a paid order, which nothing in the app does. {orderNumber,
        // state}: 1 accepted, 2 or 5 asks for supplements (with a message), 3 issues the certificate, -1 refuses.
        s.route("/test/notary", false, r -> {
            Map<String, Object> o = s.row("certificate", "orderNumber", r.need("orderNumber", "缺少出证单号"), "没有该出证订单");
            if (((Number) o.get("paymentState")).intValue() != 1) throw new Server.Fail("该订单未支付");
            int state = r.num("state", 0);
            User u = s.users.get((Integer) o.get("userId"));
            o.put("state", state);
            if (state == 2 || state == 5) {
                Misc.message(s, u, 5, "【出证】请补充材料", "您的出证订单" + o.get("orderNumber") + "需要补充材料。", (Integer) o.get("id"));
                List<Map<String, Object>> m = s.rows("message", "userId", u.id);
                m.get(m.size() - 1).put("status", 1);
            } else if (state == 3) {
                List<String> t = List.of("公证书", "", "申请人：" + o.get("name"), "出证单号：" + o.get("orderNumber"),
                        "存证标题：" + o.get("evidenceTitle"), "公证事项：" + o.get("matter"), "公证用途：" + o.get("purpose"),
                        "", String.valueOf(o.get("operatorName")), "日期：" + Server.day());
                o.put("resultFilePath", Server.enc(s.write(u, "certificate_" + o.get("orderNumber") + ".pdf", Contracts.pdf(t))));
            }
            return null;
        });
    }

    static Map<String, Object> order(Server s, Server.Req r) {
        Map<String, Object> o = s.row("certificate", "orderNumber", r.need("orderNumber", "缺少出证单号"), "没有该出证订单");
        if ((Integer) o.get("userId") != r.u.id) throw new Server.Fail("没有该出证订单");
        return o;
    }
}
