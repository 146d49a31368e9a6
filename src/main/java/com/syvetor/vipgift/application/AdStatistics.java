/*
 * Filters third-party statistics events against a fixed allow-list. For a matching event it logs
 * the event with its custom parameters and sends those parameters through ApiClient. The success
 * callback stores one string field of the response through StatisticsStore when that field is
 * non-empty. The error callback only logs.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Allow-list checked by execUpload; any event not contained here is dropped with no log and no
     * request.
     */
    private static final List<String> EVENTS = Arrays.asList();

    @Override
    public void execUpload(Context context, String statisticEvent, JSONObject customParams) {
        if (EVENTS.contains(statisticEvent)) {
            // A null customParams fails at toString below, and the catch block swallows that
            // exception, so no request is sent.
            try {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticEvent + StringDecoder.decode(new byte[]{}, new byte[]{}) + customParams.toString());
                ApiClient.getInstance().sendRequest(customParams, response -> {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    // optString returns an empty string when the key is missing, so a missing
                    // field and an empty value are both skipped by the check below and nothing is
                    // saved.
                    String responseValue = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(responseValue)) {
                        StatisticsStore.save(responseValue);
                    }
                }, error -> {
                    LogUtils.loge(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
