/*
 * Describes the latest release as a plain mutable bean: a numeric version, an update status, a
 * download link and a hash.
 */
package com.daltelix.certify.bean;

/**
 * The newest app version. status 0 is an optional update, 1 a forced one.
 */
public class VersionBean {
    /**
     * An int, so comparing it with the installed version is a plain numeric comparison.
     */
    private int version;
    /**
     * Defaults to 0, the optional code, until set.
     */
    private int status;//0：可选升级 1：强制升级
    private String link;
    /**
     * Kept as text, and nothing in this class checks it against a download.
     */
    private String hash;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
