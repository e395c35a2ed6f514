/*
 * Holds the summary fields shown for one contract in a list, as a plain mutable bean. The state
 * uses the same codes as SignDetailBean's state, and the dates are kept as unparsed strings.
 */
package com.daltelix.certify.bean;

/**
 * One online contract in the contract list.
 */
public class SignListBean {
    private String contractNumber;
    private String title;
    private String creatorName;
    /**
     * Defaults to 0, the signing code, until set.
     */
    private int state;//1：同意 0：签约中 -1：不同意 -2：超时
    /**
     * Both dates are plain strings, so any sorting or comparison of expiry against creation must
     * parse them first.
     */
    private String expiredDate;
    private String createDate;

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
