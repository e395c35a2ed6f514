/*
 * Stores a record's int id, name, time string, int status, web URL and a list of FilelistBean
 * entries through plain getters and setters. Only the nested FilelistBean implements Parcelable,
 * so single entries can be flattened into an Android Parcel and rebuilt through its CREATOR, while
 * the outer record cannot.
 */
package com.daltelix.certify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScreenCaptureBean {


    private int webqzId;
    private String name;
    private String optTime;
    private int status;
    private String weburl;

    public int getWebqzId() {
        return webqzId;
    }

    public void setWebqzId(int webqzId) {
        this.webqzId = webqzId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FilelistBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FilelistBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Declared after its accessors; like the other reference fields it is null until set, so
     * callers iterating getFileList must check for null.
     */
    private List<FilelistBean> fileList;

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public static class FilelistBean implements Parcelable {

        private String fileName;
        private String day;
        private String webUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        private String optTime;



        /**
         * The empty constructor is written out because declaring the Parcel constructor removes
         * the implicit one; all four fields start null.
         */
        public FilelistBean(){

        }

        /**
         * Reads strings in the exact order writeToParcel writes them (fileName, webUrl, optTime,
         * day); changing one side alone makes values land in the wrong fields.
         */
        public FilelistBean(Parcel parcel) {
            fileName=parcel.readString();
            webUrl=parcel.readString();
            optTime=parcel.readString();
            day=parcel.readString();
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(fileName);
            parcel.writeString(webUrl);
            parcel.writeString(optTime);
            parcel.writeString(day);
        }

        /**
         * Android finds this public static field by the name CREATOR when unmarshalling, so it
         * must keep that name.
         */
        public static final Parcelable.Creator<FilelistBean> CREATOR = new Creator<FilelistBean>() {
            @Override
            public FilelistBean createFromParcel(Parcel parcel) {
                return new FilelistBean(parcel);
            }

            @Override
            public FilelistBean[] newArray(int i) {
                return new FilelistBean[i];
            }
        };

    }
}
