package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a page shows when its content failed to load; a tap on it retries.
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        super(context);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setRetryClickListener(OnClickListener listener) {
        setOnRetryListener(listener);
    }
}
