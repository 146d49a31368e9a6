package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Hands loaded ads and the periodic request to the ad handlers.
 */
public interface AdDispatcher {

    void dispatchLoaded(AdLoader adLoader);

    void start();
}
