package com.syvetor.business.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.StatusBarUtils;

/**
 * Base of the app's screens: fills the screen's routed extras and, where the screen asks, makes the status bar
 * see-through.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        }
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
