/*
 * Pairs a StatisticsAdBean with the time it was wrapped and the advertised package name read from
 * it. The private constructor means instances come only from create, which rejects a null bean or
 * an empty package name. InstallCheckManager takes the creation time as the click time and the
 * package name as the map key.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 跟踪的广告信息
 */
public class TrackedAd {
    public final StatisticsAdBean adBean;

    private final long createTime;

    private final String packageName;

    /**
     * Returns null instead of throwing for a null bean or an empty package name, so callers must
     * handle a null result.
     */
    public static TrackedAd create(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return null;
        }
        // The wrap time is the click time that later starts the three-day expiry window.
        TrackedAd trackedAd = new TrackedAd(bean, System.currentTimeMillis());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return trackedAd;
    }

    private TrackedAd(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // The package name is read once here, so later changes to the bean do not change the key
        // used for tracking; the bean itself is held by reference.
        packageName = bean.getAdAppPackageName();
        adBean = bean;
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String packageName1 = packageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return packageName1;
    }

    public long getCreateTime() {
        long start = System.currentTimeMillis();
        long createTime1 = createTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return createTime1;
    }
}
