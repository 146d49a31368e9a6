/*
 * Opens a web page on its own screen. It reads the URL, POST flag, header flag and data from
 * intent extras named by the fragment's ARG_ keys, puts a CommonWebViewFragment into its
 * container, and lets the fragment take back presses first.
 */
package com.syvetor.web;

import android.content.Intent;
import android.os.Bundle;

import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;

/**
 * A web page screen: shows the page its intent names in a CommonWebViewFragment.
 */
public class CommonWebViewActivity extends BaseActivity {

    private CommonWebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        Intent intent = getIntent();
        // Missing boolean extras default to true, so an intent carrying only a URL loads by POST
        // with the header. A missing URL passes null on to the fragment.
        webViewFragment = CommonWebViewFragment.newInstance(intent.getStringExtra(CommonWebViewFragment.ARG_URL),
                intent.getBooleanExtra(CommonWebViewFragment.ARG_USE_POST, true),
                intent.getBooleanExtra(CommonWebViewFragment.ARG_WITH_HEAD, true),
                intent.getStringExtra(CommonWebViewFragment.ARG_DATA));
        // commitNow attaches the fragment synchronously. This runs on every onCreate, including
        // re-creation, so a fresh fragment replaces any restored one and the field always points
        // at the fragment on screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_fragment_container, webViewFragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the press through its JS handler or a history
        // step.
        if (!webViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
