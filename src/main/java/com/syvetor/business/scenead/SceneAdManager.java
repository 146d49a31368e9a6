/*
 * Chooses the handler for a scene ad by its type, and opens a scene ad from a message.
 * createHandler maps three decoded type keys to ActivitySceneHandler, BrowserSceneHandler or
 * UrlSceneHandler. It returns null for a null param, a null type or an unknown type, so callers
 * must check the result. openSceneAd wraps the message in JSON, navigates through ARouter to a
 * decoded path with two string extras, and then records a Sensors Data event that carries the
 * message under StatisticsKeys.MESSAGE.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdManager {

    /**
     * 创建场景广告打开Handler
     */
    public SceneAdHandler createHandler(SceneAdParam sceneAdParam) {
        if (sceneAdParam != null && sceneAdParam.type != null) {
            String type = sceneAdParam.type;
            // The hash code only narrows the case and the equals check confirms it, because
            // different strings can share a hash; a hash match with a different string breaks out
            // and returns null.
            switch (type.hashCode()) {
                case 1071320014:
                    if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return new ActivitySceneHandler();
                    }
                    break;
                case -940242166:
                    if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return new BrowserSceneHandler();
                    }
                    break;
                case -1282364615:
                    if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return new UrlSceneHandler();
                    }
                    break;
            }
        }
        return null;

    }


    public static void openSceneAd(String message) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Navigation still runs if the put above failed; the second extra is then the empty object
        // text "{}".
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString())
                .navigation();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(StatisticsKeys.MESSAGE, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tracking event is sent after navigation is requested, with the raw message as its
        // only property.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject1);

    }
}
