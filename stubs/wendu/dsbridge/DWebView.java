// Stand-in for DSBridge 2.x (wendu.dsbridge), which no registry serves: a WebView whose page
// calls the methods of the object given to setJavascriptInterface through the "_dsbridge" object.
// The page calls _dsbridge.call(method, argsJson), with the callback's global name under
// "_dscbstub" in the arguments for an asynchronous call (or _dsbridge.call(method, argsJson,
// callbackName)). A method is found by name on the object's class and its superclasses, with the
// signature (JSONObject, CompletionHandler) for an asynchronous call or (JSONObject) otherwise,
// and must carry @JavascriptInterface. A synchronous call returns the method's value as a string;
// an asynchronous one answers through the page's callback.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object jsInterface;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    public void evaluateJavascript(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                DWebView.super.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void loadUrl(final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                DWebView.super.loadUrl(url);
            }
        });
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                DWebView.super.loadUrl(url, additionalHttpHeaders);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    String callMethod(String methodName, String argsJson, String callbackName) {
        Object target = jsInterface;
        if (target == null || TextUtils.isEmpty(methodName)) {
            Log.e(TAG, "no interface object for " + methodName);
            return "";
        }
        JSONObject args;
        try {
            args = TextUtils.isEmpty(argsJson) ? new JSONObject() : new JSONObject(argsJson);
        } catch (Exception e) {
            Log.e(TAG, "arguments of " + methodName + " are not a JSON object: " + argsJson);
            args = new JSONObject();
        }
        if (TextUtils.isEmpty(callbackName)) {
            callbackName = args.optString(CALLBACK_KEY, null);
            args.remove(CALLBACK_KEY);
        }
        Callback callback = new Callback(callbackName);
        Method asyncMethod = findMethod(target.getClass(), methodName, JSONObject.class, CompletionHandler.class);
        Method syncMethod = findMethod(target.getClass(), methodName, JSONObject.class);
        boolean wantsAnswer = !TextUtils.isEmpty(callbackName);
        Method method = (wantsAnswer && asyncMethod != null) || syncMethod == null ? asyncMethod : syncMethod;
        if (method == null) {
            Log.e(TAG, "no method " + methodName + " on " + target.getClass().getName());
            return "";
        }
        if (!method.isAnnotationPresent(JavascriptInterface.class)) {
            Log.e(TAG, "method " + methodName + " is not marked @JavascriptInterface");
            return "";
        }
        try {
            method.setAccessible(true);
            if (method == asyncMethod) {
                method.invoke(target, args, callback);
                return "";
            }
            Object result = method.invoke(target, args);
            String value = result == null ? "" : String.valueOf(result);
            if (wantsAnswer) {
                callback.complete(value);
            }
            return value;
        } catch (Exception e) {
            Log.e(TAG, "call of " + methodName + " failed", e);
            return "";
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            return callMethod(methodName, argsJson, null);
        }

        @JavascriptInterface
        public String call(String methodName, String argsJson, String callbackName) {
            return callMethod(methodName, argsJson, callbackName);
        }
    }

    private class Callback implements CompletionHandler {

        private final String callbackName;

        Callback(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(String retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer("", true);
        }

        @Override
        public void setProgressData(String value) {
            answer(value, false);
        }

        private void answer(String value, boolean last) {
            if (TextUtils.isEmpty(callbackName)) {
                return;
            }
            String script = callbackName + "(" + JSONObject.quote(value == null ? "" : value) + ");";
            if (last) {
                script += "delete window." + callbackName + ";";
            }
            evaluateJavascript(script);
        }
    }
}
