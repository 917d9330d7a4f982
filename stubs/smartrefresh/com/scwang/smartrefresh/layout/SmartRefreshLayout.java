// Stand-in for SmartRefreshLayout 1.x: holds one content view; pulling it down refreshes, pulling it up loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private int mState = IDLE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final InternalClassics mHeader;
    private final InternalClassics mFooter;
    private View mContent;
    private final int mTouchSlop;
    private final int mBarHeight;
    private float mDownY;
    private int mDrag; // 1 pulling the header down, -1 pulling the footer up
    private int mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBarHeight = (int) (60 * getResources().getDisplayMetrics().density);
        addView(mHeader = new ClassicsHeader(context));
        addView(mFooter = new ClassicsFooter(context));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof InternalClassics)) {
            mContent = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        }
        int w = resolveSize(mContent == null ? pw : mContent.getMeasuredWidth() + pw, widthMeasureSpec);
        int h = resolveSize(mContent == null ? ph : mContent.getMeasuredHeight() + ph, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int bw = MeasureSpec.makeMeasureSpec(w - pw, MeasureSpec.EXACTLY);
        int bh = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        mHeader.measure(bw, bh);
        mFooter.measure(bw, bh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        mHeader.layout(left, top - mBarHeight, right, top);
        mFooter.layout(left, bottom, right, bottom + mBarHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDrag = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mDrag == 0 && mState == IDLE && mContent != null) {
            float dy = e.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                mDrag = 1;
            } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)) {
                mDrag = -1;
            }
            if (mDrag != 0) {
                mDownY = e.getY();
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
            }
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        onInterceptTouchEvent(e);
        int action = e.getActionMasked();
        if (mDrag != 0 && action == MotionEvent.ACTION_MOVE) {
            // The offset follows half the finger's travel in a straight line and has no upper
            // bound, whereas the library damps the drag along a curve and stops it at a multiple
            // of the header height.
            int offset = (int) (e.getY() - mDownY) / 2;
            moveTo(mDrag > 0 ? Math.max(0, offset) : Math.min(0, offset));
            boolean far = Math.abs(mOffset) >= mBarHeight;
            if (mDrag > 0) {
                mHeader.show(far ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN, false);
            } else if (!mNoMoreData) {
                mFooter.show(far ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP, false);
            }
        } else if (mDrag != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Loading more starts here only after a pull past the bar height at the end of the
            // content, whereas the library by default also starts a load by itself when the
            // content is scrolled to its end; this stub never does that.
            boolean far = action == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mBarHeight;
            if (far && mDrag > 0) {
                startRefresh();
            } else if (far && !mNoMoreData) {
                mState = LOADING;
                mFooter.show(ClassicsFooter.REFRESH_FOOTER_LOADING, true);
                animateTo(-mBarHeight, 0);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == LOADING && mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                        }
                    }
                });
            } else {
                animateTo(0, 0);
            }
            mDrag = 0;
        }
        return true;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(int offset, long delay) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(250);
        mAnimator.setStartDelay(delay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.show(ClassicsHeader.REFRESH_HEADER_REFRESHING, true);
        mFooter.show(ClassicsFooter.REFRESH_FOOTER_REFRESHING, false);
        animateTo(mBarHeight, 0);
        // the listener hears of it on the next pass, so one set after autoRefresh() is still told
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void showFooter() {
        mFooter.show(mNoMoreData ? ClassicsFooter.REFRESH_FOOTER_ALLLOADED : ClassicsFooter.REFRESH_FOOTER_PULLUP, false);
    }

    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING) {
                    mState = IDLE;
                    mHeader.show(success ? ClassicsHeader.REFRESH_HEADER_FINISH : ClassicsHeader.REFRESH_HEADER_FAILED, false);
                    showFooter();
                    animateTo(0, 400);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == LOADING) {
                    mState = IDLE;
                    mFooter.show(success ? ClassicsFooter.REFRESH_FOOTER_FINISH : ClassicsFooter.REFRESH_FOOTER_FAILED, false);
                    animateTo(0, 400);
                }
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState == IDLE) {
            showFooter();
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore && listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
