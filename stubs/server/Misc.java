// Stand-in for the app's backend server: home page, messages, crash-log upload, file view/download, the agreement pages
// and the test hooks.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Misc {

    static void register(Server s) {
        s.route("/zsx/other/o_getHomePageRequest", true, r -> {
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> m : s.rows("message", "userId", r.u.id)) if (Boolean.FALSE.equals(m.get("read"))) unread.add(m);
            // Banner pictures are whatever sits in <data>/banner.
            List<Map<String, Object>> imgs = new ArrayList<>();
            File[] fs = new File(s.dataDir, "banner").listFiles();
            if (fs != null) for (File f : fs) {
                String url = r.base() + "/zsx/view?filePath=banner/" + f.getName();
                imgs.add(Map.of("imgUrl", url));
            }
            return Map.of("imgList", imgs, "messageList", unread, "spaceStatus", r.u.open ? 0 : 1);
        });

        s.route("/zsx/other/o_getMessageListRequest", true, r -> {
            List<Map<String, Object>> l = Server.page(s.rows("message", "userId", r.u.id), r, 20);
            for (Map<String, Object> m : l) m.put("read", true);
            return l;
        });

        s.route("/zsx/other/o_androidSaveErrorLogs", true, r -> {
            Server.StoredFile f = r.save("file");
            if (f == null) throw new Server.Fail("请上传日志文件");
            Map<String, Object> m = s.add("errorLog", "id");
            m.put("userId", r.u.id);
            m.put("filePath", f.path);
            m.put("optTime", Server.now());
            return null;
        });

        // Test hooks: only a test calls these; they put an account past a gate.
        s.route("/test/grant", false, r -> Server.grant(r.p).bean());
        s.route("/test/release", false, r -> {
            s.release.put("version", r.num("version", 0));
            s.release.put("status", r.num("status", 0));
            s.release.put("link", r.str("link", ""));
            s.release.put("hash", r.str("hash", ""));
            // An "apk" text is published as the release file: link and hash (unless given) are its own.
            if (r.str("apk") != null) {
                byte[] apk = r.str("apk").getBytes(StandardCharsets.UTF_8);
                String path = s.write(null, "certify-" + r.num("version", 0) + ".apk", apk);
                s.release.put("link", r.base() + "/zsx/download?filePath=" + path);
                s.release.put("hash", r.str("hash", Server.enc(Server.sha256(apk))));
            }
            return s.release;
        });
        // The PC page's view of its QR session (/test/qr makes one): who scanned it and what came back.
        s.route("/test/qrState", false, r -> s.row("qr", "token", r.need("token", "token"), "没有该二维码"));
        // A banner picture (base64 "data") put in <data>/banner under "name".
        s.route("/test/banner", false, r -> {
            File f = new File(s.dataDir, "banner/" + new File(r.need("name", "name")).getName());
            f.getParentFile().mkdirs();
            java.nio.file.Files.write(f.toPath(), java.util.Base64.getDecoder().decode(r.need("data", "data")));
            return null;
        });
    }

    /**
     * The QR code a PC page shows, in the app's form (HomeFragment reads it): {type, account (the user
     * signed in on the PC), and what the page already holds}. The page adds its time in milliseconds,
     * the user's id and type, and the document its type works on: 2 the slot the phone's photo fills,
     * 4 the contract to sign, 6 the certificate's link, 7 the notarisation application to sign.
     */
    static JsonObject pcPage(Server s, Server.Req r) throws IOException {
        JsonObject o = r.p.deepCopy();
        User u = o.has("account") ? s.find(o.remove("account").getAsString()) : null;
        if (u != null) {
            o.addProperty("userId", String.valueOf(u.id));
            o.addProperty("userType", u.type);
        }
        if (!o.has("dateTime")) o.addProperty("dateTime", String.valueOf(System.currentTimeMillis()));
        String n = String.valueOf(System.nanoTime());
        // Paths go plain: the app names its copy after the link's last part (ScanCheckActivity).
        switch (r.num("type", 0)) {
            case 2:
                o.addProperty("filePath", "scan/" + n + ".jpg");
                break;
            case 4:
                o.addProperty("senderFilePath", s.write(u, "contract_" + n + ".pdf", Contracts.pdf(List.of("电子合同",
                        "甲方：" + r.str("sender", "存信网PC端用户"), "乙方：" + (u == null ? "" : u.name), "日期：" + Server.day()))));
                break;
            case 6:
                if (!o.has("url")) o.addProperty("url", r.base() + "/zsx/download?filePath=" + s.write(u, "certificate_" + n + ".pdf",
                        Contracts.pdf(List.of("公证书", "编号：" + n, "日期：" + Server.day()))));
                break;
            case 7:
                o.addProperty("filePath", s.write(u, "application_" + n + ".pdf", Contracts.pdf(List.of("公证申请表",
                        "申请人：" + r.str("name", ""), "公证事项：" + r.str("matter", ""), "公证用途：" + r.str("purpose", ""),
                        "份数：" + r.num("number", 1), "日期：" + Server.day()))));
                break;
            default:
                break;
        }
        return o;
    }

    /** A message for the user (type 1 book, 2 entrust, 3 face, 4 contract, 5 system; status 1 = asks for supplements). */
    static void message(Server s, User u, int type, String title, String description, int detailId) {
        Map<String, Object> m = s.add("message", "id");
        m.put("userId", u.id);
        m.put("type", type);
        m.put("title", title);
        m.put("description", description);
        m.put("optTime", Server.now());
        m.put("status", 0);
        m.put("detailId", detailId);
        m.put("read", false);
    }

    /**
     * GET of a stored file: /zsx/view?filePath=, /zsx/download?filePath= (the path as the app deciphered it),
     * and /viewVideo/<name>, /viewVideo_rmtp/<name> by file name. A RANGE header gets that part.
     */
    static boolean serveFile(Server s, HttpExchange ex, String path) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) return false;
        String web = page(path);
        if (web != null) {
            Server.send(ex, 200, "text/html; charset=utf-8", web.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        File f = null;
        if (path.equals("/zsx/view") || path.equals("/zsx/download")) {
            String q = ex.getRequestURI().getRawQuery();
            String rel = null;
            if (q != null) for (String kv : q.split("&")) {
                // A "+" is kept: the app puts paths in their DES form (Base64) into links as they are.
                if (kv.startsWith("filePath=")) rel = URLDecoder.decode(kv.substring(9).replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            if (rel != null) f = inData(s, s.paths.getOrDefault(rel, rel));
        } else if (path.equals("/zsx/downloadZip")) {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null && q.startsWith("fileName=")) {
                f = byName(new File(s.dataDir, "files"), URLDecoder.decode(q.substring(9), StandardCharsets.UTF_8) + ".zip");
            }
        } else if (path.startsWith("/viewVideo/") || path.startsWith("/viewVideo_rmtp/")) {
            String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            f = byName(new File(s.dataDir, "files"), name);
        } else if (path.equals("/userAgreement.html") || path.equals("/privacyPolicy.html")) {
            // The web host's agreement pages (Constant.URL_USER, URL_PRIVATE).
            String title = path.startsWith("/user") ? "存信网用户使用协议" : "存信网用户隐私协议";
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>服务器替身的协议页面。</p></body></html>";
            Server.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return true;
        } else if (path.equals("/templates/sample.docx")) {
            // The trustee's letter template (RealNameTrusteeHandsActivity).
            Server.send(ex, 200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", RealName.letter());
            return true;
        } else {
            return false;
        }
        if (f == null || !f.isFile()) {
            Server.send(ex, 404, "text/plain", "file not found".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        long len = f.length(), from = 0;
        String range = ex.getRequestHeaders().getFirst("RANGE");
        if (range != null && range.startsWith("bytes=")) {
            String a = range.substring(6).split("-")[0].trim();
            if (!a.isEmpty()) from = Math.min(Long.parseLong(a), len);
        }
        byte[] b = new byte[(int) (len - from)];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            raf.seek(from);
            raf.readFully(b);
        }
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (len - 1) + "/" + len);
        // A header holds only ASCII: the name goes percent-encoded (RFC 6266), since stored names may be Chinese.
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''"
                + java.net.URLEncoder.encode(f.getName(), StandardCharsets.UTF_8).replace("+", "%20"));
        Server.send(ex, from > 0 ? 206 : 200, "application/octet-stream", b);
        return true;
    }

    /** The help and tariff pages of Api.URL_HOST_WEB that WebViewActivity shows; null for any other path. */
    static String page(String path) {
        switch (path) {
            case "/help.html":
                return html("使用帮助", "<ol><li>注册并登录后，在首页选择取证方式（拍照、录像、录音、录屏、网页取证等），按提示完成取证。</li>"
                        + "<li>取证文件计算哈希值后上传保存；记录在“存证”页查看，详情页可下载文件。</li>"
                        + "<li>需要公证书时，在存证详情中点击“出证”，填写申请并支付。</li>"
                        + "<li>取证服务需先完成实名认证、开通服务，并保证余额与存储空间充足。</li>"
                        + "<li>下载过的文件在“我的 - 下载记录”中可再次下载；登录情况见“我的 - 登录日志”。</li></ol>");
            case "/tariff.html":
                StringBuilder b = new StringBuilder("<p>100存信币 = 1元。</p><table>");
                b.append(row("开通服务（一年，含10GB存储空间）", Orders.OPEN_PRICE));
                for (int y = 1; y <= 3; y++) b.append(row("服务续费" + y + "年", (int) Orders.PRICES.get("time" + y)));
                for (int g : new int[]{1, 2, 5}) b.append(row("存储空间" + g + "GB", (int) Orders.PRICES.get("space" + g)));
                b.append(row("实名认证人脸识别（每次）", RealName.FACE_PRICE));
                b.append(row("第三方人脸识别（每次）", RealName.EXTERNAL_FACE_PRICE));
                b.append(row("委托取证（每次）", Evidence.TRUSTEE_PRICE));
                b.append(row("出证（每份）", Notary.PRICE));
                return html("资费说明", b.append("</table>").toString());
            default:
                return null;
        }
    }

    static String row(String item, int coins) {
        return "<tr><td>" + item + "</td><td>" + coins + "存信币（" + coins / 100 + "元）</td></tr>";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** A relative path inside the data folder; nothing outside it. */
    static File inData(Server s, String rel) throws IOException {
        File f = new File(s.dataDir, rel).getCanonicalFile();
        return f.getPath().startsWith(s.dataDir.getCanonicalPath() + File.separator) ? f : null;
    }

    static File byName(File dir, String name) {
        File[] fs = dir.listFiles();
        if (fs != null) for (File f : fs) {
            if (f.isDirectory()) {
                File x = byName(f, name);
                if (x != null) return x;
            } else if (f.getName().equals(name) || f.getName().endsWith("_" + name)) {
                return f;
            }
        }
        return null;
    }
}
