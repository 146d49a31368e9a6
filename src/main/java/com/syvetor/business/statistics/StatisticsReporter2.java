/*
 * Sends a fixed sequence of numbered tracking events through SensorsTracker, all under one shared
 * tag. Each event is built by buildEvent with a label, a stage number and a cached settings flag.
 * The class keeps static state for the whole process: currentStage records the last reported step
 * as a float, and two timestamps set by markStartTime and markSecondaryTime feed the elapsed-time
 * fields that addTimings adds. Stages 4, 5, 6 and 7 are each guarded by an AtomicBoolean, so each
 * of those events goes out at most once, from whichever variant method runs first. reportAppStart
 * is expected to run first, because it sets the start time that later timings subtract from;
 * reportStage3 sets the second reference time.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分阶段上报埋点事件，并记录当前所处阶段和各阶段耗时。
 */
public class StatisticsReporter2 {
    /**
     * Last stage reported, written as major.minor so that sub-steps such as 2.11 fall between 2
     * and 3; only reportStage7 reads it, to stay silent once stage 6 or later has been reached.
     */
    private static float currentStage;

    /**
     * These constants are only ever assigned to currentStage and are not put into events, which
     * carry the integer passed to buildEvent instead; for example, event 51 is sent while
     * currentStage becomes 2.11 or 2.12.
     */
    private final static float STAGE_1_0 = 1;
    private final static float STAGE_2_0 = 2;
    private final static float STAGE_2_1 = 2.1f;
    private final static float STAGE_2_11 = 2.11f;
    private final static float STAGE_2_12 = 2.12f;
    private final static float STAGE_2_2 = 2.2f;
    private final static float STAGE_2_21 = 2.21f;
    private final static float STAGE_2_22 = 2.22f;
    private final static float STAGE_2_3 = 2.3f;
    private final static float STAGE_2_31 = 2.31f;
    private final static float STAGE_2_32 = 2.32f;
    private final static float STAGE_3_0 = 3;
    private final static float STAGE_4_1 = 4.1f;
    private final static float STAGE_4_2 = 4.2f;
    private final static float STAGE_4_3 = 4.3f;
    private final static float STAGE_5_1 = 5.1f;
    private final static float STAGE_5_2 = 5.2f;
    private final static float STAGE_6_0 = 6;
    private final static float STAGE_7_0 = 7;

    /**
     * Every trackEvent call in this class uses this one event name, so the steps are told apart
     * only by the fields inside the JSON object.
     */
    private static final String reportTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportAppStart() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_1_0;
        // markStartTime resets the base that addTimings subtracts from, so calling reportAppStart
        // again restarts every later elapsed-time measurement.
        markStartTime();
    }

    public static void reportStage2() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_2_0;
    }

    public static void reportStage50First() {
        // The three stage-50 methods send the same event number 50; they differ only in their
        // label and in the sub-stage (2.1, 2.2 or 2.3) they record locally.
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // With an empty value string, addOptionalFields adds only the label field here.
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_2_1;
    }

    /**
     * Stage 51 records a user choice: the value string depends on clickAgree, and currentStage
     * becomes 2.11 when it is true and 2.12 when it is false.
     */
    public static void reportStage51Primary(boolean clickAgree) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String lable = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value;
        if (clickAgree) {
            value = StringDecoder.decode(new byte[]{-35, 24, -76, 110, -68, 7}, new byte[]{});
        } else {
            value = StringDecoder.decode(new byte[]{-101, 114, -17, 30, -58, 100}, new byte[]{});
        }
        addOptionalFields(jsonObject, lable, value);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        if (clickAgree) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    public static void reportStage50Second() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_2_2;
    }

    /**
     * Follows the same pattern as reportStage51Primary: a true clickExit leads to sub-stage 2.21
     * and a false one to 2.22.
     */
    public static void reportStage51Secondary(boolean clickExit) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String lable = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value;
        if (clickExit) {
            value = StringDecoder.decode(new byte[]{14, 100, 103, 18, 111, 123}, new byte[]{});
        } else {
            value = StringDecoder.decode(new byte[]{-109, 7, -25, 107, -50, 17}, new byte[]{});
        }
        addOptionalFields(jsonObject, lable, value);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        if (clickExit) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    public static void reportStage50Third() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_2_3;
    }

    /**
     * Follows the same pattern: a true reRead leads to sub-stage 2.31 and a false one to 2.32.
     */
    public static void reportStage51Tertiary(boolean reRead) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String lable = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value;
        if (reRead) {
            value = StringDecoder.decode(new byte[]{37, -45, 76, -91, 68, -52}, new byte[]{});
        } else {
            value = StringDecoder.decode(new byte[]{122, -112, 14, -4, 39, -122}, new byte[]{});
        }
        addOptionalFields(jsonObject, lable, value);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        if (reRead) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    public static void reportStage3() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsTracker.trackEvent(reportTag, jsonObject);
        currentStage = STAGE_3_0;
        // After markSecondaryTime, markTimeMillis is positive, so every timed event sent from now
        // on also carries the time elapsed since stage 3.
        markSecondaryTime();
    }

    public static void reportStage4First() {
        // All three stage-4 variants share stage4Sent, so only the first one called sends event 4
        // and later calls to any of them do nothing; the sub-stage left in currentStage (4.1, 4.2
        // or 4.3) shows which path ran.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(jsonObject);
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_4_1;
        }
    }

    public static void reportStage4Second() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(jsonObject);
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_4_2;
        }
    }

    public static void reportStage4Third() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(jsonObject);
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_4_3;
        }
    }

    public static void reportStage5First(boolean success) {
        // Stage 5 likewise fires once across both variants and adds the success flag beside the
        // timings; if that put throws, the trace is printed and the event is still sent without
        // the flag.
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_5_1;
        }
    }

    public static void reportStage5Second(boolean success) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(jsonObject);
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * Shares stage6Sent with reportStage6, so only one of the two ever sends event 6; this variant
     * leaves out the timing fields.
     */
    public static void reportStage6Direct() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_6_0;
        }
    }

    public static void reportStage7(String error) {
        // Once stage 6 or 7 has been recorded, errors are dropped; because this check reads
        // currentStage, a stage-7 call that comes after event 6 returns here even though
        // stage7Sent is still false.
        if (currentStage >= STAGE_6_0) {
            return;
        }
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(reportTag, jsonObject);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * value_lable and value become the first two fields; the third comes from resolveFlag, so
     * every event in the process carries the same flag value.
     */
    private static JSONObject buildEvent(String value_lable, int value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value_lable);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveFlag());
        } catch (JSONException exception) {
            // The trace is printed and the partly filled object is still returned, so callers
            // never receive null.
            exception.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The key argument is stored as a field value under a fixed name, not used as the JSON name;
     * TextUtils.isEmpty skips null or empty arguments, so either field may be absent.
     */
    private static void addOptionalFields(JSONObject jsonObject, String key, String value) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addTimings(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // The current time is read once so that both durations are measured against the same
            // instant.
            long nowMillis = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowMillis - startTimeMillis);
            // markTimeMillis stays 0 until markSecondaryTime runs, so only the first duration is
            // added before stage 3. Example: start at 1000, stage 3 at 4000 and now 9000 give 8000
            // and 5000.
            if (markTimeMillis > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowMillis - markTimeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boxed so that null can mean the setting has not been read yet.
     */
    private static Boolean cachedFlag;

    /**
     * SettingsManager is consulted only on the first call; later changes to that setting do not
     * reach events sent in the same process.
     */
    private static boolean resolveFlag() {
        if (cachedFlag == null) {
            cachedFlag = SettingsManager.getInstance().isPolicyUnchecked();
        }
        return cachedFlag;
    }

    private static long startTimeMillis;

    public static void markStartTime() {
        // The time is read separately for the log and for the stored field, so the logged value
        // can be a few milliseconds earlier than startTimeMillis.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTimeMillis = System.currentTimeMillis();
    }

    private static long markTimeMillis;

    public static void markSecondaryTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        markTimeMillis = System.currentTimeMillis();
    }

    /**
     * Nothing in this class sets these flags back to false, so each guarded stage can be sent only
     * once until the process restarts.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);
}
