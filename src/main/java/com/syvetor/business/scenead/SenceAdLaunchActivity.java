/*
 * Relays a scene-ad launch: type and param are filled from the intent by the ARouter autowiring
 * class before use. onCreate then places them in a fastjson object and dispatches it through
 * IntentRouter.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.IntentRouter;

/**
 * 将传入的 type 与 param 组装后分发，随即关闭自身。
 */
public class SenceAdLaunchActivity extends BaseActivity {
    protected String param;
    protected String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject appParam = new JSONObject();
        appParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // A null or empty param is left out; otherwise param must be JSON object text, because it
        // is parsed and nested as an object.
        if (!TextUtils.isEmpty(param)) {
            appParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        IntentRouter.dispatchPush(getApplicationContext(), appParam.toString());
        finish();
    }
}
