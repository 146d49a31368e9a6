/*
 * Runs app startup in a fixed chain that ends in MainActivity. onCreate reads push or deep-link
 * content into scheme, then waits for privacy agreement. On agreement, the permission step either
 * opens MustCheckPermissionActivity or moves straight to handleActivityResult.
 * handleActivityResult starts device activation and opens MainActivity with scheme, either at once
 * or after activation succeeds. Successful activation stores channel values and may start a
 * background wait for an eCPM value that drives reward-ad calls.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppProxy;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.ChannelReporter;
import unnamed.RewardAdManager;
import unnamed.ServiceRouter;
import unnamed.ThreadHelper;

public class LaunchActivity extends BaseActivity {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Request code for MustCheckPermissionActivity, checked in onActivityResult so startup resumes
     * only for that screen's result.
     */
    private final static int REQUEST_PERMISSTION = 1;

    /**
     * Content passed on to MainActivity. Both the ARouter syringe and onCreate write it, and
     * gotoMainActivity reads it.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root and whose intent matches a StringDecoder
        // category and action finishes here, so none of the startup steps below run again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    Objects.equals(mainIntent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreManager.setStartFrom(StringDecoder.decode(new byte[]{}, new byte[]{}));


        // parseIntent returns an empty string when the intent has no content or the content does
        // not match, and gotoMainActivity then adds no extra.
        scheme = PushIntentParser.getInstance()
                .parseIntent(getIntent());
        // Permission checks, activation and navigation all wait for the privacy callback, so
        // nothing after this line continues startup directly.
        checkPrivacyAgreement();

    }

    /**
     * onAgreed is the only path that continues startup. onAction uploads action codes 0, 1 and 2
     * and ignores any other code.
     */
    private void checkPrivacyAgreement() {
        AdCoreManager.checkPrivacyAgreement(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                StatisticsReporter2.reportAppStart();
                VersionSyncManager.INSTANCE.syncVersion(-4);
                requestPermission();
            }

            @Override
            public void onAction(int action) {
                switch (action) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * Non-nature devices, special channels, and any of the four channel groups (when the prompt is
     * not eligible) go straight to handleActivityResult. Everyone else reaches
     * MustCheckPermissionActivity, which opens only if needRequestPermission says so.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }

        if (ChannelUtils.isSpecialChannel(this)) {
            handleActivityResult();
            return;
        }

        // Channel-group skipping applies only when the prompt is not eligible; eligible devices
        // reach the permission check whatever their channel.
        if (!SettingsManager.getInstance().isEligibleForPrompt()) {
            if (skipPermission()) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                handleActivityResult();
                return;
            }
        }

        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        if (MustCheckPermissionActivity.needRequestPermission(this)) {
            Intent intent = new Intent(LaunchActivity.this, MustCheckPermissionActivity.class);
            // Startup resumes in onActivityResult, and only if the screen returns RESULT_OK.
            startActivityForResult(intent, REQUEST_PERMISSTION);
        } else {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            handleActivityResult();
        }
    }

    /**
     * Returns true as soon as any of the four channel-group checks matches, in order, and false if
     * none does.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isFirstGroupChannel(this)) {
            return true;
        }


        if (ChannelUtils.isSecondGroupChannel(this)) {
            return true;
        }


        if (ChannelUtils.isThirdGroupChannel(this)) {
            return true;
        }


        if (ChannelUtils.isFourthGroupChannel(this)) {
            return true;
        }

        return false;
    }

    /**
     * Adds scheme under a StringDecoder key only when it is non-empty. Finishing afterwards keeps
     * back navigation from returning to this screen.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    private void upLoadActionRecord(int result) {
        ServiceRouter.getInstance().getMainService().uploadActionRecord(result);
    }

    private void handleActivityResult() {
        // With the flag set and not stale, activation runs without a callback and MainActivity
        // opens at once without waiting for its result. Otherwise MainActivity opens only after
        // activation succeeds, and failure shows a relaunch dialog.
        if (SettingsManager.getInstance().hasFlag() && !SettingsManager.getInstance().isStale()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            deviceActivate(new ActivateCallback() {

                @Override
                public void onSuccess() {
                    // When consumeOnceFlag returns false, the eCPM wait runs off the UI thread
                    // because upLoadEcpm sleeps. When it returns true, a StringDecoder pref is
                    // committed as true and a false ad event is posted instead.
                    if (!SettingsManager.getInstance().consumeOnceFlag()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ThreadHelper.runInBackground(() -> runUploadEcpm());
                    } else {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PrefsHelper sp = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
                        sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        sp.commit();
                        RewardAdManager.getInstance().postAdEvent(false);
                    }
                    // Runs right after the background upload is scheduled, so navigation never
                    // waits for the eCPM poll.
                    gotoMainActivity();
                }

                @Override
                public void onFailure() {
                    // show() must run on the UI thread, so the dialog work is posted there.
                    ThreadHelper.runOnUiThread(() -> showLaunchFailDialog());
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // The dialog is not shown once the activity is finishing.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }

                private void relaunchApp() {
                    AppUtils.relaunchApp(true);
                }

                private void runUploadEcpm() {
                    upLoadEcpm();
                }
            });
        }
    }

    /**
     * 设备激活
     */
    private void deviceActivate(ActivateCallback callback) {
        // method is 1 when hasSelfPermissions passes and 2 otherwise. The same value is logged and
        // sent to activateDevice.
        int method = 1;
        if (!PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            method = 2;
        }
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (method == 1 ? StringDecoder.decode(new byte[]{},
                        new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{})));

        AppProxy applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // When the proxy is null, onDeviceActivate is skipped and activation still proceeds.
        if (applicationProxy != null) {
            applicationProxy.onDeviceActivate();
        }
        // Only code 200 counts as success. It updates the account's activity channel and stores
        // the nature flag and attribution count before onSuccess. Any other code calls onFailure.
        // With a null callback, the results are still stored but no one is notified.
        AdCoreManager.activateDevice(method, data -> {
            if (data.code == 200) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + data.isNature() +
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + data.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.attributionCount);
                ServiceRouter.getInstance().getAccountService().updateActivityChannel(data.activityChannel);
                SettingsManager.getInstance().setBooleanPref(data.isNature());
                SettingsManager.getInstance().setPrefInt(data.attributionCount);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

        // This check runs as soon as activateDevice returns, not inside its callback.
        if (isNatureChannel()) {
            ChannelReporter.getInstance().reportNatureChannel();
        }
    }

    /**
     * Polls a saved eCPM string every 50 ms, up to 100 reads. A value that never arrives blocks
     * for about 100 × 50 = 5000 ms, so this must run off the UI thread.
     */
    private void upLoadEcpm() {
        String ecpmValue;
        int read_ecpm_number = 0;

        PrefsHelper  sp = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        ecpmValue = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");

        while(TextUtils.isEmpty(ecpmValue) && read_ecpm_number < 100) {
            try {
                Thread.sleep(50);
                ecpmValue = sp.getString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),"");
                LogUtils.log(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + read_ecpm_number + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
                read_ecpm_number ++;
            } catch (Exception e) {
                e.printStackTrace();
                sp.putBoolean( StringDecoder.decode(new byte[]{}, new byte[]{}),true);
                sp.commit();
                RewardAdManager.getInstance().notifyResult(false,false);
            }
        }

        // An empty value means nothing arrived within the wait. A value equal to a StringDecoder
        // default is handled like no real eCPM.
        boolean is_nature_ecpm_data = TextUtils.isEmpty(ecpmValue);
        boolean is_default_ecpm_data = ecpmValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Both of those cases commit a flag instead of loading an ad. Any other value is passed to
        // loadRewardAd.
        if(is_nature_ecpm_data || is_default_ecpm_data) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpmValue);

            sp.putBoolean( StringDecoder.decode(new byte[]{}, new byte[]{}),true);
            sp.commit();
        }else {
            RewardAdManager.getInstance().loadRewardAd(ecpmValue);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpmValue);
        }

        // For example, a real value leads to notifyResult(true, false), the default value to
        // notifyResult(false, false), and an empty value to skipReward with no notify.
        if(is_nature_ecpm_data) {
            //激励上传eCPM为空
            RewardAdManager.getInstance().skipReward();
        } else {
            RewardAdManager.getInstance().notifyResult(!is_default_ecpm_data,false);
        }

    }

    /**
     * Reads the nature flag held by the DeviceActivation singleton.
     */
    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivation.getInstance().isNature();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the exit animation for every finish, including the
        // early one in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result does not call handleActivityResult, so startup does not continue from
        // this path.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stage report is sent after the default back handling has run.
        StatisticsReporter2.reportStage7(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
