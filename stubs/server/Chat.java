// Stand-in for the app's backend server: contacts, chat messages, chat evidence, and the chat socket (port 8084)
// on which each new message is pushed to its receiver as one JSON line {code, des, data: ChatBean}.
// The app's ChatActivity only reads from the socket, so a connection belongs to the user whose token was used last;
// a client may also say "user=<存信号>" on its own line. Lines the server writes that hold "user=" are skipped by the app.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Chat {
    final Server s;
    ServerSocket socket;
    /** Open connections and the 存信号 each belongs to. */
    final Map<Socket, Integer> clients = new ConcurrentHashMap<>();

    Chat(Server s) {
        this.s = s;
    }

    static void register(Server s) {
        s.route("/zsx/saveEvidence/s_friendSearch", true, r -> {
            User u = other(s, r);
            return Map.of("userId", u.id, "name", name(u));
        });
        s.route("/zsx/saveEvidence/s_friendAdd", true, r -> {
            User to = other(s, r);
            if (to.id == r.u.id) throw new Server.Fail("不能添加自己为好友");
            Map<String, Object> f = friendship(s, r.u.id, to.id);
            if (f != null && "1".equals(String.valueOf(f.get("status")))) throw new Server.Fail("你们已经是好友");
            if (f != null && "0".equals(String.valueOf(f.get("status")))) throw new Server.Fail("已发送过好友申请，请等待对方审核");
            if (f == null) f = s.add("friend", "id");
            f.put("userId", r.u.id);
            f.put("toUserId", to.id);
            f.put("status", 0);
            f.put("optTime", Server.now());
            return null;
        });
        s.route("/zsx/saveEvidence/s_applyDo", true, r -> {
            int from = r.num("toUserId", 0), status = r.num("status", 0);
            Map<String, Object> f = friendship(s, from, r.u.id);
            if (f == null || !String.valueOf(r.u.id).equals(String.valueOf(f.get("toUserId"))) || !"0".equals(String.valueOf(f.get("status")))) {
                throw new Server.Fail("没有该好友申请");
            }
            if (status != 1 && status != -1) throw new Server.Fail("请选择同意或拒绝");
            f.put("status", status);
            return null;
        });
        s.route("/zsx/saveEvidence/s_getFriendListRequest", true, r -> {
            int type = r.num("type", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (s.table("friend")) {
                for (Map<String, Object> f : s.table("friend")) {
                    int a = ((Number) f.get("userId")).intValue(), b = ((Number) f.get("toUserId")).intValue();
                    String st = String.valueOf(f.get("status"));
                    Integer other = null;
                    if (type == 1 && st.equals("1") && (a == r.u.id || b == r.u.id)) other = a == r.u.id ? b : a;
                    if (type == 0 && st.equals("0") && b == r.u.id) other = a;
                    if (other != null) out.add(contact(s.users.get(other)));
                }
            }
            return out;
        });
        s.route("/zsx/saveEvidence/s_getChatMsgListRequest", true, r -> {
            User to = friend(s, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodUserAvatar", to.avatar);
            m.put("chatList", messages(s, r.u.id, to.id, r.num("page", 0), 20));
            return m;
        });
        s.route("/zsx/saveEvidence/s_sendMsg", true, r -> {
            User to = friend(s, r);
            String msg = r.str("msg", "").trim();
            if (msg.isEmpty()) throw new Server.Fail("消息不能为空");
            send(s, r.u, to, 1, msg, null);
            return null;
        });
        s.route("/zsx/saveEvidence/s_sendFile", true, r -> {
            User to = friend(s, r);
            Server.StoredFile f = r.save("sendFile");
            if (f == null) throw new Server.Fail("请选择要发送的文件");
            int type = r.num("sendType", 3) == 2 ? 2 : 3;
            send(s, r.u, to, type, r.str("msg", f.name), r.base() + "/zsx/download?filePath=" + f.path);
            return null;
        });
        s.route("/zsx/saveEvidence/s_saveChatRequest", true, r -> {
            Orders.needOpen(r.u);
            User to = friend(s, r);
            List<Map<String, Object>> all = messages(s, r.u.id, to.id, 0, 0);
            if (all.isEmpty()) throw new Server.Fail("没有聊天记录");
            Map<String, Object> d = Evidence.proof(s, r, 11, r.need("name", "存证名称不能为空！"), r.need("description", "存证说明不能为空！"));
            d.put("content", s.gson.toJson(all));
            d.put("goodUserAvatar", to.avatar);
            d.put("toUserName", name(to));
            d.put("toUserId", String.valueOf(to.id));
            return null;
        });
    }

    static String name(User u) {
        return u.type == 1 || u.companyName == null ? u.name : u.companyName;
    }

    static Map<String, Object> contact(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodUserId", u.id);
        m.put("goodUserName", name(u));
        m.put("goodUserAvatar", u.avatar);
        return m;
    }

    /** The account named by toUserId (a 存信号). */
    static User other(Server s, Server.Req r) {
        String id = r.need("toUserId", "请输入用户存信号！").trim();
        User u = id.matches("\\d+") ? s.users.get(Integer.parseInt(id)) : null;
        if (u == null) throw new Server.Fail("该用户不存在");
        return u;
    }

    /** toUserId, which must be an accepted contact. */
    static User friend(Server s, Server.Req r) {
        User u = other(s, r);
        Map<String, Object> f = friendship(s, r.u.id, u.id);
        if (f == null || !"1".equals(String.valueOf(f.get("status")))) throw new Server.Fail("对方还不是您的好友");
        return u;
    }

    static Map<String, Object> friendship(Server s, int a, int b) {
        synchronized (s.table("friend")) {
            for (Map<String, Object> f : s.table("friend")) {
                int x = ((Number) f.get("userId")).intValue(), y = ((Number) f.get("toUserId")).intValue();
                if ((x == a && y == b) || (x == b && y == a)) return f;
            }
        }
        return null;
    }

    /** The messages between two users, oldest first; page n (from 1) of size counts back from the newest. */
    static List<Map<String, Object>> messages(Server s, int a, int b, int page, int size) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (s.table("chat")) {
            for (Map<String, Object> m : s.table("chat")) {
                int x = ((Number) m.get("from")).intValue(), y = ((Number) m.get("to")).intValue();
                if ((x == a && y == b) || (x == b && y == a)) l.add(bean(m));
            }
        }
        if (page <= 0) return l;
        int end = Math.max(l.size() - (page - 1) * size, 0);
        return new ArrayList<>(l.subList(Math.max(end - size, 0), end));
    }

    static Map<String, Object> bean(Map<String, Object> m) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : List.of("sendId", "sendtype", "sendmsg", "sendfilename", "createTime")) b.put(k, m.get(k));
        return b;
    }

    /** Keeps a message (1 text, 2 picture, 3 file or voice) and pushes it to the receiver's sockets. */
    static void send(Server s, User from, User to, int type, String msg, String fileUrl) {
        Map<String, Object> m = s.add("chat", "id");
        m.put("from", from.id);
        m.put("to", to.id);
        m.put("sendId", String.valueOf(from.id));
        m.put("sendtype", type);
        m.put("sendmsg", msg);
        m.put("sendfilename", fileUrl);
        m.put("createTime", Server.now());
        if (s.chat != null) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("code", Server.SUCCESS);
            line.put("des", "成功");
            line.put("data", bean(m));
            s.chat.push(to.id, s.gson.toJson(line));
        }
    }

    /**
     * Listens on 127.0.0.1:port. While another process holds the port (say another test JVM's
     * stand-in), binding is retried in the background until it is free or this server stops,
     * so the HTTP part never waits for the chat socket.
     */
    void listen(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        Thread t = new Thread(() -> {
            while (!socket.isBound() && !socket.isClosed()) {
                try {
                    socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
                } catch (IOException busy) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    User u = s.lastUser;
                    clients.put(c, u == null ? 0 : u.id);
                    Thread reader = new Thread(() -> read(c), "chat-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "chat-socket");
        t.setDaemon(true);
        t.start();
    }

    /**
     * A client line "user=<存信号>" says whose connection it is; the answer "user=<存信号>@<HTTP port>"
     * holds "user=" so the app skips it, and names the server that answered.
     */
    void read(Socket c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("user=") && line.substring(5).trim().matches("\\d+")) {
                    clients.put(c, Integer.parseInt(line.substring(5).trim()));
                    write(c, "user=" + clients.get(c) + "@" + s.port());
                }
            }
        } catch (IOException ignored) {
            // connection gone
        }
        clients.remove(c);
    }

    void push(int userId, String line) {
        for (Map.Entry<Socket, Integer> e : clients.entrySet()) if (e.getValue() == userId) write(e.getKey(), line);
    }

    void write(Socket c, String line) {
        try {
            OutputStream o = c.getOutputStream();
            synchronized (c) {
                o.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                o.flush();
            }
        } catch (IOException e) {
            clients.remove(c);
        }
    }

    void close() {
        try {
            socket.close();
            for (Socket c : clients.keySet()) c.close();
        } catch (IOException ignored) {
            // already closed
        }
        clients.clear();
    }
}
