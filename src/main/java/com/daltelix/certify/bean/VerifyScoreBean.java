/*
 * Carries one verification score as a String, so any numeric comparison needs it parsed first, for
 * example with Double.parseDouble.
 */
package com.daltelix.certify.bean;

public class VerifyScoreBean {
    private String verificationScore;

    public String getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(String verificationScore) {
        this.verificationScore = verificationScore;
    }
}
