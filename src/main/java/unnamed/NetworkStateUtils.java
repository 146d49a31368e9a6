/*
 * Static checks on the device's network. getNetworkState gives the type name from the utilcode
 * NetworkUtils, isNetworkAvailable tells whether the active network is available, and
 * hasNamedInterface tells whether any interface carries one of two fixed names. No state is kept;
 * each call answers afresh.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkStateUtils {
    /**
     * The kind of network the device is on (wifi, 4G, ..., none).
     */
    public static String getNetworkState() {
        // Returns the enum constant's name rather than the enum itself.
        return com.blankj.utilcode.util.NetworkUtils.getNetworkType().name();
    }

    /**
     * A missing context, system service or active network each yields false rather than an
     * exception, so false covers both "no network" and "could not tell".
     */
    public static boolean isNetworkAvailable(Context context) {
        if (null == context) {
            return false;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == manager) {
            return false;
        }

        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if (networkinfo == null) {
            return false;
        }

        return networkinfo.isAvailable();
    }

    /**
     * Scans the interfaces and stops at the first whose name equals either decoded string. Any
     * exception while listing them is printed and treated as no match.
     */
    public static boolean hasNamedInterface() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
