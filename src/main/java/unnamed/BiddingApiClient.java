/*
 * Sends a protobuf bidding request for one ad position and passes the parsed reply or the network
 * error to the caller's callback. One lazily created instance, built with the ad core's context,
 * is shared through a holder class. requestBidding builds the request message from the token and a
 * numeric position id, then posts it to a URL under the bidding host. The two private static
 * helpers run when the reply or the error arrives. The success path logs the reply as JSON text
 * before calling onSuccess, and the failure path gives onFail only the error's message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class BiddingApiClient extends BaseNetController {



    /**
     * Returns the shared instance. The holder class initializes on first access, so by the JVM's
     * class initialization rules the constructor runs once without explicit locking.
     */
    public static BiddingApiClient getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingApiClient instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }




    /**
     * Protected, so callers get the instance through getInstance. AdCoreManager's context must be
     * ready by the time the holder first loads.
     */
    protected BiddingApiClient() {
        super(AdCoreManager.getContext());
    }

    /**
     * posId must be a decimal number that fits in a long, for example "12345". Any other value
     * makes Long.parseLong throw NumberFormatException before a request exists. The method returns
     * right after send, and the callback runs later from the listeners. Method code 1 is the value
     * Volley's Request.Method uses for POST.
     */
    public final void requestBidding(String sdkToken, String posId, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.convert(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                        .build())
                .setUrl(UrlHelper.buildUrl(UrlHelper.getBiddingHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setResponseListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) resp -> notifyBiddingSuccess(callback, resp))
                .setErrorListener((Response.ErrorListener) e -> notifyBiddingFailure(callback, e))
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Renders the reply with JsonFormat for the log line, then hands the same object to
     * callback.onSuccess. A null callback would throw here.
     */
    private static void notifyBiddingSuccess(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        callback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reduces the error to its message string, which is null when the error carries no message,
     * and passes that string to onFail.
     */
    private static void notifyBiddingFailure(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns a decoded constant as this controller's function name.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    /**
     * Returns the same bidding host that requestBidding uses to build its URL.
     */
    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = UrlHelper.getBiddingHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946004L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return host;
    }



    /**
     * INSTANCE is created when this class is first touched, which happens only inside getInstance.
     */
    private static class SingletonHolder {
        private static final BiddingApiClient INSTANCE = new BiddingApiClient();

    }

}
