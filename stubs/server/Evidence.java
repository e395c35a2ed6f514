// Stand-in for the app's backend server: evidence (/zsx/saveEvidence/*): cloud and local recordings, photo, copyright,
// entrusted collection, e-documents, server-side web recording and capture, the evidence list and its details.
// Evidence "type" is the app's module id (5 audio, 6 video, 10 screen, 12/13 local, 8 photo, 3 copyright, 7 entrusted,
// 1/16 e-document, 9/14 web, 11 chat, 4 contract, 15 entrust, 17/18 will, 19/20 sealed NFC).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Evidence {
    /** Cloud recordings and web captures wait this many days to be saved as evidence. */
    static final int KEEP_DAYS = 7;
    /** Request fields that are not part of the record: the session and the re-entered password. */
    static final List<String> CREDENTIALS = List.of("userId", "token", "loginType", "deviceInfo", "password");
    static final int TRUSTEE_PRICE = 100000;

    static void register(Server s) {
        Rtmp.listen(s, Rtmp.PORT);
        // ---- cloud recordings (video 1, audio 2, screen 3, sealed NFC 5): the stream itself goes to the RTMP server ----
        s.route("/zsx/saveEvidence/s_saveDeviceInfoRequest", true, r -> {
            String name = r.need("videoName", "缺少录制名称");
            if (recording(s, r.u, name) != null) return null;
            Orders.needOpen(r.u);
            Map<String, Object> rec = s.add("rec", "id");
            rec.put("userId", r.u.id);
            rec.put("fileName", name);
            rec.put("vType", vType(r.str("videoInfo", ""), name));
            rec.put("optTime", Server.now());
            // Where the RTMP stand-in keeps the stream.
            rec.put("streamPath", "files/" + r.u.id + "/" + name + ".flv");
            rec.put("nfc", new ArrayList<String>());
            return null;
        });
        s.route("/zsx/saveEvidence/s_addVideoInfoRequest", true, r -> {
            Map<String, Object> m = s.add("deviceLog", "id");
            m.put("userId", r.u.id);
            m.put("videoName", r.str("videoName"));
            m.put("videoInfo", r.str("videoInfo"));
            m.put("optTime", Server.now());
            return null;
        });
        // Test hook: what the app reported about a recording's device and network (s_addVideoInfoRequest).
        s.route("/test/deviceLog", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : s.rows("deviceLog", "videoName", r.str("videoName"))) out.add(m.get("videoInfo"));
            return out;
        });
        s.route("/zsx/saveEvidence/s_saveNFCRequest", true, r -> {
            Map<String, Object> rec = needRecording(s, r.u, r.str("videoName", ""));
            list(rec, "nfc").add(r.need("content", "芯片内容不能为空"));
            return null;
        });
        s.route("/zsx/saveEvidence/s_getVideoFileListRequest", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rec : s.rows("rec", "userId", r.u.id)) {
                if (rec.get("cxOrder") != null || !String.valueOf(r.num("vType", 0)).equals(String.valueOf(rec.get("vType")))) continue;
                String day = daysLeft(rec);
                if (day != null) out.add(fileBean(rec, day));
            }
            java.util.Collections.reverse(out);
            return out;
        });
        s.route("/zsx/saveEvidence/s_getVideoFileDetailRequest", true, r -> {
            Map<String, Object> rec = needRecording(s, r.u, r.str("videoName", ""));
            String file = String.valueOf(rec.get("streamPath"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fileName", file.substring(file.lastIndexOf('/') + 1));
            m.put("fileView", r.base() + "/viewVideo_rmtp/" + m.get("fileName"));
            m.put("optTime", rec.get("optTime"));
            m.put("day", daysLeft(rec));
            return List.of(m);
        });
        s.route("/zsx/saveEvidence/s_saveZipNameRequest", true, r -> {
            Map<String, Object> rec = needRecording(s, r.u, r.need("zipName", "缺少截屏文件名"));
            rec.put("zipName", r.str("zipName"));
            rec.put("zipHash", r.str("hash"));
            if (rec.get("imgFile") == null) rec.put("zipStatus", 1);
            return null;
        });
        s.route("/zsx/saveEvidence/s_addVideoScreenshotResult", true, r -> {
            zipUpload(s, r, needRecording(s, r.u, r.need("videoName", "缺少截屏文件名")));
            return null;
        });
        s.route("/zsx/saveEvidence/s_addVideoScreenshotByCxOrderResult", true, r -> {
            Map<String, Object> p = needProof(s, r.u, r.str("cxOrder"));
            Object name = detail(p).get("videoName");
            if (name == null) throw new Server.Fail("该存证没有截屏文件");
            zipUpload(s, r, needRecording(s, r.u, String.valueOf(name)));
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveVideoRequest", true, r -> {
            Map<String, Object> rec = needRecording(s, r.u, r.need("videoName", "缺少录制名称"));
            int v = r.num("vType", ((Number) rec.get("vType")).intValue());
            saveRecording(s, r, rec, v == 1 ? 6 : v == 2 ? 5 : 10);
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveShopRequest", true, r -> {
            saveRecording(s, r, needRecording(s, r.u, r.need("videoName", "缺少录制名称")), 19);
            return null;
        });

        // ---- local recordings (camera 0, screen 1, sealed NFC 2): recorded on the phone, uploaded later ----
        s.route("/zsx/saveEvidence/s_saveLocalLxczRequest", true, r -> Map.of("localId", String.valueOf(local(s, r, 0).get("id"))));
        s.route("/zsx/saveEvidence/s_saveLocalLpczRequest", true, r -> Map.of("localId", String.valueOf(local(s, r, 1).get("id"))));
        s.route("/zsx/saveEvidence/s_saveLocalShopCzRequest", true, r -> {
            Map<String, Object> l = local(s, r, 2);
            Map<String, Object> d = proof(s, r, 20, r.need("name", "存证名称不能为空！"), r.need("description", "存证说明不能为空！"));
            d.put("localId", l.get("id"));
            l.put("cxOrder", d.get("cxOrder"));
            l.put("saved", true);
            return Map.of("localId", String.valueOf(l.get("id")));
        });
        s.route("/zsx/saveEvidence/s_getLocalListRequest", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.rows("local", "userId", r.u.id)) {
                if (String.valueOf(r.num("type", 0)).equals(String.valueOf(l.get("type"))) && l.get("saved") == null) out.add(localBean(l));
            }
            java.util.Collections.reverse(out);
            return out;
        });
        s.route("/zsx/saveEvidence/s_saveLocalFileRequest", true, r -> {
            Map<String, Object> l = s.row("local", "id", r.num("localId", 0), "没有该本地存证记录");
            if (!String.valueOf(r.u.id).equals(String.valueOf(l.get("userId")))) throw new Server.Fail("没有该本地存证记录");
            Map<String, Object> out = new LinkedHashMap<>();
            Server.Part video = r.file("videoFile");
            if (video != null) {
                String name = r.str("fileName", video.fileName);
                Map<String, Object> entry = null;
                for (Map<String, Object> f : Evidence.<Map<String, Object>>list(l, "files")) if (name.equals(f.get("fileName"))) entry = f;
                if (entry == null) throw new Server.Fail("该存证中没有文件" + name);
                if (!sameHash(String.valueOf(entry.get("hash")), Server.sha256(video.bytes))) throw new Server.Fail("文件hash校验失败，文件已修改！");
                Server.StoredFile f = s.store(r.u, video);
                entry.put("filePath", Server.enc(f.path));
                entry.put("isUpload", 1);
                out.put("fileName", name);
                out.put("filePath", entry.get("filePath"));
                out.put("hash", entry.get("hash"));
            }
            Server.Part zip = r.file("imgFile");
            if (zip != null) {
                if (l.get("zipFileHash") != null && !sameHash(String.valueOf(l.get("zipFileHash")), Server.sha256(zip.bytes))) {
                    throw new Server.Fail("截屏文件hash校验失败，文件已修改！");
                }
                l.put("imgPath", Server.enc(s.store(r.u, zip).path));
                out.putIfAbsent("fileName", zip.fileName);
                out.putIfAbsent("filePath", l.get("imgPath"));
                out.put("imgPath", l.get("imgPath"));
            }
            if (out.isEmpty()) throw new Server.Fail("请选择上传文件");
            return out;
        });
        s.route("/zsx/saveEvidence/s_saveLocalRequest", true, r -> {
            Map<String, Object> l = s.row("local", "cxOrder", r.need("czOrder", "缺少存证单号"), "没有该本地存证记录");
            if (!String.valueOf(r.u.id).equals(String.valueOf(l.get("userId")))) throw new Server.Fail("没有该本地存证记录");
            if (l.get("saved") != null) throw new Server.Fail("该文件已存证");
            Map<String, Object> d = proof(s, r, "0".equals(String.valueOf(l.get("type"))) ? 12 : 13,
                    r.need("name", "存证标题不能为空！"), r.str("description", ""));
            d.put("localId", l.get("id"));
            // The local record's order number becomes the evidence's.
            s.row("proof", "cxOrder", d.get("cxOrder"), "").put("cxOrder", l.get("cxOrder"));
            d.put("cxOrder", l.get("cxOrder"));
            l.put("saved", true);
            return null;
        });

        // ---- evidence submitted in one request ----
        s.route("/zsx/saveEvidence/s_savePicczRequest", true, r -> {
            Orders.needOpen(r.u);
            List<Server.Part> pics = r.files("picFiles");
            if (pics.isEmpty()) throw new Server.Fail("请拍摄存证图片");
            Map<String, Object> d = proof(s, r, 8, r.need("name", "请输入存证标题"), r.str("description", ""));
            JsonArray photos = new JsonArray();
            for (Server.Part x : pics) {
                Server.StoredFile f = s.store(r.u, x);
                JsonObject o = new JsonObject();
                o.addProperty("filePath", Server.enc(f.path));
                o.addProperty("hash", Server.enc(f.hash));
                photos.add(o);
            }
            d.put("filePath", photos.toString());
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveQsdjRequest", true, r -> {
            Orders.needOpen(r.u);
            Server.StoredFile f = checked(s, r, "qsdjFile", "请选择著作权登记文件");
            Map<String, Object> d = proof(s, r, 3, r.need("name", "请输入作品名称"), r.need("description", "请输入作品简介"));
            file(d, f);
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveWtczRequest", true, r -> {
            Orders.needOpen(r.u);
            r.need("domain", "请输入取证名称");
            r.need("importantCont", "请输入取证要求");
            Server.Part step = r.file("wtczFile");
            if (step == null) throw new Server.Fail("请选择文件");
            if (r.str("hash") != null && !sameHash(r.str("hash"), Server.sha256(step.bytes))) throw new Server.Fail("文件hash校验失败，文件已修改！");
            synchronized (r.u) {
                if (r.u.wtqzRequestNum > 0) {
                    r.u.wtqzRequestNum--;
                } else {
                    r.u.pay(TRUSTEE_PRICE);
                    Orders.spent(s, r.u, 6, TRUSTEE_PRICE);
                }
            }
            Server.StoredFile f = s.store(r.u, step);
            Map<String, Object> d = proof(s, r, 7, r.str("domain"), r.str("description", ""));
            file(d, f);
            // Collection is done by staff; until then the order cannot be notarised.
            d.put("state", 1);
            Misc.message(s, r.u, 2, "【委托取证】已受理", "您的委托取证" + d.get("cxOrder") + "已受理，取证完成后将通知您。", 0);
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveDzwsRequest", true, r -> {
            Orders.needOpen(r.u);
            Server.StoredFile f = checked(s, r, "dzwsFile", "请选择文书扫描件");
            Map<String, Object> d = proof(s, r, 1, r.need("name", "请输入文书名称"), r.str("description", ""));
            file(d, f);
            d.put("state", 0);
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveOnLineDzwsRequest", true, r -> {
            Orders.needOpen(r.u);
            for (String group : List.of("originalImgFile", "originalVideoFile", "holdOriginalImgFile", "holdOriginalVideoFile")) {
                List<Server.Part> parts = r.files(group + "s");
                if (parts.isEmpty()) throw new Server.Fail("请上传全部原件照片和视频");
                // The app sends the hashes it took at capture time, in the order of the files.
                String[] sent = r.str(group + "Hash", "").split(",");
                for (int i = 0; i < parts.size(); i++) {
                    if (i >= sent.length || !sameHash(sent[i], Server.sha256(parts.get(i).bytes))) {
                        throw new Server.Fail("文件" + parts.get(i).fileName + "hash校验失败，文件已修改！");
                    }
                }
            }
            Server.StoredFile f = checked(s, r, "dzwsFile", "请选择文书扫描件");
            Map<String, Object> d = proof(s, r, 16, r.need("name", "请输入文书名称"), r.str("description", ""));
            file(d, f);
            for (String group : List.of("originalImgFile", "originalVideoFile", "holdOriginalImgFile", "holdOriginalVideoFile")) {
                List<String> paths = new ArrayList<>();
                for (Server.Part x : r.files(group + "s")) paths.add(Server.enc(s.store(r.u, x).path));
                d.put(group + "Path", String.join(",", paths));
            }
            return null;
        });

        // ---- web recording done by the server: rendering and recording a page is a renderer's work, so the
        // request is finished at once with a plain stand-in file that says what was asked for ----
        s.route("/zsx/saveEvidence/s_saveWebLpczTempResult", true, r -> {
            Orders.needOpen(r.u);
            String url = r.need("url", "请输入录屏网址").trim();
            Map<String, Object> w = s.add("webRec", "id");
            w.put("userId", r.u.id);
            w.put("url", Server.enc(url));
            w.put("type", r.num("type", 1));
            w.put("region", r.num("region", 1));
            w.put("duration", r.str("duration", ""));
            w.put("quality", r.num("quality", 1));
            w.put("optTime", Server.now());
            Server.Part x = new Server.Part();
            x.fileName = "web_" + w.get("id") + ".txt";
            x.bytes = ("Stand-in web recording\nurl: " + url + "\ntype: " + w.get("type") + "\nregion: " + w.get("region")
                    + "\nduration: " + w.get("duration") + "\nquality: " + w.get("quality") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Server.StoredFile f = s.store(r.u, x);
            w.put("filePath", Server.enc(f.path));
            // The app shows this hash as it comes.
            w.put("hash", f.hash);
            w.put("pageUrl", url);
            w.put("fileSize", User.size(f.size));
            w.put("status", 1);
            return null;
        });
        s.route("/zsx/saveEvidence/s_getWebLpczFileList", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.rows("webRec", "userId", r.u.id)) {
                String day = daysLeft(w);
                if (w.get("cxOrder") == null && day != null) {
                    Map<String, Object> m = new LinkedHashMap<>(w);
                    m.put("day", day);
                    out.add(m);
                }
            }
            java.util.Collections.reverse(out);
            return out;
        });
        s.route("/zsx/saveEvidence/s_saveWebLpczRequest", true, r -> {
            Map<String, Object> w = s.row("webRec", "id", r.num("tempId", 0), "没有该录屏记录");
            if (!String.valueOf(r.u.id).equals(String.valueOf(w.get("userId")))) throw new Server.Fail("没有该录屏记录");
            if (!"1".equals(String.valueOf(w.get("status")))) throw new Server.Fail("录屏未完成，暂不能存证");
            if (w.get("cxOrder") != null) throw new Server.Fail("该文件已存证");
            Map<String, Object> d = proof(s, r, 14, r.need("name", "存证标题不能为空！"), r.need("description", "存证说明不能为空！"));
            // This detail shows the recording's name, written without its extension.
            d.put("filePath", "web_" + w.get("id"));
            d.put("recordFilePath", w.get("filePath"));
            // The evidence detail deciphers its hash.
            d.put("hash", Server.enc(String.valueOf(w.get("hash"))));
            d.put("url", w.get("pageUrl"));
            w.put("cxOrder", d.get("cxOrder"));
            return null;
        });

        // ---- web page capture (on URL_HOST_WEB): the app sends each address in its DES form ----
        s.route("/saveEvidence/s_sendWebQzRequest", true, r -> {
            Orders.needOpen(r.u);
            String urls = r.need("webUrl", "请输入网址");
            Map<String, Object> c = s.add("webCap", "webqzId");
            c.put("userId", r.u.id);
            c.put("name", r.need("name", "请输入存证标题"));
            c.put("description", r.need("description", "请输入存证说明"));
            c.put("optTime", Server.now());
            // Each address is one capture; rendering a page is a renderer's work, so each is finished
            // with a plain stand-in file that names the address and the time.
            List<String> plain = new ArrayList<>();
            List<Map<String, Object>> files = new ArrayList<>();
            for (String one : urls.split(",")) {
                String url = dec(one.trim());
                plain.add(url);
                String name = "webqz_" + c.get("webqzId") + "_" + files.size() + ".txt";
                String path = s.write(r.u, name, ("网页截屏（替身文件）\n网址：" + url + "\n时间：" + c.get("optTime") + "\n")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fileName", name);
                f.put("webUrl", url);
                f.put("optTime", c.get("optTime"));
                f.put("day", KEEP_DAYS + "天");
                f.put("filePath", Server.enc(path));
                files.add(f);
            }
            c.put("weburl", String.join(",", plain));
            c.put("fileList", files);
            c.put("status", 1);
            return null;
        });
        s.route("/saveEvidence/s_getWebQzListRequest", true, r -> Server.page(s.rows("webCap", "userId", r.u.id), r, 20));
        s.route("/saveEvidence/s_saveWebQzRequest", true, r -> {
            Map<String, Object> c = s.row("webCap", "webqzId", r.num("webqzId", 0), "没有该截屏记录");
            if (!String.valueOf(r.u.id).equals(String.valueOf(c.get("userId")))) throw new Server.Fail("没有该截屏记录");
            if (!"1".equals(String.valueOf(c.get("status")))) throw new Server.Fail("截屏未完成，暂不能存证");
            if (c.get("cxOrder") != null) throw new Server.Fail("该截屏已存证");
            Map<String, Object> d = proof(s, r, 9, String.valueOf(c.get("name")), String.valueOf(c.get("description")));
            d.put("web_url", c.get("weburl"));
            d.put("fileList", c.get("fileList"));
            c.put("cxOrder", d.get("cxOrder"));
            return null;
        });

        // ---- the evidence list and details ----
        s.route("/zsx/saveEvidence/s_getCzListRequest", true, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Server.page(s.rows("proof", "userId", r.u.id), r, 10)) {
                Map<String, Object> m = new LinkedHashMap<>(p);
                m.remove("detail");
                out.add(m);
            }
            return out;
        });
        s.route("/zsx/saveEvidence/s_getCzDetailRequest", true, r -> detailOf(s, needProof(s, r.u, r.str("cxOrder"))));
    }

    /**
     * A new evidence record of that type for the request's user; returns its detail map, which starts as the
     * request's own fields (the app names them as its ProofDetailBean does) and to which the caller adds files.
     */
    static Map<String, Object> proof(Server s, Server.Req r, int type, String name, String description) {
        Map<String, Object> p = s.add("proof", "id");
        p.put("cxOrder", "CZ" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + p.get("id"));
        p.put("optTime", Server.now());
        p.put("name", name);
        p.put("type", type);
        p.put("description", description);
        p.put("dwx", r.p.has("dwx") && r.p.get("dwx").getAsBoolean());
        p.put("dww", r.p.has("dww") && r.p.get("dww").getAsBoolean());
        p.put("dwq", -1);
        p.put("userId", r.u.id);
        Map<String, Object> d = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!CREDENTIALS.contains(e.getKey())) d.put(e.getKey(), plain(e.getValue()));
        }
        d.put("cxOrder", p.get("cxOrder"));
        d.put("status", 0);
        p.put("detail", d);
        return d;
    }

    /** The detail the app reads: the list fields, then the stored detail, then the live state of linked records. */
    static Map<String, Object> detailOf(Server s, Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.remove("detail");
        out.putAll(detail(p));
        out.put("dwq", p.get("dwq"));
        out.put("status", p.get("proveFilePath") == null ? 0 : 1);
        out.put("proveFilePath", p.get("proveFilePath"));
        if (out.get("videoName") != null) {
            Map<String, Object> rec = recording(s, s.users.get(((Number) p.get("userId")).intValue()), String.valueOf(out.get("videoName")));
            if (rec != null) {
                out.put("filePath", Server.enc(String.valueOf(rec.get("streamPath"))));
                out.put("imgFile", rec.get("imgFile"));
                out.put("zipName", rec.get("zipName"));
                out.put("zipHash", rec.get("zipHash"));
                out.put("zipStatus", rec.getOrDefault("zipStatus", 0));
                out.put("content", String.join("|", list(rec, "nfc")));
            }
        }
        if (out.get("localId") != null) {
            Map<String, Object> l = s.row("local", "id", out.get("localId"), "没有该本地存证记录");
            out.put("files", l.get("files"));
            out.put("imgPath", l.get("imgPath"));
            out.put("zipFileName", l.get("zipFileName"));
            out.put("zipFileHash", l.get("zipFileHash"));
            out.put("hash", l.get("hash"));
            out.put("fileName", l.get("fileName"));
            List<String> paths = new ArrayList<>();
            for (Map<String, Object> f : Evidence.<Map<String, Object>>list(l, "files")) if (f.get("filePath") != null) paths.add(String.valueOf(f.get("filePath")));
            out.put("filePath", String.join(",", paths));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Map<String, Object> p) {
        return (Map<String, Object>) p.get("detail");
    }

    static Map<String, Object> needProof(Server s, User u, String cxOrder) {
        for (Map<String, Object> p : s.rows("proof", "cxOrder", cxOrder)) {
            if (String.valueOf(u.id).equals(String.valueOf(p.get("userId")))) return p;
        }
        throw new Server.Fail("没有该存证记录");
    }

    /** The user's cloud recording of that name (with or without .zip/.flv). */
    static Map<String, Object> recording(Server s, User u, String name) {
        String base = name.replaceAll("\\.(zip|flv|mp4)$", "");
        for (Map<String, Object> rec : s.rows("rec", "fileName", base)) {
            if (u != null && String.valueOf(u.id).equals(String.valueOf(rec.get("userId")))) return rec;
        }
        return null;
    }

    static Map<String, Object> needRecording(Server s, User u, String name) {
        Map<String, Object> rec = recording(s, u, name);
        if (rec == null) throw new Server.Fail("没有该录制记录");
        return rec;
    }

    static void saveRecording(Server s, Server.Req r, Map<String, Object> rec, int type) {
        if (rec.get("cxOrder") != null) throw new Server.Fail("该文件已存证");
        Map<String, Object> d = proof(s, r, type, r.need("name", "存证名称不能为空！"), r.need("description", "存证说明不能为空！"));
        d.put("videoName", rec.get("fileName"));
        rec.put("cxOrder", d.get("cxOrder"));
    }

    /** The screenshot zip of a cloud recording: kept when its SHA-256 is the one the app sent. */
    static void zipUpload(Server s, Server.Req r, Map<String, Object> rec) throws java.io.IOException {
        Server.Part zip = r.file("zipFile");
        if (zip == null) throw new Server.Fail("请选择截屏文件");
        String sha = Server.sha256(zip.bytes);
        String sent = r.str("hash", String.valueOf(rec.get("zipHash")));
        if (!sameHash(sent, sha) || (rec.get("zipHash") != null && !sameHash(String.valueOf(rec.get("zipHash")), sha))) {
            throw new Server.Fail("截屏文件hash校验失败，文件已修改！");
        }
        rec.put("imgFile", Server.enc(s.store(r.u, zip).path));
        rec.putIfAbsent("zipName", zip.fileName);
        rec.putIfAbsent("zipHash", Server.enc(sha));
        rec.put("zipStatus", 0);
    }

    /** A hash the app sent (its DES form or plain) against the SHA-256 of what arrived. */
    static boolean sameHash(String sent, String sha) {
        return sent != null && (sent.equals(sha) || sent.equals(Server.enc(sha)));
    }

    /** Stores a required upload whose hash the app sent as "hash". */
    static Server.StoredFile checked(Server s, Server.Req r, String field, String missing) throws java.io.IOException {
        Server.Part x = r.file(field);
        if (x == null) throw new Server.Fail(missing);
        if (r.str("hash") != null && !sameHash(r.str("hash"), Server.sha256(x.bytes))) throw new Server.Fail("文件hash校验失败，文件已修改！");
        return s.store(r.u, x);
    }

    static void file(Map<String, Object> d, Server.StoredFile f) {
        d.put("filePath", Server.enc(f.path));
        d.put("fileName", f.name);
        d.putIfAbsent("hash", Server.enc(f.hash));
    }

    static Map<String, Object> local(Server s, Server.Req r, int type) {
        Orders.needOpen(r.u);
        Map<String, Object> l = s.add("local", "id");
        l.put("userId", r.u.id);
        l.put("type", type);
        l.put("cxOrder", "BD" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + l.get("id"));
        l.put("optTime", Server.now());
        l.put("fileName", r.str("fileName"));
        l.put("hash", r.str("hash"));
        List<Map<String, Object>> files = new ArrayList<>();
        JsonElement fs = r.p.get("files");
        if (fs != null && fs.isJsonArray()) for (JsonElement e : fs.getAsJsonArray()) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("localId", l.get("id"));
            f.put("fileName", e.getAsJsonObject().get("fileName").getAsString());
            f.put("hash", e.getAsJsonObject().get("hash").getAsString());
            f.put("filePath", null);
            f.put("isUpload", 0);
            files.add(f);
        }
        if (files.isEmpty()) throw new Server.Fail("没有录制文件");
        l.put("files", files);
        l.put("zipFileName", r.str("zipFileName"));
        l.put("zipFileHash", r.str("zipFileHash"));
        l.put("imgPath", null);
        l.put("content", r.str("content"));
        return l;
    }

    static Map<String, Object> localBean(Map<String, Object> l) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("id", "cxOrder", "optTime", "imgPath", "zipFileName", "zipFileHash", "files")) m.put(k, l.get(k));
        List<String> paths = new ArrayList<>();
        for (Map<String, Object> f : Evidence.<Map<String, Object>>list(l, "files")) if (f.get("filePath") != null) paths.add(String.valueOf(f.get("filePath")));
        m.put("filePath", String.join(",", paths));
        return m;
    }

    static Map<String, Object> fileBean(Map<String, Object> rec, String day) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileName", rec.get("fileName"));
        m.put("optTime", rec.get("optTime"));
        m.put("day", day);
        m.put("cxOrder", rec.get("cxOrder"));
        m.put("imgPath", rec.get("imgFile"));
        m.put("filePath", Server.enc(String.valueOf(rec.get("streamPath"))));
        m.put("zipName", rec.get("zipName"));
        m.put("zipHash", rec.get("zipHash"));
        m.put("zipStatus", rec.getOrDefault("zipStatus", 0));
        return m;
    }

    /** "N天" left of the keeping time, or null once it has run out. */
    static String daysLeft(Map<String, Object> rec) {
        long left = Orders.date(String.valueOf(rec.get("optTime"))).getTime() + KEEP_DAYS * 86400000L - System.currentTimeMillis();
        return left <= 0 ? null : ((left + 86399999L) / 86400000L) + "天";
    }

    /** 1 video, 2 audio, 3 screen, 5 sealed NFC: from the app's videoInfo, else from the name userId_vType_time. */
    static int vType(String info, String name) {
        switch (info) {
            case "video":
                return 1;
            case "radio":
                return 2;
            case "screen":
                return 3;
            case "nfc":
                return 5;
            default:
                String[] parts = name.split("_");
                return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<String, Object> m, String key) {
        return (List<T>) m.computeIfAbsent(key, k -> new ArrayList<T>());
    }

    /** An address the app sent in its Base64DESUtils form, as the page capture needs it (the inverse of Server.enc). */
    static String dec(String des) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
                    new javax.crypto.spec.DESKeySpec("YOUR_KEY".getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                    new javax.crypto.spec.IvParameterSpec("12345678".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(des)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Server.Fail("网址格式错误");
        }
    }

    /** A JSON value as a plain Java value for the stored maps. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
            if (e.getAsJsonPrimitive().isNumber()) {
                double v = e.getAsDouble();
                return v == Math.rint(v) ? (Object) (long) v : (Object) v;
            }
            return e.getAsString();
        }
        return new com.google.gson.Gson().fromJson(e, Object.class);
    }
}
