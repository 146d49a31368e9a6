/*
 * One Weixin login call, taking an IMEI and a context, that reports its steps to a LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/**
 * 账号服务的带过程回调的微信登录
 */
public interface LoginListener {

    void loginWeixinWithCallback(String imei, Context context, LoginCallback callback);
}
