// Stand-in for the app's backend server: one account. The plain fields are the app's UserBean.UserInfoBean
// (sent as "userInfo"); the transient ones are the server's own (password as the app sends it, coins, space).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class User {
    int id;
    String phone;
    /** 1 person, 2 legal representative, 3 trustee acting for a company. */
    int type;
    String name, identifyNumber, address, identifyDate, mail;
    Object code;
    String companyName, companySn, companyType, companyUserN, companyUserCid, companyUserCdate, companyAddress;
    /** Face scores: "" until a check was made (the app parses what is not empty). */
    String frFaceValue = "", faceValue = "";
    String userSeal, userApplication, deviceInfo, updateTime, optTime, avatar, token;
    Object expirationTime;
    String authorizationModule = "", disableModule = "";
    /**
     * userStatus: 0 not verified, 1 verified. The steps' statuses as RealNameActivity reads them: 0 to submit, 1 under
     * review, 2 approved, 3 to submit again (payStatus also 4 awaiting the transfer, 5 expired); veriface/frVeriface 1
     * once checked, passed when the face value is 0.8 or more.
     */
    int legalPersonStatus, legalPersonDataStatus, veriface, frVeriface, userRegisterStatus, companyRealStatus;
    int czNum, certificateNum, userStatus, registStatus, autoStatus, status, realStatus, payStatus;

    transient String password;
    transient long tokenTime;
    transient int bits, faceRequestNum, frFaceRequestNum, externalFaceRequestNum, wtqzRequestNum, czRequestNum;
    /** Bytes: bought space and space used by uploads. */
    transient long totalSpace, usedSpace;
    transient String endTime;
    transient boolean open;

    /** The UserBean the app reads: userInfo, hbInfo, spaceInfo. */
    Map<String, Object> bean() {
        Map<String, Object> m = new LinkedHashMap<>();
        czNum = Server.current == null ? czNum : Server.current.rows("proof", "userId", id).size();
        m.put("userInfo", this);
        m.put("hbInfo", hbInfo());
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("endTime", endTime);
        s.put("totalSpace", size(totalSpace));
        s.put("space", size(totalSpace - usedSpace));
        m.put("spaceInfo", s);
        return m;
    }

    Map<String, Object> hbInfo() {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", id);
        h.put("bits", bits);
        h.put("userId", id);
        h.put("faceRequestNum", faceRequestNum);
        h.put("frFaceRequestNum", frFaceRequestNum);
        h.put("externalFaceRequestNum", externalFaceRequestNum);
        h.put("wtqzRequestNum", wtqzRequestNum);
        h.put("czRequestNum", czRequestNum);
        return h;
    }

    /** Marks every real-name step done (test hook only). */
    void realName() {
        userStatus = veriface = 1;
        realStatus = registStatus = 2;
        faceValue = "1.00";
        if (type != 1) {
            frVeriface = 1;
            frFaceValue = "1.00";
            companyRealStatus = payStatus = legalPersonStatus = legalPersonDataStatus = 2;
        }
        if (type == 3) autoStatus = 2;
    }

    /** Spends coins, or fails with the balance when there are too few. */
    void pay(int coins) {
        if (bits < coins) throw new Server.Fail("余额不足，当前余额" + bits + "存信币，需要" + coins + "存信币");
        bits -= coins;
    }

    /** "10 GB" style, as the app shows it; a negative figure (space overdrawn) keeps its "-". */
    static String size(long b) {
        long a = Math.abs(b);
        String s = a >= (1L << 40) ? String.format("%.2f TB", a / (double) (1L << 40))
                : a >= (1L << 30) ? String.format("%.2f GB", a / (double) (1L << 30))
                : String.format("%.2f MB", a / (double) (1L << 20));
        return (b < 0 ? "-" : "") + s;
    }
}
