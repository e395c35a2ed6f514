/*
 * Holds a file's name, view value, time and day as Strings with plain accessors and no parsing;
 * each reads null until set.
 */
package com.daltelix.certify.bean;

public class VideoFileDetailBean {
    /**
     * fileName : 1603268996826after_5652.vie
     * optTime : 1583140687000
     * day : 20200702
     */

    private String fileName;
    private String fileView;
    /**
     * optTime and day stay digit Strings like the samples above, so they must be parsed before any
     * numeric use or ordering by value.
     */
    private String optTime;
    private String day;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileView() {
        return fileView;
    }

    public void setFileView(String fileView) {
        this.fileView = fileView;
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
}
