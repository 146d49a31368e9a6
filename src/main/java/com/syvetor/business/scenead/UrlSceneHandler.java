/*
 * Navigates through RouterNavigator only when params exists and the value under the decoded key is
 * not empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouterNavigator;
import com.syvetor.vipgift.StringDecoder;

/**
 * 场景广告处理器：取参数中的地址并跳转
 */
public class UrlSceneHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdParam sceneAdParam) {
        if (sceneAdParam.params != null) {
            String url = sceneAdParam.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // TextUtils.isEmpty treats both null and "" as empty, so a missing key does nothing.
            if (!TextUtils.isEmpty(url)) {
                RouterNavigator.navigate(url, context);
            }
        }
    }

}
