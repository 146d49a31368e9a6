package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the debug panel (the ad show page) once the debug password was given.
 */
public final class DebugPanelLauncher {

    private DebugPanelLauncher() {
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
    }
}
