/*
 * Collects every register field for all three account types in one plain mutable bean. The bean
 * does not link type to the fields that must be filled, so for a person-type registration the
 * company fields simply stay null. All of the rules live in the caller: which fields apply to
 * which type, whether password and passwordCheck match, and whether both agreement flags are true.
 * Text fields start as null and booleans start as false until their setters are called.
 */
package com.daltelix.certify.bean;

/**
 * What the register tabs collect; type 1 person, 2 legal representative, 3 trustee of a company.
 */
public class RegisterBean {
    /**
     * Starts at 0, which is not one of the three listed types, until setType is called.
     */
    private int type;
    private String phone;
    /**
     * The password and its repeat are stored separately, and nothing in this class compares them.
     */
    private String password;
    private String passwordCheck;
    private String mail;
    private String name;
    private String identifyNumber;
    /**
     * Stored as plain text, so no date format is enforced here.
     */
    private String identifyDate;
    private String address;
    /**
     * From here on, the company and legal-representative fields stay null unless the caller fills
     * them.
     */
    private String companyName;
    private String companyType;
    private String companySn;//统一社会信用代码
    private String companyAddress;
    private String companyUserN;//法定代表人姓名
    private String companyUserCid;//法定代表人身份证号
    private String companyUserCdate;//法定代表人身份证有效期
    /**
     * False by default, so a bean that was never set counts as not agreed.
     */
    private boolean useCheck;//已同意用户协议
    /**
     * Also false by default, and kept independent of useCheck, so both flags must be checked.
     */
    private boolean usePrivate;//已同意隐私协议

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordCheck() {
        return passwordCheck;
    }

    public void setPasswordCheck(String passwordCheck) {
        this.passwordCheck = passwordCheck;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getIdentifyDate() {
        return identifyDate;
    }

    public void setIdentifyDate(String identifyDate) {
        this.identifyDate = identifyDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanySn() {
        return companySn;
    }

    public void setCompanySn(String companySn) {
        this.companySn = companySn;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyUserN() {
        return companyUserN;
    }

    public void setCompanyUserN(String companyUserN) {
        this.companyUserN = companyUserN;
    }

    public String getCompanyUserCid() {
        return companyUserCid;
    }

    public void setCompanyUserCid(String companyUserCid) {
        this.companyUserCid = companyUserCid;
    }

    public String getCompanyUserCdate() {
        return companyUserCdate;
    }

    public void setCompanyUserCdate(String companyUserCdate) {
        this.companyUserCdate = companyUserCdate;
    }

    public boolean isUseCheck() {
        return useCheck;
    }

    public void setUseCheck(boolean useCheck) {
        this.useCheck = useCheck;
    }

    public boolean isUsePrivate() {
        return usePrivate;
    }

    public void setUsePrivate(boolean usePrivate) {
        this.usePrivate = usePrivate;
    }
}
