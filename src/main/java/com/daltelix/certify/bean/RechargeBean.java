/*
 * Describes one recharge order as a plain mutable bean. The price and the request time are kept as
 * text, and type, paytype, paystatus and balance are kept as ints. Nothing here checks that the
 * codes fall in their listed ranges.
 */
package com.daltelix.certify.bean;

/**
 * One recharge order. A balance of -1 means the order has no balance after it.
 */
public class RechargeBean {
    private String orderno;
    /**
     * Kept as a String, so any arithmetic or comparison needs the caller to parse it first.
     */
    private String orderprice;//元
    private String requesttime;
    private int type;//1：WEB 2：PC 3：APP 4：线下
    private int paytype;//1：支付宝 2：微信 3：线下打款
    /**
     * The default value 0 is also the failure code, so a bean whose status was never set reads as
     * failed.
     */
    private int paystatus;//0：失败
    /**
     * Starts at 0 until set, so an unset bean shows a zero balance rather than the -1 no-balance
     * marker.
     */
    private int balance;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
