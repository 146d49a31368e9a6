/*
 * Reports a version code to a server only when it is higher than the last confirmed one, keeping
 * that code in memory and in the default MMKV store. syncVersion checks the cached value, then
 * asks RequestQueueHolder to send the code with a success listener and an error listener bound to
 * it. Only the success listener saves the code, so after a failed report a later call with the
 * same code tries again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionSyncManager {
    const val STATUS_CODE_MINUS4: Int = -4
    const val STATUS_CODE_MINUS3: Int = -3
    const val STATUS_CODE_MINUS2: Int = -2
    const val STATUS_CODE_MINUS1: Int = -1
    @JvmField
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * -5 marks "not yet read" and is also the default when nothing is stored, so with no entry any
     * code above -5 is reported, and the store is read again on each call.
     */
    private var cachedVersion: Int = -5

    private fun readCachedVersion(): Int {
        if (cachedVersion == -5) {
            val mmkv: MMKV? = MMKV.defaultMMKV()
            cachedVersion = mmkv?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    /**
     * Updates memory first; if defaultMMKV returns null, only the in-memory value changes for this
     * process.
     */
    private fun writeCachedVersion(code: Int) {
        cachedVersion = code
        val mmkv: MMKV? = MMKV.defaultMMKV()
        mmkv?.putInt(versionKey, code)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code)
    }

    fun syncVersion(code: Int) {
        LogUtils.info(
            logTag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readCachedVersion()
        )
        // Equal codes are skipped too: with 12 cached, code 12 returns without a request, while 13
        // goes on.
        if (code <= readCachedVersion()) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        // Exceptions from getting the queue or starting the request are logged as warnings and
        // dropped, and the cache stays unchanged.
        try {
            val requestQueueHolder: RequestQueueHolder = RequestQueueHolder.getInstance()
            requestQueueHolder.reportVersion(code, SyncSuccessListener(code), SyncErrorListener(code))
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.toString())
        }
    }

    /**
     * Runs when the request succeeds; the response body is ignored and only the bound code is
     * saved.
     */
    internal class SyncSuccessListener(private val newVersion: Int) :
        Response.Listener<JSONObject> {
        override fun onResponse(responese: JSONObject?) {
            val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersion
            LogUtils.info(tag, msg)
            writeCachedVersion(newVersion)
        }
    }

    /**
     * Only logs; nothing is stored, so the next syncVersion with this code sends the request
     * again.
     */
    internal class SyncErrorListener(private val newVersion: Int) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersion
            LogUtils.e(tag, msg)
        }
    }
}
