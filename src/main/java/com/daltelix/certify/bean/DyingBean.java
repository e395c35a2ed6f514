/*
 * Carries one int willId, zero by default, through a getter and setter.
 */
package com.daltelix.certify.bean;

public class DyingBean {
    private int willId;

    public int getWillId() {
        return willId;
    }

    public void setWillId(int willId) {
        this.willId = willId;
    }
}
