// Stand-in for XBanner (com.stx.xhb.androidx), which is not served.
package com.stx.xhb.androidx.entity;

/**
 * Stand-in for XBanner's banner item: what a page shows (an image address) and its title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
