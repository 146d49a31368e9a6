/*
 * Dispatches calls from the game engine to methods of one bound Java object by reflection, finding
 * each by name with a JSONObject argument and, when a callback name is given, a CompletionHandler.
 * bindBridge must run before call, which returns an empty string while nothing is bound; recycle
 * clears both static references. Values handed to the completion handler are URL-encoded,
 * formatted into a script with the callback name, and queued onto the GL surface's thread. Every
 * failure is logged and turned into an empty return.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared static target of every call; replaced by each bindBridge and set to null by recycle.
     */
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object obj, GLSurfaceView view) {
        sCocosBridgeObj = obj;
        sCocos2dxGLSurfaceView = view;
    }

    /**
     * Returns the invoked method's toString, or an empty string for no binding, an empty name, a
     * null return, or any exception, including paramsJson that JSONObject cannot parse.
     */
    public static String call(String methodName, String paramsJson, String jsCallback) {
        if (sCocosBridgeObj == null || TextUtils.isEmpty(methodName))
            return "";
        Class<?> clazz = sCocosBridgeObj.getClass();
        Object returnObj;
        try {
            boolean hasCallback = !TextUtils.isEmpty(jsCallback);
            JSONObject argJson = new JSONObject(paramsJson);
            Method method;
            // A non-empty callback name tries the two-argument overload first; if that lookup
            // throws, the one-argument overload is used and the callback never fires.
            if (hasCallback) {
                try {
                    method = clazz.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    // fall back to the variant without a completion handler
                    hasCallback = false;
                    e.printStackTrace();
                    method = clazz.getDeclaredMethod(methodName, JSONObject.class);
                }
            } else {
                method = clazz.getDeclaredMethod(methodName, JSONObject.class);
            }
            // getDeclaredMethod also finds private methods, which invoke could not reach without
            // this.
            method.setAccessible(true);
            if (hasCallback) {
                returnObj = method.invoke(sCocosBridgeObj, argJson, new CompletionHandler() {
                    @Override
                    public void complete(String value) {
                        dispatchResult(value, true);
                    }

                    @Override
                    public void complete() {
                        dispatchResult("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        dispatchResult(value, false);
                    }

                    // Serves completions and progress updates alike; null becomes empty because
                    // URLEncoder.encode would throw on it, and the script runs on the GL thread,
                    // not the caller's.
                    private void dispatchResult(String value, boolean iscomplete) {
                        try {
                            if (value == null) value = "";
                            String encodeUrl = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            encodeUrl = encodeUrl.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String js = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), jsCallback, encodeUrl);
                            if (sCocos2dxGLSurfaceView != null)
                                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateScript(js));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evaluateScript(String js) {
                        ServiceRouter.getInstance().getCocosService().evaluateScript(js);
                    }
                });
            } else {
                returnObj = method.invoke(sCocosBridgeObj, argJson);
            }
            if (returnObj != null)
                return returnObj.toString();
            else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
