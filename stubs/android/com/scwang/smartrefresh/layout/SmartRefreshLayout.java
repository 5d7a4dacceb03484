// Stand-in for SmartRefreshLayout (pull to refresh / load more); not that library.
// Holds one scrolling child. A downward drag past a threshold while the scroller is at its top
// fires onRefresh; reaching the scroller's end (or an upward drag there) fires onLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading, noMoreData;
    private View target;
    private final int slop;
    private final float threshold;
    private float downY;
    private int mode; // 0 none, 1 pulling down, 2 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener l) {
        listener = l;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (noMore) loading = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (target != null) return;
        target = findScroller(child);
        if (target == null) target = child;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if ((dy > 0 || (dx == 0 && dy == 0 && rv.canScrollVertically(-1)))
                            && !rv.canScrollVertically(1)) post(SmartRefreshLayout.this::loadMore);
                }
            });
        } else {
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) post(this::loadMore);
            });
        }
    }

    private static View findScroller(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScroller(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View scroller() {
        return target != null ? target : this;
    }

    private void refresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        listener.onRefresh(this);
    }

    private void loadMore() {
        if (loading || refreshing || noMoreData || listener == null) return;
        loading = true;
        listener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0 && Math.abs(dy) > slop) {
                    if (dy > 0 && !scroller().canScrollVertically(-1)) mode = 1;
                    else if (dy < 0 && !scroller().canScrollVertically(1)) mode = 2;
                }
                // Shifts the child down by half the drag, at most one threshold, where the library
                // pulls down a header.
                if (mode == 1 && target != null) target.setTranslationY(Math.min(dy, 2 * threshold) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) target.setTranslationY(0);
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mode == 1 && dy >= threshold) refresh();
                else if (up && mode == 2 && -dy >= threshold) loadMore();
                mode = 0;
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mode != 0 || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Keep receiving the gesture even when the child does not take it.
        return true;
    }
}
