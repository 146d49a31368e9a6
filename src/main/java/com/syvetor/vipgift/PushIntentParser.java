/*
 * Turns a launch intent into a content string for startup. It takes the intent's URI data, or a
 * string extra when that is empty, parses it as JSON with a nested payload object, and reads a
 * title and content from that payload. A title match reports the content to the push service. The
 * content is returned only when it matches, and an empty string is returned otherwise. A single
 * lazily created instance serves all callers.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class PushIntentParser {

    /**
     * Created on first getInstance call and reused afterwards.
     */
    private static PushIntentParser instance;

    private static final String logTag = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyContent = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    private static final String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyPayload = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private PushIntentParser() {

    }

    public static PushIntentParser getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (PushIntentParser.class) {
                if (instance == null) {
                    instance = new PushIntentParser();
                }
            }
        }
        return instance;
    }

    public String parseIntent(Intent intent) {
        String content = null;
        // URI data takes priority. The extras key is read only when there is no data or it turns
        // into an empty string.
        if (intent.getData() != null) {
            content = intent.getData().toString();
        }

        if (TextUtils.isEmpty(content)) {
            if (intent.getExtras() != null) {
                content = intent.getExtras().getString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        // An absent intent payload returns an empty string without parsing or reporting.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        NotificationExtraBean bean = parseExtraBean(content);

        // The title and content checks are independent: a title match reports even when the
        // content does not match.
        if (bean.isTitleMatched()) {
            ServiceRouter.getInstance().getPushService().reportPushContent(bean.getContent());
        }

        if (bean.isContentMatched()) {
            return bean.getContent();
        }

        return "";
    }

    /**
     * 解析JSON文本为NotificationExtraBean
     */
    private NotificationExtraBean parseExtraBean(String text) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject jsonObj = new JSONObject(text);
            jsonObj.optString(keyName);
            jsonObj.optInt(keyType);
            jsonObj.optString(keyContent);
            jsonObj.optString(keyExtra);
            String payloadString = jsonObj.optString(keyPayload);
            // A missing payload key makes optString return an empty string, which this constructor
            // rejects. Control then goes to the catch block with title and content unset.
            JSONObject payloadJsonObj = new JSONObject(payloadString);
            bean.setTitle(payloadJsonObj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            bean.setContent(payloadJsonObj.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(logTag, StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }

        return bean;
    }

    /**
     * Maps type codes 0 through 6 and 8 to StringDecoder labels; 7 and every other value get the
     * default label.
     */
    private String getTypeLabel(byte type) {
        String label;
        switch (type) {
            case 0:
                label = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 1:
                label = StringDecoder.decode(new byte[]{}
                        , new byte[]{});
                break;
            case 2:
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                label = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 4:
                label = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 5:
                label =StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 6:
                label =StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                label =StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        return label;
    }
}
