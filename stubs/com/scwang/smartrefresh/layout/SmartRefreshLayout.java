// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
// no registry serves. A small working pull-to-refresh container written for this app: it holds the
// content child, turns a pull down at the top into onRefresh and a pull up at the bottom (or scrolling the
// list to its end) into onLoadMore, and finish* ends the state. autoRefresh()/autoLoadMore() post the same
// calls on the main thread.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新 / 上拉加载容器。状态：空闲、刷新中、加载中；刷新中或加载中时不再触发新的刷新或加载。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private boolean refreshPending;
    private boolean loadMorePending;

    // 手势
    private int touchSlop;
    private float triggerDistance;
    private float downX;
    private float downY;
    /** 1 下拉，-1 上拉，0 未拖动 */
    private int dragDirection;
    private float contentOffset;

    /** 列表曾可继续向下滚动（有新内容）后才允许"滚到底部自动加载"，避免没有新数据时反复加载 */
    private boolean endArmed;
    private RecyclerView hookedRecycler;

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkReachEnd();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkReachEnd();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * The request only posts startRefresh to the main thread, with no header animation first; the
     * library scrolls its header open before calling onRefresh.
     */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || refreshPending || !enableRefresh) {
            return false;
        }
        refreshPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != STATE_NONE || loadMorePending || !enableLoadMore || noMoreData) {
            return false;
        }
        loadMorePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadMorePending = false;
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success argument is ignored and the state drops back to idle at once, with no delay or
     * animation; the library passes success on to its header, which shows a failure state for
     * false, and then animates the header closed.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success argument is ignored here as well and the loading state ends at once; the library
     * passes success to its footer and animates it closed.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    // ---------------------------------------------------------------- 状态切换

    private boolean startRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        state = STATE_REFRESHING;
        // 刷新即重新从第一页开始，之前的"没有更多"不再成立
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (state != STATE_NONE || !enableLoadMore || noMoreData) {
            return false;
        }
        state = STATE_LOADING;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /** 列表滚动到底部时自动加载更多。 */
    private void checkReachEnd() {
        View target = findScrollTarget();
        if (target == null || !target.isShown()) {
            return;
        }
        if (target.canScrollVertically(1)) {
            endArmed = true;
            return;
        }
        if (!endArmed || !target.canScrollVertically(-1) || state != STATE_NONE || loadMorePending
                || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return;
        }
        endArmed = false;
        autoLoadMore();
    }

    /** RecyclerView 的滚动不一定经过 ViewTreeObserver，直接挂一个滚动监听（不影响调用方自己的监听）。 */
    private void hookRecyclerView() {
        View target = findScrollTarget();
        if (target == hookedRecycler) {
            return;
        }
        if (hookedRecycler != null) {
            hookedRecycler.removeOnScrollListener(recyclerScrollListener);
            hookedRecycler = null;
        }
        if (target instanceof RecyclerView) {
            hookedRecycler = (RecyclerView) target;
            hookedRecycler.addOnScrollListener(recyclerScrollListener);
        }
    }

    // ---------------------------------------------------------------- 内容视图

    private View findScrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View found = findScrollable(getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static View findScrollable(View v) {
        if (v.getVisibility() != VISIBLE) {
            return null;
        }
        if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView
                || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canPullDown() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        View target = findScrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (!enableLoadMore || noMoreData || state != STATE_NONE) {
            return false;
        }
        View target = findScrollTarget();
        return target == null || !target.canScrollVertically(1);
    }

    /**
     * Only the children are shifted, by half the finger's travel, so a release at 30 dp or more of
     * offset (60 dp of finger travel) triggers the action; no header or footer view is created or
     * drawn, unlike the library, which lays out a header and a footer beside the content.
     */
    private void setContentOffset(float offset) {
        contentOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    // ---------------------------------------------------------------- 手势

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 子视图（列表）拖动时仍要判断是否到达边缘，所以这里只把请求交给上层
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private int directionOf(float dx, float dy) {
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return 0;
        }
        if (dy > 0 && canPullDown()) {
            return 1;
        }
        if (dy < 0 && canPullUp()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = directionOf(ev.getX() - downX, ev.getY() - downY);
                if (dragDirection != 0) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = directionOf(ev.getX() - downX, dy);
                }
                if (dragDirection > 0) {
                    setContentOffset(Math.max(0f, dy) / 2f);
                } else if (dragDirection < 0) {
                    setContentOffset(Math.min(0f, dy) / 2f);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float offset = contentOffset;
                int direction = dragDirection;
                setContentOffset(0f);
                dragDirection = 0;
                if (direction > 0 && offset >= triggerDistance / 2f) {
                    startRefresh();
                } else if (direction < 0 && -offset >= triggerDistance / 2f) {
                    startLoadMore();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                setContentOffset(0f);
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- 生命周期

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        hookRecyclerView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hookRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }
}
