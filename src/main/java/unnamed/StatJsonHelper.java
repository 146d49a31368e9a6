/*
 * Builds and reads the JSON used for cached statistics and creates the objects around it.
 * createStat turns a reported event into a Stat stamped with the current session and time.
 * buildPayload later wraps a list of such Stats into one upload object, and parseEventNames reads
 * event names back out of a JSON object. The two handler factories give callers a Handler running
 * on its own newly started background thread. All members are static and share no state.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatJsonHelper {

    public static void logMessage(String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static JSONObject buildPayload(List<Stat> stats, long uploadTimeMs) {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray stArr = new JSONArray();
        try {
            JSONObject st;
            JSONObject obj;
            // Read once before the loop so every entry's age is measured against the same moment
            // and carries the same current session id.
            long timeOffset = TimeUtils.getCurrentTime();
            String sessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                st = new JSONObject();
                st.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                st.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // createStat stores an empty string for null content, so such a Stat gets a fresh
                // object here instead of parsing an empty string.
                if (TextUtils.isEmpty(stat.content)) {
                    obj = new JSONObject();
                } else {
                    obj = new JSONObject(stat.content);
                }
                // Each entry carries both the session id current at upload time and the one
                // recorded when the Stat was created; they differ when the event was cached in an
                // earlier session.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTimeMs);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                st.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                // Age of the entry: current time minus cache time, both from
                // TimeUtils.getCurrentTime. A Stat cached at 1000 and uploaded when the clock
                // reads 4000 gets 3000.
                st.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeOffset - stat.statCacheTime);
                stArr.put(st);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stArr);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // Callers get null rather than a payload lacking the checked key, so they must check for
        // null.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945722l) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payload;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945722l) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns null, not an empty list, for a null object and for a missing or empty array.
     * Otherwise the list has one name per array element, in array order, and optString gives an
     * empty string for an element without the key.
     */
    public static List<String> parseEventNames(JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945722l) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945722l) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            result.add(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Handler createHandler(String name) {
        long startTime = System.currentTimeMillis();
        Handler handler = createHandlerWithCallback(name, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandlerWithCallback(String name, Handler.Callback cb) {
        long startTime = System.currentTimeMillis();
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists; each call creates a separate thread.
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();

        Handler handler = new Handler(handlerThread.getLooper(), cb);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        // Content is kept as text and parsed again in buildPayload; null becomes an empty string.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.getCurrentTime();
        // New entries start neither enabled for upload nor marked as uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }
}
