/*
 * Shows menu items as text rows in a focusable popup, and tapping a row opens its link through
 * ARouter. The width comes from a dimension resource and the height wraps the content. The content
 * layout is inflated once in the constructor, and setItems replaces its rows. Any exception thrown
 * while showing or dismissing is printed rather than propagated.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuItem;

public class ActionBarMenuWindow extends PopupWindow {

    private final Context context;
    private ViewGroup contentLayout;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMenuWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        Resources res = context.getResources();
        // Rows fill the popup's width and share a fixed height taken from resources.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                res.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));

        contentLayout = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentLayout);
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {

        // Old rows are removed before the null check, so a null list leaves the popup empty.
        contentLayout.removeAllViews();
        if (items == null || itemLayoutParams == null) {
            return;
        }
        Resources res = context.getResources();

        for (ActionBarMenuItem item : items) {
            TextView tvMenuItem = new TextView(context);
            // The size is given in pixels because getDimension has already converted the resource
            // to px.
            tvMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimension(R.dimen.business_pop_setting_title_text_size));
            tvMenuItem.setGravity(Gravity.CENTER_VERTICAL);
            tvMenuItem.setTextColor(res.getColor(R.color.common_action_title_text_color));
            contentLayout.addView(tvMenuItem, itemLayoutParams);
            tvMenuItem.setText(item.getTitle());
            tvMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Failures from parsing or navigating the link are swallowed, and tracking
                        // still runs.
                        ARouter.getInstance().build(Uri.parse(item.getLink())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Any exception from showing is printed and ignored, so the caller never sees it.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Dismiss gets the same guard, so an exception here is printed instead of thrown.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
