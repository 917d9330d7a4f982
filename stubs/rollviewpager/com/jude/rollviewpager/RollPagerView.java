// Stand-in for RollViewPager's RollPagerView: a ViewPager that turns its pages every play delay, with a hint view at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {

    public interface HintViewDelegate {
        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }

    private static final int GRAVITY_CENTER = 1;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private int mDelay;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private OnItemClickListener mOnItemClickListener;
    private float mDownX, mDownY;
    private HintViewDelegate mHintViewDelegate = new HintViewDelegate() {
        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                hintView.initView(length, gravity);
            }
        }
    };

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // Layout attributes such as play delay, hint gravity and hint colour are not read here. No
        // hint view exists until setHintView is called, whereas the library reads them and shows a
        // default dot hint.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintViewDelegate.setCurrentPosition(position, mHintView);
            }
        });
    }

    private void startPlay() {
        removeCallbacks(mPlay);
        if (mDelay > 0 && mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mPlay, mDelay);
        }
    }

    private void dataSetChanged() {
        if (mHintView != null) {
            // The gravity is always centre here. The library passes the gravity set through its
            // layout attribute.
            mHintViewDelegate.initView(mAdapter.getCount(), GRAVITY_CENTER, mHintView);
            mHintViewDelegate.setCurrentPosition(mViewPager.getCurrentItem(), mHintView);
        }
        startPlay();
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        dataSetChanged();
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        startPlay();
    }

    /** Gives every page turn the given duration in ms. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own durations
        }
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView == null) {
            return;
        }
        View view = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        view.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        addView(view, lp);
        if (mAdapter != null) {
            dataSetChanged();
        }
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        mHintViewDelegate = delegate;
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        if (mHintView != null) {
            ((View) mHintView).setPadding(left, top, right, bottom);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // a finger on the pager holds the play
                removeCallbacks(mPlay);
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mOnItemClickListener != null && Math.abs(ev.getX() - mDownX) < slop && Math.abs(ev.getY() - mDownY) < slop) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                startPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
