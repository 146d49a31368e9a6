/*
 * Two Alipay authorisation calls, each taking a context and reporting through an
 * AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * 账号服务的支付宝授权部分
 */
public interface LoginAction {

    void loginAlipay(Context context, AlipayAuthCallback loginCallback);

    void loginAlipayUnused(Context context, AlipayAuthCallback loginCallback);
}
