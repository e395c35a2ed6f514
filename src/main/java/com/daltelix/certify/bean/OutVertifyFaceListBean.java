/*
 * Holds one face check record: name, encrypted identity, encrypted photo path, score and time.
 */
package com.daltelix.certify.bean;

/**
 * One third-party face check; filePath and identity are encrypted, similarity is the score as text.
 */
public class OutVertifyFaceListBean {
    private String name;
    private String identity;
    private String filePath;
    /**
     * Compared as text, "9" sorts above "85", so parse it to a number before comparing scores.
     */
    private String similarity;
    /**
     * Kept as the text it arrived in.
     */
    private String optTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
}
