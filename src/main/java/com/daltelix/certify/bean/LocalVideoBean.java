/*
 * Holds the name and encrypted hash of one video segment.
 */
package com.daltelix.certify.bean;

/**
 * Name and encrypted hash of one local video segment, sent when a local capture is saved.
 */
public class LocalVideoBean {
    private String fileName;
    private String hash;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
