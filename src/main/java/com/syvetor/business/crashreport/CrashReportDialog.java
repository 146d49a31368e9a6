/*
 * Asks the user whether to send a crash report whose text arrives in the launch intent. onCreate
 * reads that text, wires the send and cancel buttons and clears the crash notification. Send hands
 * the text to a background CrashReporter.ReportTask and then closes the activity; cancel only
 * closes it. Button clicks and new intents are also passed to the Sensors Data analytics helpers.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        Intent mIntent = getIntent();
        crashInfo = mIntent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finish only schedules closing, so the rest of onCreate still runs and the buttons are
        // wired.
        if (null == crashInfo) {
            finish();
        }
        
        Button send = (Button)findViewById(R.id.sure_report);
        Button cancel = (Button)findViewById(R.id.cancel_report);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            
        });
        // Runs on every creation, removing the notification that led here.
        cancelNotification();
    }
    
    protected void cancelNotification() {
        NotificationManager notifManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The literal matches CrashReportConstants.NOTIFICATION_ID.
        notifManager.cancel(1008);
    }
    
    private void sendReport() {
        try {
            CrashReporter mCrashReporter = CrashReporter.getInstance();
            // An inner-class task bound to the reporter singleton; it gets the crash text and the
            // application context before start.
            CrashReporter.ReportTask task = mCrashReporter.new ReportTask();
            task.setCrashInfo(crashInfo);
            task.setContext(getApplicationContext());
            task.start();
        } catch (Exception e) {
            // A failure while building or starting the task is only logged, and the dialog still
            // closes below.
            Logger.error(TAG, "", e);
        }
        this.closeDialog();
    }
    
    private void closeDialog () {
        this.finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the crash text once the activity is gone.
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
