/*
 * Sends a bidding request and returns the parsed bid through a callback. requestBidding puts
 * token, sceneAdId and positionId into a JSON body and POSTs it with NetRequest to the bidding
 * host. On success, fastjson parses the reply into CSJS2SBiddingBean.Resp.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the bidding server for a CSJ source's price: the network's bidding token, the position and the placement
 * go up, the bid ({@link CSJS2SBiddingBean.Resp}) comes back.
 */
public final class BiddingNetClient {

    /**
     * One shared instance, created eagerly when the class loads; the private constructor keeps it
     * the only one.
     */
    private static final BiddingNetClient INSTANCE = new BiddingNetClient();

    private BiddingNetClient() {
    }

    public static BiddingNetClient getInstance() {
        return INSTANCE;
    }

    public void requestBidding(String token, String sceneAdId, String positionId,
                               com.telmeno.core.base.net.NetCallback<CSJS2SBiddingBean.Resp> callback) {
        JSONObject body = new JSONObject();
        // If building the body throws, callback.onFail runs at once with the exception message and
        // no request is sent.
        try {
            body.put("token", token);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        // On a network error, the message goes through String.valueOf, so a null message arrives
        // as the text "null".
        NetRequest.requestBuilder(AdCoreManager.getContext())
                .url(UrlHelper.getBiddingHost())
                .method(Request.Method.POST)
                .json(body)
                .success((Response.Listener<JSONObject>) response ->
                        callback.onSuccess(JSON.parseObject(response.toString(), CSJS2SBiddingBean.Resp.class)))
                .fail(error -> callback.onFail(String.valueOf(error.getMessage())))
                .build()
                .execute();
    }
}
