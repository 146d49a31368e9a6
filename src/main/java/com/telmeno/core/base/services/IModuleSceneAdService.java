package com.telmeno.core.base.services;

import android.app.Application;

/**
 * What the app tells the ad core about itself.
 */
public interface IModuleSceneAdService {

    Application getApplication();
}
