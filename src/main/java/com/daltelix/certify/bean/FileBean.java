/*
 * Describes a file and a zip archive as one mutable record: names, paths, hashes, an order string,
 * time and day strings, and an int zip status. Each field is set and read on its own. Nothing
 * links the zip fields to the file fields or checks any value. Strings stay null and zipStatus
 * stays 0 until a setter runs, so callers must handle unset fields.
 */
package com.daltelix.certify.bean;

public class FileBean {

    private String fileName;
    /**
     * optTime and day are plain strings, so no date format is enforced or parsed here.
     */
    private String optTime;
    private String day;
    private String cxOrder;
    private String hash;
    private String imgPath;
    private String filePath;
    private String zipFileName;
    private String zipFileHash;
    private String zipName;
    private String zipHash;
    /**
     * Kept as a raw int with no constants or range checks, so 0 can mean either unset or a real
     * status.
     */
    private int zipStatus;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getCxOrder() {
        return cxOrder;
    }

    public void setCxOrder(String cxOrder) {
        this.cxOrder = cxOrder;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public void setZipFileName(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    public String getZipFileHash() {
        return zipFileHash;
    }

    public void setZipFileHash(String zipFileHash) {
        this.zipFileHash = zipFileHash;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public String getZipHash() {
        return zipHash;
    }

    public void setZipHash(String zipHash) {
        this.zipHash = zipHash;
    }

    public int getZipStatus() {
        return zipStatus;
    }

    public void setZipStatus(int zipStatus) {
        this.zipStatus = zipStatus;
    }
}
