/*
 * Wraps one nested HbInfoBean that groups an id, a bits value, a user id and five request
 * counters. The outer object only exposes the nested one. hbInfo is null until setHbInfo runs, so
 * callers reading counters through getHbInfo must check for null first. The counters are plain
 * ints with no bounds or increment logic.
 */
package com.daltelix.certify.bean;

public class NumBean {
    private HbInfoBean hbInfo;

    public HbInfoBean getHbInfo() {
        return hbInfo;
    }

    public void setHbInfo(HbInfoBean hbInfo) {
        this.hbInfo = hbInfo;
    }

    /**
     * Declared static, so it can be created without an outer NumBean instance.
     */
    public static class HbInfoBean {
        private int id;
        /**
         * Stored and returned unchanged; no code here reads individual bits out of it.
         */
        private int bits;
        private int userId;
        /**
         * Each counter defaults to 0, which cannot be told apart from an explicit zero count.
         */
        private int faceRequestNum;//微信支付申请人脸识别次数
        private int frFaceRequestNum;//微信免费人脸识别申请次数
        private int externalFaceRequestNum;//第三方高拍仪人脸识别次数
        private int wtqzRequestNum;//委托取证申请次数
        private int czRequestNum;//存证申请次数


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
}
