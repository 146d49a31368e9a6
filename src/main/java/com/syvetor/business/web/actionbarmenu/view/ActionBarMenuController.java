/*
 * Builds toolbar icons from a JSON menu string. bindMenu clears the layout and parses the string
 * with fastjson. It adds one Glide-loaded icon per menu item, and tapping an icon opens that
 * item's link through ARouter. If the parsed bean has a non-empty "more" list, a final icon is
 * added that drops down an ActionBarMenuWindow listing those items. The popup is created once and
 * refilled on each call.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuBean;
import unnamed.ActionBarMenuItem;
import unnamed.ActionBarMoreBean;

public class ActionBarMenuController {

    private final Context context;
    /**
     * A single params object is shared by every icon added: wrap content, a 10dp right margin, and
     * vertical centring.
     */
    private final LinearLayout.LayoutParams iconLayoutParams;
    private ActionBarMenuWindow moreWindow;

    public ActionBarMenuController(Context context) {
        this.context = context;
        iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.rightMargin = DisplayUtils.dpToPx(10);
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void bindMenu(LinearLayout toolBarTitleLayout, String menu) {
        if (toolBarTitleLayout == null) {
            return;
        }
        // Clearing happens before the null check on menu, so passing null just empties the
        // toolbar.
        toolBarTitleLayout.removeAllViews();
        if (menu == null || iconLayoutParams == null) {
            return;
        }
        ActionBarMenuBean actionBarMenu = JSON.parseObject(menu, ActionBarMenuBean.class);
        for (ActionBarMenuItem item : actionBarMenu.getMenus()) {
            ImageView icon = new ImageView(context);
            toolBarTitleLayout.addView(icon, iconLayoutParams);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Errors from parsing the link or navigating are swallowed, so one bad
                        // entry doesn't break the tap, and the click is still tracked.
                        ARouter.getInstance().build(Uri.parse(item.getLink())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Glide.with(context).load(item.getIcon()).into(icon);
        }

        ActionBarMoreBean moreItem = actionBarMenu.getMore();
        // Without a more section, or with no items in it, no overflow icon is added.
        if (moreItem == null || moreItem.getItems() == null) {
            return;
        }
        ArrayList<ActionBarMenuItem> allMoreLinkItems = moreItem.getItems();
        if (allMoreLinkItems.isEmpty()) {
            return;
        }
        ImageView moreIcon = new ImageView(context);
        toolBarTitleLayout.addView(moreIcon, iconLayoutParams);
        if (moreWindow == null) {
            moreWindow = new ActionBarMenuWindow(context);
        }
        moreWindow.setItems(allMoreLinkItems);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This places the popup's right edge 80% of the way across the icon. For a 200px
                // popup and a 40px icon the offset is -200 + 32 = -168.
                moreWindow.showAsDropDown(moreIcon,
                        -moreWindow.getWidth() + (int) (moreIcon.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Glide.with(context).load(moreItem.getIcon()).into(moreIcon);
    }
}
