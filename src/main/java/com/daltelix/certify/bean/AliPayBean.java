/*
 * Holds two strings, a params value and a response code, with plain getters and setters and no
 * checks.
 */
package com.daltelix.certify.bean;

public class AliPayBean {
    private String params;
    private String respCode;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }
}
