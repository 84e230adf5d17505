/*
 * Adds pull-to-refresh and load-more to a ListView. A header row whose layout height is the
 * visible pull distance is added at construction; a footer is added on the first setAdapter.
 * onTouchEvent tracks the finger's raw Y: at the top, moves stretch the header; at the bottom with
 * loading enabled, upward moves build up a footer pull. On any other action, such as lift or
 * cancel, it fires onRefresh or onLoadMore through IXListViewListener. mPullRefreshing and
 * mPullLoading block repeat callbacks until the caller ends them with stopRefresh or
 * setPullLoadEnable.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。
 * 列表头部固定有一个下拉刷新的 header，所以条目点击的 position 比数据下标大 1。
 */
public class XListView extends ListView {

    /** 手指移动距离与 header 伸长距离之比 */
    private static final float OFFSET_RADIO = 1.8f;
    /** 上拉超过这个距离（dp）松手即加载更多 */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no reference point; reset at the end of each gesture so the next event starts from
     * its own position.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    private HeaderView mHeaderView;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private FooterView mFooterView;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;
    /**
     * Upward pull in pixels already divided by OFFSET_RADIO; kept at zero or above.
     */
    private float mFooterPull;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderView = new HeaderView(context);
        addHeaderView(mHeaderView);
        mFooterView = new FooterView(context);
        // 点击底部加载更多；使用者可以用自己的监听替换
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，放在第一次设置 adapter 之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the content's space, but the header height is what reveals it; disabling
        // also drops a refresh in progress without any callback.
        mHeaderView.mContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (!enable) {
            mPullRefreshing = false;
            mHeaderView.setVisibleHeight(0);
        }
    }

    /**
     * 打开时底部回到“查看更多”，同时结束正在进行的加载；关闭时底部隐藏
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Clears the loading flag either way, so a later pull or footer click can start a new
        // load.
        mPullLoading = false;
        if (enable) {
            mFooterView.show();
            mFooterView.setState(FooterView.STATE_NORMAL);
        } else {
            mFooterView.hide();
        }
    }

    /** 结束下拉刷新，收起 header */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setState(HeaderView.STATE_NORMAL);
        // No animation: the header snaps shut.
        mHeaderView.setVisibleHeight(0);
    }

    public FooterView getFooterLoadMoreView() {
        return mFooterView;
    }

    /**
     * 没有数据时在底部显示提示（6009 = 没有数据），并停止加载更多
     */
    public void showNoDataView(int code, String msg) {
        // Disables loading so footer clicks and pulls do nothing until setPullLoadEnable(true);
        // the progress bar is hidden directly rather than through setState, so the hint keeps the
        // text set below.
        mEnablePullLoad = false;
        mPullLoading = false;
        mFooterView.show();
        mFooterView.mProgressBar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(msg)) {
            msg = code == 6009 ? "暂无数据" : "加载失败";
        }
        mFooterView.mHintView.setText(msg);
    }

    private void startLoadMore() {
        // Footer click and bottom pull share this guard, so a second trigger while a load is
        // running is ignored.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(FooterView.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private boolean isAtBottom() {
        // True when the last adapter position, the footer once added, is on screen; with no items
        // it is false.
        return getCount() > 0 && getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A MOVE that arrives without a DOWN first gets a reference point here, so its delta is 0
        // rather than a jump measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header has priority: at position 0 any downward move, or any move while the
                // header is open, resizes it, so pushing up shrinks it back.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部继续下拉：拉长 header
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && isAtBottom() && (mFooterPull > 0 || deltaY < 0)) {
                    // 在底部继续上拉
                    mFooterPull = Math.max(0, mFooterPull - deltaY / OFFSET_RADIO);
                    mFooterView.setState(mFooterPull > dp(PULL_LOAD_MORE_DELTA)
                            ? FooterView.STATE_READY : FooterView.STATE_NORMAL);
                }
                break;
            default:
                mLastY = -1;
                // On release, a header open beyond its content height starts a refresh; either way
                // it then settles at content height while refreshing, or closes.
                if (getFirstVisiblePosition() == 0 && mHeaderView.getVisibleHeight() > 0) {
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisibleHeight() > mHeaderView.mContentHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(HeaderView.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (mFooterPull > 0) {
                    // Released past the threshold starts a load; otherwise the footer returns to
                    // its normal hint unless a load is already running.
                    if (mFooterPull > dp(PULL_LOAD_MORE_DELTA)) {
                        startLoadMore();
                    } else if (!mPullLoading) {
                        mFooterView.setState(FooterView.STATE_NORMAL);
                    }
                    mFooterPull = 0;
                }
                break;
        }
        // Every event still goes to ListView, so the list keeps scrolling and rows still get
        // clicks during a pull.
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        // The scaled delta is truncated to int, so a 1 px move, 0.55 after scaling, changes
        // nothing; negative results clamp at 0 in setVisibleHeight.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.mContentHeight
                    ? HeaderView.STATE_READY : HeaderView.STATE_NORMAL);
        }
        // Keeps the list pinned to the top while the header grows.
        setSelection(0);
    }

    /** 刷新中停在 header 的高度，否则收起 */
    private void resetHeaderHeight() {
        mHeaderView.setVisibleHeight(mPullRefreshing ? mHeaderView.mContentHeight : 0);
    }

    private int dp(int value) {
        // For example, 60 dp at density 1.5 is 90 + 0.5, truncated to 90 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 下拉刷新的头部：外层高度随下拉变化，内容高度固定 */
    private class HeaderView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_REFRESHING = 2;

        final LinearLayout mContent;
        final TextView mHintView;
        final ProgressBar mProgressBar;
        /**
         * Both the pull threshold for READY and the resting height while refreshing.
         */
        final int mContentHeight;

        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            mContentHeight = dp(60);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context);
            mProgressBar.setVisibility(View.GONE);
            mContent.addView(mProgressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
            mHintView = new TextView(context);
            mHintView.setTextColor(Color.GRAY);
            mHintView.setText("下拉刷新");
            mContent.addView(mHintView);
            addView(mContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
            // Starts at height 0; setVisibleHeight casts these params back to
            // AbsListView.LayoutParams.
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            // Reads the layout params rather than the measured height, so it returns exactly what
            // setVisibleHeight wrote.
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void setState(int state) {
            mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
            switch (state) {
                case STATE_READY:
                    mHintView.setText("松开刷新数据");
                    break;
                case STATE_REFRESHING:
                    mHintView.setText("正在加载...");
                    break;
                default:
                    mHintView.setText("下拉刷新");
                    break;
            }
        }
    }

    /**
     * 加载更多的底部，getHintView 是其中的提示文字
     */
    public class FooterView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_LOADING = 2;

        private final LinearLayout mContent;
        private final TextView mHintView;
        private final ProgressBar mProgressBar;

        FooterView(Context context) {
            super(context);
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mContent.setMinimumHeight(dp(48));
            mProgressBar = new ProgressBar(context);
            mProgressBar.setVisibility(View.GONE);
            mContent.addView(mProgressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
            // The hint has no text until setState or showNoDataView sets one.
            mHintView = new TextView(context);
            mHintView.setTextColor(Color.GRAY);
            mContent.addView(mHintView);
            addView(mContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public TextView getHintView() {
            return mHintView;
        }

        void setState(int state) {
            mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            switch (state) {
                case STATE_READY:
                    mHintView.setText("松开载入更多");
                    break;
                case STATE_LOADING:
                    mHintView.setText("正在加载...");
                    break;
                default:
                    mHintView.setText("查看更多");
                    break;
            }
        }

        void show() {
            mContent.setVisibility(View.VISIBLE);
        }

        void hide() {
            mContent.setVisibility(View.GONE);
        }
    }
}
