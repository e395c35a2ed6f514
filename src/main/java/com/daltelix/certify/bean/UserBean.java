/*
 * Groups a user's details into three nested holders, UserInfoBean, HbInfoBean and SpaceInfoBean,
 * which the outer UserBean keeps by reference. Every type here only stores and returns values
 * through getters and setters, with no checks, conversions or derived results, so any rule about
 * the values belongs to the code that fills or reads them. Unlike ScreenCaptureBean.FilelistBean,
 * none of them implements Parcelable or Serializable.
 */
package com.daltelix.certify.bean;

public class UserBean {

    /**
     * Each nested holder stays null until its setter runs, so a chained call such as
     * getUserInfo().getToken() throws NullPointerException when userInfo was never assigned.
     */
    private UserInfoBean userInfo;
    private HbInfoBean hbInfo;
    private SpaceInfoBean spaceInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public HbInfoBean getHbInfo() {
        return hbInfo;
    }

    public void setHbInfo(HbInfoBean hbInfo) {
        this.hbInfo = hbInfo;
    }

    public SpaceInfoBean getSpaceInfo() {
        return spaceInfo;
    }

    public void setSpaceInfo(SpaceInfoBean spaceInfo) {
        this.spaceInfo = spaceInfo;
    }

    public static class UserInfoBean {

        /**
         * The int fields of this class are primitives, so one that is never assigned reads as 0
         * and cannot be told apart from a real 0; the String fields read as null instead.
         */
        private int id;
        private String phone;
        private int type;
        private String name;
        private String identifyNumber;
        private int legalPersonStatus;
        private int legalPersonDataStatus;
        private String address;
        /**
         * identifyDate, like companyUserCdate, updateTime and optTime, is a plain String with no
         * parsing or format check, so sorting or comparing these times needs the caller to parse
         * them first.
         */
        private String identifyDate;
        /**
         * Typed Object, so its runtime type is whatever the filling code put in; check with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object code;
        private String companyName;
        private String companySn;
        private String companyType;
        private String companyUserN;
        private String companyUserCid;
        private String companyUserCdate;
        private String companyAddress;
        private String mail;
        private String userSeal;
        private String userApplication;
        /**
         * veriface and frVeriface are ints while faceValue and frFaceValue are Strings; each of
         * the four has its own setter and none updates another.
         */
        private int veriface;
        private int frVeriface;
        private String frFaceValue;
        private String faceValue;
        private int userRegisterStatus;
        private int companyRealStatus;
        private String deviceInfo;
        private String updateTime;
        private String optTime;
        /**
         * Also typed Object, with the same need as code to check the runtime type before casting.
         */
        private Object expirationTime;
        /**
         * czNum and certificateNum are int, so they cannot exceed 2147483647, and their setters
         * accept negative values without complaint.
         */
        private int czNum;
        private int certificateNum;
        /**
         * authorizationModule and disableModule are single Strings; if they carry several entries,
         * splitting them is left to the reader, since nothing here interprets their content.
         */
        private String authorizationModule;
        private String disableModule;
        /**
         * userStatus, registStatus, autoStatus, status, realStatus and payStatus are separate ints
         * whose setters store any value without range checks and never touch one another, so
         * keeping them consistent is the caller's job.
         */
        private int userStatus;
        private int registStatus;
        private int autoStatus;
        private int status;
        private int realStatus;
        private int payStatus;
        private String avatar;
        /**
         * Stored as given and returned by the same reference; since String is immutable, a caller
         * cannot alter the stored token through what getToken returns.
         */
        private String token;

        public int getLegalPersonStatus() {
            return legalPersonStatus;
        }

        public void setLegalPersonStatus(int legalPersonStatus) {
            this.legalPersonStatus = legalPersonStatus;
        }

        public Object getCode() {
            return code;
        }

        /**
         * Accepts null or any object; getCode later returns this same reference, not a copy.
         */
        public void setCode(Object code) {
            this.code = code;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyUserN() {
            return companyUserN;
        }

        public void setCompanyUserN(String companyUserN) {
            this.companyUserN = companyUserN;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFrFaceValue() {
            return frFaceValue;
        }

        public void setFrFaceValue(String frFaceValue) {
            this.frFaceValue = frFaceValue;
        }

        public String getIdentifyNumber() {
            return identifyNumber;
        }

        public void setIdentifyNumber(String identifyNumber) {
            this.identifyNumber = identifyNumber;
        }

        public String getCompanyUserCid() {
            return companyUserCid;
        }

        public void setCompanyUserCid(String companyUserCid) {
            this.companyUserCid = companyUserCid;
        }

        public int getFrVeriface() {
            return frVeriface;
        }

        public void setFrVeriface(int frVeriface) {
            this.frVeriface = frVeriface;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public int getLegalPersonDataStatus() {
            return legalPersonDataStatus;
        }

        public void setLegalPersonDataStatus(int legalPersonDataStatus) {
            this.legalPersonDataStatus = legalPersonDataStatus;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getVeriface() {
            return veriface;
        }

        public void setVeriface(int veriface) {
            this.veriface = veriface;
        }

        public int getCzNum() {
            return czNum;
        }

        public void setCzNum(int czNum) {
            this.czNum = czNum;
        }

        public int getRegistStatus() {
            return registStatus;
        }

        public void setRegistStatus(int registStatus) {
            this.registStatus = registStatus;
        }

        public int getAutoStatus() {
            return autoStatus;
        }

        public void setAutoStatus(int autoStatus) {
            this.autoStatus = autoStatus;
        }

        public int getRealStatus() {
            return realStatus;
        }

        public void setRealStatus(int realStatus) {
            this.realStatus = realStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public int getCompanyRealStatus() {
            return companyRealStatus;
        }

        public void setCompanyRealStatus(int companyRealStatus) {
            this.companyRealStatus = companyRealStatus;
        }

        public int getUserRegisterStatus() {
            return userRegisterStatus;
        }

        public void setUserRegisterStatus(int userRegisterStatus) {
            this.userRegisterStatus = userRegisterStatus;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCompanySn() {
            return companySn;
        }

        public void setCompanySn(String companySn) {
            this.companySn = companySn;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(Object expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentifyDate() {
            return identifyDate;
        }

        public void setIdentifyDate(String identifyDate) {
            this.identifyDate = identifyDate;
        }

        public String getCompanyUserCdate() {
            return companyUserCdate;
        }

        public void setCompanyUserCdate(String companyUserCdate) {
            this.companyUserCdate = companyUserCdate;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getCertificateNum() {
            return certificateNum;
        }

        public void setCertificateNum(int certificateNum) {
            this.certificateNum = certificateNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserSeal() {
            return userSeal;
        }

        public void setUserSeal(String userSeal) {
            this.userSeal = userSeal;
        }

        public String getUserApplication() {
            return userApplication;
        }

        public void setUserApplication(String userApplication) {
            this.userApplication = userApplication;
        }

        public String getDisableModule() {
            return disableModule;
        }

        public void setDisableModule(String disableModule) {
            this.disableModule = disableModule;
        }

        public String getAuthorizationModule() {
            return authorizationModule;
        }

        public void setAuthorizationModule(String authorizationModule) {
            this.authorizationModule = authorizationModule;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }
    }

    /**
     * Holds eight int fields, each 0 until set, with one getter and setter per field and no logic
     * between them.
     */
    public static class HbInfoBean {
        /**
         * id : 58
         * bits : 0
         * faceRequestNum : 0
         * frFaceRequestNum : 0
         * externalFaceRequestNum : 0
         * wtqzRequestNum : 0
         * czRequestNum : 0
         */

        private int id;
        private int bits;
        /**
         * Kept apart from id, and nothing here ties it to UserInfoBean.getId(); matching the two
         * is up to the caller.
         */
        private int userId;
        /**
         * The five request-count fields are independent ints that nothing here increments or sums,
         * so a total must be computed outside, for example 3 + 0 + 1 + 0 + 2 giving 6.
         */
        private int faceRequestNum;
        private int frFaceRequestNum;
        private int externalFaceRequestNum;
        private int wtqzRequestNum;
        private int czRequestNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBits() {
            return bits;
        }

        public void setBits(int bits) {
            this.bits = bits;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFaceRequestNum() {
            return faceRequestNum;
        }

        public void setFaceRequestNum(int faceRequestNum) {
            this.faceRequestNum = faceRequestNum;
        }

        public int getFrFaceRequestNum() {
            return frFaceRequestNum;
        }

        public void setFrFaceRequestNum(int frFaceRequestNum) {
            this.frFaceRequestNum = frFaceRequestNum;
        }

        public int getExternalFaceRequestNum() {
            return externalFaceRequestNum;
        }

        public void setExternalFaceRequestNum(int externalFaceRequestNum) {
            this.externalFaceRequestNum = externalFaceRequestNum;
        }

        public int getWtqzRequestNum() {
            return wtqzRequestNum;
        }

        public void setWtqzRequestNum(int wtqzRequestNum) {
            this.wtqzRequestNum = wtqzRequestNum;
        }

        public int getCzRequestNum() {
            return czRequestNum;
        }

        public void setCzRequestNum(int czRequestNum) {
            this.czRequestNum = czRequestNum;
        }
    }

    /**
     * Holds three Strings with plain accessors; none is parsed, so the time and size formats are
     * exactly what the filling code supplied.
     */
    public static class SpaceInfoBean {
        /**
         * endTime : 2021-08-09 13:18:07
         * totalSpace : 10 GB
         * space : 1 GB
         */

        private String endTime;
        /**
         * totalSpace and space hold number and unit in one String, as in the sample, so any
         * arithmetic needs splitting them first, for example "10 GB" and "1 GB" become 10 and 1 in
         * the same unit.
         */
        private String totalSpace;
        private String space;

        /**
         * Returns the raw String; text in the sample's zero-padded year-to-second layout sorts
         * correctly with compareTo, because each part has a fixed width and larger units come
         * first, while any other layout needs parsing.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTotalSpace() {
            return totalSpace;
        }

        public void setTotalSpace(String totalSpace) {
            this.totalSpace = totalSpace;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }
    }
}
