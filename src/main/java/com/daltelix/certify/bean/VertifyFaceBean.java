/*
 * Carries one verification score String, the same shape as VerifyScoreBean but a separate type, so
 * neither can be assigned to the other.
 */
package com.daltelix.certify.bean;

public class VertifyFaceBean {
    private String verificationScore;

    public String getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(String verificationScore) {
        this.verificationScore = verificationScore;
    }
}
