// Stand-in for the app's backend server: online contracts (Zxqy), power of attorney (entrust), wills, the documents the
// server writes as PDF (contract from Word, entrust letter, will text, notarisation application) and the QR sweep
// sessions a PC page would open (/zsx/sweep/*, /zsx/user/s_sweepQRCodeRequest; /test/qr stands in for that PC page).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class Contracts {

    static void register(Server s) {
        // ---- online contracts ----
        s.route("/zsx/other/o_getZxqyWordToPdfRequest", true, r -> {
            Server.Part doc = r.file("file");
            if (doc == null) throw new Server.Fail("请选择文件");
            List<String> text = docxText(doc.bytes);
            if (text == null) throw new Server.Fail("无法读取该文件，请上传docx或pdf文件");
            String name = doc.fileName.replaceAll("\\.[^.]*$", "") + ".pdf";
            return Map.of("filePath", Server.enc(s.write(r.u, name, pdf(text))));
        });
        s.route("/zsx/saveEvidence/s_saveZxqyRequest", true, r -> {
            Orders.needOpen(r.u);
            password(r);
            String title = r.need("name", "签约标题不能为空");
            JsonElement target = r.p.get("target");
            if (target == null || !target.isJsonArray() || target.getAsJsonArray().size() == 0) throw new Server.Fail("请添加签约人");
            Server.Part file = r.file("senderFile");
            if (file == null) throw new Server.Fail("请选择文件");
            if (r.file("senderImg") == null || r.file("senderVideo") == null) throw new Server.Fail("请完成签名和视频录制");
            if (r.str("hash") != null && !Evidence.sameHash(r.str("hash"), Server.sha256(file.bytes))) throw new Server.Fail("文件hash校验失败，文件已修改！");
            Map<String, Object> c = s.add("contract", "id");
            c.put("contractNumber", "QY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + c.get("id"));
            c.put("title", title);
            c.put("description", r.str("description", ""));
            c.put("type", r.num("type", 0));
            c.put("creatorId", r.u.id);
            c.put("creatorName", Chat.name(r.u));
            c.put("expiredDate", r.str("signatureTime"));
            c.put("createDate", Server.now());
            c.put("state", 0);
            String path = s.store(r.u, file).path;
            // The contract file as uploaded, in the coded form the detail screen deciphers and downloads.
            c.put("filename", Server.enc(path));
            c.put("senderContractFilePath", Server.enc(path));
            c.put("contractFilePath", Server.enc(path));
            c.put("senderImg", Server.enc(r.save("senderImg").path));
            c.put("senderVideo", Server.enc(r.save("senderVideo").path));
            // Where the signature and the seal go on each page (x,y in PDF points), as the app placed them.
            c.put("imgWidthAndHeights", r.str("imgWidthAndHeights"));
            c.put("sealWidthAndHeights", r.str("sealWidthAndHeights"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (JsonElement e : target.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                User t = s.users.get(o.get("id").getAsInt());
                if (t == null) throw new Server.Fail("签约人" + o.get("id") + "不存在");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", t.id);
                m.put("username", Chat.name(t));
                m.put("action", 0);
                m.put("reason", null);
                m.put("action_date", null);
                m.put("contractFilePath", null);
                users.add(m);
            }
            c.put("userList", users);
            for (Map<String, Object> m : users) {
                Misc.message(s, s.users.get((Integer) m.get("userId")), 4, "【在线签约】" + title,
                        Chat.name(r.u) + "邀请您签署合同，单号" + c.get("contractNumber"), 0);
            }
            return null;
        });
        s.route("/zsx/saveEvidence/s_responseZxqyRequest", true, r -> {
            password(r);
            Map<String, Object> c = contract(s, r);
            Map<String, Object> me = null;
            for (Map<String, Object> m : Evidence.<Map<String, Object>>list(c, "userList")) if ((Integer) m.get("userId") == r.u.id) me = m;
            if (me == null) throw new Server.Fail("您不是该合同的签约人");
            if (((Number) c.get("state")).intValue() != 0) throw new Server.Fail("该签约已结束");
            if (((Number) me.get("action")).intValue() != 0) throw new Server.Fail("您已处理过该签约");
            int action = r.num("action", 0);
            if (action != 1 && action != -1) throw new Server.Fail("请选择同意或不同意");
            if (action == -1 && r.str("reason", "").trim().isEmpty()) throw new Server.Fail("请输入拒绝原因");
            me.put("action", action);
            me.put("reason", r.str("reason"));
            me.put("action_date", Server.now());
            if (r.file("contractFile") != null) {
                me.put("contractFilePath", Server.enc(r.save("contractFile").path));
                if (action == 1) c.put("contractFilePath", me.get("contractFilePath"));
            }
            if (r.file("imgFile") != null) me.put("imgFile", Server.enc(r.save("imgFile").path));
            if (r.file("videoFile") != null) me.put("videoFile", Server.enc(r.save("videoFile").path));
            me.put("imgWidthAndHeights", r.str("imgWidthAndHeights"));
            me.put("sealWidthAndHeights", r.str("sealWidthAndHeights"));
            boolean all = true;
            for (Map<String, Object> m : Evidence.<Map<String, Object>>list(c, "userList")) all &= ((Number) m.get("action")).intValue() == 1;
            c.put("state", action == -1 ? -1 : all ? 1 : 0);
            return null;
        });
        s.route("/zsx/saveEvidence/s_getZxqyListRequest", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (s.table("contract")) {
                for (Map<String, Object> c : s.table("contract")) if (party(c, r.u)) out.add(expire(c));
            }
            java.util.Collections.reverse(out);
            return out;
        });
        s.route("/zsx/saveEvidence/s_getZxqyDetailRequest", true, r -> contract(s, r));
        s.route("/zsx/saveEvidence/s_saveZxqyInfoRequest", true, r -> {
            Map<String, Object> c = contract(s, r);
            if (((Number) c.get("state")).intValue() == 0) throw new Server.Fail("签约进行中，暂不能存证");
            Map<String, Object> d = Evidence.proof(s, r, 4, String.valueOf(c.get("title")), String.valueOf(c.get("description")));
            d.put("initiatorEntity", Map.of("initiatorId", c.get("creatorId"), "initiatorName", c.get("creatorName")));
            List<Map<String, Object>> qy = new ArrayList<>();
            for (Map<String, Object> m : Evidence.<Map<String, Object>>list(c, "userList")) {
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("action", m.get("action"));
                q.put("reason", m.get("reason"));
                q.put("action_date", m.get("action_date"));
                q.put("name", m.get("username"));
                q.put("userId", m.get("userId"));
                qy.add(q);
            }
            d.put("qyEntity", qy);
            d.put("filePath", c.get("senderContractFilePath"));
            d.put("contractFilePath", c.get("contractFilePath"));
            d.put("orderNo", c.get("contractNumber"));
            return null;
        });

        // ---- power of attorney ----
        s.route("/zsx/other/o_getEntrustWordToPdfRequest", true, r -> {
            List<String> t = List.of("授权委托书", "",
                    "委托人：" + r.str("userName", ""), "受托人：" + r.str("toUserName", ""),
                    "委托事由：" + r.str("name", ""), "委托事项：" + r.str("description", ""),
                    "是否有权转托：" + (r.num("type", 0) == 0 ? "无权转托" : "有权转托"),
                    "委托期限：" + r.str("beginSignTime", "") + " 至 " + r.str("endSignTime", ""), "",
                    "委托人签字：", "日期：" + Server.day());
            return Map.of("filePath", Server.enc(s.write(r.u, "entrust_" + System.currentTimeMillis() + ".pdf", pdf(t))));
        });
        s.route("/zsx/saveEvidence/s_saveEntrustRequest", true, r -> {
            Orders.needOpen(r.u);
            password(r);
            Server.Part video = r.file("videoFile"), doc = r.file("entrustFile");
            if (video == null || doc == null || r.file("imgFile") == null) throw new Server.Fail("请完成签名和视频录制");
            if (r.str("videoHash") != null && !Evidence.sameHash(r.str("videoHash"), Server.sha256(video.bytes))) throw new Server.Fail("视频hash校验失败，文件已修改！");
            Map<String, Object> d = Evidence.proof(s, r, 15, r.need("name", "请输入委托事由"), r.str("description", ""));
            d.put("pdfFilePath", Server.enc(s.store(r.u, doc).path));
            d.put("videoFilePath", Server.enc(s.store(r.u, video).path));
            d.put("imgPath", Server.enc(r.save("imgFile").path));
            return null;
        });

        // ---- wills: 0 video will, 1 self-written ----
        s.route("/zsx/saveEvidence/s_saveStartWillRequest", true, r -> {
            Orders.needOpen(r.u);
            int type = r.num("type", 0);
            if (type == 1 && r.u.type != 1) throw new Server.Fail("法人账户不能立遗嘱，请注册自然人账户后使用！");
            Map<String, Object> w = s.add("will", "willId");
            w.put("userId", r.u.id);
            w.put("type", type);
            w.put("optTime", Server.now());
            w.put("faces", new ArrayList<Map<String, Object>>());
            return Map.of("willId", w.get("willId"));
        });
        s.route("/zsx/saveEvidence/s_saveWillFaceInfoRequest", true, r -> {
            Map<String, Object> w = will(s, r);
            String id = r.need("identityNumber", "身份证号不能为空");
            for (Map<String, Object> f : Evidence.<Map<String, Object>>list(w, "faces")) {
                if (id.equals(f.get("identityNumber")) && !String.valueOf(r.num("type", -1)).equals(String.valueOf(f.get("userType")))) {
                    throw new Server.Fail("见证人遗嘱人均不能为同一人！");
                }
            }
            Map<String, Object> f = RealName.face(s, r, 4);
            f.put("willId", w.get("willId"));
            f.put("userType", r.num("type", 0));
            f.put("name", r.str("name"));
            f.put("identityNumber", id);
            for (String k : List.of("identityFrontFile", "identityLaterFile")) {
                if (r.file(k) != null) f.put(k + "Path", Server.enc(r.save(k).path));
            }
            Evidence.<Map<String, Object>>list(w, "faces").removeIf(x -> String.valueOf(f.get("userType")).equals(String.valueOf(x.get("userType"))));
            Evidence.<Map<String, Object>>list(w, "faces").add(f);
            return Map.of("verificationScore", f.get("faceValue"));
        });
        s.route("/zsx/other/o_getWillWordToPdfRequest", true, r -> {
            Map<String, Object> w = will(s, r);
            List<String> t = new ArrayList<>(List.of("遗嘱", "",
                    "立遗嘱人：" + r.need("willName", "姓名不能为空"), "性别：" + r.need("willSex", "性别不能为空"),
                    "出生日期：" + r.need("willDate", "出生日期不能为空"), "年龄：" + r.need("willAge", "年龄不能为空"),
                    "住址：" + r.need("willAddress", "地址不能为空"), ""));
            t.addAll(List.of(r.need("willContent", "遗嘱内容不能为空").split("\n")));
            t.addAll(List.of("", "立遗嘱人签字：", "日期：" + Server.day()));
            w.put("willIdentity", r.str("willIdentity"));
            for (String k : List.of("willName", "willDate", "willAge", "willSex", "willAddress", "name")) w.put(k, r.str(k));
            String path = s.write(r.u, "will_" + w.get("willId") + ".pdf", pdf(t));
            w.put("wordFilePath", Server.enc(path));
            return Map.of("filePath", w.get("wordFilePath"));
        });
        s.route("/zsx/saveEvidence/s_saveWillContentPdfRequest", true, r -> {
            password(r);
            Map<String, Object> w = will(s, r);
            if (r.file("willFile") == null || r.file("imgFile") == null) throw new Server.Fail("请完成签名");
            w.put("pdfFilePath", Server.enc(r.save("willFile").path));
            w.put("signImg", Server.enc(r.save("imgFile").path));
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveWillRequest", true, r -> {
            Map<String, Object> w = will(s, r);
            if (w.get("cxOrder") != null) throw new Server.Fail("该遗嘱已保存");
            int type = ((Number) w.get("type")).intValue();
            if (type == 0 && Evidence.list(w, "faces").size() < 3) throw new Server.Fail("请先完成遗嘱人和见证人的身份核验");
            if (type == 1 && w.get("pdfFilePath") == null) throw new Server.Fail("您未添加已签字遗嘱文本！");
            List<String> wills = new ArrayList<>(), files = new ArrayList<>();
            for (Server.Part x : r.files("willFile")) wills.add(Server.enc(s.store(r.u, x).path));
            for (Server.Part x : r.files("file")) files.add(Server.enc(s.store(r.u, x).path));
            if (type == 0 && wills.isEmpty()) throw new Server.Fail("您未添加已签字遗嘱文本！");
            Map<String, Object> d = Evidence.proof(s, r, type == 0 ? 17 : 18, r.str("name", "遗嘱"), r.str("description", ""));
            // The will video is the stream the RTMP stand-in kept under that name.
            Map<String, Object> rec = Evidence.recording(s, r.u, r.str("videoName", ""));
            d.put("videoFilePath", rec == null ? "" : Server.enc(String.valueOf(rec.get("streamPath"))));
            d.put("willFilePath", String.join(",", wills));
            d.put("filePath", String.join(",", files));
            d.put("willFaceLogs", w.get("faces"));
            d.put("pdfFilePath", w.get("pdfFilePath"));
            d.put("wordFilePath", w.get("wordFilePath"));
            for (String k : List.of("willIdentity", "willAge", "willDate", "willAddress", "willSex")) d.put(k, w.get(k));
            w.put("cxOrder", d.get("cxOrder"));
            return null;
        });
        s.route("/zsx/saveEvidence/s_getQuestionRequest", true, r -> {
            List<Map<String, Object>> q = new ArrayList<>();
            String[] text = {"请问您的姓名和身份证号码？", "您今天立遗嘱是否出于自愿？", "您是否受到他人胁迫或欺骗？", "请陈述您的遗嘱内容。"};
            for (int i = 0; i < text.length; i++) q.add(Map.of("id", i + 1, "question", text[i]));
            return q;
        });

        // ---- QR sweep sessions opened by the PC page ----
        s.route("/test/qr", false, r -> {
            Map<String, Object> q = s.add("qr", "id");
            JsonObject o = Misc.pcPage(s, r);
            q.put("json", o.toString());
            q.put("token", Server.enc(o.toString()));
            q.put("status", 0);
            q.put("time", System.currentTimeMillis());
            return Map.of("token", q.get("token"), "qr", "{\"token\":\"" + q.get("token") + "\"}");
        });
        s.route("/zsx/user/s_sweepQRCodeRequest", false, r -> {
            Map<String, Object> q = qr(s, r.str("token"));
            User u = s.users.get(r.num("userId", 0));
            if (u == null || u.token == null) throw new Server.Fail(Server.TIME_OUT, "登录已过期，请重新登录");
            q.put("userId", u.id);
            q.put("pcToken", java.util.UUID.randomUUID().toString());
            return null;
        });
        s.route("/zsx/sweep/s_sweepQRCodeRequest", false, r -> {
            Map<String, Object> q = qr(s, r.str("token"));
            q.put("status", 1);
            q.put("faceValue", r.str("faceValue"));
            q.put("fileType", r.str("fileType"));
            q.put("doneTime", Server.now());
            return null;
        });
        s.route("/zsx/sweep/s_uploadFile", false, r -> {
            String path = r.need("filePath", "缺少文件路径");
            Map<String, Object> q = null;
            for (Map<String, Object> x : s.table("qr")) if (String.valueOf(x.get("json")).contains("\"filePath\":\"" + path + "\"")) q = x;
            if (q == null) throw new Server.Fail("二维码已失效，请刷新二维码");
            Server.StoredFile f = r.save("file");
            if (f == null) throw new Server.Fail("请拍摄照片");
            q.put("file", Server.enc(f.path));
            return null;
        });
        s.route("/zsx/sweep/s_uploadContractFile", false, r -> {
            Map<String, Object> q = qr(s, r.str("token"));
            if (r.file("imgFile") == null || r.file("videoFile") == null) throw new Server.Fail("请完成签名和视频录制");
            q.put("imgFile", Server.enc(r.save("imgFile").path));
            q.put("videoFile", Server.enc(r.save("videoFile").path));
            q.put("signTime", Server.now());
            return null;
        });
    }

    /** The login password the app sends again when signing, compared as sent. */
    static void password(Server.Req r) {
        if (!r.need("password", "请输入登录密码").equals(r.u.password)) throw new Server.Fail("密码错误，请重新输入");
    }

    static boolean party(Map<String, Object> c, User u) {
        if ((Integer) c.get("creatorId") == u.id) return true;
        for (Map<String, Object> m : Evidence.<Map<String, Object>>list(c, "userList")) if ((Integer) m.get("userId") == u.id) return true;
        return false;
    }

    static Map<String, Object> contract(Server s, Server.Req r) {
        Map<String, Object> c = s.row("contract", "contractNumber", r.need("contractNumber", "缺少合同单号"), "没有该签约");
        if (!party(c, r.u)) throw new Server.Fail("没有该签约");
        return expire(c);
    }

    /** A contract still open past its deadline becomes expired (-2). */
    static Map<String, Object> expire(Map<String, Object> c) {
        String due = String.valueOf(c.get("expiredDate"));
        if (((Number) c.get("state")).intValue() == 0 && Orders.date(due.length() == 10 ? due + " 23:59:59" : due).before(new Date())
                && Orders.date(due.length() == 10 ? due + " 23:59:59" : due).getTime() > 0) {
            c.put("state", -2);
        }
        return c;
    }

    static Map<String, Object> will(Server s, Server.Req r) {
        Map<String, Object> w = s.row("will", "willId", r.num("willId", 0), "没有该遗嘱");
        if ((Integer) w.get("userId") != r.u.id) throw new Server.Fail("没有该遗嘱");
        return w;
    }

    static Map<String, Object> qr(Server s, String token) {
        if (token == null) throw new Server.Fail("二维码已失效，请刷新二维码");
        Map<String, Object> q = s.row("qr", "token", token, "二维码已失效，请刷新二维码");
        if ((Long) q.get("time") < System.currentTimeMillis() - 5 * 60000L) {
            throw new Server.Fail("超过5分钟，已过期请刷新二维码！");
        }
        return q;
    }

    /** The paragraphs of a .docx (its word/document.xml), or null when it is not one. */
    static List<String> docxText(byte[] b) {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(b), StandardCharsets.UTF_8)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().equals("word/document.xml")) continue;
                String xml = new String(z.readAllBytes(), StandardCharsets.UTF_8);
                List<String> lines = new ArrayList<>();
                for (String p : xml.split("</w:p>")) {
                    StringBuilder t = new StringBuilder();
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<w:t(?: [^>]*)?>([^<]*)</w:t>").matcher(p);
                    while (m.find()) t.append(m.group(1));
                    lines.add(t.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
                }
                return lines;
            }
        } catch (Exception ignored) {
            // not a zip
        }
        return null;
    }

    /** A plain A4 PDF of the lines, in the reader's built-in Chinese font (STSong-Light), 40 lines a page. */
    static byte[] pdf(List<String> text) {
        List<String> lines = new ArrayList<>();
        for (String t : text) {
            do {
                lines.add(t.length() > 38 ? t.substring(0, 38) : t);
                t = t.length() > 38 ? t.substring(38) : "";
            } while (!t.isEmpty());
        }
        int pages = Math.max(1, (lines.size() + 39) / 40);
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(5 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objs.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /DW 1000 >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder c = new StringBuilder("BT /F1 12 Tf 18 TL 56 780 Td\n");
            for (String l : lines.subList(i * 40, Math.min(lines.size(), (i + 1) * 40))) {
                c.append('<');
                for (char ch : l.toCharArray()) c.append(String.format("%04X", (int) ch));
                c.append("> Tj T*\n");
            }
            c.append("ET");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
