/*
 * Returns a device ID that persists across runs in a text file on external storage, and falls back
 * to the Android ID the first time. The first call fixes the file path. Under a class lock it then
 * reads the file line by line and takes the value after the separator on lines that start with the
 * key. If no value is found, it appends a new key line. The first result is cached in a static
 * field, and every later call returns it whatever key it passes.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    /**
     * Built once, on the first call, from the external storage root.
     */
    private static String cacheFilePath = null;
    private static volatile String cachedDeviceId;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getOrCreateDeviceId(Context context, String key) {
        if (cacheFilePath == null) {
            cacheFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (cachedDeviceId == null) {
            synchronized (DeviceIdStore.class) {
                // The second check inside the lock lets only one thread do the file work, and
                // volatile makes the stored value visible to the other threads.
                if (cachedDeviceId == null) {
                    File file = new File(cacheFilePath);
                    if (!file.exists()) {
                        // This creates the folders and an empty file so the reader below can open
                        // it. A failed create falls through to the reader's catch.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    //读取内容
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                        String line = null;
                        while ((line = bufferedReader.readLine()) != null) {
                            // The loop keeps reading after a match, so the last matching line
                            // wins. A line with nothing after the separator leaves the field
                            // unchanged.
                            if (line.startsWith(key)) {
                                String[] keyContent = line.split(separator);
                                if (keyContent.length >= 2) {
                                    cachedDeviceId = keyContent[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // An empty file, no matching line or a read failure all end here. The Android
                    // ID is appended as a new line so the next run reads it back.
                    if (TextUtils.isEmpty(cachedDeviceId)) {
                        cachedDeviceId = AdDeviceInfoUtils.getAndroidId(context);
                        //追加内容
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            // Writing the newline first keeps the new entry off the end of an
                            // existing last line.
                            writer.newLine();
                            writer.write(key + separator + cachedDeviceId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
                return cachedDeviceId;
            }
        }
        return cachedDeviceId;
    }
}
