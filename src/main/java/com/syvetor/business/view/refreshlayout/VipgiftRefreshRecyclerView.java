/*
 * Combines the refresh layout with a RecyclerView it creates itself and a BaseQuickAdapter.
 * Load-more moves from the layout's pull-up gesture to the adapter's end-of-list trigger. The
 * constructor reads XML attributes into a layout manager, an empty view and a load-more view.
 * onFinishInflate builds and adds the RecyclerView, and setAdapter then passes the stored settings
 * and listener to the adapter. Setters called before an adapter exists are therefore applied when
 * it arrives. Loading and error states go to the empty view, and an optional callback receives the
 * first visible position and the item total while scrolling.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute; only LINEAR_LAYOUT_MANAGER (0) leads initAttrs to
     * create a manager.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseQuickAdapter adapter;
    private boolean isEnableRefresh = true;
    /**
     * Kept so setAdapter can pass the current choice to an adapter set later; it controls the
     * adapter's load-more, not the layout's pull-up.
     */
    private boolean isEnableLoadMore = true;

    private EmptyView emptyView;
    private SimpleLoadMoreView loadMoreDataView;
    /**
     * Read from attributes and sent to the adapter in setAdapter; the setters below update both
     * the field and any adapter.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The layout's own pull-up load is switched off through super, because this class's
        // setEnableLoadMore override only changes the adapter.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Without attributes nothing below runs, so no empty view or load-more view is created and
        // mLayoutManager stays null until setLayoutManager is called.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            // layout_manager
            int layoutManagerValue = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);

            // 加载更多的view是否生效
            boolean noMoreDataViewEnabled = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            // 是否开启empty
            boolean emptyViewEnabled = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);

            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);

            // 没有更多数据时的默认提示
            String defaultNoMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);

            // All values are read before recycle, since the TypedArray must not be used after it
            // is recycled.
            typedArray.recycle();

            // A blank or absent hint falls back to the decoded default text.
            if (noMoreDataViewEnabled) {
                // 加载更多无数据view
                if (TextUtils.isEmpty(defaultNoMoreHint)) {
                    defaultNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new SimpleLoadMoreView();
                loadMoreDataView.setNoMoreDataText(defaultNoMoreHint);
            }

            if (emptyViewEnabled) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView)emptyView).setOnRetryClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Any other value leaves mLayoutManager null, so the caller must supply a manager
            // through setLayoutManager.
            if (layoutManagerValue == 0) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is added before the superclass finishes inflating, so it is already a
        // child when the base class handles its children; the hidden footer is installed
        // afterwards.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        // May be null here when no linear manager was chosen through attributes.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counting is skipped until a callback is set, and only LinearLayoutManager and
                // its subclasses, such as GridLayoutManager, are handled.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                            View firstView = layoutManager.findViewByPosition(0);
                            // While item 0 is visible and its top lies within a third of the
                            // screen height, the indicator is reset. For example, on an 1800-pixel
                            // screen a top of -500 resets it, but -700 falls through to
                            // updateFlowNum.
                            if (firstView != null && Math.abs(firstView.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.resetFlowNum();
                            } else {
                                updateFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            updateFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }

            }

            private void updateFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                // Scrolling up (negative dy) hides the indicator; a downward or zero dy shows it.
                if (dy < 0) {
                    updateFlowNumCallback.hideFlowNum();
                } else {
                    // The adapter's list is read on every scroll, so the total tracks the current
                    // data size.
                    List<Object> data = adapter.getData();
                    int dataSize = data.size();
                    if (dataSize > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // Turns the 0-based first visible position into a 1-based count capped
                            // at the data size. For example, position 4 of 10 items gives
                            // showFlowNum(5, 10), while position -1 (no item visible) gives 0,
                            // which is skipped.
                            int firstVisibleItemPosition = Math.min(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1, dataSize);
                            if (firstVisibleItemPosition > 0) {
                                updateFlowNumCallback.showFlowNum(firstVisibleItemPosition, dataSize);
                            }
                        }
                    } else {
                        updateFlowNumCallback.resetFlowNum();
                    }
                }
            }
        });
        addView(recyclerView);
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * If called before inflation, the manager is only stored for onFinishInflate. After inflation
     * it is applied at once, and an adapter without a load-more listener is bound to the view
     * again.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null && onVipgiftLoadMoreListener == null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Unlike the parent, registers nothing with the base layout: the listener goes to the adapter,
     * and only once an adapter exists; setAdapter repeats this call for a listener stored earlier.
     */
    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
        if (adapter != null) {
            setOnLoadMoreListener(listener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        // The parent stores this wrapper, not the caller's listener, in onVipgiftRefreshListener,
        // so a pull and showLoadingRefresh both show the loading state before the caller's
        // callback runs.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * 设置加载更多的监听
     * 由adapter触发加载更多
     */
    private void setOnLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        // A null listener leaves any listener already on the adapter in place.
        if (listener == null) {
            return;
        }
        BaseQuickAdapter quickAdapter = adapter;
        if (quickAdapter != null) {
            // Passing the RecyclerView binds the adapter to it, so the adapter can detect when
            // scrolling nears the end of the list.
            quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }

    }

    @Override
    public boolean autoRefresh() {
        // The loading state is shown even if the refresh then fails to start.
        showLoading();
        return super.autoRefresh();
    }

    /**
     * 结束刷新
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Also clears the empty view's loading state, so a refresh that returned nothing stops
        // showing loading.
        super.finishRefresh();
        if (this.emptyView != null) {
            this.emptyView.hideLoading();
        }
        return this;
    }

    /**
     * 结束加载更多
     */
    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more, not the layout's, and needs setAdapter to have run first;
        // finishOutsideLoadMore ends the layout's own load-more.
        adapter.loadMoreComplete();
        if (this.emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * 设置adapter
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // Order matters: the load-more flag and the header/footer-with-empty flags go first, then
        // the stored listener, empty view and load-more view, and the adapter is attached last.
        // The RecyclerView only exists after onFinishInflate, so this must be called after
        // inflation.
        this.adapter = adapter;
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);

        // 如果设置了　onVipgiftLoadMoreListener
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(this.onVipgiftLoadMoreListener);
        }

        // 如果指定了emptyView的话
        // 则设置emptyView
        if (emptyView != null) {
            // Goes through setEmptyView so the field and the adapter hold the same view.
            this.setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // Load-more is requested when scrolling comes within three items of the end of the list.
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置头布局和空数据是否显示
     */
    public void setHeaderAndEmptyEnable(boolean enable) {
        this.isHeadAndEmptyEnable = enable;
        if (this.adapter != null) {
            // Only the header flag changes here, while setFootAndEmptyEnable passes both stored
            // flags together.
            this.adapter.setHeaderAndEmpty(enable);
        }
    }

    /**
     * 设置尾布局和空数据是否显示
     */
    public void setFootAndEmptyEnable(boolean enable) {
        this.isFootAndEmptyEnable = enable;
        if (this.adapter != null) {
            this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, enable);
        }
    }

    /**
     * 设置加载更多的ui
     */
    public void setLoadMoreView(SimpleLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (this.adapter != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    /**
     * 设置空指定数据状态的view
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (this.adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 设置没有更多的数据
     */
    public void showNoMoreData() {
        if (this.adapter != null) {
            // Does nothing before an adapter is set.
            this.adapter.loadMoreEnd();
        }
    }

    /**
     * 设置加载更多异常
     */
    public void showLoadMoreFail(String loadMoreFailHint) {
        // The text is set before loadMoreFail so the fail state uses it; without a load-more view
        // the hint is dropped.
        if (this.loadMoreDataView != null) {
            this.loadMoreDataView.setFailPromptText(loadMoreFailHint);
        }
        this.showLoadMoreFail();
    }

    /**
     * 设置加载更多异常
     */
    public void showLoadMoreFail() {
        if (this.adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 设置是否启用下拉刷新
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        this.isEnableRefresh = enableRefresh;
        // Also forwarded to the base layout, so this switches the pull-down gesture itself.
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    /**
     * 设置是否启用加载更多
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadmore) {
        // Only the adapter's flag changes; the layout's pull-up stays as set by
        // setOutsideEnableLoadMore, which is off by default.
        this.isEnableLoadMore = enableLoadmore;
        if (this.adapter != null) {
            adapter.setEnableLoadMore(enableLoadmore);
        }
        return this;
    }

    /**
     * 设置是否启用加载更多,给外部界面用与设置刷新框架员原本的设置
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadmore) {
        super.setEnableLoadMore(enableLoadmore);
        return this;
    }

    /**
     * 结束加载更多
     */
    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * 显示加载中的页面
     */
    public void showLoading() {
        // Loading and error states appear only through the empty view; with none configured these
        // calls do nothing.
        if (this.emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * 刷新
     */
    public void showLoadingRefresh() {
        showLoading();
        // 触发刷新
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    /**
     * 显示错误页面
     */
    public void showErrorPage(String value) {
        if (this.emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * Receives scroll updates from the list: location is the 1-based first visible item and total
     * is the data size, as computed in the scroll listener.
     */
    public interface UpdateFlowNumCallback {

        void resetFlowNum();

        void showFlowNum(int location, int total);

        void hideFlowNum();
    }

    /**
     * 打开item动画
     */
    public void openDefaultAnimator() {
        // A new animator replaces the current one, including one whose durations
        // closeDefaultAnimator set to zero.
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getRecyclerView().setItemAnimator(defaultItemAnimator);
    }

    /**
     * 关闭RecyclerView的item动画
     */
    public void closeDefaultAnimator() {
        // Keeps the current animator but sets every duration to zero; for a SimpleItemAnimator,
        // change animations are also turned off so updated items are redrawn in place.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
