package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePage;

/**
 * The base of the object the game's scripts call through CocosBridgeHandle: it knows the game page it serves.
 */
public class GameBridgeBase {

    protected GamePage mGamePage;

    public GameBridgeBase(GamePage gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public void destroy() {
        mGamePage = null;
    }
}
