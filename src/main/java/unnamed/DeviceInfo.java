package unnamed;

import android.content.Context;

/**
 * Keeps the identifier the web container reports (its user-agent string) for the common
 * request parameters.
 */
public class DeviceInfo {

    private static volatile String advertisingId;

    private DeviceInfo() {
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static String getAdvertisingId(Context context) {
        return advertisingId;
    }
}
