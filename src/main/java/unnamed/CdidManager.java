/*
 * Obtains a device identifier from the cn.shuzilm Main SDK, checks it, hands it to AdCoreManager
 * and uploads it through IUserService, saving it in local preferences only after the upload
 * succeeds. init restores any saved id, initializes the SDK with the app key and starts a query
 * whose answer reaches handleDeviceId. An empty or all-zero answer gets one retry; otherwise the
 * configured CdidCallback is told the outcome. When the user service has no Wx user info yet, the
 * id waits in pendingCdid, so flushPendingCdid must be called once that info exists.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class CdidManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CdidManager sInstance;
    private Context mContext;
    /**
     * Holds an id already given to AdCoreManager but not uploaded because no Wx user info was
     * present; cleared by flushPendingCdid.
     */
    private String pendingCdid;
    /**
     * Counts invalid answers for the life of the singleton; it is not reset, so only the first
     * invalid answer after construction triggers a retry.
     */
    private int retryCount = 0;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static CdidManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (sInstance == null) {
            synchronized (CdidManager.class) {
                if (sInstance == null) {
                    sInstance = new CdidManager();
                }
            }
        }
        CdidManager instance = sInstance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * An empty app key ends init early with onResult(false, null), leaving mContext unset and
     * starting no query.
     */
    public void init(Application application, AdConfig adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String appKey = adConfig.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback callback = adConfig.getCdidCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685521945600L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Must be set before fetchDeviceId, because the SDK query, the network check and the toast
        // all use this context.
        this.mContext = application;
        // Restoring an id saved by an earlier successful upload gives AdCoreManager an id before
        // the new query answers.
        String savedCdid = new PrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(savedCdid)) {
            AdCoreManager.setCdid(savedCdid);
        }
        // The SDK is initialized with the app key before it is configured and before getQueryID is
        // called.
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        fetchDeviceId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The SDK delivers its answer to handleDeviceId, which may call this method again for a retry.
     */
    private void fetchDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        Main.getQueryID(this.mContext, AdCoreManager.getAppId(), null, 1, this::handleDeviceId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleDeviceId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // An id made only of zeros counts as invalid
        boolean isValid;
        // Validity is judged on the trimmed text, for example "000" has no non-zero character and
        // is invalid while " 0a1" trims to "0a1", finds 'a' at index 1 and is valid; the untrimmed
        // str is what gets applied.
        if (TextUtils.isEmpty(str)) {
            isValid = false;
        } else {
            String trim = str.trim();
            int i = 0;
            while (true) {
                if (i >= trim.length()) {
                    isValid = false;
                    break;
                } else if (trim.charAt(i) != '0') {
                    isValid = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        if (!isValid) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // The toast appears only in debug builds with a network connection, so release users
            // see nothing.
            if (AdCoreManager.isDebug() && AdDeviceInfoUtils.isNetworkConnected(this.mContext)) {
                ToastUtils.show(this.mContext, message, true);
            }
            // Example: first invalid answer takes retryCount from 0 to 1 and queries again; a
            // second invalid answer makes it 2, skips the retry and falls through to report
            // failure.
            this.retryCount++;
            if (this.retryCount <= 1) {
                fetchDeviceId();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521945600L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyCdid(str);
        }
        // Reached on a valid id or once the retry is used up; the reported id is whatever the user
        // info holds, which after a failure may be the one restored in init.
        CdidCallback callback = AdCoreManager.getAdConfig().getCdidCallback();
        if (callback != null) {
            callback.onResult(isValid, AdCoreManager.getUserInfo().getCdid());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing is uploaded when the new id equals the one the user info already holds.
     */
    private void applyCdid(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!str.equals(AdCoreManager.getUserInfo().getCdid())) {
            AdCoreManager.setCdid(str);
            // AdCoreManager already has the new id at this point; only the upload is deferred
            // until Wx user info exists.
            if (ServiceLoader.getService(IUserService.class).getWxUserInfo() == null) {
                this.pendingCdid = str;
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521945600L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            uploadCdid(str);
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saving only on success means an id whose upload failed is not restored by the next init.
     */
    private void onCdidUploaded(String str, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        new PrefsStore(this.mContext, StringDecoder.decode(new byte[]{}, new byte[]{})).setString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the network response is logged; pendingCdid is not set, so this class makes no further
     * upload attempt for that id.
     */
    private static void onUploadError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads at most once per deferred id, then clears it; a failed upload is not queued again.
     */
    public void flushPendingCdid() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.pendingCdid)) {
            uploadCdid(this.pendingCdid);
            this.pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success goes to onCdidUploaded with the same id so it can be saved; failure goes to
     * onUploadError.
     */
    private void uploadCdid(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ServiceLoader.getService(IUserService.class).updateUserCdid(str, response -> onCdidUploaded(str, response), error -> onUploadError(error));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
