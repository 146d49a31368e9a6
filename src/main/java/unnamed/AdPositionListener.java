package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * Answer of a position-config request: the config, or the error.
 */
public interface AdPositionListener {

    void onPositionConfig(PositionConfigBean positionConfig);

    void onError(int code, String error);
}
