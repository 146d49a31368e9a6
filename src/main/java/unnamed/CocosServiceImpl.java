/*
 * Passes script text straight to the Cocos JavaScript bridge to be evaluated. init does nothing,
 * so no setup is needed before evaluateScript.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Runs scripts in the game's script runtime.
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void evaluateScript(String js) {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }

    @Override
    public void init(Context context) {
    }
}
