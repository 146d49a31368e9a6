/*
 * Shows a confirmation screen before an ad's app is downloaded. onCreate reads an AdPlanDto passed
 * as a serializable Intent extra under KEY_DATA, puts that ad's app name into the tip text and
 * wires both buttons to onClick. Choosing OK hands the same AdPlanDto to MustangDownloadManager
 * before the screen closes, while cancel only closes it. Each method records its start time and
 * prints the elapsed millis only when they exceed a fixed constant.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.d;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 安装提示
 */
public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers must put the AdPlanDto under this key, because onCreate reads the extra back by the
     * same key.
     */
    public static final String KEY_DATA = d.a(new byte[]{}, new byte[]{});
    private AdPlanDto adPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long methodStart = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Without the extra there is nothing to show or download, so the screen closes at once and
        // adPlanDto stays null.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long methodCost = System.currentTimeMillis() - methodStart;
            if (methodCost > 1679552417457L) {
                System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
        TextView downloadTip = (TextView) findViewById(R.id.download_tip);
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // The app name fills the format string's placeholder, and getCommonAdDownloadInfo must
        // return non-null here or this line throws.
        downloadTip.setText(String.format(d.a(new byte[]{}, new byte[]{}), commonAdDownloadInfo.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417457L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long methodStart = System.currentTimeMillis();
        super.finish();
        // Passing zero for both resources disables the closing animation. Because this runs after
        // super.finish, it applies to the early exit in onCreate and to both buttons.
        overridePendingTransition(0, 0);
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417457L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        long methodStart = System.currentTimeMillis();
        int i = v.getId();
        if (i == R.id.cancel_btn) {
            finish();
        } else if (i == R.id.ok_btn) {
            // The plan read in onCreate goes to the manager singleton, which is obtained with this
            // activity as context, and the screen then closes just as cancel does.
            MustangDownloadManager.getInstance(ConfirmDownloadActivity.this).download(adPlanDto);
            finish();
        }
        // Click tracking runs for every clicked view, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417457L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }
}
