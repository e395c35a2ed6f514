// Stand-in for XBanner (com.stx.xhb.androidx), which is not served.
package com.stx.xhb.androidx.entity;

/**
 * Stand-in for XBanner's convenience base for items without a title.
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
