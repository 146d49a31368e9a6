/*
 * Provides a footer for the refresh layout that never shows: the constructor sets it to GONE, and
 * setNoMoreData always returns false, so the no-more-data state is left to other views.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshFooter;

public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 这里隐藏原来的加载更多视图
        setVisibility(View.GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // 不处理无更多数据状态
        return false;
    }
}
