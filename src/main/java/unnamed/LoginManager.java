/*
 * Keeps session state and starts third-party login. It is a lazily built singleton that resolves
 * an Activity from the given Context, checks permissions for logins, then delegates to
 * WeixinLoginHelper or AlipayLoginHelper. Token, user info, channel and one registered result
 * callback live only in fields of this instance. On the RouterListener path, onEvent means
 * success, onNavigate means failure with a message, and onStart means cancellation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.vipgift.StringDecoder;

/**
 * 登录模块对外暴露类
 */
public class LoginManager implements LoginListener, LoginProvider, LoginAction {

    private LoginManager() {
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, on the first call, and class
     * initialization makes that thread-safe.
     */
    public static LoginManager getInstance() {
        return LoginManager.Holder.INSTANCE;
    }

    @Override
    public void loginAlipayUnused(Context context, AlipayAuthCallback loginCallback) {
    }

    @Override
    public void loginWeixinSilently(Context context, RouterListener loginCallback) {
        if (context == null) {
            return;
        }
        // As in the other two entry methods, falls back to the top Activity that PageTracker
        // records; with neither, it returns without calling the callback.
        Activity topActivity = ActivityUtils.getActivityByContext(context);
        if (topActivity == null) {
            topActivity = PageTracker.getInstance().getTopActivity();
        }
        if (topActivity == null) {
            return;
        }

        // Failing the default permission check reports through onNavigate instead of starting
        // Weixin login.
        if (!AppUtils2.checkDefaultPermission(topActivity)) {
            loginCallback.onNavigate(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})
            );
            return;
        }

        WeixinLoginHelper.loginWithWeixin(topActivity, loginCallback);
    }

    @Override
    public void logoutWeixin(Context context, RouterListener logoutCallback) {
        if (context == null) {
            return;
        }
        Activity topActivity = ActivityUtils.getActivityByContext(context);
        if (topActivity == null) {
            topActivity = PageTracker.getInstance().getTopActivity();
        }
        if (topActivity == null) {
            return;
        }
        WeixinLoginHelper.logoutWeixin(topActivity, logoutCallback);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback loginCallback) {
        if (context == null) {
            return;
        }
        Activity topActivity = ActivityUtils.getActivityByContext(context);
        if (topActivity == null) {
            topActivity = PageTracker.getInstance().getTopActivity();
        }
        if (topActivity == null) {
            return;
        }

        // Alipay uses a separate, Context-free permission check, and failure goes to onAuthError.
        boolean checkThirdPermission = AppUtils2.checkThirdPermission();
        if (!checkThirdPermission) {
            loginCallback.onAuthError(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }

        AlipayLoginHelper.loginWithAlipay(topActivity, loginCallback);
    }

    @Override
    public void loginWeixinWithCallback(String imei, Context context, final LoginCallback callback) {
        // Without permission this returns before onLoginStart, so the callback hears nothing at
        // all.
        if (!AppUtils2.checkDefaultPermission(context)) {
            return;
        }
        if (null != callback) {
            callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }

        // The adapter maps success to onLoginSuccess and both the error and the cancel path to
        // onLoginFailed, each after calling the superclass method.
        loginWeixinSilently(context, new WeixinAuthCallbackAdapter(){
            @Override
            public void onEvent(ApiRequest resultBean) {
                super.onEvent(resultBean);

                if (null != callback) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onNavigate(String obj) {
                super.onNavigate(obj);

                if (null != callback) {
                    callback.onLoginFailed();
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                if (null != callback) {
                    callback.onLoginFailed();
                }
            }
        });
    }

    /**
     * In-memory session state, read by the getters below and partly cleared by logout.
     */
    private String token;
    private LoginInfo loginInfo;
    private String activityChannel;
    private LoginResultCallback loginCallback;

    @Override
    public void init(Context context) {
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void saveToken(String token) {
        this.token = token;
    }

    @Override
    public String getAccountId() {
        // Both user id getters read loginInfo and return null while it is unset.
        return loginInfo != null ? loginInfo.userId : null;
    }

    @Override
    public String getUserId() {
        return getAccountId();
    }

    @Override
    public String getCipher() {
        return loginInfo != null ? loginInfo.secretKey : null;
    }

    @Override
    public LoginInfo getUserInfo() {
        return loginInfo;
    }

    @Override
    public void updateActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    @Override
    public String getCurrentChannel() {
        return activityChannel;
    }

    @Override
    public void login(Context context, RouterListener routerListener) {
        // Both login overloads and bindAlipay only forward to the Weixin or Alipay flows above.
        loginWeixinSilently(context, routerListener);
    }

    @Override
    public void bindAlipay(Context context, AlipayAuthCallback callback) {
        loginAlipay(context, callback);
    }

    @Override
    public void logout() {
        // State is cleared before the Weixin deauthorization is requested, and its outcome is
        // ignored by passing a null listener.
        token = null;
        loginInfo = null;
        logoutWeixin(ActivityUtils.getTopActivity(), null);
    }

    @Override
    public void setLoginCallback(LoginResultCallback loginCallback2) {
        this.loginCallback = loginCallback2;
    }

    /**
     * 微信静默登录，结果交给传入的回调与登记的登录回调
     */
    @Override
    public void login(LoginResultCallback loginCallback2) {
        // If no top Activity exists, loginWeixinSilently returns early and neither callback is
        // notified.
        loginWeixinSilently(ActivityUtils.getTopActivity(), new WeixinAuthCallbackAdapter() {
            @Override
            public void onEvent(ApiRequest resultBean) {
                notifyLogin(loginCallback2, true, null);
            }

            @Override
            public void onNavigate(String obj) {
                notifyLogin(loginCallback2, false, obj);
            }

            @Override
            public void onStart() {
                notifyLogin(loginCallback2, false, null);
            }
        });
    }

    private void notifyLogin(LoginResultCallback callback, boolean success, String error) {
        // Notifies the passed callback first, then the registered one, skipping nulls. Success
        // hands over loginInfo, and failure hands over the message, which is null on cancel. The
        // same object in both slots is notified twice.
        for (LoginResultCallback cb : new LoginResultCallback[]{callback, loginCallback}) {
            if (cb == null) {
                continue;
            }
            if (success) {
                cb.onLoginSuccess(loginInfo);
            } else {
                cb.onLoginError(error);
            }
        }
    }

    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }
}
