/*
 * Plain holder for one installed app's fields, filled and read through its getters and setters
 * with no logic of its own.
 */
package com.daltelix.certify.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed app as read from the PackageManager; icon is only filled for the app-market list.
 */
public class APPBean {
    private String name;//应用名称
    private String packageStr;//包名
    /**
     * Display text of the version; versionCode is the number to compare.
     */
    private String versionName;
    private int versionCode;
    /**
     * Both times are kept as text in whatever form the filler wrote them.
     */
    private String firstInstallTime;//首次安装时间
    private String lastUpdateTime;//最近更新时间
    /**
     * Stays null for every list that does not set it, so readers check before drawing.
     */
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
