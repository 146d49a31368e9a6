/*
 * Builds analytics events for ad display, ad click, page and simple events and passes them to
 * ThirdPartyStatistics under an event name chosen from the numeric type. Every public report
 * method funnels into the eight-argument buildEvent, which assembles a flat JSONObject from fixed
 * fields, caller extras, a nested object holding user city plus extra2, and ad show/click counts.
 * uploadEvent then maps the type to an event name, returns early when none exists, lifts the
 * nested object's entries to top level and uploads. A lazily created singleton holds the
 * application context and a ReportRequest, which sendRequest uses with logging listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile StatsReporter instance;
    private ReportRequest reportRequest;
    private Context appContext;

    /**
     * Keeps only the application context, so the singleton does not hold on to an Activity passed
     * by the caller.
     */
    private StatsReporter(Context context) {
        this.appContext = context.getApplicationContext();
        reportRequest = new ReportRequest(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * instance.
     */
    public static StatsReporter getInstance(Context context) {
        long b = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (StatsReporter.class) {
                    if (instance == null) {
                        instance = new StatsReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Type 0 event; the request's product id is the business id and adNum travels in the eventType
     * slot, so 3 becomes "3" while 0 becomes an empty string.
     */
    public void reportAdEvent(SceneAdRequest sceneAdRequest, String code, String scene, int adNum, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(sceneAdRequest.getProductId(), code, scene, adNum, 0, sceneAdRequest, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void reportAdEventWithExtra(SceneAdRequest sceneAdRequest, String code, String scene, int adNum, Map<String, Object> extra, Map<String, Object> extra2) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(sceneAdRequest.getProductId(), code, scene, adNum, 0, sceneAdRequest, extra, extra2);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as reportAdEvent but with type 1, which uploadEvent maps to a different event name.
     */
    public void reportAdClick(SceneAdRequest sceneAdRequest, String code, String scene, int adNum, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(sceneAdRequest.getProductId(), code, scene, adNum, 1, sceneAdRequest, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void reportAdClickWithExtra(SceneAdRequest sceneAdRequest, String code, String scene, int adNum, Map<String, Object> extra, Map<String, Object> extra2) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(sceneAdRequest.getProductId(), code, scene, adNum, 1, sceneAdRequest, extra, extra2);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Page events pass a null SceneAdRequest, so no source fields are written. Type 2 has no event
     * name in uploadEvent, so this call builds the JSON but nothing is uploaded.
     */
    public void reportPageStart(String businessCode, String appName, String pageName, int adNum, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(businessCode, appName, pageName, adNum, 2, null, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Type 3 page event; uploaded under its own event name.
     */
    public void reportPageEnd(String businessCode, String appName, String pageName, int adNum, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(businessCode, appName, pageName, adNum, 3, null, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Type 4 page event; uploaded under its own event name.
     */
    public void reportPageFinish(String businessCode, String appName, String pageName, int adNum, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(businessCode, appName, pageName, adNum, 4, null, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Arguments shift here: a decoded constant fills appName, the caller's appName goes into
     * pageName, and eventType fills the eventType slot with type 5.
     */
    public void reportSimpleEvent(String businessCode, String appName, int eventType, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(businessCode, StringDecoder.decode(new byte[]{}, new byte[]{}), appName, eventType, 5, null, extra);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes a null extra2, so the eight-argument form creates a fresh map for the nested user
     * object.
     */
    private void buildEvent(String busId, String appName, String pageName, int eventType, int type, SceneAdRequest sceneAdRequest, Map<String, Object> extra) {
        long b = System.currentTimeMillis();
        try {
            buildEvent(busId, appName, pageName, eventType, type, sceneAdRequest, extra, null);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void buildEvent(String busId, String appName, String pageName, int eventType, int type, SceneAdRequest sceneAdRequest, Map<String, Object> extra, Map<String, Object> extra2) {
        long b = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            int projectID = -1;
            // A business id that is null or not numeric leaves the project id at -1; "1024" gives
            // 1024, "abc" gives -1.
            try {
                projectID = Integer.parseInt(busId);
            } catch (Exception e) {
            }
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), projectID);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
                // Only positive values are sent as text; zero or negative becomes an empty string.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType > 0 ? String.valueOf(eventType) : "");
                // Picks one of two decoded values depending on whether appName matches a decoded
                // constant.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(appName, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sceneAdRequest != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getSource());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getSourceId());
                }
                // 上报额外参数
                if (extra != null) {
                    // Extras are written after the fixed fields, so an extra whose key matches a
                    // fixed field overwrites it; with org.json a null value removes that key.
                    for (Map.Entry<String, Object> keyValueEntry : extra.entrySet()) {
                        jsonObject.put(keyValueEntry.getKey(), keyValueEntry.getValue());
                    }
                }
                // 用户所在城市
                Map<String, Object> extra3;
                // When the caller passes extra2, the city entry is written into the caller's own
                // map, so that map is changed after the call and an unmodifiable map would throw
                // here.
                if (extra2 == null) {
                    extra3 = new HashMap<>();
                } else {
                    extra3 = extra2;
                }
                IUserService userService = ServiceLoader.getService(IUserService.class);
                // A missing user service or missing login result leaves the city null.
                WxUserLoginResult userInfo = userService != null ? userService.getWxUserInfo() : null;
                String cityInfo = null;
                if (userInfo != null) {
                    cityInfo = userInfo.getCurrentCity();
                }
                extra3.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityInfo);
                JSONObject userInfoObject = new JSONObject(extra3);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfoObject);
                // 广告展示次数+广告点击次数
                ISdkConfigService configService = ServiceLoader.getService(ISdkConfigService.class);
                int showTimes = configService.getAdShowTimes(appContext);
                // Show and click counts are added only when positive, so a zero count leaves its
                // key absent.
                if (showTimes > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
                }
                int clickTimes = configService.getAdClickTimes(appContext);
                if (clickTimes > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Called outside the inner try, so upload runs whether or not field assembly failed.
            uploadEvent(jsonObject, type);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 第三方平台上报
     */
    private void uploadEvent(JSONObject jsonObject, int type) {
        long b = System.currentTimeMillis();
        try {
            String eventName = "";
            // 事件名称转换；其它类型（包括 2）没有事件名称
            switch (type) {
                case 0:
                    eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 3:
                    eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 5:
                    eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (TextUtils.isEmpty(eventName)) {
                // 未找到事件名称
                return;
            }
            // When a nested JSON object sits under this decoded key, it is removed and each of its
            // entries is copied to the top level, replacing top-level keys of the same name; a
            // nested {"a":1} thus becomes a top-level "a":1.
            JSONObject extra = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra != null) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    for (Iterator<String> iterator = extra.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        jsonObject.put(key, extra.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The app context, event name and flattened object go to the ThirdPartyStatistics
            // singleton.
            com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, eventName, jsonObject);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs a decoded prefix joined with the Volley error message; a null message appears as
     * "null".
     */
    private static void logVolleyError(VolleyError error) {
        long b = System.currentTimeMillis();
        try {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs a fixed decoded message; the response content itself is not written to the log.
     */
    private static void logResponse(JSONObject response) {
        long b = System.currentTimeMillis();
        try {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Forwards the arguments to ReportRequest.postReport with listeners that send any reply to
     * logResponse and any failure to logVolleyError.
     */
    public void sendRequest(int action, String positionId, String adSourceId, String scene, String slotId) {
        long b = System.currentTimeMillis();
        try {
            reportRequest.postReport(action, positionId, adSourceId, scene, slotId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    logResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    logVolleyError(error);
                }
            });
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945729L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
