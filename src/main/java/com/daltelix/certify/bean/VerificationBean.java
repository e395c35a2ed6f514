/*
 * Holds a single code string that stays null until setVerificationCode is called.
 */
package com.daltelix.certify.bean;

/**
 * The code that logs the PC client in.
 */
public class VerificationBean {
    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
