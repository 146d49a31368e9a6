/*
 * Works out a numeric channel string for the app and caches it in the static channel field. It
 * first asks ChannelLibrary, and only if that yields nothing does it fall back to scanning the
 * installed APK's zip entries for one whose name starts with a decoded prefix. It then splits that
 * entry name with a decoded separator and keeps the second piece. Any result that is not an int is
 * replaced by an empty string. An empty result is not cached, so later calls ask ChannelLibrary
 * again but reuse the stored entry name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static final String CHANNEL_ENTRY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel;
    private static String channelEntryName;

    public static String getChannel(Context context) {

        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            channel = com.telmeno.core.channel.library.ChannelLibrary.getChannel(context);

            if (TextUtils.isEmpty(channel)) {
                // The scan sets channelEntryName to at least an empty string, so this branch scans
                // the APK at most once per stored result.
                if (channelEntryName == null) {
                    scanApkEntries(context);
                }
                // String.split treats the decoded separator as a regex; a name splitting into
                // three pieces yields the second, and a name with no separator yields one piece
                // and so an empty channel.
                String[] splitArr = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (splitArr.length >= 2) {
                    channel = splitArr[1];
                }

                // 渠道号必须是数字
                try {
                    // "123" and "-5" pass here, while "12a", "" and out-of-int-range values such
                    // as "9999999999" throw and clear the channel.
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }
            return channel;
        }
    }

    private static synchronized void scanApkEntries(Context context) {

        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        Enumeration<? extends ZipEntry> entries;
        try {
            zipFile = new ZipFile(sourceDir);
            entries = zipFile.entries();
            String entryName;
            while (entries.hasMoreElements()) {
                entryName = entries.nextElement().getName();
                // If several entries match the prefix, the last one in enumeration order wins.
                if (entryName.startsWith(CHANNEL_ENTRY_PREFIX)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }
}
