/*
 * Holds one capture record and its file list; only FilesBean can be passed between screens, since
 * the outer class is not Serializable.
 */
package com.daltelix.certify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One local capture record with its files and the optional screenshot zip.
 */
public class LocalFileBean {
    /**
     * The record's own id, an int, while LocalBean gives a record id as text.
     */
    private int id;
    private String cxOrder;
    private String optTime;
    /**
     * Set once the screenshot has been uploaded.
     */
    private String imgPath;//截图上传后的路径
    private String filePath;
    private String zipFileName;
    /**
     * Goes with zipFileName; both are empty or null when the record has no zip.
     */
    private String zipFileHash;
    /**
     * Null until set.
     */
    private List<FilesBean> files;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCxOrder() {
        return cxOrder;
    }

    public void setCxOrder(String cxOrder) {
        this.cxOrder = cxOrder;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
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

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * One recorded file; passed to LocalFileSaveActivity as a Serializable list.
     */
    public static class FilesBean implements Serializable {
        /**
         * The id of the record this file belongs to.
         */
        private int localId;
        private String fileName;
        private String hash;
        private String filePath;
        /**
         * Only 0 and 1 are listed; other values have no meaning here.
         */
        private int isUpload;//0：未上传 1：已上传

        public int getLocalId() {
            return localId;
        }

        public void setLocalId(int localId) {
            this.localId = localId;
        }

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

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getIsUpload() {
            return isUpload;
        }

        public void setIsUpload(int isUpload) {
            this.isUpload = isUpload;
        }
    }
}
