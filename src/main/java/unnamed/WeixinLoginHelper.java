/*
 * Wraps the Umeng share SDK for Weixin: loginWithWeixin asks for the user's platform info, and
 * logoutWeixin removes the stored authorization. Both turn the SDK's listener events into
 * RouterListener calls: completion maps to onEvent, an error to onNavigate with a message, and
 * cancellation to onStart, while the SDK's own onStart is ignored. A null RouterListener is
 * allowed and simply receives nothing.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeixinLoginHelper {

    public static void loginWithWeixin(Activity activity, RouterListener loginCallback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null listener skips building the bean entirely.
                if (loginCallback != null) {
                    // Eleven entries are copied by decoded key into ApiRequest fields; a key
                    // absent from the map leaves its field null, since Map.get returns null.
                    ApiRequest resultBean = new ApiRequest();
                    resultBean.firstValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.secondValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.thirdValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.fourthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.fifthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.sixthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.seventhValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.eighthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.ninthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.tenthValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    resultBean.eleventhValue = map.get(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    loginCallback.onEvent(resultBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (loginCallback != null) {
                    // The message is built from a decoded prefix, the SDK's error code, a decoded
                    // separator, then the throwable's message, or an empty string when there is
                    // none.
                    loginCallback.onNavigate(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + i + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (loginCallback != null) {
                    // Cancellation is reported through onStart, which LoginManager's adapters
                    // treat as a failure without a message.
                    loginCallback.onStart();
                }
            }
        });
    }

    public static void logoutWeixin(Activity activity, RouterListener logoutCallback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (logoutCallback != null) {
                    // Logout success carries no data: the listener receives a null ApiRequest and
                    // must handle it.
                    logoutCallback.onEvent((ApiRequest) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (logoutCallback != null) {
                    // Unlike login, the logout error text is fixed and omits the SDK's code and
                    // cause.
                    logoutCallback.onNavigate(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (logoutCallback != null) {
                    // As with login, cancellation maps to onStart.
                    logoutCallback.onStart();
                }
            }
        });
    }
}
