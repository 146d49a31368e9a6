/*
 * A focusable PopupWindow of fixed width whose content is a vertical column of text rows, one per
 * button. setButtons rebuilds the rows, and each tap dismisses the window before reporting the
 * row's index to the listener; release dismisses the window and clears the rows.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * The pop-up list behind the "more" action-bar button.
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout contentLayout;

    public ActionBarButtonWindow(Context context) {
        // Width comes from a dimension resource, and height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        // Being focusable with a non-null background lets a tap outside or Back dismiss the popup,
        // including on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentLayout);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ButtonClickListener listener) {
        // Old rows are removed first, so repeated calls do not stack duplicates.
        contentLayout.removeAllViews();
        int itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_item_height);
        for (int i = 0; i < buttons.size(); i++) {
            // Copied into a final local for the click listener; it matches the button's position
            // in the list passed in.
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setText(buttons.get(i).getText());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the popup is already closed when the
                    // listener acts.
                    dismiss();
                    listener.onButtonClick(index);
                }
            });
            // Each row takes full width and the fixed item height from resources.
            contentLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void release() {
        dismiss();
        contentLayout.removeAllViews();
    }
}
