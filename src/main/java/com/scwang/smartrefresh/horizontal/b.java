/*
 * Hands itself out as a value-animator listener that scrolls c_3 sideways, but only when c_3 can
 * still move against the sign of the velocity. Each update scrolls by the change since the
 * previous value.
 */
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import unnamed.ScrollViewUtils;

/**
 * 横向滚动内容的动画监听
 */
public class b extends com.scwang.smartrefresh.layout.impl.a {

    b(View view) {
        super(view);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener a(int velocity) {
        if (c_3 != null && velocity != 0) {
            if ((velocity < 0 && c.b(c_3)) || (velocity > 0 && c.a(c_3))) {
                f = velocity;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        try {
            if (c_3 instanceof AbsListView) {
                ScrollViewUtils.smoothScrollListBy((AbsListView) c_3, value - f);
            } else {
                c_3.scrollBy(value - f, 0);
            }
        } catch (Throwable ignored) {}
        // Remembering the value keeps every step relative: f starts at the velocity, so -300 then
        // -250 scrolls by 50.
        f = value;
    }
}
