/*
 * Finds the device's local IPv4 address from the active network. On Wi-Fi it takes WifiManager's
 * packed integer address and converts it with intToIpString. On mobile it scans the network
 * interfaces for the first non-loopback IPv4 address. Both paths reach services through
 * AppUtils2's application and return null when nothing is connected or the network is neither
 * Wi-Fi nor mobile.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

    public static String getLocalIpAddress(){
        ConnectivityManager connManager = (ConnectivityManager)AppUtils2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        if(activeInfo != null && activeInfo.isConnected()){
            if(activeInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                // getMobileIpAddress repeats the active-network checks itself, so it also returns
                // correct results when called directly.
                return getMobileIpAddress();
            }
            if(activeInfo.getType() == ConnectivityManager.TYPE_WIFI){
                WifiManager wifiMgr = (WifiManager) AppUtils2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                // getIpAddress packs the address low byte first, which is the order intToIpString
                // unpacks it in.
                int ipAddr = wifiInfo.getIpAddress();

                return intToIpString(ipAddr);
            }

            return null;
        }else{
            return null;
        }
    }

    public static String getMobileIpAddress(){
        ConnectivityManager connManager = (ConnectivityManager)AppUtils2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
        if(activeInfo != null && activeInfo.isConnected()) {
            if(activeInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                try{
                    // Returns the first match in enumeration order, so with several interfaces the
                    // chosen address depends on that order; a SocketException, or finding no
                    // match, gives null.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ){
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ){
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }catch (SocketException ex){
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Unpacks the low byte first: 0x0100A8C0 gives 192, 168, 0, 1 joined by the decoded separator.
     * The final & 0xFF is needed because >> extends the sign, which affects addresses whose top
     * byte is 128 or more.
     */
    public static String intToIpString(int ipAddress) {
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ipAddress >> 24 & 0xFF);
    }
}
