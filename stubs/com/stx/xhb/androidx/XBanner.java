// Stand-in for XBanner (com.stx.xhb.androidx), which is not served.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner: a ViewPager of ImageViews, one per banner item, each filled by the
 * XBannerAdapter given to loadImage(). With auto play on, startAutoPlay() moves to the next page
 * every 5 seconds (wrapping to the first) while there is more than one page, until the view is
 * detached.
 */
public class XBanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mViewPager;
    private final List<BaseBannerInfo> mData = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private boolean mAutoPlayAble = true;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                // Here the pager holds exactly one page per item, so auto play jumps from the last
                // item back to the first; XBanner itself keeps the pages looping on in one
                // direction when auto play is on.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view);
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, mData.get(position), view, position);
                }
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            removeCallbacks(mAutoPlay);
        }
    }

    public void setBannerData(List<? extends BaseBannerInfo> data) {
        mData.clear();
        mData.addAll(data);
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        if (mAutoPlayAble) {
            postDelayed(mAutoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        mViewPager.getAdapter().notifyDataSetChanged();
    }
}
