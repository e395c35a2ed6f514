/*
 * Holds one time string from the server.
 */
package com.daltelix.certify.bean;

/**
 * The server's current time, in yyyy-MM-dd HH:mm:ss form.
 */
public class NowDateBean {
    private String nowDate;

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }
}
