/*
 * Holds one evidence file's path and hash.
 */
package com.daltelix.certify.bean;

/**
 * One evidence file path with its hash; some callers leave the hash empty.
 */
public class PhotoBean {
    private String filePath;
    /**
     * May be empty, so an empty hash means not given rather than a mismatch.
     */
    private String hash;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
