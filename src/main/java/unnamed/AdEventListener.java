package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * An ad's events, plus any other event the ad reports ({@link #onEvent(Object)}).
 */
public interface AdEventListener extends IAdListener {

    void onEvent(Object type);
}
