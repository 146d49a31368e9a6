package com.syvetor.business.scenead;

import android.content.Context;

/**
 * Opens the target a scene ad names.
 */
public interface SceneAdHandler {

    void handle(Context context, SceneAdParam sceneAdParam);
}
