/*
 * Holds the detail record of one proof, signing or file item as plain mutable state, with every
 * field private and exposed through a public getter and setter pair that neither validates nor
 * converts. The outer bean aggregates nested records (an initiator, lists of document files, web
 * files, party actions, face-check logs and local files) and stores each list or object as the
 * very reference passed to its setter. No method depends on another or on call order. A field
 * nobody has set keeps its Java default, so text and lists read null, numbers read 0 and flags
 * read false.
 */
package com.daltelix.certify.bean;

import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one is its only constructor.
 * Whatever builds an instance, by hand or by reflection, starts from all defaults and fills values
 * through the setters.
 */
public class ProofDetailBean {

    /**
     * Being an int, an id that was never set reads 0, so 0 cannot be told apart from a missing id;
     * the nested beans' int ids behave the same way.
     */
    private int id;
    /**
     * name, fileName and zipName are three independent fields; no setter copies one into another,
     * so filling one leaves the others null.
     */
    private String name;
    private String filePath;
    private String fileName;
    /**
     * This hash is independent of holdOriginalImgFileHash, willHash, zipFileHash and zipHash, and
     * none is computed from a path here. Each reflects whatever string was last passed to its
     * setter, not the current content of any file.
     */
    private String hash;
    /**
     * The accessors for this field are getResult_path and setResult_path. A mapper that binds by
     * accessor names sees the property result_path, while one that binds by field names sees
     * resultPath; renaming either side changes which name it answers to.
     */
    private String resultPath;
    private String proveFilePath;
    /**
     * Typed String here, while DocFileBean keeps a field of the same name typed Object, so values
     * cannot be moved between them without a check and a cast.
     */
    private String syFilePath;
    private String content;
    /**
     * webUrl and web_url, which is declared further down among the methods, are two separate
     * fields with separate accessors. Setting one never changes the other, so readers must pick
     * the one the data was filled into.
     */
    private String webUrl;
    /**
     * Null until setInitiatorEntity runs, so a chained read such as
     * getInitiatorEntity().getInitiatorName() throws NullPointerException on a bean whose
     * initiator was never set.
     */
    private InitiatorEntityBean initiatorEntity;
    private String contractFilePath;
    /**
     * Begin and end sign times are kept as raw strings with no parsing or ordering check, so
     * nothing stops a begin time that is later than the end time; comparing them as instants is up
     * to the caller.
     */
    private String beginSignTime;
    private String endSignTime;
    private String domain;
    /**
     * The user ids are not uniform: userId and target_user_id are int, while toUserId is a String.
     * Matching them needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    private int userId;
    private String userSn;
    private String userName;
    private String orderNo;
    private String pdfFilePath;
    private String toUserName;
    private String toUserSn;
    /**
     * Compared as text, "7" and "07" are different values here even though both parse to the same
     * number.
     */
    private String toUserId;

    private String jwd;
    private String goodUserAvatar;
    // field names match the server's JSON keys
    private int target_user_id;
    /**
     * An int that reads 0 when unset, like target_user_id just above.
     */
    private int target_qyzt_id;
    private String signatureTime;
    /**
     * Held as the exact list given to setQyEntity; the bean neither copies nor wraps it, so
     * changes made through either reference show up in both.
     */
    private List<QyEntityBean> qyEntity;

    private String authorSn;
    private String copyRightOwnerType;
    private String copyRightOwnerName;
    private String copyRightOwnerSn;
    private String authorName;

    private String userPhone;
    private String senderOrderNo;
    /**
     * signDate, signatureTime, optTime and the nested createDate and action_date are all plain
     * strings with no imposed format. Sorting them as text is correct only when every value shares
     * one fixed-width layout; for example, "10:00" sorts before "9:05".
     */
    private String signDate;

    /**
     * identity and the identity numbers of sender, invitee and will party are stored as strings,
     * which keeps leading zeros and non-digit characters that a numeric field would lose or
     * reject.
     */
    private String identity;
    private String recipientName;
    private String recipientAddress;
    private String wszt;
    private String recipientPhone;
    private String senderKuaidi;
    private String senderPhone;

    private String importantCont;
    private String sender;
    /**
     * The three invitePeo fields belong together but are set one by one, so a bean can hold an
     * invitee name with no phone or identity number.
     */
    private String invitePeoIdentifynumber;
    private String invitePeoPhone;
    private String invitePeoName;
    private String senderIdentitynumber;

    /**
     * imgPath and imgFile, further down, are distinct string fields with separate accessors.
     */
    private String imgPath;

    /**
     * url is a fourth address field beside webUrl, web_url and domain. No method joins domain with
     * a path, so any absolute address has to be built by the caller.
     */
    private String url;
    //file: 文件列表 id:id name:文件名称 filePath:文件路径 hash:hash值 result_path:平台返回的hash路径 proveFilePath:保全证书的文件路径
    // domain:当前平台的域名 userId:上传者id userSn:上传者sn initiatorEntity:[initiatorId 发起者id  initiatorName 发起者姓名]
    //orderNo:订单号 signatureTime：电子签名文件签署时间
    private List<DocFileBean> filePaths;//文档列表
    private int returnType;//返回的文件类型
    private int verifyType;//显示的详情类型
    /**
     * fileReturnType is kept apart from returnType and verifyType; none of the three is derived
     * from another, so each must be set separately.
     */
    private int fileReturnType;

    private int dwq;
    private String description;
    private String optTime;
    /**
     * state and status are distinct ints with look-alike accessors getState and getStatus;
     * swapping them compiles without complaint and silently reads the wrong value.
     */
    private int state;//当前流程的位置
    private int status;//用户的身份

    private String holdOriginalImgFilePath;
    private String originalImgFilePath;//上传的原图
    private String originalVideoFilePath;//上传的原动态图
    private String holdOriginalImgFileHash;//原图文件的特征值（提交）
    /**
     * originalCheckingType is an int, 0 until set, and nothing here limits it to any set of
     * values.
     */
    private int originalCheckingType;
    /**
     * fileList holds WebFileBean entries, a different element type from filePaths (DocFileBean)
     * and files (LocalFileBean.FilesBean), so the three lists cannot be swapped for one another.
     */
    private List<WebFileBean> fileList;

    private int type;
    private String cxOrder;
    /**
     * The three flags default to false. Their getters use the is prefix that JavaBeans reserves
     * for boolean properties, so the property names are dws, dww and dwx.
     */
    private boolean dws;
    private boolean dww;
    private boolean dwx;

    private String willFilePath;
    private String willHash;
    private String videoFilePath;
    private String wordFilePath;
    /**
     * Null until setWillFaceLogs runs, and otherwise the exact list passed in. Its DyingFileBean
     * elements each hold a reference to some ProofDetailBean, not necessarily this one.
     */
    private List<DyingFileBean> willFaceLogs;

    private String willIdentity;
    /**
     * willAge is text rather than a number, so arithmetic or range checks need parsing first.
     */
    private String willAge;
    private String willDate;
    private String willAddress;
    private String willSex;

    private String imgFile;
    private String zipFileHash;
    private String zipFileName;
    private String zipName;
    /**
     * zipStatus reads 0 when unset, the same as an explicit 0, so 0 alone cannot tell an
     * unreported status from a reported one.
     */
    private int zipStatus;
    /**
     * zipHash and zipFileHash are separate fields, and the bean does not check that they agree.
     */
    private String zipHash;

    /**
     * Pairs with holdOriginalImgFilePath; the image and video paths are set independently, and
     * either may be null while the other is filled.
     */
    private String holdOriginalVideoFilePath;

    /**
     * Like the other lists, this reference is stored and returned as is; a null here means
     * setFiles was never called or was called with null.
     */
    private List<LocalFileBean.FilesBean> files;

    public boolean isDws() {
        return dws;
    }

    public void setDws(boolean dws) {
        this.dws = dws;
    }

    public String getCxOrder() {
        return cxOrder;
    }

    public void setCxOrder(String cxOrder) {
        this.cxOrder = cxOrder;
    }

    public boolean isDww() {
        return dww;
    }

    public void setDww(boolean dww) {
        this.dww = dww;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getJwd() {
        return jwd;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public int getDwq() {
        return dwq;
    }

    public void setDwq(int dwq) {
        this.dwq = dwq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public boolean isDwx() {
        return dwx;
    }

    public void setDwx(boolean dwx) {
        this.dwx = dwx;
    }

    /**
     * Declared here among the methods rather than with the other fields; its position has no
     * effect on behavior, and it stays distinct from webUrl.
     */
    private String web_url;

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * The underscore in target_user_id carries into the accessor names, so the bean property is
     * target_user_id rather than a camel-case form.
     */
    public int getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public int getTarget_qyzt_id() {
        return target_qyzt_id;
    }

    public void setTarget_qyzt_id(int target_qyzt_id) {
        this.target_qyzt_id = target_qyzt_id;
    }

    public String getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(String signatureTime) {
        this.signatureTime = signatureTime;
    }

    /**
     * Returns the stored list itself, or null if it was never set; iterating the result without a
     * null check throws NullPointerException.
     */
    public List<QyEntityBean> getQyEntity() {
        return qyEntity;
    }

    public void setQyEntity(List<QyEntityBean> qyEntity) {
        this.qyEntity = qyEntity;
    }

    public String getAuthorSn() {
        return authorSn;
    }

    public void setAuthorSn(String authorSn) {
        this.authorSn = authorSn;
    }

    public String getCopyRightOwnerType() {
        return copyRightOwnerType;
    }

    public void setCopyRightOwnerType(String copyRightOwnerType) {
        this.copyRightOwnerType = copyRightOwnerType;
    }

    public String getCopyRightOwnerName() {
        return copyRightOwnerName;
    }

    public void setCopyRightOwnerName(String copyRightOwnerName) {
        this.copyRightOwnerName = copyRightOwnerName;
    }

    public String getCopyRightOwnerSn() {
        return copyRightOwnerSn;
    }

    public void setCopyRightOwnerSn(String copyRightOwnerSn) {
        this.copyRightOwnerSn = copyRightOwnerSn;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getSenderOrderNo() {
        return senderOrderNo;
    }

    public void setSenderOrderNo(String senderOrderNo) {
        this.senderOrderNo = senderOrderNo;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getWszt() {
        return wszt;
    }

    public void setWszt(String wszt) {
        this.wszt = wszt;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getSenderKuaidi() {
        return senderKuaidi;
    }

    public void setSenderKuaidi(String senderKuaidi) {
        this.senderKuaidi = senderKuaidi;
    }

    public int getFileReturnType() {
        return fileReturnType;
    }

    public void setFileReturnType(int fileReturnType) {
        this.fileReturnType = fileReturnType;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public int getOriginalCheckingType() {
        return originalCheckingType;
    }

    public void setOriginalCheckingType(int originalCheckingType) {
        this.originalCheckingType = originalCheckingType;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getInvitePeoIdentifynumber() {
        return invitePeoIdentifynumber;
    }

    public void setInvitePeoIdentifynumber(String invitePeoIdentifynumber) {
        this.invitePeoIdentifynumber = invitePeoIdentifynumber;
    }

    public String getInvitePeoPhone() {
        return invitePeoPhone;
    }

    public void setInvitePeoPhone(String invitePeoPhone) {
        this.invitePeoPhone = invitePeoPhone;
    }

    public String getInvitePeoName() {
        return invitePeoName;
    }

    public void setInvitePeoName(String invitePeoName) {
        this.invitePeoName = invitePeoName;
    }

    public String getSenderIdentitynumber() {
        return senderIdentitynumber;
    }

    public void setSenderIdentitynumber(String senderIdentitynumber) {
        this.senderIdentitynumber = senderIdentitynumber;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getImportantCont() {
        return importantCont;
    }

    public void setImportantCont(String importantCont) {
        this.importantCont = importantCont;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns text, unlike getUserId, which returns an int.
     */
    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContractFilePath() {
        return contractFilePath;
    }

    public void setContractFilePath(String contractFilePath) {
        this.contractFilePath = contractFilePath;
    }

    public InitiatorEntityBean getInitiatorEntity() {
        return initiatorEntity;
    }

    public void setInitiatorEntity(InitiatorEntityBean initiatorEntity) {
        this.initiatorEntity = initiatorEntity;
    }

    public String getResult_path() {
        return resultPath;
    }

    public void setResult_path(String result_path) {
        this.resultPath = result_path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * For example, a bean on which setFilePaths was never called returns null here, so for
     * (DocFileBean f : bean.getFilePaths()) throws NullPointerException before the first
     * iteration.
     */
    public List<DocFileBean> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<DocFileBean> filePaths) {
        this.filePaths = filePaths;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getProveFilePath() {
        return proveFilePath;
    }

    public void setProveFilePath(String proveFilePath) {
        this.proveFilePath = proveFilePath;
    }

    public String getSyFilePath() {
        return syFilePath;
    }

    public void setSyFilePath(String syFilePath) {
        this.syFilePath = syFilePath;
    }

    public String getBeginSignTime() {
        return beginSignTime;
    }

    public void setBeginSignTime(String beginSignTime) {
        this.beginSignTime = beginSignTime;
    }

    public String getEndSignTime() {
        return endSignTime;
    }

    public void setEndSignTime(String endSignTime) {
        this.endSignTime = endSignTime;
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserSn() {
        return toUserSn;
    }

    public void setToUserSn(String toUserSn) {
        this.toUserSn = toUserSn;
    }

    public String getGoodUserAvatar() {
        return goodUserAvatar;
    }

    public void setGoodUserAvatar(String goodUserAvatar) {
        this.goodUserAvatar = goodUserAvatar;
    }

    public String getHoldOriginalImgFilePath() {
        return holdOriginalImgFilePath;
    }

    public void setHoldOriginalImgFilePath(String holdOriginalImgFilePath) {
        this.holdOriginalImgFilePath = holdOriginalImgFilePath;
    }

    public String getOriginalImgFilePath() {
        return originalImgFilePath;
    }

    public void setOriginalImgFilePath(String originalImgFilePath) {
        this.originalImgFilePath = originalImgFilePath;
    }

    public String getOriginalVideoFilePath() {
        return originalVideoFilePath;
    }

    public void setOriginalVideoFilePath(String originalVideoFilePath) {
        this.originalVideoFilePath = originalVideoFilePath;
    }

    public String getHoldOriginalImgFileHash() {
        return holdOriginalImgFileHash;
    }

    public void setHoldOriginalImgFileHash(String holdOriginalImgFileHash) {
        this.holdOriginalImgFileHash = holdOriginalImgFileHash;
    }

    /**
     * Returns the same list object on each call, so two callers reading it share it and can both
     * modify its contents.
     */
    public List<WebFileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<WebFileBean> fileList) {
        this.fileList = fileList;
    }

    public String getWillFilePath() {
        return willFilePath;
    }

    public void setWillFilePath(String willFilePath) {
        this.willFilePath = willFilePath;
    }

    public String getWillHash() {
        return willHash;
    }

    public void setWillHash(String willHash) {
        this.willHash = willHash;
    }

    /**
     * Returns the live list. New elements added through it must be created from an outer instance,
     * for example bean.new DyingFileBean().
     */
    public List<DyingFileBean> getWillFaceLogs() {
        return willFaceLogs;
    }

    public void setWillFaceLogs(List<DyingFileBean> willFaceLogs) {
        this.willFaceLogs = willFaceLogs;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getWordFilePath() {
        return wordFilePath;
    }

    public void setWordFilePath(String wordFilePath) {
        this.wordFilePath = wordFilePath;
    }

    public String getWillIdentity() {
        return willIdentity;
    }

    public void setWillIdentity(String willIdentity) {
        this.willIdentity = willIdentity;
    }

    public String getWillAge() {
        return willAge;
    }

    public void setWillAge(String willAge) {
        this.willAge = willAge;
    }

    public String getWillDate() {
        return willDate;
    }

    public void setWillDate(String willDate) {
        this.willDate = willDate;
    }

    public String getWillAddress() {
        return willAddress;
    }

    public void setWillAddress(String willAddress) {
        this.willAddress = willAddress;
    }

    public String getWillSex() {
        return willSex;
    }

    public void setWillSex(String willSex) {
        this.willSex = willSex;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public String getZipFileHash() {
        return zipFileHash;
    }

    public void setZipFileHash(String zipFileHash) {
        this.zipFileHash = zipFileHash;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public void setZipFileName(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public int getZipStatus() {
        return zipStatus;
    }

    public void setZipStatus(int zipStatus) {
        this.zipStatus = zipStatus;
    }

    public String getZipHash() {
        return zipHash;
    }

    public void setZipHash(String zipHash) {
        this.zipHash = zipHash;
    }

    public String getHoldOriginalVideoFilePath() {
        return holdOriginalVideoFilePath;
    }

    public void setHoldOriginalVideoFilePath(String holdOriginalVideoFilePath) {
        this.holdOriginalVideoFilePath = holdOriginalVideoFilePath;
    }

    public List<LocalFileBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<LocalFileBean.FilesBean> files) {
        this.files = files;
    }

    /**
     * Declared static, so an InitiatorEntityBean can be created with new
     * ProofDetailBean.InitiatorEntityBean() and holds no link to an outer bean.
     */
    public static class InitiatorEntityBean {

        /**
         * Reads 0 when no initiator id was set, while initiatorName reads null.
         */
        private int initiatorId;
        private String initiatorName;

        public String getInitiatorName() {
            return initiatorName;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public int getInitiatorId() {
            return initiatorId;
        }

        public void setInitiatorId(int initiatorId) {
            this.initiatorId = initiatorId;
        }
    }


    /**
     * Unlike the other nested beans, this class is not static. Creating one needs an existing
     * outer instance, as in outer.new DyingFileBean(), and every instance keeps a hidden reference
     * to that outer bean.
     */
    public class DyingFileBean {

        private int id;
        /**
         * willId is an int stored per entry; nothing checks it against the outer bean's id or any
         * other field.
         */
        private int willId;
        /**
         * The four face image paths are separate fields rather than a list, so adding a fifth
         * means a new field plus accessors, and unused slots stay null.
         */
        private String faceFilePath1;
        private String faceFilePath2;
        private String faceFilePath3;
        private String faceFilePath4;
        /**
         * faceValue is held as text, so any numeric threshold check needs parsing first.
         */
        private String faceValue;
        private String optTime;
        /**
         * userType is an int that reads 0 when unset, with no limit on its range.
         */
        private int userType;
        private String livenessFile;
        private String name;
        private String identityNumber;
        /**
         * The two identity image paths are independent; either may be null while the other is set.
         */
        private String identityFrontFilePath;
        private String identityLaterFilePath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWillId() {
            return willId;
        }

        public void setWillId(int willId) {
            this.willId = willId;
        }

        public String getFaceFilePath1() {
            return faceFilePath1;
        }

        public void setFaceFilePath1(String faceFilePath1) {
            this.faceFilePath1 = faceFilePath1;
        }

        public String getFaceFilePath2() {
            return faceFilePath2;
        }

        public void setFaceFilePath2(String faceFilePath2) {
            this.faceFilePath2 = faceFilePath2;
        }

        public String getFaceFilePath3() {
            return faceFilePath3;
        }

        public void setFaceFilePath3(String faceFilePath3) {
            this.faceFilePath3 = faceFilePath3;
        }

        public String getFaceFilePath4() {
            return faceFilePath4;
        }

        public void setFaceFilePath4(String faceFilePath4) {
            this.faceFilePath4 = faceFilePath4;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getLivenessFile() {
            return livenessFile;
        }

        public void setLivenessFile(String livenessFile) {
            this.livenessFile = livenessFile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getIdentityFrontFilePath() {
            return identityFrontFilePath;
        }

        public void setIdentityFrontFilePath(String identityFrontFilePath) {
            this.identityFrontFilePath = identityFrontFilePath;
        }

        public String getIdentityLaterFilePath() {
            return identityLaterFilePath;
        }

        public void setIdentityLaterFilePath(String identityLaterFilePath) {
            this.identityLaterFilePath = identityLaterFilePath;
        }
    }

    /**
     * A static nested type, so entries for filePaths can be built without an outer instance.
     */
    public static class DocFileBean {

        private int id;
        /**
         * dzwsId is an int; like id, it reads 0 when unset.
         */
        private int dzwsId;
        private String filePath;
        private String hash;
        /**
         * createDate is an unparsed string; the bean imposes no date format.
         */
        private String createDate;
        /**
         * syFilePath and syHash are typed Object, not String, so they accept a value of any type,
         * including null, and the getters return it without conversion.
         */
        private Object syFilePath;
        private Object syHash;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDzwsId() {
            return dzwsId;
        }

        public void setDzwsId(int dzwsId) {
            this.dzwsId = dzwsId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Callers have to test the result with instanceof before casting; for example, casting to
         * String when the stored value is a Double throws ClassCastException.
         */
        public Object getSyFilePath() {
            return syFilePath;
        }

        public void setSyFilePath(Object syFilePath) {
            this.syFilePath = syFilePath;
        }

        public Object getSyHash() {
            return syHash;
        }

        public void setSyHash(Object syHash) {
            this.syHash = syHash;
        }
    }

    /**
     * Static nested element type of fileList; its five fields are independent and unvalidated.
     */
    public static class WebFileBean {
        private String fileName;//文件名称
        private String hash;
        /**
         * webqzId is text while id below it is an int, so the two keys cannot be compared without
         * conversion.
         */
        private String webqzId;//保全证书id
        private String webUrl;//文件的路径
        private int id;//文件的id

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getWebqzId() {
            return webqzId;
        }

        public void setWebqzId(String webqzId) {
            this.webqzId = webqzId;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


    /**
     * Static nested element type of the qyEntity list.
     */
    public static class QyEntityBean {

        /**
         * action is an int code with no range check; 0 means either an explicit 0 or an unset
         * value.
         */
        private int action;
        private String reason;
        /**
         * The underscore in action_date carries into getAction_date and setAction_date, the same
         * naming style as target_user_id.
         */
        private String action_date;
        private String name;
        /**
         * userId is an int here too, so it compares directly with the outer userId but not with
         * the String toUserId.
         */
        private int userId;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAction_date() {
            return action_date;
        }

        public void setAction_date(String action_date) {
            this.action_date = action_date;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
