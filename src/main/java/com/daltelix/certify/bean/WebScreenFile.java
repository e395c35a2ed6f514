/*
 * Describes one stored web recording as a plain mutable bean. It implements Serializable so that
 * it can travel as an Intent extra. Sizes, durations and times are kept as display strings, and
 * type, region and status are kept as int codes. Any field added later must itself be
 * serializable, or writing the bean will fail.
 */
package com.daltelix.certify.bean;

import java.io.Serializable;

/**
 * One web recording the server made; passed to WebScreenActivity as a Serializable extra.
 */
public class WebScreenFile implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    private int id;
    private String url;
    private String filePath;
    private String hash;
    /**
     * Kept as an unparsed string.
     */
    private String optTime;
    /**
     * Kept as text, so any arithmetic on the remaining time needs parsing first.
     */
    private String day;//剩余保存时间
    /**
     * Like duration, this is stored as text ready for display rather than as a number.
     */
    private String fileSize;
    private String duration;//录制时长
    /**
     * Defaults to 0, which is outside the listed codes, until set.
     */
    private int type;//1：首屏录制 2：页面翻滚
    /**
     * Also defaults to 0, which is outside the listed codes.
     */
    private int region;//1：境内 2：境外
    /**
     * Defaults to 0, so an unset bean reads as unfinished.
     */
    private int status;//0：未完成 1：已完成

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
