// Stand-in for the Cocos2d-x engine's script runtime entry (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge), which no
// registry serves: there is no game script engine here, so it records the scripts it is given, in order.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String script) {
        evaluated.add(script);
        return 0;
    }

    public static synchronized List<String> getEvaluatedScripts() {
        return new ArrayList<>(evaluated);
    }
}
