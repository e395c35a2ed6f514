/*
 * Describes one proof record: ids, title, description, time, type, file suffix, two boolean flags
 * and an int status dwq. Besides getters and setters, it turns dwq into a label, an enabled flag
 * and a colour. toString builds a multi-line summary from the same fields. The class is
 * Serializable.
 */
package com.daltelix.certify.bean;

import android.content.Context;

import com.daltelix.certify.R;

import java.io.Serializable;

public class ProofBean implements Serializable {
    private int id;
    private String cxOrder;
    private String optTime;//存证时间
    private String name;//存证标题
    private int type;
    private String description;//存证描述
    private String suffix;
    private boolean dwx;//是否授权委托
    private boolean dww;//是否允许公示
    /**
     * Starts at -1, which getDwqStr labels as not yet applied, so a fresh object does not read as
     * status 0, which means success.
     */
    private int dwq = -1;

    @Override
    public String toString() {
        return "存证标题 :" + name + "\n" +
                "存证单号 :" + cxOrder + "\n" +
                "存证描述 :" + description + "\n" +
                "存证时间 :" + optTime + "\n" +
                "出证状态 :" + getDwqStr() + "\n" +
                "授权委托 :" + (dwx ? "已委托" : "未委托") + "\n" +
                "允许公示 :" + (dww ? "已公示" : "未公示") + "\n";
    }

    public String getDwqStr() {
        switch (dwq) {
            case -1:
                return "未申请出证";
            case 0:
                return "出证成功";
            case 1:
                return "已申请出证";
            case 2:
                return "拒绝出证";
            // Any value outside -1 to 2 falls through to the unknown label instead of failing.
            default:
                return "未知";
        }
    }

    /**
     * True only for statuses 0 and 1 (issued or applied); -1, 2 and unknown values give false.
     */
    public boolean getEnableByDwq() {
        return dwq == 0 || dwq == 1;
    }

    public int getColorByDwq(Context cxt) {
        // The switch has no default branch, so this colour is kept for dwq values outside -1 to 2;
        // for example, dwq 5 returns text_content.
        int color = cxt.getResources().getColor(R.color.text_content);
        switch (dwq) {
            case -1:
                color = cxt.getResources().getColor(R.color.text_content);
                break;
            case 0:
                color = cxt.getResources().getColor(R.color.text_blue_sky);
                break;
            case 1:
                color = cxt.getResources().getColor(R.color.orange);
                break;
            case 2:
                color = cxt.getResources().getColor(R.color.red);
                break;
        }
        return color;
    }

    public boolean isDwx() {
        return dwx;
    }

    public void setDwx(boolean dwx) {
        this.dwx = dwx;
    }

    public boolean isDww() {
        return dww;
    }

    public void setDww(boolean dww) {
        this.dww = dww;
    }

    /**
     * The getter and setter spell this with a lowercase c, unlike FileBean's getCxOrder, so
     * callers must use this exact spelling.
     */
    public String getcxOrder() {
        return cxOrder;
    }

    public void setcxOrder(String cxOrder) {
        this.cxOrder = cxOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public int getDwq() {
        return dwq;
    }

    public void setDwq(int dwq) {
        this.dwq = dwq;
    }
}
