/*
 * Holds one page of messages together with the contact's avatar path, both set from outside and
 * read back unchanged.
 */
package com.daltelix.certify.bean;

import java.util.List;

/**
 * One page of chat messages with a contact, plus the contact's encrypted avatar path.
 */
public class ChatListBean {
    private String goodUserAvatar;
    /**
     * Null until set; an empty page is an empty list.
     */
    private List<ChatBean> chatList;

    public String getGoodUserAvatar() {
        return goodUserAvatar;
    }

    public void setGoodUserAvatar(String goodUserAvatar) {
        this.goodUserAvatar = goodUserAvatar;
    }

    public List<ChatBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatBean> chatList) {
        this.chatList = chatList;
    }

    /**
     * One message. sendId is the sender's user id as text; sendtype 1 text, 2 image, 3 file or voice.
     */
    public static class ChatBean {
        /**
         * Text rather than an int, so comparing it with a numeric user id needs String.valueOf on
         * the id first.
         */
        private String sendId;
        /**
         * Values other than 1, 2 and 3 have no listed meaning.
         */
        private int sendtype;//1：文本 2：图片 3：文件/语音
        private String sendmsg;
        private String sendfilename;
        /**
         * Kept as the text it arrived in; no parsing happens here.
         */
        private String createTime;

        public String getSendId() {
            return sendId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public String getSendmsg() {
            return sendmsg;
        }

        public void setSendmsg(String sendmsg) {
            this.sendmsg = sendmsg;
        }

        public String getSendfilename() {
            return sendfilename;
        }

        public void setSendfilename(String sendfilename) {
            this.sendfilename = sendfilename;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
