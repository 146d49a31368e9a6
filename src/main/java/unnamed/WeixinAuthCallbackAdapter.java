/*
 * All three callbacks do nothing, so an instance used as-is ignores start, navigation and events.
 */
package unnamed;

/**
 * 微信授权回调的空实现，按需覆写
 */
public class WeixinAuthCallbackAdapter implements RouterListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onNavigate(String str) {
    }

    @Override
    public void onEvent(ApiRequest apiRequest) {
    }
}
