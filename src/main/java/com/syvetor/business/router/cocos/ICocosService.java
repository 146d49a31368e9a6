/*
 * ARouter provider that runs a script string; callScript only forwards to evaluateScript.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICocosService extends IProvider {

    void evaluateScript(String js);

    default void callScript(String js) {
        evaluateScript(js);
    }
}
