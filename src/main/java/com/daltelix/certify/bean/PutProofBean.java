/*
 * Holds one order's summary: number, payment state, review state, times and extra file paths.
 */
package com.daltelix.certify.bean;

/**
 * One certificate order in the order list.
 */
public class PutProofBean {
    private int id;
    private String orderNumber;//出证单号
    /**
     * Payment state and review state are separate, so a paid order can still be refused.
     */
    private int paymentState;//-1：支付失败 0：未支付 1：已支付
    /**
     * Values 2 and 5 both ask for more material; 4 is the review after it arrives.
     */
    private int state;//-1：不予出证 0：审核中 1：已受理 2：待补充材料 3：出证成功 4：资料审核中 5：再次补充材料
    private String paymentTime;
    private String createDate;
    /**
     * Split on commas before use: "a,b" gives two encrypted paths, each decrypted on its own.
     */
    private String filePath;//补充资料路径（加密，逗号分隔）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
