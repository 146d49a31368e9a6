/*
 * Load-more footer for the adapter library's list: it hands the base class its own layout and the
 * ids of the loading, failure and end views, and writes caller-supplied texts into that layout
 * each time the footer is bound.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class SimpleLoadMoreView extends LoadMoreView {

    private String noMoreDataText;
    private String failPromptText;

    /**
     * Each text is written only when it is set and non-empty, so the layout's own text stays in
     * place otherwise. The base convert runs last and switches which state view is shown.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }

    /**
     * Stored only; it takes effect the next time convert binds the footer.
     */
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
