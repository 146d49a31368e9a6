/*
 * Holds the page's buttons and a flag for showing them behind one more button. The list starts
 * empty, and setButtons replaces it with the caller's list as given.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The action-bar buttons a page asks for, shown in a row or behind one "more" button.
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    public boolean hasRedpoint() {
        // Null entries are skipped. The result is true as soon as any button has a red dot, and
        // false for an empty list.
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
