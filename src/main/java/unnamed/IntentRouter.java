/*
 * Handles an incoming push body and helps build intents that carry routing extras. dispatchPush
 * first parses the body as JSON, and from a nested object it may record a target type, update a
 * stored value and launch the configured activity. It then offers the raw body to two methods
 * found by reflection in the static block. It falls back to DeepLinkRouter only when neither
 * method reports that it handled the body. The helpers copy values into intent extras, or wrap a
 * target type and a JSON string into one JSON object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.QuickLoginUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentRouter {
    /**
     * Both methods are looked up once at class load and stay null if the class or method can't be
     * found. dispatchPush skips a null one.
     */
    private static Method primaryRouteMethod = null;
    private static Method secondaryRouteMethod = null;
    static {
        // Each lookup has its own try, so a failure in the first doesn't prevent the second.
        // Exceptions are swallowed.
        try {
            primaryRouteMethod =  Class.forName(StringDecoder.decode(new byte[]{},
                                                        new byte[]{})).getMethod(StringDecoder.decode(new byte[]{},
                                                        new byte[]{}), Context.class, String.class);
        }catch (Exception e){
        }

        try {
            secondaryRouteMethod = Class.forName(StringDecoder.decode(new byte[]{},
                                                        new byte[]{})).getMethod(StringDecoder.decode(new byte[]{},
                                                        new byte[]{}), Context.class, String.class);
        }catch (Exception e){
        }
    }

    public static void dispatchPush(Context context, String body){
        long startTime = System.currentTimeMillis();

        // Starts false so that, with no reflected method available, the body goes to
        // DeepLinkRouter.
        boolean isHandled = false;

        // Parse failures, including a body that isn't a JSON object, are swallowed below and don't
        // stop the routing steps that follow.
        try {
            JSONObject json = new JSONObject(body);

            JSONObject mates = json.optJSONObject(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

            if (mates != null) {

                String targetType = mates.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

                // An empty or missing target type leaves the previously set one in place.
                if (!TextUtils.isEmpty(targetType)) {
                    AdCoreManager.setTargetType(targetType);
                }

                QuickLoginUtils.updateValue(mates.optString(StringDecoder.decode(new byte[]{},
                                    new byte[]{})));

                // The launch happens only when this flag is present and true. An absent key
                // defaults to false.
                if (mates.optBoolean(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), false)) {
                    if(AdCoreManager.getParams() != null && AdCoreManager.getParams().getActivityClass() != null){
                        Intent intentActivity = new Intent(context, AdCoreManager.getParams().getActivityClass());
                        // NEW_TASK is required because the context may not be an Activity, and
                        // starting an activity from a non-Activity context needs this flag.
                        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentActivity);
                    }
                }
            }

        } catch(Exception ignored){

        }

        if (primaryRouteMethod != null) {
            try {
                // Invoked with a null receiver, so the looked-up method must be static. A null or
                // non-Boolean return, or any exception, leaves isHandled false.
                isHandled = (Boolean) primaryRouteMethod.invoke(null, context, body);
            } catch (Exception e) {
            }
        }

        // The second method is tried only when the first didn't report true.
        if (!isHandled && secondaryRouteMethod != null) {
            try {
                isHandled = (Boolean) secondaryRouteMethod.invoke(null, context, body);
            } catch (Exception e){
            }
        }

        if (!isHandled) {
            // Last resort. Its boolean result is ignored.
            DeepLinkRouter.route(context, body);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945522L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }


    /**
     * Copies one string field of json into one intent extra, and a missing field becomes an
     * empty-string extra. A null intent or json does nothing.
     */
    public static void putJsonExtra(Intent intent, JSONObject json){
        long startTime = System.currentTimeMillis();
        if (intent == null || json == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945522L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945522L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * targetType1 is required: if it is null or empty, nothing is added even when targetType2 is
     * set. targetType2 is added only when it is non-empty.
     */
    public static void putStringExtras(Intent intent, String targetType1, String targetType2) {
        long startTime = System.currentTimeMillis();
        if (intent == null || TextUtils.isEmpty(targetType1)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945522L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{},
                            new byte[]{}), targetType1);

        if(!TextUtils.isEmpty(targetType2)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                            new byte[]{}), targetType2);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945522L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * Builds a JSON object with the target type under one key and the json string, parsed as an
     * object, under another.
     */
    public static String buildJsonPayload(String targetType, String json) {
        long startTime = System.currentTimeMillis();
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), targetType);

            // If json doesn't parse as an object, the JSONException is printed and the result
            // holds only the target type.
            JSONObject userDataJson = new JSONObject(json);

            rootJson.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), userDataJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = rootJson.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945522L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return result;
    }


}
