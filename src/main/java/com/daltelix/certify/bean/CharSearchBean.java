/*
 * Plain holder for one search result's user id and name.
 */
package com.daltelix.certify.bean;

/**
 * The user found by a 存信号 search.
 */
public class CharSearchBean {
    private int userId;
    private String name;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
