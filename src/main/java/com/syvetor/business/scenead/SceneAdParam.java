package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * A scene ad's open request: its type and the parameters of its target.
 */
public class SceneAdParam {

    public String type;

    public JSONObject params;
}
