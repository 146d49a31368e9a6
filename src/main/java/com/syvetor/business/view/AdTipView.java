/*
 * A white, centred text strip laid at the top of an Activity's content view. show sets the tag,
 * text and an optional background colour and attaches the view once; hide detaches it from
 * whatever parent holds it.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.base.utils.DisplayUtils;

/**
 * A tip laid over the top of the screen while a video ad plays.
 */
public class AdTipView extends TextView {

    private final Activity activity;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Eight dp of padding on every side, converted to pixels for the screen's density.
        int padding = DisplayUtils.dpToPx(8);
        setPadding(padding, padding, padding, padding);
    }

    public void show(String tag, String tip, String bg) {
        setTag(tag);
        setText(tip);
        // An empty bg keeps the current background. An unparseable colour string is printed and
        // also leaves the background unchanged, while the text still updates.
        if (!TextUtils.isEmpty(bg)) {
            try {
                setBackgroundColor(Color.parseColor(bg));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // A view that is already attached is not added again, so repeated show calls only update
        // text and colour. A null activity leaves the view unattached.
        if (activity == null || getParent() != null) {
            return;
        }
        // android.R.id.content is a FrameLayout, so FrameLayout params with Gravity.TOP pin the
        // tip to the top at full width.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(this, params);
    }

    public void hide() {
        // Does nothing when the view is not attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
