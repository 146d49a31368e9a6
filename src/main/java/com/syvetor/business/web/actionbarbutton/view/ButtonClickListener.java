package com.syvetor.business.web.actionbarbutton.view;

/**
 * Told which action-bar button the user tapped.
 */
public interface ButtonClickListener {

    void onButtonClick(int index);
}
