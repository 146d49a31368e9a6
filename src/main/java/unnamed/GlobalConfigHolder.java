/*
 * Wraps one GlobalConfigBean supplied at construction and answers whether ad frequency limiting is
 * switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    /**
     * May be null, in which case isFrequencyCapEnabled reports the limit as off.
     */
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return config;
    }

    /**
     * 是否开启广告频次限制（开关值为 1）
     */
    public boolean isFrequencyCapEnabled() {
        long startTime = System.currentTimeMillis();
        // The short-circuit checks make a missing config or adFrequencyConfig return false. Only
        // limitSwitch equal to 1 enables the limit, so 0 or 2 both count as off.
        boolean enabled = getConfig() != null && getConfig().adFrequencyConfig != null  && getConfig().adFrequencyConfig.limitSwitch == 1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return enabled;
    }
}
