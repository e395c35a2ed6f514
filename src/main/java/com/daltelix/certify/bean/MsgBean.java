/*
 * Holds one message with its title, text, time, type, status and linked order id.
 */
package com.daltelix.certify.bean;

/**
 * One message. Status 1 asks for supplementary material for the certificate order detailId.
 */
public class MsgBean {
    private int id;
    private String title;
    private String description;
    private String optTime;
    /**
     * No type codes are listed for this field.
     */
    private int type;
    private int status;//1：需要补充资料
    /**
     * Meaningful only when status is 1; otherwise it can stay 0.
     */
    private int detailId;//出证单id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }
}
