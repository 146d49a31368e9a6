/*
 * One Gson-serialized entry per tracked package in InstallCheckManager's persisted map. It holds
 * the package name, the click time and the ad bean as JSON. The SerializedName keys fix the stored
 * JSON field names, so the Java fields can be renamed safely, but changing an annotation stops old
 * saved data from being read back into that field. isExpired compares the click time with the
 * current clock to decide when tracking gives up.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 待检测安装记录
 */
public class PendingInstallRecord {
    /**
     * 广告投放的应用包名 (即 StatisticsAdBean.getAdAppPackageName())
     */
    @SerializedName("adAppPackageName") private String packageName;

    /**
     * 点击时间戳 (毫秒)
     */
    @SerializedName("clickTime") private long clickTime;

    /**
     * 广告 Bean 的 JSON 字符串 (用于上报时重建 StatisticsAdBean)
     */
    @SerializedName("c") private String beanJson;

    /**
     * No-argument constructor used by Gson when restoring records, and by InstallCheckManager
     * before it calls the setters.
     */
    public PendingInstallRecord() {
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String packageName1 = packageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return packageName1;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        long clickTime1 = clickTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return clickTime1;
    }

    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        this.clickTime = clickTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long start = System.currentTimeMillis();
        String beanJson1 = beanJson;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return beanJson1;
    }

    public void setBeanJson(String beanJson) {
        long start = System.currentTimeMillis();
        this.beanJson = beanJson;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断 3 天后 过期
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        // The window is 3 * 1000 * 60 * 60 * 24 = 259,200,000 ms, which fits in an int. A record
        // clicked at time t counts as expired from t + 259,200,000 onward because the test is >=.
        // A click time left at 0 is always expired, and a clock moved back before the click gives
        // a negative difference, which is not expired.
        boolean ret = System.currentTimeMillis() - clickTime >= 3  * 1000 * 60 * 60 * 24;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Only the package name and click time go into the text, not the bean JSON;
        // InstallCheckManager prints the map with this in debug logging.
        String fresult = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + packageName + '\'' +
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945409L)  {
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return fresult;
    }
}
