/*
 * Plain holder for one spending record: what it was for, whether it worked, when, how much, and
 * the balance after.
 */
package com.daltelix.certify.bean;

/**
 * One coin spending record. A balance of -1 means the record has no balance after it.
 */
public class ConsumptionBean {
    private int type;//2：购买空间 3：购买服务有效期 4：新用户开户 5：超期出证 6：委托取证 7：人脸识别 其余：出证
    /**
     * Any non-zero value counts as failure.
     */
    private int status;//0：成功 其余：失败
    private String optTime;
    /**
     * A whole number of coins.
     */
    private int money;
    /**
     * -1 is the only marker; 0 is a real empty balance and is shown as such.
     */
    private int balance;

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

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
