/*
 * Reports channel status for the current build from two sources: the build-time ConfigKeys.CHANNEL
 * constant is checked against the static CHANNEL_WHITELIST array, and the runtime channel from
 * ChannelHelper is compared against ten decoded names. A third method returns a fresh list of two
 * decoded channel names. The methods share no mutable state and can be called in any order.
 */
package com.syvetor.business.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ChannelHelper;
import unnamed.ConfigKeys;

/**
 * 渠道版本检测工具
 * <p>
 * 检测当前构建是否为非白名单渠道版本
 */
public class ChannelChecker {

    /** 渠道白名单 */
    private static final String[] CHANNEL_WHITELIST = {
            // 暂无白名单
    };

    // ==================== 公开方法 ====================

    /**
     * 判断当前构建渠道是否不在白名单中
     *
     * @return true-不在白名单中 false-在白名单中
     */
    public static boolean isChannelAllowed() {
        // Reads the build-time constant rather than the runtime channel, so the result can differ
        // from isInWhiteList, which asks ChannelHelper.
        String currentChannel = ConfigKeys.CHANNEL;

        // Linear scan of the whitelist. While the array is empty the body never runs and the
        // method falls through to return true.
        for (String channel : Arrays.asList(CHANNEL_WHITELIST)) {
            if (currentChannel.equals(channel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A match means the channel is listed, so the result is false. True from this
                // method means "not in the whitelist".
                return false;
            }
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached when no entry matched, which includes the case where the whitelist holds no
        // entries.
        return true;
    }

    /**
     * 判断当前渠道是否在内置渠道列表中
     *
     * @return true-在列表中 false-不在列表中
     */
    public static boolean isInWhiteList() {
        // The runtime channel comes from the application context. Each comparison calls equals on
        // the decoded literal, so a null channelName fails every test instead of throwing.
        String channelName = ChannelHelper.getChannel(AppUtils2.getApplication());

        // Ten independent equality checks, each against a name decoded again on every call. The
        // first hit returns true, and their order does not change the result.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelName)) {
            return true;
        }
        // Reached only when none of the ten names matched, including for a null channel.
        return false;
    }

    /**
     * 获取特殊渠道列表
     */
    public static List<String> getSpecialList() {
        // A new mutable list is built on every call, so callers may change it without affecting
        // later results.
        ArrayList<String> specialChannels = new ArrayList<>();
        specialChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        specialChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return specialChannels;
    }

}
