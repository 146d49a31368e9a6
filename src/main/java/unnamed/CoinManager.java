/*
 * Wraps coin configuration, coin operations, coin balances, coin lists and withdrawal submissions
 * in asynchronous calls that report back through CallBackListener and CallBackErrorListener. Each
 * service method first passes its work to runAfterLogin, which runs it at once when a user id is
 * known and otherwise after an ad-head login attempt, whichever way that attempt ends. The
 * deferred work sends a request through either the ApiClientB instance or the
 * WithdrawNetController. Reply handlers parse the returned JSONObject with fastjson into beans and
 * pass the result to deliverResult, or pass transport errors to deliverError. Both of these post
 * the listener call through ThreadHelper.runOnMainThread. Withdrawal submissions also check for a
 * bound WeChat or Alipay account and start the matching third-party login when none is bound.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only instance state is the two client fields, set once in the constructor. Per-call data
 * such as codes and listeners lives only in the lambdas built for that call, so concurrent calls
 * share no per-request state here.
 */
public class CoinManager implements CoinService {

    /**
     * The holder idiom creates Instance when InstanceHolder is first initialised, which happens on
     * the first getInstance call. The JVM's class-initialisation rules make that creation happen
     * once, even when several threads call getInstance together.
     */
    private static class InstanceHolder {
        private final static CoinManager Instance = new CoinManager();
    }

    /**
     * This client sends the coin config, coin operation, balance and plain coin-list requests.
     * Each CoinManager builds its own client in the constructor.
     */
    private final ApiClientB api;
    /**
     * This controller sends the name and id coin-array lookups and both kinds of withdrawal
     * submission.
     */
    private final WithdrawNetController withdrawController;

    /**
     * Both clients read AdCoreManager.getApplication() at construction time. The singleton
     * therefore keeps whichever application is returned when getInstance is first called.
     */
    public CoinManager() {
        api = new ApiClientB(com.telmeno.core.adcore.core.AdCoreManager.getApplication());
        withdrawController = new WithdrawNetController(com.telmeno.core.adcore.core.AdCoreManager.getApplication());
    }

    /**
     * Returns the shared holder instance. The constructor is public, so code that calls it
     * directly gets a separate instance with its own pair of clients.
     */
    public static CoinManager getInstance() {
        long b = currentTimeMillis();
        CoinManager coinManager = InstanceHolder.Instance;
        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return coinManager;
    }

    // Runs the action right away when a user id is known, otherwise after a login attempt.
    private void runAfterLogin(Runnable action) {
        long b = currentTimeMillis();

        // The user service is looked up again on every call rather than cached, so a service
        // registered after this class was loaded is still found.
        IUserService userService = com.telmeno.core.base.services.ServiceLoader.getService(IUserService.class);
        // When no IUserService is registered, the action is dropped: no request is sent and
        // neither the success nor the error listener is ever called.
        if (userService != null) {
            WxUserLoginResult wxInfo = userService.getWxUserInfo();
            // Both a missing login result and a result whose user id is null count as not logged
            // in, and both start a login first.
            if (wxInfo == null || wxInfo.getUserId() == null) {
                // Each of the two login callbacks runs the same action, so the request is still
                // sent after a failed login. The request therefore runs on the login callback
                // rather than on the calling thread.
                userService.loginByAdHead(arg -> runOnLoginSuccess(action, arg), arg -> runOnLoginError(action, arg));
            } else {
                action.run();
            }
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path of the ad-head login. The VolleyError is not inspected, and the deferred action
     * runs exactly as it does on success.
     */
    private static void runOnLoginError(Runnable action, VolleyError arg) {
        long b = currentTimeMillis();

        action.run();

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of the ad-head login. The login result is not read, and the deferred action
     * simply runs.
     */
    private static void runOnLoginSuccess(Runnable action, WxUserLoginResult arg) {
        long b = currentTimeMillis();

        action.run();

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the config-list request through api.sendRequest. The anonymous success listener parses
     * the reply, and both paths report back through deliverResult or deliverError, so callers are
     * reached through ThreadHelper.runOnMainThread.
     */
    private void fetchCoinConfigList(CallBackErrorListener errorListener, CallBackListener<List<CoinConfig>> callback) {
        long b = currentTimeMillis();

        api.sendRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long b = currentTimeMillis();
                handleResponse(response);
                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reads one string field of the reply and parses it as a JSON array of CoinConfig.
            // When that field is missing, optString's empty-string default is what reaches the
            // parser.
            public void handleResponse(JSONObject response) {
                long b = currentTimeMillis();

                // Whatever the parser returns, including an empty list, is delivered as a success.
                // There is no separate check for an empty configuration.
                List<CoinConfig> result = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                deliverResult(result, errorListener, callback);

                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long b = currentTimeMillis();
                deliverError(error, errorListener);
                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point that puts the config-list fetch behind the login check. Its parameters
     * are ordered callback first, while the private helpers take errorListener first, so keep that
     * order in mind when editing the lambda.
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> fetchCoinConfigList(errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as the list fetch, but the request is keyed by code through sendRequestWithKey and
     * the reply holds one CoinConfig.
     */
    private void fetchCoinConfig(String code, CallBackErrorListener errorListener, CallBackListener<CoinConfig> callback) {
        long b = currentTimeMillis();

        api.sendRequestWithKey(code, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long b = currentTimeMillis();
                handleResponse(response);
                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long b = currentTimeMillis();

                // optJSONObject returns null when the field is missing or is not an object.
                // String.valueOf then turns that null into the text "null", and that text is what
                // fastjson receives.
                CoinConfig result = JSON.parseObject(String.valueOf(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))), CoinConfig.class);
                deliverResult(result, errorListener, callback);

                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long b = currentTimeMillis();
                deliverError(error, errorListener);
                long c = currentTimeMillis();
                long d = c - b;
                if(d > 1685521945692L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for one config by code, run behind the login check.
     */
    @Override
    public void getCoinConfig(String code, CallBackListener<CoinConfig> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> fetchCoinConfig(code, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses between two different coin-operation requests, depending on whether statistics for
     * the given ad id are cached.
     */
    @Override
    public void operateCoinWithAd(String code, int eventType, Double coinNum, String lastAdStatisticsId, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        // The cache lookup runs at call time, before the login check. The ad fields are therefore
        // taken from the cache as it is now, even when the request itself waits for a login.
        StatisticsAdBean adStatisticsBean = com.telmeno.core.adcore.ad.loader.cache.ShownAdStatistics.getInstance().get(lastAdStatisticsId);
        // The id and a cached bean are both needed. A null id, or an id with no cached entry,
        // falls back to the plain request, which carries no ad fields.
        if (lastAdStatisticsId != null && adStatisticsBean != null) {
            String adId = adStatisticsBean.getPlacementId();
            String adPositionType = String.valueOf(adStatisticsBean.getAdPositionType());
            // The bean's true eCPM is sent as appPrice, a primitive double, alongside the string
            // identifiers.
            double appPrice = adStatisticsBean.getTrueEcpm();
            String sourceType = adStatisticsBean.getSourceId();
            String sourceId = adStatisticsBean.getAdPosId();
            // The bean's values are copied into locals first, so the lambda captures those values
            // rather than the bean, and later changes to the cached entry do not reach the
            // request.
            runAfterLogin(() -> requestOperateCoinWithAd(code, eventType, coinNum, lastAdStatisticsId, appPrice, adId, adPositionType, sourceType, sourceId, errorListener, callback));
        } else {
            runAfterLogin(() -> requestOperateCoin(code, eventType, coinNum, errorListener, callback));
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain coin operation for operateCoinWithAd: code, event type and amount go through
     * sendEncryptedPayment, and the reply goes to handleOperateSuccess.
     */
    private void requestOperateCoin(String code, int eventType, Double coinNum, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback) {
        long b = currentTimeMillis();

        api.sendEncryptedPayment(
                code,
                eventType,
                coinNum,
                arg -> handleOperateSuccess(errorListener, callback, arg),
                arg -> handleOperateError(errorListener, arg));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an OperateCoinInfo from a string field of the reply, then overwrites its actual-coin
     * value from a nested object when the reply contains one.
     */
    private void handleOperateSuccess(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback, JSONObject arg) {
        long b = currentTimeMillis();

        OperateCoinInfo result = JSON.parseObject(arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoinJson = arg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the nested object is absent, actualCoin keeps whatever value the fastjson parse
        // produced.
        if (actualCoinJson != null) {
            // A nested object that lacks the numeric field gives the default -1. For example, a
            // reply whose nested object is {} leads to setActualCoin(-1.0), so callers see -1
            // rather than 0.
            double actualNum = actualCoinJson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            result.setActualCoin(actualNum);
        }
        deliverResult(result, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Transport failures of the plain operation go straight to deliverError, with no extra
     * handling.
     */
    private void handleOperateError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same coin operation with ad attribution: the last ad statistics id, eCPM, placement id,
     * position type and both source fields are sent with the amount through sendDetailedPayment.
     */
    private void requestOperateCoinWithAd(String code, int eventType, Double coinNum, String lastAdStatisticsId, double appPrice, String adId, String adPositionType, String sourceType, String sourceId, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback) {
        long b = currentTimeMillis();

        api.sendDetailedPayment(
                code,
                eventType,
                coinNum,
                lastAdStatisticsId,
                appPrice,
                adId,
                adPositionType,
                sourceType,
                sourceId,
                arg -> handleAdOperateSuccess(errorListener, callback, arg),
                arg -> handleAdOperateError(errorListener, arg)

        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parsing here is the same as in handleOperateSuccess and handleBasicOperateSuccess. A change
     * to the reply format has to be made in all three handlers.
     */
    private void handleAdOperateSuccess(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback, JSONObject arg) {
        long b = currentTimeMillis();

        OperateCoinInfo result = JSON.parseObject(arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoinJson = arg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualCoinJson != null) {
            double actualNum = actualCoinJson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            result.setActualCoin(actualNum);
        }
        deliverResult(result, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleAdOperateError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request used by operateCoin, sent through sendEncryptedRequest. The fallback inside
     * operateCoinWithAd uses sendEncryptedPayment instead, so the two public methods call
     * different client methods even with the same arguments.
     */
    private void requestOperateCoinBasic(String code, int eventType, Double coinNum, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback) {
        long b = currentTimeMillis();

        api.sendEncryptedRequest(
                code,
                eventType,
                coinNum,
                arg -> handleBasicOperateSuccess(errorListener, callback, arg),
                arg -> handleBasicOperateError(errorListener, arg)
        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public coin operation that never looks up ad statistics. It always sends the basic request
     * once the login check completes.
     */
    @Override
    public void operateCoin(String code, int eventType, Double coinNum, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestOperateCoinBasic(code, eventType, coinNum, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same parsing and -1 actual-coin default as the other two operate success handlers.
     */
    private void handleBasicOperateSuccess(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callback, JSONObject arg) {
        long b = currentTimeMillis();

        OperateCoinInfo result = JSON.parseObject(arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoinJson = arg.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualCoinJson != null) {
            double actualNum = actualCoinJson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            result.setActualCoin(actualNum);
        }
        deliverResult(result, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBasicOperateError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the code and event type without any amount. The reply is passed on without parsing.
     */
    private void requestCoinOperation(String code, int eventType, CallBackErrorListener errorListener, CallBackListener<JSONObject> callback) {
        long b = currentTimeMillis();

        api.sendRequestWithCode(
                code,
                eventType,
                arg -> handleCoinResult(errorListener, callback, arg),
                arg -> handleCoinError(errorListener, arg)
        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the whole reply JSONObject to the caller, so the caller must read its fields itself.
     */
    private void handleCoinResult(CallBackErrorListener errorListener, CallBackListener<JSONObject> callback, JSONObject arg) {
        long b = currentTimeMillis();

        deliverResult(arg, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the raw coin-operation query, run behind the login check.
     */
    @Override
    public void getCoinOperation(String code, int eventType, CallBackListener<JSONObject> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestCoinOperation(code, eventType, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Balance request keyed by code, sent through sendKeyedRequest.
     */
    private void requestUserCoinInfo(String code, CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> callback) {
        long b = currentTimeMillis();

        api.sendKeyedRequest(
                code,
                arg -> handleUserCoinInfo(errorListener, callback, arg),
                arg -> handleUserCoinError(errorListener, arg)
        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the user's coin info, run behind the login check.
     */
    @Override
    public void getUserCoinInfo(String code, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestUserCoinInfo(code, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses one string field of the reply into a UserCoinInfo and delivers it as a success,
     * whatever the parser returns.
     */
    private void handleUserCoinInfo(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> callback, JSONObject arg) {
        long b = currentTimeMillis();

        UserCoinInfo coinInfo = JSON.parseObject(arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        deliverResult(coinInfo, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserCoinError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain coin-list request sent through api.sendRequestWithValue. The array field of the reply
     * becomes the result.
     */
    private void requestCoinList(String code, CallBackErrorListener errorListener, CallBackListener<JSONArray> callback) {
        long b = currentTimeMillis();

        api.sendRequestWithValue(
                code,
                arg -> handleCoinArray(errorListener, callback, arg),
                arg -> handleCoinArrayError(errorListener, arg)
        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the plain coin list, run behind the login check.
     */
    @Override
    public void getCoinArray(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestCoinList(code, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * optJSONArray returns null when the field is missing or is not an array. That null is passed
     * to the success callback rather than reported as an error, so callers must handle a null
     * array.
     */
    private void handleCoinArray(CallBackErrorListener errorListener, CallBackListener<JSONArray> callback, JSONObject arg) {
        long b = currentTimeMillis();

        JSONArray data = arg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a coin array by name through the withdraw controller rather than the API client.
     */
    private void requestCoinArrayByName(String code, CallBackErrorListener errorListener, CallBackListener<JSONArray> callback) {
        long b = currentTimeMillis();

        withdrawController.requestCoinArrayByName(
                code,
                arg -> handleCoinArrayByName(errorListener, callback, arg),

                arg -> handleCoinArrayByNameError(errorListener, arg));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the by-name lookup, run behind the login check.
     */
    @Override
    public void getCoinArrayByName(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestCoinArrayByName(code, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * As with the plain list, a missing or non-array field is delivered to onSuccess as null.
     */
    private void handleCoinArrayByName(CallBackErrorListener errorListener, CallBackListener<JSONArray> callback, JSONObject arg) {
        long b = currentTimeMillis();

        JSONArray data = arg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayByNameError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a coin array by id through the withdraw controller.
     */
    private void requestCoinArrayById(String code, CallBackErrorListener errorListener, CallBackListener<JSONArray> callback) {
        long b = currentTimeMillis();

        withdrawController.requestCoinArrayById(
                code,
                arg -> handleCoinArrayById(errorListener, callback, arg),
                arg -> handleCoinArrayByIdError(errorListener, arg)
        );

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry point for the by-id lookup, run behind the login check.
     */
    @Override
    public void getCoinArrayById(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> requestCoinArrayById(code, errorListener, callback));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same null-on-missing behaviour as the other array handlers.
     */
    private void handleCoinArrayById(CallBackErrorListener errorListener, CallBackListener<JSONArray> callback, JSONObject arg) {
        long b = currentTimeMillis();

        JSONArray data = arg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(data, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayByIdError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public withdrawal that uses only WeChat. After the login check, it makes sure WeChat info is
     * bound before sending both codes.
     */
    @Override
    public void submitCoinRequest(String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> ensureWxBindThenSubmit(code2, code, callback, errorListener));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Submits at once when WeChat info is already bound. Otherwise it starts a WeChat login with
     * the application context and continues from the authorisation callback.
     */
    private void ensureWxBindThenSubmit(String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        IUserService userService = com.telmeno.core.base.services.ServiceLoader.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            submitWxRequest(code2, code, callback, errorListener);
        } else {
            com.telmeno.core.adcore.core.ThirdPartyLogin.loginWeixin(com.telmeno.core.adcore.core.AdCoreManager.getApplication(), new IWxCallback() {
                // onResp and loginCallback do nothing with their arguments. The submission
                // continues only from onWxLoginAuthorizeResult.
                @Override
                public void onResp(BaseResp arg) {
                    long b = currentTimeMillis();
                    long c = currentTimeMillis();
                    long d = c - b;
                    if(d > 1685521945693L) {
                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult arg) {
                    long b = currentTimeMillis();
                    long c = currentTimeMillis();
                    long d = c - b;
                    if(d > 1685521945693L) {
                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult statusResult) {
                    long b = currentTimeMillis();
                    // A result code of 0 is the only success. A null result or any other code
                    // reports an error, and nothing is submitted.
                    if (statusResult != null && statusResult.getResultCode() == 0) {
                        submitWxRequest(code2, code, callback, errorListener);
                    } else {
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                    long c = currentTimeMillis();
                    long d = c - b;
                    if(d > 1685521945693L) {
                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends both codes through withdrawController.submitWx. The reply is turned into a CommonResp.
     */
    private void submitWxRequest(String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        withdrawController.submitWx(
                code2,
                code,
                arg -> handleCommonResult(errorListener, callback, arg),

                arg -> handleCommonError(errorListener, arg));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The int field of the reply becomes the CommonResp code, with -2 when the field is missing or
     * not numeric, and the message is always empty. For example, an empty reply {} becomes
     * CommonResp(-2, "").
     */
    private void handleCommonResult(CallBackErrorListener errorListener, CallBackListener<CommonResp> callback, JSONObject arg) {
        long b = currentTimeMillis();

        int resultCode = arg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp result = new CommonResp(resultCode, "");
        deliverResult(result, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCommonError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public withdrawal in which eventType picks the channel: 1 checks WeChat binding and 2 checks
     * Alipay binding before submitting.
     */
    @Override
    public void submitRequest(int eventType, String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        runAfterLogin(() -> ensureBindThenSubmit(eventType, code2, code, callback, errorListener));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For any eventType other than 1 or 2, neither branch runs, so nothing is submitted and
     * neither listener is ever called.
     */
    private void ensureBindThenSubmit(int eventType, String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        IUserService userService = com.telmeno.core.base.services.ServiceLoader.getService(IUserService.class);
        if (eventType == 1) {
            // WeChat branch: a bound account submits at once, and an unbound one goes through the
            // WeChat login first.
            if (userService.hasBindWxInfo()) {
                submitAliOrWx(eventType, code2, code, callback, errorListener);
            } else {
                com.telmeno.core.adcore.core.ThirdPartyLogin.loginWeixin(com.telmeno.core.adcore.core.AdCoreManager.getApplication(), new IWxCallback() {
                    // As in the WeChat-only flow, these two callbacks ignore their arguments and
                    // only the authorisation result moves on.
                    @Override
                    public void onResp(BaseResp arg) {
                        long b = currentTimeMillis();
                        long c = currentTimeMillis();
                        long d = c - b;
                        if(d > 1685521945693L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult arg) {
                        long b = currentTimeMillis();
                        long c = currentTimeMillis();
                        long d = c - b;
                        if(d > 1685521945693L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult statusResult) {
                        long b = currentTimeMillis();
                        // Only result code 0 continues to the submission. Every other outcome
                        // reports an error.
                        if (statusResult != null && statusResult.getResultCode() == 0) {
                            submitAliOrWx(eventType, code2, code, callback, errorListener);
                        } else {
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                        long c = currentTimeMillis();
                        long d = c - b;
                        if(d > 1685521945693L) {
                            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (eventType == 2) {
            // Alipay branch: a bound Alipay account skips the login entirely.
            if (userService.hasBindAliInfo()) {
                submitAliOrWx(eventType, code2, code, callback, errorListener);
            } else {
                // The Alipay login is started from the current top activity, so that activity is
                // checked for null first.
                if (ActivityUtils.getTopActivity() != null) {
                    com.telmeno.core.adcore.core.ThirdPartyLogin.loginAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {

                        @Override
                        public void onLoginSuccessful(com.telmeno.core.base.beans.ali.AliLoginResult result) {
                            long b = currentTimeMillis();
                            // The Alipay login result is not inspected. Any reported success leads
                            // straight to the submission.
                            submitAliOrWx(eventType, code2, code, callback, errorListener);
                            long c = currentTimeMillis();
                            long d = c - b;
                            if(d > 1685521945693L) {
                                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onLoginFailure(String errorMsg) {
                            long b = currentTimeMillis();
                            // The failure message from the Alipay login is appended to a fixed
                            // prefix inside the VolleyError passed to the error listener.
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), errorListener);
                            long c = currentTimeMillis();
                            long d = c - b;
                            if(d > 1685521945693L) {
                                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    // With no foreground activity, the error is reported at once and the method
                    // returns early, skipping the final block.
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long c = currentTimeMillis();
                    long d = c - b;
                    if(d > 1685521945693L + 1) {
                        System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends eventType together with both codes through withdrawController.submitAliOrWx, and uses
     * the A and B handlers for the reply.
     */
    private void submitAliOrWx(int eventType, String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        withdrawController.submitAliOrWx(
                eventType,
                code2,
                code,
                arg -> handleCommonResultA(errorListener, callback, arg),
                arg -> handleCommonErrorB(errorListener, arg));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds its CommonResp the same way as handleCommonResult, with -2 for a missing code and an
     * empty message.
     */
    private void handleCommonResultA(CallBackErrorListener errorListener, CallBackListener<CommonResp> callback, JSONObject arg) {
        long b = currentTimeMillis();

        int resultCode = arg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp result = new CommonResp(resultCode, "");
        deliverResult(result, errorListener, callback);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failures of the combined submission go straight to deliverError.
     */
    private void handleCommonErrorB(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        deliverError(arg, errorListener);

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the listener call to ThreadHelper.runOnMainThread instead of calling it on the thread
     * that received the reply. Every success path in this class ends here.
     */
    private <T> void deliverResult(T result, CallBackErrorListener errorListener, CallBackListener<T> callback) {
        long b = currentTimeMillis();

        ThreadHelper.runOnMainThread(() -> notifySuccess(callback, result));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null callback drops the result without any notice. The result itself may also be null, for
     * example a missing array field.
     */
    private static <T> void notifySuccess(CallBackListener<T> callback, T arg) {
        long b = currentTimeMillis();

        if (callback != null) {
            callback.onSuccess(arg);
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure path, both transport errors and locally built VolleyErrors, is posted the same
     * way as results.
     */
    private void deliverError(VolleyError error, CallBackErrorListener errorListener) {
        long b = currentTimeMillis();

        ThreadHelper.runOnMainThread(() -> notifyError(errorListener, error));

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null errorListener drops the error. Otherwise the VolleyError is turned into a CommonResp
     * by dealByVolleyError before the listener sees it.
     */
    private static void notifyError(CallBackErrorListener errorListener, VolleyError arg) {
        long b = currentTimeMillis();

        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(arg));
        }

        long c = currentTimeMillis();
        long d = c - b;
        if(d > 1685521945693L + 1) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
