package com.syvetor.vipgift.application;

import unnamed.AppBase;
import unnamed.ServiceRouter;

/**
 * The part of the app's set-up that waits for the user's consent: it runs when the device is activated.
 */
public class AppProxy extends AppBase {

    private boolean activated;

    public void onDeviceActivate() {
        if (activated) {
            return;
        }
        activated = true;
        ServiceRouter.getInstance().getPushService().registerApplication(getApplication());
    }
}
