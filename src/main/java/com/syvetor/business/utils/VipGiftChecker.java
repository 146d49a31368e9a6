/*
 * Decides whether this device qualifies for a VIP gift by combining counters kept in settings
 * prefs with a JSON list of strategies. checkGift reads a stored day number, a per-day visit
 * count, a reference visit date and the config. It then picks the strategy whose idSuffix equals
 * the last character of the device ID, optionally records the current visit, and hands the numbers
 * to isEligible. isEligible maps the startDay and startDayVisitCount codes onto comparisons.
 * Missing data, no matching strategy, or an exception all yield false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.VipGiftStrategy;

public class VipGiftChecker {
    /**
     * When recordVisit is true, the counters are updated before eligibility is judged; when false,
     * the stored values are judged as they are. The defaults -1 and "" mark unset prefs, and any
     * unset value returns false.
     */
    public static boolean checkGift(boolean recordVisit) {
        PrefsHelper vipChecker = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        int maxVisitCount = vipChecker.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int currentVisitCount = vipChecker.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String visitDate = vipChecker.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String cfg = vipChecker.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + maxVisitCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentVisitCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + visitDate);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg);

        if (TextUtils.isEmpty(visitDate) || maxVisitCount == -1 || currentVisitCount == -1 || TextUtils.isEmpty(cfg)) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // A null result returns false. Malformed JSON throws and reaches the catch below,
            // which also ends in false.
            List<VipGiftStrategy> cfgs = JSON.parseArray(cfg, VipGiftStrategy.class);
            if (cfgs == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            String androidId = RequestParams.getDeviceId(AppUtils2.getApplication());
            if (TextUtils.isEmpty(androidId)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Only the last character is kept, so an ID ending in "a7" gives "7". The loop takes
            // the first strategy whose idSuffix equals it.
            androidId = androidId.substring(androidId.length() - 1);

            Integer startDay = null;
            Integer startDayVisitCount = null;
            for (VipGiftStrategy tmp : cfgs) {
                if (androidId.equals(tmp.idSuffix)) {
                    startDay = tmp.startDay;
                    startDayVisitCount = tmp.startDayVisitCount;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp.idSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDayVisitCount);
                    break;
                }
            }

            // Both values stay null when no strategy matched.
            if (startDay == null || startDayVisitCount == null) {
                return false;
            }

            String todayDate = DateFormatUtils.formatDate(new Date());
            int intervalDays = DateFormatUtils.getIntervalDays(todayDate, visitDate);
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + todayDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + visitDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalDays);

            // -1 from getIntervalDays is treated as an invalid date pair.
            if (intervalDays == -1) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // maxVisitCount holds the interval plus one, so an interval of 0 becomes day 1. On a
            // day different from the stored one, the day is saved and the count resets to 1; on
            // the same day only the count grows. For example, stored (1,1) plus another visit on
            // day 1 gives (1,2), and a visit on day 2 gives (2,1). commit writes both values.
            if (recordVisit) {
                intervalDays++;
                if (maxVisitCount != intervalDays) {
                    maxVisitCount = intervalDays;
                    currentVisitCount = 1;
                    vipChecker.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), maxVisitCount);
                } else {
                    currentVisitCount++;
                }
                vipChecker.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), currentVisitCount);
                vipChecker.commit();
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentVisitCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxVisitCount);
            }

            // Without recordVisit, the stored day is never compared with today, so isEligible
            // judges the day of the last recorded visit.
            boolean canGet = isEligible(startDay, startDayVisitCount, maxVisitCount, currentVisitCount);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + canGet);
            return canGet;
        } catch (Exception e) {
            // Exceptions from parsing, the device ID or the date helpers are printed, and the
            // method falls through to false.
            e.printStackTrace();
        }

        return false;
    }

    // startDay：0 需第二天及以后，1 需当天，2 不限；startDayVisitCount：0 需非首次访问，1 需首次访问，2 不限
    public static boolean isEligible(int startDay, int startDayVisitCount, int maxVisitCount, int currentVisitCount) {
        // maxVisitCount == 1 means the first day and > 1 means a later day. currentVisitCount == 1
        // means the first visit that day and > 1 means a repeat visit. Code 2 drops the matching
        // check. For example, (0,0) with day 3 and visit 2 gives true.
        if (startDay == 0 && startDayVisitCount == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount > 1 && currentVisitCount > 1;
        }

        if (startDay == 0 && startDayVisitCount == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount > 1 && currentVisitCount == 1;
        }

        if (startDay == 0 && startDayVisitCount == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount > 1;
        }

        if (startDay == 1 && startDayVisitCount == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount == 1 && currentVisitCount > 1;
        }

        if (startDay == 1 && startDayVisitCount == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount == 1 && currentVisitCount == 1;
        }

        if (startDay == 1 && startDayVisitCount == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return maxVisitCount == 1;
        }

        if (startDay == 2 && startDayVisitCount == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentVisitCount > 1;
        }

        if (startDay == 2 && startDayVisitCount == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentVisitCount == 1;
        }

        if (startDay == 2 && startDayVisitCount == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Any code outside 0–2 in either argument matches no branch, so (3,0) returns false.
        return false;
    }
}
