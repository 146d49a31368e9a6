/*
 * Counts reward-video ad shows and clicks and reports ad events carrying those counts to the
 * analytics tracker. Only ads whose source type matches REWARD_VIDEO pass isRewardVideo, and any
 * other ad makes each public method return early. The counts live in companion-object fields
 * shared by all instances and are saved to an MMKV store, which is read lazily while a field is
 * zero. reportAdEvent sends a payload at once with src_type 1; reportDelayedAdInfo sends a payload
 * with src_type 2 and the current page name 45 seconds later, reading counts and ad data at that
 * later moment.
 */
package com.syvetor.business.statistics

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.ThreadHelper

class AdStatsTracker {
    fun recordShow(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // A zero count may mean nothing has been loaded yet, so the stored value is read first;
        // otherwise a stored 4 would be overwritten by 1 instead of becoming 5.
        if (rewardShowCount == 0) {
            getShowCount()
        }
        rewardShowCount++
        val mmkv: MMKV? = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (mmkv != null) {
            mmkv.encode(showCountKey, rewardShowCount)
        }
        val appendContent: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.info(logTag, appendContent + rewardShowCount)
    }

    fun recordClick(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // Loading through getClickCount also applies the date check, so a count saved under a
        // different date is not restored and this increment starts again from 1.
        if (rewardClickCount == 0) {
            getClickCount()
        }
        rewardClickCount++
        val mmkv: MMKV? = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (mmkv != null) {
            mmkv.encode(clickCountKey, rewardClickCount)
        }
        var appendContent: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.info(logTag, appendContent + rewardClickCount)
    }

    fun reportDelayedAdInfo(adWorker: AdWorker?, errcode: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // Logs when the report is scheduled; the timestamp logged inside the task shows the real
        // delay.
        val nowString: String? = TimeUtils.getNowString()
        if (nowString != null) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowString)
        }
        // Report after a 45 second delay
        ThreadHelper.runDelayed({
            val nowTime: String? = TimeUtils.getNowString()
            if (nowTime != null) {
                LogUtils.info(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowTime
                )
            }
            // These defaults are sent when the worker or its ad info is null or errcode is not an
            // integer: ecpm 0.0, an empty name and error code 0.
            var ecpm: Double = 0.0
            var adName: String = ""
            var errcode1: Int = 0
            if (adWorker != null) {
                try {
                    // A non-numeric errcode such as "abc" throws NumberFormatException, which is
                    // swallowed, so errcode1 stays 0.
                    errcode1 = Integer.parseInt(errcode)
                } catch (ignored: Exception) {
                }
                // Ad info is read when the task runs, 45 seconds after the call, so it reflects
                // the worker's state at that point.
                val adData: com.telmeno.core.adcore.ad.data.AdInfo? = adWorker.getAdInfo()
                if (adData != null) {
                    ecpm = adData.getEcpm()
                    adName = adData.getSourceName()
                }
            }
            // src_type 2 marks this delayed report, while sendAdInfo uses 1.
            val jSONObject: JSONObject = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                // The counts are read through the getters, so they are loaded from storage if this
                // process has not yet recorded a show or click.
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getClickCount())
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), errcode1)
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adName)
                jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPageName())
            } catch (ignored2: Exception) {
            }
            SensorsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONObject)
        }, 45000)
    }

    /**
     * Gathers the same fields as the delayed path, but synchronously, then hands them to
     * sendAdInfo.
     */
    fun reportAdEvent(adWorker: AdWorker?, errcode: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        var errcode1: Int = 0
        var ecpm: Double = 0.0
        var adName: String = ""
        if (adWorker != null) {
            try {
                errcode1 = Integer.parseInt(errcode)
            } catch (ignored: Exception) {
            }
            val adData: com.telmeno.core.adcore.ad.data.AdInfo? = adWorker.getAdInfo()
            if (adData != null) {
                ecpm = adData.getEcpm()
                adName = adData.getSourceName()
            }
        }
        sendAdInfo(ecpm, errcode1, adName)
    }

    /**
     * Builds a src_type 1 payload and tracks it under adShowEvent; put failures are swallowed, so
     * a partly filled payload is still sent.
     */
    private fun sendAdInfo(ecpm: Double, errcode: Int, adName: String) {
        val payload: JSONObject = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            payload.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                getClickCount()
            )
            payload.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                getShowCount()
            )
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), errcode)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adName)
        } catch (ignored: Exception) {
        }
        SensorsTracker.trackEvent(adShowEvent, payload)
    }

    /**
     * Returns one of three fixed labels: one when the top activity's local class name contains a
     * fixed substring (case-sensitive, since ignoreCase is false), another for any other top
     * activity, and a third when the app is in the background or there is no top activity.
     */
    private fun currentPageName(): String {
        if (AppUtils.isAppForeground()) {
            val topActivity: Activity? =
                ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val localClassName: String = topActivity.getLocalClassName()
                if (localClassName.contains(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        false
                    )
                ) {
                    return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                return StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Reads the stored show count only while the in-memory value is zero and caches it in the
     * shared field; a stored zero means the store is read again on every call.
     */
    private fun getShowCount(): Int {
        if (rewardShowCount == 0) {
            val mmkv: MMKV? = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                rewardShowCount = mmkv.decodeInt(showCountKey, 0)
            }
        }
        return rewardShowCount
    }

    private fun getClickCount(): Int {
        if (rewardClickCount == 0) {
            val mmkv: MMKV? = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                // The stored count is only restored when the saved marker matches the current one
                val localVersion: String? = mmkv.decodeString(versionKey, "")
                // The marker is today's date from DateUtils. On a mismatch the marker is set to
                // today and the count stays 0 for this call, while the stored click value itself
                // is not cleared here.
                if (localVersion == DateUtils.getCurrentDate()) {
                    rewardClickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    mmkv.encode(versionKey, DateUtils.getCurrentDate())
                }
                LogUtils.info(
                    logTag,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardClickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVersion
                )
            }
        }
        return rewardClickCount
    }

    /**
     * Compares type codes rather than object identity, and treats a null worker, ad info or source
     * type as not a reward video.
     */
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        if (adWorker != null) {
            val adData: com.telmeno.core.adcore.ad.data.AdInfo? = adWorker.getAdInfo()
            if (adData != null) {
                val adSourceType: AdSourceType? = adData.getAdSourceType()
                if (adSourceType != null && adSourceType.getType() == AdSourceType.REWARD_VIDEO.getType()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each payload starts with the same two keys: the result text and src_type. A JSONException is
     * printed, and the partly built object is still returned.
     */
    private fun buildPayload(result: String, src_type: Int): JSONObject {
        val jSONObject: JSONObject = JSONObject()
        try {
            jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
            jSONObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), src_type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jSONObject
    }

    companion object {
        /**
         * Kept in the companion object, so every AdStatsTracker reads and writes the same two
         * counters.
         */
        private var rewardShowCount: Int = 0
        private var rewardClickCount: Int = 0
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val adShowEvent: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Created on the first getInstance call; SYNCHRONIZED mode makes concurrent first calls
         * share one instance.
         */
        private val instanceHolder: Lazy<AdStatsTracker> = lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { AdStatsTracker() }
        )

        fun getInstance(): AdStatsTracker {
            return instanceHolder.value
        }
    }
}
