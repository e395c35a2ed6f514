/*
 * Holds one login entry: where it came from, the phone model and the time.
 */
package com.daltelix.certify.bean;

/**
 * One login history entry.
 */
public class LogListBean {
    /**
     * Values outside 1 to 5 are not listed.
     */
    private int type;//1：android 2：PC 3：iOS 4：WEB 5：版权交易
    private String phone;//手机型号
    private String loginTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
