/*
 * Holds one contract's details together with the per-signer entries in userList. The outer state
 * gives the overall result, while each UserListBean action records one signer's own answer. The
 * class does not derive state from the actions, so the two sets of codes can only agree if the
 * data supplying them does. The sender's file path and the finished file path are separate fields,
 * and each signer also has a path of its own.
 */
package com.daltelix.certify.bean;

import java.util.List;

/**
 * One online contract with its signers. state: 1 agreed, 0 signing, -1 refused, -2 timed out.
 */
public class SignDetailBean {
    private String contractNumber;
    private String title;
    private String description;
    /**
     * An int that defaults to 0 until set, so 0 cannot be told apart from a missing creator.
     */
    private int creatorId;
    private String creatorName;
    /**
     * Stored as text, with no parsing or comparison against the current time in this class.
     */
    private String expiredDate;
    /**
     * Defaults to 0, which is the signing code, so an unset bean reads as still signing.
     */
    private int state;
    private String filename;
    private String senderContractFilePath;//发起人签署的文件（加密）
    private String contractFilePath;//签署完成的文件（加密）
    /**
     * Null until setUserList is called. The setter keeps the very list passed in, so later changes
     * to that list show through getUserList.
     */
    private List<UserListBean> userList;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getSenderContractFilePath() {
        return senderContractFilePath;
    }

    public void setSenderContractFilePath(String senderContractFilePath) {
        this.senderContractFilePath = senderContractFilePath;
    }

    public String getContractFilePath() {
        return contractFilePath;
    }

    public void setContractFilePath(String contractFilePath) {
        this.contractFilePath = contractFilePath;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One signer. action: 1 agreed, 0 not yet, -1 refused with reason.
     */
    public static class UserListBean {
        private int userId;
        private String username;
        /**
         * Defaults to 0, the not-yet code, until set.
         */
        private int action;
        /**
         * Per the class comment it is only meaningful for a refusal, and otherwise it may stay
         * null.
         */
        private String reason;
        /**
         * The name keeps its underscore, so the getter and setter carry it too.
         */
        private String action_date;
        /**
         * A path for this signer, separate from the outer contractFilePath and
         * senderContractFilePath.
         */
        private String contractFilePath;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getAction_date() {
            return action_date;
        }

        public void setAction_date(String action_date) {
            this.action_date = action_date;
        }

        public String getContractFilePath() {
            return contractFilePath;
        }

        public void setContractFilePath(String contractFilePath) {
            this.contractFilePath = contractFilePath;
        }
    }
}
