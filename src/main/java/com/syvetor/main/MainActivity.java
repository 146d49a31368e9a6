/*
 * Hosts the app's main web page in a CommonWebViewFragment and listens on the default EventBus
 * while the activity is alive. The fragment is added only on a fresh start, and back presses go to
 * the page before the activity. The event handlers only log. Registering in onCreate and
 * unregistering in onDestroy bracket the time they can be called.
 */
package com.syvetor.main;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.web.CommonWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigEvent;
import unnamed.LoginEvent;
import unnamed.MainEvent;
import unnamed.RewardEvent;
import unnamed.VipEvent;

/**
 * The main screen, opened by the launcher with the push scheme it was started for.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration comes before the fragment is added. Because the LoginEvent handler is
        // sticky, the last sticky LoginEvent is delivered right here as well.
        EventBus.getDefault().register(this);
        // On re-creation the fragment manager restores the fragment already in main_content, and
        // replacing it would load the page a second time.
        if (savedInstanceState == null) {
            // the main web page: the app's H5 host, loaded by GET with the common parameters as a header
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content,
                    CommonWebViewFragment.newInstance(RequestParams.getDefaultCode(this), false, true, null)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is null when no commit has run yet. The cast assumes main_content only ever
        // holds this fragment.
        CommonWebViewFragment page = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The page returns true when it consumed the press (a JS handler or a history step). Only
        // otherwise does the default behaviour finish the activity.
        if (page == null || !page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event is delivered to an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdConfigEvent(AdConfigEvent event) {
        LogUtils.log(TAG, "ad config changed");
    }

    /**
     * sticky = true means a LoginEvent posted as sticky before registration still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.log(TAG, "login changed");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        LogUtils.log(TAG, "vip changed");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        LogUtils.log(TAG, "main event");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardEvent(RewardEvent event) {
        LogUtils.log(TAG, "start reward settled, ad: " + event.hasAd);
    }
}
