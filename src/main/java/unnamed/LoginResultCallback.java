/*
 * onLoginError forwards to onLoginFailed, which does nothing by default; override either to react.
 */
package unnamed;

/**
 * 登录结果回调，失败统一通过 onLoginError 通知
 */
public interface LoginResultCallback {

    void onLoginSuccess(LoginInfo loginInfo);

    default void onLoginError(String msg) {
        onLoginFailed(msg);
    }

    default void onLoginFailed(String error) {
    }
}
