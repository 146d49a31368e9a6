/*
 * Checks that AppInstallReceiver opens a package installed from a direct-ad download exactly once.
 * The test gives the package manager a launchable activity, starts a download for that package
 * with the notify flag set, and then delivers the install broadcast twice. nextStarted polls the
 * application's started activities while idling the main looper, because the launch can arrive
 * later than onReceive returns. DownloadTaskManager is released after each test, so a download
 * recorded here is not held into the next test.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DownloadTaskManager;
import unnamed.DirectAdDownloadManager;

/**
 * The package broadcast: when an app downloaded from a direct ad that asked to be told is installed, the receiver
 * opens it, once. The broadcast's action is a hidden string ("" at run time), so the test delivers that action.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {

    @After
    public void releaseDownloads() {
        DownloadTaskManager.release();
    }

    private static Intent installed(String packageName) {
        // Puts the package into a package: data URI, for example package:com.example.told, which
        // is the form Android uses for package broadcasts.
        return new Intent("").setData(Uri.parse("package:" + packageName));
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        // Runs up to 40 rounds with a 50 ms sleep each, so about 2 s. Each round idles the main
        // looper first. It returns null if nothing started, and the second delivery relies on that
        // null.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void anAdAppThatAskedToBeToldIsOpenedOnceWhenInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String packageName = "com.example.told";
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The receiver can only open the app if it resolves to an activity, so the component gets
        // a MAIN action with the LAUNCHER category.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        // The last argument, true, is the request to be told when the package is installed.
        DirectAdDownloadManager.getInstance(app).download("http://127.0.0.1:9/told.apk", "Told Game", packageName, true);
        new AppInstallReceiver().onReceive(app, installed(packageName));
        Intent opened = nextStarted(app);
        assertEquals(packageName, opened.getComponent().getPackageName());

        // A second install broadcast for the same package must start nothing, so the request is
        // used up by the first open.
        new AppInstallReceiver().onReceive(app, installed(packageName));
        assertNull(nextStarted(app));
    }
}
