/*
 * Pairs a readable address with its encoded form as two independent strings. Neither setter
 * derives one field from the other, so the caller has to keep the two in step.
 */
package com.daltelix.certify.bean;

/**
 * One address for a web screenshot: shown as url, sent as its encrypted form base64.
 */
public class ScreenCaptureUrlBean {
    private String url;
    private String base64;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
