package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A handler of loaded ads (for the device-activation events): it hears each loaded ad and the periodic request,
 * and answers a value for its activation event {@link #getId()}.
 */
public interface AdHandler {

    void onAdLoaded(AdLoader adLoader, Callback2 callback);

    void onRequest(Callback2 callback);

    int getId();

    interface Callback2 {
        void onResult(String result);
    }
}
