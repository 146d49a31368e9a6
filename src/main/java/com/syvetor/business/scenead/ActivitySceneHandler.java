/*
 * Turns a scene-ad parameter into a JSON string and passes it to IntentRouter.dispatchPush with
 * the application context. The object always holds one fixed decoded key-value pair, plus a nested
 * object built from params when params is present. If building the JSON throws a JSONException,
 * the stack trace is printed and nothing is dispatched.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntentRouter;

public class ActivitySceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdParam sceneAdParam) {
        JSONObject appParam = new JSONObject();
        try {
            appParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sceneAdParam.params != null) {
                appParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(sceneAdParam.params));
            }
            IntentRouter.dispatchPush(context.getApplicationContext(), appParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
