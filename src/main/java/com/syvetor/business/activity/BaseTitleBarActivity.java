package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * A screen built from its layout, with the title its options name, and a loading dialog.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            setTitle(options.getTitle());
        }
        initView();
    }
}
