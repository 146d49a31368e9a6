/*
 * Implements IMainService by handing network calls to the ApiRequester singleton and saving
 * results into the settings prefs from PrefsHelper. setListener, and init2 with no listener, wait
 * for login when the account token is empty or SettingsManager reports stale, then run
 * fetchAuthInfo. fetchAuthInfo stores the parsed VipGiftInfo fields and reports back on the main
 * thread. release runs fetchVipInfo, which saves flags, an end time and open-time values from a
 * nested response object and commits them once. The other methods forward requests, show dialogs
 * or inspect the activity stack through ActivityUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.SceneAdNaturePrejudger;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {
    /**
     * The context is ignored; nothing is set up here.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Exceptions from ApiRequester reach the caller here, unlike handleEvent and showTab, which
     * catch and print them.
     */
    @Override
    public void sendEvent(ApiRequest params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequester.getInstance().requestWithParams(params, listener, errorListener);
    }


    @Override
    public void authAlipay(AlipayAuthBean params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequester.getInstance().requestAlipayAuth(params, listener, errorListener);
    }

    @Override
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequester.getInstance().requestDefault(listener, errorListener);
    }

    @Override
    public void init2() {
        // With a null listener the auth fetch still runs and saves its results, but the null
        // checks skip every success or error report.
        setListener(null);
    }

    @Override
    public void setListener(ResultCallback listener) {
        // Either an empty token or a stale SettingsManager state puts the fetch off until a login
        // result arrives.
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())|| SettingsManager.getInstance().isStale()) {
            // This callback is what later calls fetchAuthInfo; the return below stops the fetch
            // from starting before login has reported success.
            ServiceRouter.getInstance().getAccountService().addLoginCallback(new LoginResultCallback() {

                @Override
                public void onLoginSuccess(LoginInfo loginInfo) {
                    fetchAuthInfo(listener);
                }

                @Override
                public void onLoginError(String msg) {
                    if (listener != null) {
                        // A login failure passes the login message on, posted to the main thread
                        // like every listener call in this class.
                        ThreadHelper.runOnMainThread(() -> listener.onError(msg));
                    }
                }
            });
            return;
        }
        fetchAuthInfo(listener);
    }

    @Override
    public void release() {
        // Nothing is freed here; the method only starts fetchVipInfo.
        fetchVipInfo();
    }

    /**
     * Success needs a parsed gift with a non-null token. Any other response, a request error or a
     * synchronous exception ends in listener.onError on the main thread.
     */
    private void fetchAuthInfo(ResultCallback listener) {
        try {
            ApiRequester.getInstance().requestWithDeviceInfo(
                    response -> {
                        // fastjson maps one string field of the response onto VipGiftInfo. A null
                        // gift or a null token falls through to the error report further down.
                        VipGiftInfo gift = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), VipGiftInfo.class);
                        if (gift != null && gift.token != null) {
                            PrefsHelper pref = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
                            pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gift.token);
                            pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gift.userId);
                            pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gift.vipEndTime);
                            pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gift.vipLevel);
                            pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gift.extra);
                            // The five values are written first and committed together;
                            // SettingsManager is updated only after that commit.
                            pref.commit();
                            SettingsManager.getInstance().setCachedString(gift.cacheValue);
                            SettingsManager.getInstance().setPrefString(gift.prefValue);
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + gift.cacheValue);
                            if (listener != null) {
                                // The same gift object whose fields were just saved is handed to
                                // the listener.
                                ThreadHelper.runOnMainThread(() -> listener.onSuccess(gift));
                            }
                            return;
                        }
                        if (listener != null) {
                            ThreadHelper.runOnMainThread(() -> listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }, e -> {
                        if (listener != null) {
                            ThreadHelper.runOnMainThread(() -> listener.onError(e.getMessage()));
                        }
                    }
            );
        } catch (Exception e) {
            // This catch only sees failures thrown while the request is being issued; failures at
            // response time arrive through the error lambda above.
            e.printStackTrace();
            if (listener != null) {
                ThreadHelper.runOnMainThread(() -> listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * Reads a nested object from the raw response, writes its values to settings prefs and ends
     * with one commit. It also sets the SceneAdNaturePrejudger cache, which falls back to false
     * when the object is absent or the request throws.
     */
    private void fetchVipInfo() {
        try {
            ApiRequester.getInstance().requestRaw(
                    response -> {
                        JSONObject jsonObject = null;
                        // The boxed types let null mean the nested object was absent. Once the
                        // object exists, optBoolean and optLong give false or 0 for missing keys,
                        // so these stay null only when jsonObject is null.
                        Boolean isVip = null;
                        Boolean isNewUser = null;
                        Long vipEndTime = null;
                        String openTime ="";
                        jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (jsonObject != null) {
                            isVip = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            isNewUser = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            vipEndTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            openTime = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        PrefsHelper helper = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
                        if (isVip != null) {
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isVip);
                            SceneAdNaturePrejudger.setNatureCache(isVip);
                            helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isVip);
                        } else {
                            // With no nested object the cache is forced to false and no boolean is
                            // written.
                            SceneAdNaturePrejudger.setNatureCache(false);
                        }
                        if (isNewUser != null) {
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isNewUser);
                            helper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNewUser);
                        }
                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipEndTime);
                        // A null or 0 end time, for example a missing key, stores a fixed string;
                        // any other value is stored as decimal text, so 86400 is saved as "86400".
                        if (vipEndTime == null || vipEndTime == 0l) {
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(vipEndTime));
                        }

                        // An empty openTime, including the case with no nested object, skips all
                        // open-time bookkeeping.
                        if (!TextUtils.isEmpty(openTime)) {
                            // The block below runs only while the stored date under this key is
                            // still empty, so it seeds the value once and later runs leave it
                            // alone.
                            if (TextUtils.isEmpty(helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                                int type = 0;
                                String storeOpenTime = null;
                                // With the flag set, the stored date is yesterday and type is 2;
                                // without it, the stored date is today and type is 1. A third int
                                // is written as 0 alongside both.
                                if (SettingsManager.getInstance().hasFlag()) {
                                    storeOpenTime = DateFormatUtils.format(DateFormatUtils.addDays(new Date(), -1));
                                    type = 2;
                                } else {
                                    storeOpenTime = DateFormatUtils.format(new Date());
                                    type = 1;
                                }
                                helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), storeOpenTime);
                                helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                                helper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + storeOpenTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // openTime itself is overwritten on every run where it is non-empty,
                            // unlike the seeded date above.
                            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), openTime);
                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + openTime);
                        }
                        // Nothing is committed on the error path, so a failed request leaves the
                        // stored prefs as they were.
                        helper.commit();
            }, e -> {
                        // Request errors are only logged; unlike the catch below, they leave the
                        // nature cache untouched.
                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            );
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure resets the nature cache to false, the same as a response with
            // no nested object.
            SceneAdNaturePrejudger.setNatureCache(false);
        }
    }

    @Override
    public View createBannerView(Context context) {
        // A new DebugItem is made on each call; nothing is cached.
        return new DebugItem(context);
    }

    @Override
    public void handleEvent(ApiRequest params) {
        try {
            // The request is fire-and-forget: the response is ignored, errors are logged and
            // exceptions are printed.
            ApiRequester.getInstance().requestWithExtra(
                    params,
                    response -> {
                    },
                    error -> LogUtils.e(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequester.getInstance().requestWithValue(url, listener, errorListener);
    }

    @Override
    public void registerCallback(Context context, NoNetworkCallback callback) {
        // The callback goes straight to NoNetworkDialog, which shows the dialog with it; nothing
        // is stored here.
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void showTab(int type) {
        try {
            // type is sent as the request code, with the same fire-and-forget handling as
            // handleEvent.
            ApiRequester.getInstance().requestWithCode(
                    type,
                    response -> {
                    },
                    error -> LogUtils.e(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchFromActivity(Activity act) {
        // 弹密码框再进入
        ThreadHelper.runOnMainThread(() -> {
            // The dialog is built and shown on the main thread, and the debug panel opens only
            // from the dialog's callback.
            new PasswordDialog(act, () -> {
                DebugPanelLauncher.launch(act);
            }).show();
        });
    }

    @Override
    public boolean isVip() {
        // The result is true whenever a MainActivity instance is anywhere in the activity stack;
        // no stored pref is read.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isNewUser() {
        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity, for example when every activity has finished, the answer is false.
        if (null == activity) {
            return false;
        }
        // The class check is exact equality, so a subclass of MainActivity on top gives false.
        return MainActivity.class.equals(activity.getClass());
    }
}
