/*
 * A list footer that shows exactly one of a loading view, a failure view or an end-of-list view,
 * chosen by setState. The child views are looked up in onFinishInflate, so setState works only on
 * an instance inflated from a layout that contains those ids.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    public static final int STATE_ERROR = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_END = 2;

    public static final int STATE_RETRY = 3;

    private View loadingView;

    private View failView;

    private View endView;

    private TextView failPromptText;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    public void setState(int state) {
        // Everything is hidden first, so at most one view is visible afterwards; an unknown state
        // leaves the footer empty.
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);
        switch (state) {
            case STATE_LOADING:
                loadingView.setVisibility(VISIBLE);
                break;
            // Error and retry share the failure view and differ only in the prompt text.
            case STATE_ERROR:
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;
            case STATE_END:
                endView.setVisibility(VISIBLE);
                break;
            case STATE_RETRY:
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setFooterBackground(@ColorInt int color) {
        setBackgroundColor(color);
    }
}
