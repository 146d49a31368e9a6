package com.telmeno.core.channel.library;

import android.content.Context;

import com.syvetor.vipgift.AppConstants;

/**
 * The channel library's read: the channel the app was built for, "" when the build names none
 * (the callers then look in the APK).
 */
public class ChannelLibrary {

    private ChannelLibrary() {
    }

    public static String getChannel(Context context) {
        String channel = AppConstants.channelId;
        return channel == null ? "" : channel;
    }
}
