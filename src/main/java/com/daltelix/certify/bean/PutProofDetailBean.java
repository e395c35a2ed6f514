/*
 * Holds the full detail of one certificate order: the evidence it covers, the office, price,
 * payment and review state, and how the result reaches the user. The name, phone, identity number
 * and address belong to the receiver, and the courier fields are filled only for courier delivery.
 */
package com.daltelix.certify.bean;

/**
 * One certificate order in detail. deliverType 1 is pick-up in person, 2 is by courier.
 */
public class PutProofDetailBean {
    private String orderNumber;
    /**
     * Links this order to the evidence record it certifies.
     */
    private String evidenceOrderNumber;//存证单号
    private String evidenceTitle;
    private int evidenceType;
    private String createDate;
    private String operatorName;//公证处
    /**
     * A whole number of coins, not a currency amount.
     */
    private int price;//存信币
    /**
     * Same name and type as PutProofBean's payment state.
     */
    private int paymentState;
    /**
     * Same name and type as PutProofBean's review state.
     */
    private int state;
    private int deliverType;//1：自取 2：邮寄
    /**
     * How many copies are ordered.
     */
    private int number;//份数
    private String name;
    private String phone;
    /**
     * Kept as text so leading zeros and letter check digits survive.
     */
    private String identityNumber;
    /**
     * Used for courier delivery; for pick-up in person it can be empty.
     */
    private String address;
    /**
     * With deliverSn, set only once a parcel has gone out, so both are empty before then.
     */
    private String deliverName;//快递公司
    private String deliverSn;//快递单号
    /**
     * Encrypted like the other paths; it has to be decrypted before the file can be fetched.
     */
    private String filePath;//出证文件路径（加密）

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getEvidenceOrderNumber() {
        return evidenceOrderNumber;
    }

    public void setEvidenceOrderNumber(String evidenceOrderNumber) {
        this.evidenceOrderNumber = evidenceOrderNumber;
    }

    public String getEvidenceTitle() {
        return evidenceTitle;
    }

    public void setEvidenceTitle(String evidenceTitle) {
        this.evidenceTitle = evidenceTitle;
    }

    public int getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(int evidenceType) {
        this.evidenceType = evidenceType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public int getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverSn() {
        return deliverSn;
    }

    public void setDeliverSn(String deliverSn) {
        this.deliverSn = deliverSn;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
