/*
 * Runs Alipay login in three steps. It fetches packed authorization info from the app's main
 * service over Volley, unpacks it with Base64 decoding, LzCodec decompression and UTF-8, then
 * hands it to the Alipay SDK's AuthTask and maps the result to the callback. Each outcome handled
 * here ends in a call for success, cancel or error, and every notify helper skips a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLoginHelper {

    /**
     * The status and code constants are decoded once at class load and compared with
     * TextUtils.equals, which treats two nulls as equal.
     */
    private static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String RESULT_SUCCESS = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String RESULT_CANCEL = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String RESULT_ERROR = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String RESERVED_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String CODE_ERROR = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String SPARE_TEXT = StringDecoder.decode(
            new byte[]{},
            new byte[]{});


    /**
     * 支付宝快捷登录
     */
    public static void loginWithAlipay(Activity activity, AlipayAuthCallback loginCallback) {
        // Any exception thrown while issuing the request is reported as an error instead of
        // escaping to the caller; the response and error arrive later through the lambdas.
        try {
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(
                    response -> handleAuthResult(loginCallback, activity, response),
                    error -> notifyVolleyError(loginCallback, error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 处理支付宝简单授权返回的授权信息
     */
    private static void handleAuthResult(AlipayAuthCallback loginCallback, Activity activity, JSONObject response) {
        // 远程接口返回的授权信息
        JSONObject resultObj = response.optJSONObject(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        LogUtils.info(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + response.toString());
        // A response without the expected nested object cannot carry auth info, so it ends as an
        // error.
        if (resultObj == null) {
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }

        // 压缩和Base64编码后的授权信息字符串
        String encodedAuthInfo = resultObj.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        resultObj.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // 此处进行Base64解码和解压操作
        if (TextUtils.isEmpty(encodedAuthInfo)) {
            // A missing or empty packed string is reported as an error before any decoding is
            // tried.
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }

        // Unpacks in order: Base64 text to bytes, LzCodec decompression, then a UTF-8 string for
        // the SDK.
        byte[] compressedAuthInfo = Base64.decode(encodedAuthInfo, Base64.DEFAULT);
        byte[] authInfo = LzCodec.decompress(compressedAuthInfo);
        String authInfoString = new String(authInfo, StandardCharsets.UTF_8);
        LogUtils.info(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + authInfoString);

        // 调用支付宝SDK发起登陆
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks until the Alipay authorization finishes and returns its fields as a map;
        // true asks the SDK to show its loading UI.
        Map<String,String> authResult = authTask.authV2(authInfoString,true);
        AuthResult result = new AuthResult(authResult,true);
        String resultStatus = result.getResultStatus();
        LogUtils.info(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + result.getAuthCode() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + result.getUserId());

        // Branches are checked in order. Success needs both the status and the result code to
        // match, plus a non-empty auth code and user id. Then come the cancel and error statuses,
        // then the error result code, and anything else is a generic error.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS)
                && TextUtils.equals(result.getResultCode(), CODE_SUCCESS)) {
            // 授权码和用户标识都不为空时才算授权成功
            if (!TextUtils.isEmpty(result.getAuthCode()) && !TextUtils.isEmpty(result.getUserId())) {
                // The bean carries only the auth code and user id; other result fields are dropped
                // here.
                AlipayAuthBean bean = new AlipayAuthBean(result.getAuthCode(), result.getUserId());
                notifyAuthSuccess(loginCallback, bean);
            } else {
                LogUtils.info(LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                notifyAuthError(loginCallback, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, RESULT_CANCEL)) {
            // 取消授权
            notifyAuthCancel(loginCallback);
        } else if (TextUtils.equals(resultStatus, RESULT_ERROR)) {
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } else if (TextUtils.equals(result.getResultCode(), CODE_ERROR)) {
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } else {
            notifyAuthError(loginCallback, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Volley's message can be null, so callbacks may receive a null error text.
     */
    private static void notifyVolleyError(AlipayAuthCallback loginCallback, VolleyError error) {
        notifyAuthError(loginCallback, error.getMessage());
    }

    /**
     * Each notify helper ignores a null callback, so a caller may pass none and still start the
     * flow.
     */
    private static void notifyAuthSuccess(AlipayAuthCallback loginCallback, AlipayAuthBean bean) {
        if (loginCallback != null) {
            loginCallback.onAuthSuccess(bean);
        }
    }

    private static void notifyAuthCancel(AlipayAuthCallback loginCallback) {
        if (loginCallback != null) {
            loginCallback.onAuthCancel();
        }
    }

    private static void notifyAuthError(AlipayAuthCallback loginCallback, String msg) {
        if (loginCallback != null) {
            loginCallback.onAuthError(msg);
        }
    }
}
