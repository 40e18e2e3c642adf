/*
 * Stand-in for com.zhouwei.mzbanner.MZBannerView (banner library, not served): a ViewPager of
 * banner pages made by the app's holders, optionally looping and turning pages on a timer while
 * started; page clicks go to the click listener.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mData = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private boolean mCanLoop = true;
    private boolean mIsAutoPlay = true;
    private boolean mIndicatorVisible = true;
    private int mDelayedTime = 3000;
    private int mDuration = 800;
    private boolean running;
    private BannerPageClickListener mBannerPageClickListener;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (running && mIsAutoPlay && mData.size() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mData.size()) {
                    // When looping, the timer here jumps from the last page straight back to page
                    // 0, while the library's adapter repeats the items over a much larger page
                    // count so the banner keeps scrolling forward.
                    next = mCanLoop ? 0 : mData.size() - 1;
                }
                mViewPager.setCurrentItem(next);
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    /** Told which page was clicked. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the items and the creator of their page holders, and shows the first page. */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        if (datas == null || mzHolderCreator == null) {
            return;
        }
        mData = datas;
        mHolderCreator = mzHolderCreator;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder holder = mHolderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mData.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) {
                            mBannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public List<T> getData() {
        return mData;
    }

    /** Starts turning pages every delayed time. */
    public void start() {
        pause();
        running = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    public void pause() {
        running = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setDuration(int duration) {
        // Stored but never read here, so page turns use ViewPager's default scroll speed; the
        // library applies this duration to its pager's scroller.
        mDuration = duration;
    }

    public void setIndicatorVisible(boolean visible) {
        // Only stored, as this stub has no indicator views; in the library this shows or hides the
        // banner's indicator row.
        mIndicatorVisible = visible;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
