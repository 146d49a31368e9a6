/*
 * Process-wide registry that resolves service providers through ARouter by route path and caches
 * each result in a map keyed by that path. The typed getters pass a decoded path to getProvider
 * and return its result cast to the expected interface. The push getter substitutes a logging
 * no-op object when no provider resolves. The instance also carries an AppCallback that is set
 * from outside and read back unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppCallback;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 服务路由中心
 */
public class ServiceRouter {

    /**
     * volatile makes the instance written inside the lock visible to threads doing the unlocked
     * first check in getInstance.
     */
    private static volatile ServiceRouter instance;
    public AppCallback appCallback;
    /**
     * Cache of navigation results by path; an entry can hold null when navigation returned null
     * without throwing.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The result is never null: when resolution fails, a fresh no-op object is built on each call
     * and is not cached.
     */
    public IPushService getPushService() {
        IPushService pushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fall back to a no-op implementation that only logs when the push module is absent
        if (pushService == null) {
            pushService = new IPushService() {
                @Override
                public void registerApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void start() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void registerActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stop() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int i, PendingIntent pendingIntent, String str, String str2, String str3, String str4, int i2, String str5, String str6) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The fallback token is an empty string, while getPushInfo below returns null,
                    // so callers must handle both forms.
                    return "";
                }

                @Override
                public void unregisterApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void clear() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void unregisterActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setAlias(String str) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void reportPushContent(String content) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The cast to T is unchecked, so asking for the wrong interface fails with ClassCastException
     * where the caller assigns the result, not here.
     */
    public <T extends IProvider> T getProvider(String str) {
        // A null or empty path returns null without touching the cache or ARouter.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        IProvider iProvider = null;
        if (this.providers.containsKey(str)) {
            // A cached null is returned too, so a path whose navigation once returned null is not
            // looked up again.
            return (T) this.providers.get(str);
        }
        try {
            // If navigation throws, nothing is stored, so the next call for the same path tries
            // ARouter again; this call returns null.
            iProvider = (IProvider) ARouter.getInstance().build(str).navigation();
            this.providers.put(str, iProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) iProvider;
    }

    public AppCallback getAppCallback() {
        return this.appCallback;
    }

    /**
     * The field is also public, so it can be replaced directly without this setter.
     */
    public void setAppCallback(AppCallback aVar) {
        this.appCallback = aVar;
    }
}
