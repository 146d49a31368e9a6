/*
 * Extends SmartRefreshLayout with defaults and callbacks typed to this class. Construction
 * installs the animated header, turns pull-up loading off and sets pull-down refresh from a field.
 * Each listener setter stores the callback in a field and registers an adapter with the base
 * layout that forwards the event, passing this layout, to whatever the field holds when the event
 * fires. finishRefresh and finishLoadMore return this type for chaining, and autoRefresh retries
 * once from a reset state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

public class VipgiftRefreshLayout extends SmartRefreshLayout {

    /**
     * Passed to setEnableRefresh during construction; that call is virtual, so a subclass override
     * runs before the subclass's own field initializers.
     */
    protected boolean isEnableRefresh = true;
    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        // 默认不能上拉加载
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * The listener must implement both callback interfaces; both setters run, so both fields hold
     * the same object.
     */
    public void setOnVipgiftRefreshLoadMoreListener(OnVipgiftRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }


    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
        // The forwarding callback reads the field when the event fires, so a later call to this
        // setter also redirects the callback already registered.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    /**
     * 完成刷新
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    /**
     * 完成加载更多
     */
    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // The base returns false when it declines to start a refresh; forcing mState back to None
        // and calling again lets a refresh start from a leftover state, and the second result is
        // returned as is.
        boolean hasStarted = super.autoRefresh();
        if (!hasStarted) {
            // 未能开始刷新时重置状态后再试一次
            mState = RefreshState.None;
            hasStarted = super.autoRefresh();
        }
        return hasStarted;
    }
}
