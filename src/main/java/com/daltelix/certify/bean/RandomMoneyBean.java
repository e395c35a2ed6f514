/*
 * Carries three values as a plain mutable bean with no checks. Whatever the setters receive is
 * stored as given, including a negative amount, a null date or any status number.
 */
package com.daltelix.certify.bean;

/**
 * The random amount a company must transfer for bank verification, with its deadline and status.
 */
public class RandomMoneyBean {
    /**
     * A double, so a decimal amount can pick up binary rounding when it is compared or added.
     */
    private double money;
    private String surplusDate;
    /**
     * Starts at 0 until set.
     */
    private int payStatus;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
