/*
 * Declares the asynchronous coin and withdrawal calls. No method returns a value. Each result goes
 * to a CallBackListener typed for that call, and each failure goes to a separate
 * CallBackErrorListener. Typed calls deliver beans such as CoinConfig, OperateCoinInfo,
 * UserCoinInfo or CommonResp, while the lookup calls deliver raw JSONObject or JSONArray values
 * that the caller must parse.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现服务：配置、加减金币、用户金币信息、金币列表与提现
 */
public interface CoinService {

    /**
     * Delivers the whole list of coin configs; getCoinConfig below delivers one config chosen by
     * its code.
     */
    void getCoinConfigList(CallBackListener<List<CoinConfig>> callback, CallBackErrorListener errorListener);

    void getCoinConfig(String code, CallBackListener<CoinConfig> callback, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoin plus lastAdStatisticsId, so the coin change can be
     * linked to that statistics id.
     */
    void operateCoinWithAd(String code, int eventType, Double coinNum, String lastAdStatisticsId, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener);

    void operateCoin(String code, int eventType, Double coinNum, CallBackListener<OperateCoinInfo> callback, CallBackErrorListener errorListener);

    /**
     * Unlike operateCoin, this passes no coin amount and delivers a raw JSONObject instead of an
     * OperateCoinInfo.
     */
    void getCoinOperation(String code, int eventType, CallBackListener<JSONObject> callback, CallBackErrorListener errorListener);

    void getUserCoinInfo(String code, CallBackListener<UserCoinInfo> callback, CallBackErrorListener errorListener);

    /**
     * This and the next two lookups each take a single code and deliver a raw JSONArray, so their
     * element layout is set by the implementation, not by this interface.
     */
    void getCoinArray(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    void getCoinArrayByName(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    void getCoinArrayById(String code, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    /**
     * submitRequest below takes the same two codes with an eventType in front; both report through
     * a CommonResp.
     */
    void submitCoinRequest(String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener);

    void submitRequest(int eventType, String code2, String code, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener);
}
