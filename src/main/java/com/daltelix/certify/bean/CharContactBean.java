/*
 * Plain holder for one chat contact's id, name and avatar path.
 */
package com.daltelix.certify.bean;

/**
 * One chat contact or pending friend request; the avatar is the encrypted file path.
 */
public class CharContactBean {
    /**
     * An int that stays 0 until set, so 0 can mean no id was given.
     */
    private int goodUserId;//好友存信号
    private String goodUserName;
    private String goodUserAvatar;//头像路径（加密）

    public int getGoodUserId() {
        return goodUserId;
    }

    public void setGoodUserId(int goodUserId) {
        this.goodUserId = goodUserId;
    }

    public String getGoodUserName() {
        return goodUserName;
    }

    public void setGoodUserName(String goodUserName) {
        this.goodUserName = goodUserName;
    }

    public String getGoodUserAvatar() {
        return goodUserAvatar;
    }

    public void setGoodUserAvatar(String goodUserAvatar) {
        this.goodUserAvatar = goodUserAvatar;
    }
}
