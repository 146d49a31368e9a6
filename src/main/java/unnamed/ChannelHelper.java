/*
 * Resolves the app's channel id as a numeric string and saves an id to default shared preferences.
 * getChannel reads a property store when ApiSecrets.isEnabled() is true. Otherwise it tries the
 * cached value, then the channel library, then an APK entry name that loadChannelFromApk finds
 * once. A result that does not parse as an int becomes DEFAULT_CHANNEL_ID.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    public static String channel;

    private static final String CHANNEL_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static int DEFAULT_CHANNEL_ID = ConfigKeys.configIntO;

    /**
     * null means the APK has not been scanned yet; the scan leaves it non-null even when it fails,
     * so later calls reuse it instead of scanning again.
     */
    private static String channelEntryName;

    public static String getChannel(Context context) {

        if (ApiSecrets.isEnabled()) {

            channel = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        } else {

            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            // 渠道管理SDK获取渠道信息
            channel = com.telmeno.core.channel.library.ChannelLibrary.getChannel(context);
            if (TextUtils.isEmpty(channel)) {

                if (channelEntryName == null) {
                    // 从Apk文件获取
                    loadChannelFromApk(context);
                }

                // The second part is the channel; a name with fewer than two parts, such as the
                // empty name left when no entry matched, gives "" and so the default id below.
                String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (split.length >= 2) {
                    channel = split[1];
                }
            }

        }

        // A channel that is not numeric falls back to the default id
        try {
            // "abc", "" and "3000000000" (beyond int range) all fail and become the default id,
            // while "-1" passes; outside the property-store branch a later call returns the stored
            // result directly.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(DEFAULT_CHANNEL_ID);
        }

        return channel;
    }

    /**
     * The last entry name starting with prefix wins; the finally block closes the zip even when
     * opening or reading throws.
     */
    private static synchronized void loadChannelFromApk(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile file = null;
        try {
            file = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // A matching marker entry aborts the scan
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    // Caught below, so entries after the marker are skipped but a match found
                    // before it is kept.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (name.startsWith(prefix)) {
                    channelEntryName = name;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }

    }

    private static void savePreferenceInt(Context context, int id) {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sf.edit();
        editor.putInt(CHANNEL_PREF_KEY, id);
        editor.apply();
    }

    private static int readPreferenceInt(Context context) {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives DEFAULT_CHANNEL_ID when nothing has been saved under the key.
        return sf.getInt(CHANNEL_PREF_KEY, DEFAULT_CHANNEL_ID);

    }

    // An id of -1 stores the default channel id
    public static void saveChannelId(Context context, int id) {
        // Any other value, including 0 and other negatives, is stored as given.
        if (id == -1) {
            savePreferenceInt(context, DEFAULT_CHANNEL_ID);
        } else
            savePreferenceInt(context, id);
    }

}
