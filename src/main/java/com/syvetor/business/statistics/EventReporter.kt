/*
 * Sends one analytics event whose payload holds a fixed result text and src_type 26, built the
 * same way as the ad tracker's payloads.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {
    private val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun sendEvent() {
        val result: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val jsonObject: JSONObject = buildPayload(
            result,
            26
        )
        SensorsTracker.trackEvent(eventName, jsonObject)
    }

    /**
     * A JSONException is printed and the partly built object is returned, so sendEvent still
     * tracks it.
     */
    private fun buildPayload(result: String, src_type: Int): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), src_type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }
}
