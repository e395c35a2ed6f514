// Stand-in for the app's backend server (Api.URL_BASE /zsx/..., Api.URL_HOST_WEB and the chat socket on port 8084),
// which can't be had. Plain Java 17: the JDK's HTTP server and Gson. State lives in memory, uploaded files in a data folder.
// Every answer has the app's RespBeanT shape {code, des, data}: 200 success, 401 token missing/expired/unknown.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Server {

    public static final int SUCCESS = 200, TIME_OUT = 401, FAIL = 400;
    /** A session stays valid this long after login. */
    static final long TOKEN_LIFE = 24L * 3600 * 1000;

    static Server current;

    final Gson gson = new GsonBuilder().create();
    final Map<String, H> routes = new HashMap<>();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);
    /** 存信号 are 5 digits, handed out from 10001. */
    final AtomicInteger userIds = new AtomicInteger(10000);
    /** The published app release; version 0 = none newer than any installed app. */
    final Map<String, Object> release = new LinkedHashMap<>(Map.of("version", 0, "status", 0, "link", "", "hash", ""));
    /** Records of each kind ("login", "proof", "chat", ...), each a JSON-shaped map. */
    final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** The DES form of each stored file's path, back to the path (some screens put that form in a download link). */
    final Map<String, String> paths = new ConcurrentHashMap<>();
    File dataDir;
    HttpServer http;
    java.util.concurrent.ExecutorService pool;
    Chat chat;
    /** The user of the last request that carried a valid token; a chat socket that connects is that user's. */
    volatile User lastUser;

    interface H {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: the code and text the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String des) {
            super(des);
            this.code = code;
        }

        Fail(String des) {
            this(FAIL, des);
        }
    }

    /** One uploaded part of a multipart body. */
    static class Part {
        String name, fileName;
        byte[] bytes;
    }

    /** One request: its JSON parameters (the body, or the multipart "fileParam" part), files and user. */
    class Req {
        HttpExchange ex;
        JsonObject p = new JsonObject();
        List<Part> parts = new ArrayList<>();
        User u;

        String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String k, String def) {
            String s = str(k);
            return s == null ? def : s;
        }

        int num(String k, int def) {
            String s = str(k);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String k, String des) {
            String s = str(k);
            if (s == null || s.trim().isEmpty()) throw new Fail(des);
            return s;
        }

        List<Part> files(String name) {
            List<Part> l = new ArrayList<>();
            for (Part x : parts) if (x.fileName != null && x.name.equals(name)) l.add(x);
            return l;
        }

        Part file(String name) {
            List<Part> l = files(name);
            return l.isEmpty() ? null : l.get(0);
        }

        /** Saves the first file of that field and returns its record, or null when none came. */
        StoredFile save(String name) throws IOException {
            Part x = file(name);
            return x == null ? null : store(u, x);
        }

        /** The scheme://host:port the app reached, for links to files on this server. */
        String base() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (h == null ? "127.0.0.1" : h);
        }
    }

    /** A file kept in the data folder: its relative path (the app's filePath), name, size and SHA-256. */
    static class StoredFile {
        String path, name, hash;
        long size;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("certify-server").toFile();
        int chatPort = args.length > 2 ? Integer.parseInt(args[2]) : 8084;
        start(port, dir, chatPort);
        System.out.println("server on http://127.0.0.1:" + port + " (chat " + chatPort + "), data " + dir);
        Thread.currentThread().join();
    }

    public static Server start(int port, File dataDir) throws IOException {
        return start(port, dataDir, 8084);
    }

    /** Starts the HTTP server on 127.0.0.1:port and the chat socket on chatPort (0 = no chat socket). */
    public static synchronized Server start(int port, File dataDir, int chatPort) throws IOException {
        stop();
        Server s = new Server();
        s.dataDir = dataDir;
        dataDir.mkdirs();
        Account.register(s);
        Evidence.register(s);
        Chat.register(s);
        Contracts.register(s);
        Orders.register(s);
        Notary.register(s);
        RealName.register(s);
        Misc.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "server-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        if (chatPort > 0) {
            s.chat = new Chat(s);
            try {
                s.chat.listen(chatPort);
            } catch (IOException e) {
                s.http.stop(0);
                throw e;
            }
        }
        current = s;
        return s;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.pool.shutdownNow();
            if (current.chat != null) current.chat.close();
            current = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers a JSON/multipart endpoint; auth means a valid userId + token must come with it. */
    void route(String path, boolean auth, H h) {
        routes.put(path, r -> {
            if (auth) r.u = auth(r);
            return h.handle(r);
        });
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (Misc.serveFile(this, ex, path)) return;
            H h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                Object data = h.handle(r);
                out.put("code", SUCCESS);
                out.put("des", "成功");
                out.put("data", data);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("des", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 500);
            out.put("des", "服务器错误：" + e);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Reads the body: a multipart one is told by its leading boundary (the app's JSON header may overwrite its type). */
    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        byte[] body = readAll(ex.getRequestBody());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (body.length > 2 && body[0] == '-' && body[1] == '-') {
            r.parts = multipart(body);
            for (Part x : r.parts) {
                if (x.fileName == null && x.name.equals("fileParam")) {
                    merge(r.p, new String(x.bytes, StandardCharsets.UTF_8));
                } else if (x.fileName == null) {
                    r.p.addProperty(x.name, new String(x.bytes, StandardCharsets.UTF_8));
                }
            }
            // The app's placeholder part for "no files".
            r.parts.removeIf(x -> x.fileName != null && x.name.equals("file") && x.fileName.equals("empty"));
        } else if (body.length > 0) {
            merge(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static void merge(JsonObject into, String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                into.add(en.getKey(), en.getValue());
        } catch (RuntimeException ignored) {
            // not JSON: no parameters
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        in.transferTo(o);
        return o.toByteArray();
    }

    /** Splits a multipart/form-data body; the boundary is its first line. */
    static List<Part> multipart(byte[] b) {
        List<Part> out = new ArrayList<>();
        int eol = indexOf(b, "\r\n".getBytes(), 0);
        byte[] delim = ("\r\n" + new String(b, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = eol + 2;
        while (pos < b.length) {
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(), pos);
            if (headEnd < 0) break;
            String head = new String(b, pos, headEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(b, delim, headEnd + 4);
            if (end < 0) break;
            Part x = new Part();
            x.name = attr(head, "name");
            x.fileName = attr(head, "filename");
            x.bytes = java.util.Arrays.copyOfRange(b, headEnd + 4, end);
            if (x.name != null) out.add(x);
            pos = end + delim.length;
            if (pos + 1 < b.length && b[pos] == '-' && b[pos + 1] == '-') break;
            pos += 2;
        }
        return out;
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(head);
        return m.find() ? m.group(1).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r") : null;
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The user of a request: userId and token must match a live session, else TimeOut. */
    User auth(Req r) {
        String token = r.str("token");
        Integer id = token == null ? null : tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null || u.id != r.num("userId", -1) || !token.equals(u.token)) {
            throw new Fail(TIME_OUT, "登录已过期，请重新登录");
        }
        if (System.currentTimeMillis() - u.tokenTime > TOKEN_LIFE) {
            tokens.remove(token);
            u.token = null;
            throw new Fail(TIME_OUT, "登录已过期，请重新登录");
        }
        lastUser = u;
        return u;
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** A new record in a table, with a fresh id under the given id key. */
    Map<String, Object> add(String table, String idKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, ids.incrementAndGet());
        table(table).add(m);
        return m;
    }

    List<Map<String, Object>> rows(String table, String key, Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (table(table)) {
            for (Map<String, Object> m : table(table)) if (String.valueOf(value).equals(String.valueOf(m.get(key)))) l.add(m);
        }
        return l;
    }

    Map<String, Object> row(String table, String key, Object value, String missing) {
        List<Map<String, Object>> l = rows(table, key, value);
        if (l.isEmpty()) throw new Fail(missing);
        return l.get(0);
    }

    /** Newest first, then the page asked for (page from 1, size rows; page 0 or absent = everything). */
    static List<Map<String, Object>> page(List<Map<String, Object>> l, Req r, int size) {
        List<Map<String, Object>> rev = new ArrayList<>(l);
        java.util.Collections.reverse(rev);
        int page = r.num("page", r.num("pageNum", 0));
        size = r.num("pageSize", r.num("size", size));
        if (page <= 0) return rev;
        int from = Math.min((page - 1) * size, rev.size());
        return rev.subList(from, Math.min(from + size, rev.size()));
    }

    /** Keeps an uploaded file under files/<userId>/ and books its size against the user's space. */
    StoredFile store(User u, Part x) throws IOException {
        String name = x.fileName.replaceAll("[/\\\\:]", "_");
        String rel = "files/" + (u == null ? "0" : u.id) + "/" + System.nanoTime() + "_" + name;
        File f = new File(dataDir, rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), x.bytes);
        StoredFile s = new StoredFile();
        s.path = rel;
        s.name = name;
        s.size = x.bytes.length;
        s.hash = sha256(x.bytes);
        paths.put(enc(rel), rel);
        if (u != null) u.usedSpace += s.size;
        return s;
    }

    /** Writes a file the server makes itself (a generated document) and returns its relative path. */
    String write(User u, String name, byte[] bytes) throws IOException {
        Part x = new Part();
        x.fileName = name;
        x.bytes = bytes;
        return store(u, x).path;
    }

    static String sha256(byte[] b) {
        try {
            // As the app's Sha256 writes it: hex of the digest as a positive number (no leading zeros).
            return new java.math.BigInteger(1, MessageDigest.getInstance("SHA-256").digest(b)).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return fmt(new Date());
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String day() {
        return now().substring(0, 10);
    }

    /**
     * The app reads file paths, hashes and ID numbers from the server in its Base64DESUtils form
     * (DES/CBC, the key and IV written in that class) and deciphers them before use; this makes that form.
     */
    static String enc(String plain) {
        if (plain == null) return null;
        try {
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("YOUR_KEY".getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec("12345678".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User find(String account) {
        for (User u : users.values()) {
            if (account.equals(u.phone) || account.equals(String.valueOf(u.id))) return u;
        }
        return null;
    }

    // ---- test hooks: nothing in the app calls these ----

    /** Adds coins to an account (phone or 存信号); returns the new balance. */
    public static int grantCoins(String account, int coins) {
        JsonObject o = new JsonObject();
        o.addProperty("account", account);
        o.addProperty("coins", coins);
        return grant(o).bits;
    }

    /**
     * Puts a user past gates: {account, coins (added), open (service for a year), realName (status 1),
     * registered (registration video done), faceNum / externalFaceNum / wtqzNum (free counts added)}.
     */
    public static synchronized User grant(JsonObject o) {
        Server s = current;
        User u = s.find(o.get("account").getAsString());
        if (u == null) throw new Fail("没有该账号");
        if (o.has("coins")) u.bits += o.get("coins").getAsInt();
        if (o.has("open") && o.get("open").getAsBoolean()) Orders.open(u);
        if (o.has("realName") && o.get("realName").getAsBoolean()) u.realName();
        if (o.has("registered") && o.get("registered").getAsBoolean()) u.userRegisterStatus = 1;
        if (o.has("faceNum")) u.faceRequestNum += o.get("faceNum").getAsInt();
        if (o.has("externalFaceNum")) u.externalFaceRequestNum += o.get("externalFaceNum").getAsInt();
        if (o.has("wtqzNum")) u.wtqzRequestNum += o.get("wtqzNum").getAsInt();
        return u;
    }
}
