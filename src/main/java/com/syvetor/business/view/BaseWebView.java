/*
 * Extends a DWebView so that scroll offsets are forwarded to an optional listener. After each
 * evaluateJavascript(String) call it may run one more decoded script, but only when
 * ApiSecrets.isEnabled() is true and a stored property equals a decoded value. That property check
 * runs once and is then cached per instance.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ApiSecrets;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    private ScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after super, with both the new and the old offsets.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Stays null until the first gated call. After that it holds the one-time result, so later
     * changes to the property are not picked up.
     */
    private Boolean cachedFlag;

    // Runs an extra script after each call when the stored setting allows it
    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (ApiSecrets.isEnabled()) {
            if (cachedFlag == null) {
                cachedFlag = checkConfig();
            }
            if (cachedFlag) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the property with a decoded key and default and compares it using TextUtils.equals,
     * which treats two nulls as equal.
     */
    private boolean checkConfig() {
        String property = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TextUtils.equals(property, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
