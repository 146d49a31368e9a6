/*
 * Runs the coin manager's requests against a user module that is registered in the ServiceLoader
 * before each test. That module's sign-in always fails, it has no bound Weixin or Alipay account,
 * and it has a signed-in user only when a test sets one. Each test passes callbacks that append to
 * lists. It then waits in awaitError until exactly one error arrives. Last, it checks the error,
 * how many sign-ins were tried and that no success result came back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Android main looper and activities on the JVM; work posted to the main
 * looper runs when a test idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    /** A user module whose sign-in fails and with no withdraw account bound; nobody is signed in unless set. */
    private static class SignedOutUser implements IUserService {
        /**
         * Counts calls to loginByAdHead, so a test can tell whether a request tried to sign in
         * first.
         */
        int loginAttempts;
        /**
         * Null means nobody is signed in; getWxUserInfo hands this back unchanged.
         */
        WxUserLoginResult signedIn;

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return signedIn;
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            loginAttempts++;
            // Fails at once on the caller's thread and never calls the success listener, so any
            // flow that needs a sign-in takes its error path.
            errorListener.onErrorResponse(new VolleyError("offline"));
        }

        @Override
        public boolean hasBindWxInfo() {
            // Both bind checks answer false, so a withdraw never finds an account to pay into.
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        }
    }

    private SignedOutUser user;

    @Before
    public void registerUser() {
        user = new SignedOutUser();
        // A new user is registered for each test, so loginAttempts starts at 0 and a signedIn
        // value set in one test does not reach the next.
        ServiceLoader.register(IUserService.class, user);
    }

    private static CommonResp awaitError(List<CommonResp> errors) throws InterruptedException {
        // Polls at most 200 times at 25 ms, about 5 seconds, and stops as soon as an error is
        // recorded. The sleep gives background request threads time to finish, and idling runs the
        // callbacks they posted to the main looper.
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one error is required: none within the time limit, or a second error, fails the
        // test.
        assertEquals(1, errors.size());
        return errors.get(0);
    }

    @Test
    public void coinConfigIsRequestedAfterAFailedSignInAndTheServerErrorComesBack() throws InterruptedException {
        List<Object> results = new ArrayList<>();
        List<CommonResp> errors = new ArrayList<>();

        CoinManager.getInstance().getCoinConfigList(results::add, errors::add);

        CommonResp error = awaitError(errors);
        // One attempt means the manager found nobody signed in, tried the failing sign-in once and
        // did not retry.
        assertEquals(1, user.loginAttempts);
        assertEquals(-1, error.getCode());
        assertTrue(results.isEmpty());
    }

    @Test
    public void aSignedInUsersCoinInfoIsRequestedWithoutSigningInAgain() throws InterruptedException {
        // A user with id u1 is set before the call, so getWxUserInfo returns non-null and no
        // sign-in should be needed.
        user.signedIn = new WxUserLoginResult();
        user.signedIn.setUserId("u1");
        List<CommonResp> errors = new ArrayList<>();

        CoinManager.getInstance().getUserCoinInfo("code", result -> {
        }, errors::add);

        assertNotNull(awaitError(errors));
        // Zero attempts shows the request went ahead with the stored user; the error itself comes
        // from the request.
        assertEquals(0, user.loginAttempts);
    }

    @Test
    public void aWeixinWithdrawWithoutABoundAccountFailsWhenWeixinCannotBind() throws InterruptedException {
        // An activity is built and resumed before the call, so one is in the foreground when the
        // withdraw flow tries to bind Weixin after hasBindWxInfo returns false.
        Robolectric.buildActivity(Activity.class).setup();
        List<CommonResp> errors = new ArrayList<>();

        CoinManager.getInstance().submitCoinRequest("10", "code", result -> {
        }, errors::add);

        assertNotNull(awaitError(errors));
    }

    @Test
    public void anAlipayWithdrawWithoutABoundAccountFailsWhenAlipayCannotBind() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        List<CommonResp> errors = new ArrayList<>();

        // Type 2 is the case this test calls Alipay; hasBindAliInfo returns false, so the request
        // must try to bind first and is expected to end in one error.
        CoinManager.getInstance().submitRequest(2, "10", "code", result -> {
        }, errors::add);

        assertNotNull(awaitError(errors));
    }
}
