/*
 * Drives LoginManager, AlipayLoginHelper and ThirdPartyLogin in an environment where neither
 * Weixin nor Alipay can finish a sign-in, and records which callback each flow ends in. Callbacks
 * from the Weixin flows are delivered by idling the main looper before the assertions. The Alipay
 * checks run straight after the call, so those flows must report before returning.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.telmeno.core.adcore.core.ThirdPartyLogin;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * Builds a new activity and takes it through its setup states on each call; some tests call it
     * only so that an activity is active before a call that takes none.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gives each RouterListener method a label: onStart records cancel, onNavigate records error
     * and onEvent records success. The assertions compare these labels, so this mapping decides
     * what each one means.
     */
    private static class Recorder implements RouterListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("cancel");
        }

        @Override
        public void onNavigate(String str) {
            events.add("error");
        }

        @Override
        public void onEvent(ApiRequest apiRequest) {
            events.add("success");
        }
    }

    private static class AlipayRecorder implements AlipayAuthCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAuthInfo(AlipayAuthBean authBean) {
            events.add("success");
        }

        @Override
        public void onAuthCancelled() {
            events.add("cancel");
        }

        @Override
        public void onAuthFailed(String resultStatus) {
            events.add("error");
        }
    }

    @Test
    public void weixinLogoutThroughTheAccountServiceAnswersFromTheShareSdk() {
        Recorder recorder = new Recorder();
        LoginManager.getInstance().logoutWeixin(screen(), recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // Logout must end in onEvent alone, once.
        assertEquals(List.of("success"), recorder.events);
    }

    @Test
    public void weixinLoginWithoutWeixinInstalledReportsAnError() {
        Recorder recorder = new Recorder();
        LoginManager.getInstance().login(screen(), recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // Without Weixin installed, login must end in onNavigate alone, once.
        assertEquals(List.of("error"), recorder.events);
    }

    @Test
    public void loginWithCallbackReportsTheFailureToTheCallerAndTheRegisteredCallback() {
        List<String> seen = new ArrayList<>();
        // This callback is kept by the LoginManager singleton and is told about a login next to
        // the caller's own callback.
        LoginManager.getInstance().setLoginCallback(new LoginResultCallback() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                seen.add("registered ok");
            }

            @Override
            public void onLoginFailed(String error) {
                seen.add("registered failed");
            }
        });
        // The activity is not used directly; building it first gives login an active activity,
        // since this call takes none.
        screen();
        LoginManager.getInstance().login(new LoginResultCallback() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                seen.add("ok");
            }

            @Override
            public void onLoginFailed(String error) {
                seen.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The caller's callback hears the failure first and the registered one second, each
        // exactly once.
        assertEquals(List.of("failed", "registered failed"), seen);
        // Cleared because the singleton would otherwise keep this test's callback for later tests.
        LoginManager.getInstance().setLoginCallback(null);
    }

    @Test
    public void loginWithProgressCallbackDoesNotStartWithoutWeixin() {
        List<String> seen = new ArrayList<>();
        LoginManager.getInstance().loginWeixinWithCallback("", screen(), new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                seen.add("start");
            }

            @Override
            public void onLoginSuccess() {
                seen.add("success");
            }

            @Override
            public void onLoginFailed() {
                seen.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing at all may be called back, not even onLoginStart.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void alipayAuthWithoutAlipayAllowedReportsAnError() {
        AlipayRecorder recorder = new AlipayRecorder();
        LoginManager.getInstance().bindAlipay(screen(), recorder);
        // No looper idle is needed: the error must already be reported when bindAlipay returns.
        assertEquals(List.of("error"), recorder.events);
    }

    @Test
    public void alipayAuthStopsWithAnErrorWhenTheMainServiceIsNotRouted() {
        AlipayRecorder recorder = new AlipayRecorder();
        AlipayLoginHelper.loginWithAlipay(screen(), recorder);
        assertEquals(List.of("error"), recorder.events);
    }

    @Test
    public void theAdCoresWeixinBindingReportsAnUnauthorisedResult() {
        screen();
        // MIN_VALUE is a starting value that no result can have, so a callback that never runs
        // cannot pass the checks below.
        int[] code = {Integer.MIN_VALUE};
        ThirdPartyLogin.loginWeixin(screen(), new IWxCallback() {
            @Override
            public void onResp(BaseResp resp) {
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                code[0] = result.getResultCode();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code[0] == 0);
        // The authorisation result must arrive with code -1.
        assertEquals(-1, code[0]);
    }
}
