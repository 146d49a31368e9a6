package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.business.net.HostManager;
import com.syvetor.main.MainActivity;

import localserver.LocalAppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app as Android does, from its manifest: the Application, then the launcher activity, and follows
 * the screens it opens, as a returning user who has agreed to the privacy agreement, with the app pointed at the local
 * server stand-in. Prints the requests that reached the server, what stopped the main thread after the activation's
 * answer, and the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFromManifestTest {

    @Test
    public void returningUserReachesTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String launcherName = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + launcherName);

        LocalAppServer server = new LocalAppServer();
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        LaunchFlowTest.markReturningUser();
        Intent intent = new Intent(launcher).setClassName(app, launcherName);
        Activity screen = Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (privacy agreement)");
        RuntimeException stop = LaunchFlowTest.agreeToPrivacy(100);
        Intent next = shadowOf(screen).getNextStartedActivity();
        for (LocalAppServer.RecordedRequest request; (request = server.takeRequest(1)) != null; ) {
            System.out.println("Request reached the local server: " + request.method + " " + request.path + " " + request.bodyText());
        }
        System.out.println("Main thread stopped at: " + stop);
        HostManager.getInstance().setHost(null);
        server.stop();
        String reached = next.getComponent().getClassName();
        System.out.println("Screen reached: " + reached);
        assertEquals(MainActivity.class.getName(), reached);
    }
}
