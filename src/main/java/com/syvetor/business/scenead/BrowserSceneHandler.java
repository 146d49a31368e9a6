/*
 * Opens a scene ad's target in an external viewer by reading a URL string from the ad's JSON
 * params and firing an ACTION_VIEW intent.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 场景广告处理器：取参数中的地址并用浏览器打开
 */
public class BrowserSceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdParam sceneAdParam) {
        if (sceneAdParam.params != null) {
            String url = sceneAdParam.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null params or an empty URL do nothing, and no error is reported.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is required when the context is not an Activity, such as an application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
