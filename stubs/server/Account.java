// Stand-in for the app's backend server: accounts and sessions (/zsx/user/u_*, version, server date, login log, PC login code).
// Passwords and ID numbers are kept exactly as the app sends them (its DES form) and compared as such.
package server;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class Account {
    static void register(Server s) {
        s.route("/zsx/other/o_version", false, r -> s.release);

        s.route("/zsx/user/u_register", false, r -> {
            int type = r.num("type", 1);
            String phone = r.need("phone", "请输入手机号").trim();
            if (!phone.matches("\\d{11}")) throw new Server.Fail("请输入正确的手机号");
            String psw = r.need("password", "请输入账户密码");
            String mail = r.need("mail", "请输入您的常用邮箱");
            if (type == 1 || type == 3) {
                r.need("name", "请输入姓名");
                r.need("identifyNumber", "请输入身份证号");
            }
            if (type == 2 || type == 3) {
                r.need("companyName", "请输入公司名称");
                String sn = r.need("companySn", "请输入公司统一社会信用代码");
                if (sn.length() != 18 && sn.length() != 15) throw new Server.Fail("请输入正确的社会信用代码");
                r.need("companyUserN", "请输入法定代表人姓名");
                r.need("companyUserCid", "请输入法定代表人身份证号");
            }
            synchronized (s) {
                if (find(s, phone, type) != null) throw new Server.Fail("该手机号已注册");
                User u = new User();
                u.id = s.userIds.incrementAndGet();
                u.code = u.id;
                u.type = type;
                u.phone = phone;
                u.password = psw;
                u.mail = mail;
                u.name = type == 2 ? r.str("companyUserN") : r.str("name");
                u.identifyNumber = type == 2 ? r.str("companyUserCid") : r.str("identifyNumber");
                u.identifyDate = type == 2 ? r.str("companyUserCdate") : r.str("identifyDate");
                u.address = r.str("address");
                u.companyName = r.str("companyName");
                u.companyType = r.str("companyType");
                u.companySn = r.str("companySn");
                u.companyAddress = r.str("companyAddress");
                u.companyUserN = r.str("companyUserN");
                u.companyUserCid = r.str("companyUserCid");
                u.companyUserCdate = r.str("companyUserCdate");
                u.deviceInfo = r.str("deviceInfo");
                u.optTime = u.updateTime = Server.now();
                // No membership yet: nothing bought, due at once.
                u.endTime = u.optTime;
                s.users.put(u.id, u);
                session(s, u);
                Misc.message(s, u, 5, "【系统消息】注册成功", "您的存信号为" + u.id + "，请妥善保管。", 0);
                return u.bean();
            }
        });

        s.route("/zsx/user/u_login", false, r -> {
            String account = r.need("phone", "账号或存信号不能为空！").replace(" ", "");
            String psw = r.need("password", "密码不能为空！");
            User u = find(s, account, r.num("type", 1));
            if (u == null) throw new Server.Fail("账号不存在，请先注册");
            if (!psw.equals(u.password)) throw new Server.Fail("账号或密码错误");
            u.deviceInfo = r.str("deviceInfo", u.deviceInfo);
            session(s, u);
            Map<String, Object> log = s.add("login", "id");
            log.put("userId", u.id);
            log.put("type", r.num("loginType", 1));
            log.put("phone", model(u.deviceInfo));
            log.put("loginTime", Server.now());
            return u.bean();
        });

        s.route("/zsx/user/u_reset", false, r -> {
            String account = r.need("phone", "账号不能为空！").replace(" ", "");
            String mail = r.need("email", "邮箱不能为空！").trim();
            User u = find(s, account, r.num("type", 1));
            if (u == null) throw new Server.Fail("账号不存在");
            if (!mail.equalsIgnoreCase(u.mail)) throw new Server.Fail("邮箱与注册邮箱不一致");
            Map<String, Object> m = s.add("mail", "id");
            m.put("userId", u.id);
            m.put("to", u.mail);
            m.put("subject", "存信网密码找回");
            m.put("resetCode", UUID.randomUUID().toString());
            m.put("optTime", Server.now());
            return null;
        });

        s.route("/zsx/user/u_updatePassword", true, r -> {
            // ChangePswActivity sends the old one as "password" beside "newPassword".
            String old = r.str("oldPassword", r.str("oldPsw", r.str("password")));
            String now = r.str("newPassword", r.str("newPsw"));
            if (old == null || !old.equals(r.u.password)) throw new Server.Fail("原密码错误");
            if (now == null || now.isEmpty()) throw new Server.Fail("新密码不能为空");
            r.u.password = now;
            r.u.updateTime = Server.now();
            return null;
        });

        s.route("/zsx/saveEvidence/s_getNowDateRequest", true, r -> Map.of("nowDate", Server.now()));
        s.route("/zsx/user/u_info", true, r -> r.u.bean());

        s.route("/zsx/user/s_getLoginCodeRequest", true, r -> {
            Orders.needOpen(r.u);
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            Map<String, Object> m = s.add("loginCode", "id");
            m.put("userId", r.u.id);
            m.put("verificationCode", code);
            m.put("time", System.currentTimeMillis());
            return Map.of("verificationCode", code);
        });

        s.route("/zsx/other/o_getUserLoginLogRequest", true, r -> Server.page(s.rows("login", "userId", r.u.id), r, 20));
    }

    /** A new token for the user; the one before it stops working. */
    static void session(Server s, User u) {
        if (u.token != null) s.tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenTime = System.currentTimeMillis();
        s.tokens.put(u.token, u.id);
    }

    /** The account by phone or 存信号; kind 1 finds persons, 2 and 3 find company accounts. */
    static User find(Server s, String account, int kind) {
        for (User u : s.users.values()) {
            boolean sameKind = kind == 1 ? u.type == 1 : u.type != 1;
            if (sameKind && (account.equals(u.phone) || account.equals(String.valueOf(u.id)))) return u;
        }
        return null;
    }

    /** The phone model for the login log, from the device info the app sends. */
    static String model(String deviceInfo) {
        if (deviceInfo == null || deviceInfo.isEmpty()) return null;
        try {
            com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(deviceInfo).getAsJsonObject();
            for (String k : List.of("model", "phoneModel", "deviceModel", "MODEL", "brand")) {
                if (o.has(k)) return o.get(k).getAsString();
            }
        } catch (RuntimeException ignored) {
            // plain text device info
        }
        return deviceInfo.length() > 60 ? deviceInfo.substring(0, 60) : deviceInfo;
    }
}
