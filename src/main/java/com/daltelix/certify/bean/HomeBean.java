/*
 * Carries the home page data: banner images, message titles and the service flag, each read as
 * set.
 */
package com.daltelix.certify.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Home page data: banner images, unread messages and whether the member service is open.
 */
public class HomeBean {
    /**
     * Null until set; callers check before handing it to the banner.
     */
    private List<ImgListBean> imgList;
    private List<MessageListBean> messageList;
    /**
     * 0 means the service is open, so a flag left at the int default 0 also reads as open.
     */
    private int spaceStatus;//0：已开通服务 1：未开通

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    public int getSpaceStatus() {
        return spaceStatus;
    }

    public void setSpaceStatus(int spaceStatus) {
        this.spaceStatus = spaceStatus;
    }

    /**
     * One banner image; XBanner loads it through getXBannerUrl.
     */
    public static class ImgListBean extends SimpleBannerInfo {
        private String imgUrl;

        /**
         * The banner calls this for each image, so it and getImgUrl always return the same value.
         */
        @Override
        public String getXBannerUrl() {
            return imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Only the title is carried for each message.
     */
    public static class MessageListBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
