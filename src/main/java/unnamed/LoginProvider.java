/*
 * Adds silent Weixin login and logout to IAccountService; each call reports its outcome through
 * its own RouterListener.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.IAccountService;

/**
 * 账号服务的微信登录部分：静默登录与退出
 */
public interface LoginProvider extends IAccountService {

    void loginWeixinSilently(Context context, RouterListener loginCallback);

    void logoutWeixin(Context context, RouterListener logoutCallback);
}
