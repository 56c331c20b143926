// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds its content,
// runs the refresh listener when the content is pulled down at its top (or on autoRefresh) and the load-more
// listener when it is pulled up or scrolled to its end (or on autoLoadMore), and shows the header or footer
// until the listener finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int slop;
    private final float trigger;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View scroller;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        // The first scrolling view found depth-first gets the scroll checks; without one, the
        // first child itself is checked.
        scroller = findScroller(getChildAt(0));
        if (scroller == null) scroller = getChildAt(0);
        // Loading more by scrolling to the end therefore works only from API 23; on older versions
        // only a pull-up or an explicit autoLoadMore starts it.
        if (Build.VERSION.SDK_INT < 23) return;
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY && !v.canScrollVertically(1)) autoLoadMore();
        });
    }

    private static View findScroller(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = findScroller(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The header stays hidden until a refresh starts and does not follow the finger as the
        // library's header does.
        header.getView().setVisibility(GONE);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.getView().setVisibility(GONE);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull-down does; a refresh starts paging over, so it clears the no-more-data state. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) return false;
        refreshing = true;
        noMoreData = false;
        if (footer != null) footer.setNoMoreData(false);
        if (header != null) header.getView().setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) return false;
        loading = true;
        if (footer != null) footer.getView().setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        main.postDelayed(() -> {
            refreshing = false;
            if (header != null) header.getView().setVisibility(GONE);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        main.postDelayed(() -> {
            loading = false;
            if (footer != null) footer.getView().setVisibility(GONE);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        main.post(() -> {
            noMoreData = true;
            if (footer != null) footer.setNoMoreData(true);
        });
        // No-more-data is set on the next main-loop turn, and the footer is hidden 1000 ms later.
        return finishLoadMore(1000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean track(MotionEvent e) {
        if (scroller == null) return false;
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && dy > slop && refreshListener != null && !scroller.canScrollVertically(-1)) pull = 1;
                else if (pull == 0 && dy < -slop && loadMoreListener != null && !noMoreData
                        && !scroller.canScrollVertically(1)) pull = -1;
                break;
            case MotionEvent.ACTION_UP:
                // The content does not move with the drag, unlike the library: a pull counts only
                // once it passes 48 dp, about 144 px at density 3, and starts nothing before the
                // finger lifts.
                if (pull > 0 && dy > trigger) autoRefresh();
                else if (pull < 0 && dy < -trigger) autoLoadMore();
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }
}
