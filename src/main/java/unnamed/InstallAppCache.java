/*
 * Stores InstallAppData keyed by package name for the whole process, reached through a lazily
 * created singleton. The maps are static, so every caller shares the same contents.
 * ConcurrentHashMap allows concurrent adds and removes without external locking. refreshInstallApp
 * delegates to addInstallApp using the data's own package name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    private static volatile InstallAppCache instance;
    private static Map<String,InstallAppData> installApps = new ConcurrentHashMap<>();
    private static Map<String,InstallAppData> pendingApps = new ConcurrentHashMap<>();

    private InstallAppCache(){

    }
    public static InstallAppCache getInstance() {
        final long start = System.currentTimeMillis();
        try {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from creating two instances.
            if (instance == null){
                synchronized (InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            }
            return instance;
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945530L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void addInstallApp(String pkgName,InstallAppData appData){
        final long start = System.currentTimeMillis();
        try {
            // Empty or null names and null data are ignored. ConcurrentHashMap rejects null keys
            // and values, so this check also prevents a NullPointerException. A repeated package
            // name replaces the earlier entry.
            if(!TextUtils.isEmpty(pkgName) && appData != null){
                installApps.put(pkgName,appData);
            }
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945530L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void refreshInstallApp(InstallAppData appData){
        final long start = System.currentTimeMillis();
        try {
            // The key comes from appData itself, so data whose getPackageName is empty or null is
            // dropped by addInstallApp's check.
            if(appData != null){
                addInstallApp(appData.getPackageName(),appData);
            }
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945530L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void removeInstallApp(String pkgName){
        final long start = System.currentTimeMillis();
        try {
            // Removing a name that is not present changes nothing.
            if(!TextUtils.isEmpty(pkgName)){
                installApps.remove(pkgName);
            }
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945530L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
