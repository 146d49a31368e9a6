/*
 * Shows a confirmation screen before an ad app download. The launching Intent must carry a
 * serializable CommonAdDownloadInfo under KEY_DATA, and that info's app name fills the tip text.
 * The cancel button just closes the screen. The ok button passes the download URL, app name,
 * package name and notify flag to DirectAdDownloadManager, then closes the screen. Every click is
 * reported to SensorsDataAutoTrackHelper, and finish is overridden so the screen closes without an
 * exit animation.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.d;
import com.telmeno.core.R;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DirectAdDownloadManager;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers must put the download info extra under this key, because onCreate reads it back
     * under the same key.
     */
    public static final String KEY_DATA = d.a(new byte[]{}, new byte[]{});

    /**
     * This is set once in onCreate. onClick's ok branch reads it without a null check, which works
     * because onCreate finishes early when the extra is missing.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);
        Intent intent = getIntent();
        // Without the extra there is nothing to show or download, so the screen closes before the
        // tip text is filled or any listener is attached.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679552417468L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mAdDownloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(KEY_DATA);
        TextView textView = (TextView) findViewById(R.id.download_tip);
        // The format string's placeholder receives the app name from the download info.
        textView.setText(String.format(d.a(new byte[]{}, new byte[]{}), mAdDownloadInfo.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417468L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        // Passing 0 for both animations removes the exit transition, and this applies to cancel,
        // ok and the early close in onCreate alike.
        overridePendingTransition(0, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417468L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        long startTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            DirectAdDownloadManager.getInstance(this).download(mAdDownloadInfo.getDownloadUrl(),
                    mAdDownloadInfo.getAppName(),
                    mAdDownloadInfo.getPackageName(), mAdDownloadInfo.isNeedNotify());
            finish();
        }
        // This runs after either branch and for any other view id, so a click is tracked even when
        // nothing else happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417468L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }
}
