/*
 * Classifies the running build and device by comparing four inputs against constants produced by
 * StringDecoder.decode: the install channel from ChannelHelper, ConfigKeys.romName, the account's
 * current channel and Build.MANUFACTURER. Each method returns a yes/no answer or maps a ROM name
 * to a brand string. All methods are static, and the only state is the two static fields filled at
 * class load; every call re-reads the channel and ROM and decodes its constants again. Composite
 * checks such as isSpecialChannel and isVipGiftAllowed chain the single checks with short-circuit
 * logic, so their order decides which checks run and which log lines appear.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys;
import unnamed.ServiceRouter;

public class ChannelUtils {

    /**
     * Decoded once when the class initializes. isDefaultChannel, isChannelAccountMatch and
     * isPreferredChannel compare against it, and it is public so other code can too.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte []{}, new byte []{});

    /**
     * Private mutable list read only through contains() in isSpecialChannel. It is filled by the
     * static block below and never changed afterwards in this class; lookup is linear, and a
     * duplicate entry would not change any result.
     */
    private static final List<String> channelList = new ArrayList<>();
    static {
        // Twelve entries are added; their order is irrelevant because only contains() reads them.
        // A channel added here makes isSpecialChannel true without touching any group method.
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
        channelList.add(StringDecoder.decode(new byte []{}, new byte []{}));
    }

    /**
     * 默认渠道
     */
    public static boolean isDefaultChannel(Context context) {
        // The channel is the receiver of equals, so a null from getChannel throws
        // NullPointerException instead of returning false; isSingleChannel puts the constant first
        // and returns false for null.
        String channel = ChannelHelper.getChannel(context);
        return channel.equals(defaultChannel);
    }

    /**
     * 是否是特殊渠道
     */
    public static boolean isSpecialChannel(Context context) {
        // Checks run in a fixed order: the static list, then groups one, two, three, five and
        // four, stopping at the first hit, and each step calls getChannel again. Example: a
        // channel found only in group three misses the list and groups one and two, hits group
        // three with a log line, and groups five and four never run.
        if (channelList.contains(ChannelHelper.getChannel(context))) {
            return true;
        }

        if (isFirstGroupChannel(context)) {
            return true;
        }

        if (isSecondGroupChannel(context)) {
            return true;
        }

        if (isThirdGroupChannel(context)) {
            return true;
        }

        if (isFifthGroupChannel(context)) {
            return true;
        }

        if (isFourthGroupChannel(context)) {
            return true;
        }

        // Reached only when all six checks miss, by which point the third group has already logged
        // its miss.
        return false;
    }

    /**
     * Eight exact, case-sensitive comparisons joined with ||, ending at the first match. Only a
     * hit is logged with the channel appended; a miss returns false silently.
     */
    public static boolean isFirstGroupChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as the first group with its own eight constants. It is also the channel condition
     * inside isVipGiftAllowed, so its hit log appears there too.
     */
    public static boolean isSecondGroupChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isSingleChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // The decoded constant is the receiver, so a null channel yields false here rather than
        // throwing.
        return StringDecoder.decode(new byte []{}, new byte []{}).equals(channel);
    }

    /**
     * 匹配与否都会打印日志
     */
    public static boolean isThirdGroupChannel(Context context) {
        // Unlike the other group methods, this one writes a log line on both outcomes, appending
        // the channel each time.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) ) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
            return true;
        }
        // Miss log. Inside isSpecialChannel this line runs only after the list and groups one and
        // two have all missed.
        LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
        return false;
    }

    public static boolean isFourthGroupChannel(Context context) {
        // Eight comparisons with hit-only logging. isSpecialChannel tries this group last, after
        // group five.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isFifthGroupChannel(Context context) {
        // Eight comparisons with hit-only logging. Because isSpecialChannel tries this group
        // before group four, a channel in both groups is logged there by this method only.
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))
                || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{})) || channel.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + channel);
            return true;
        }
        return false;
    }


    public static String getBrandCode(Context context) {
        // The context parameter is unused; the brand depends on ConfigKeys.romName alone. Seven
        // ROM names are tried in order with the constant as receiver, so a null ROM name falls
        // through to the fallback instead of throwing.
        String ro = ConfigKeys.romName;
        if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        }
        // Fallback for any ROM name not matched above, null included.
        return StringDecoder.decode(new byte []{}, new byte []{});

    }

    public static String getBrandName() {
        // Same seven-way structure as getBrandCode but takes no Context. Each branch returns its
        // own decoded constant, and an unmatched ROM gets the final fallback.
        String ro = ConfigKeys.romName;
        if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return StringDecoder.decode(new byte []{}, new byte []{});
        }
        return StringDecoder.decode(new byte []{}, new byte []{});
    }

    /**
     * ROM、设置开关、渠道和厂商需同时满足
     */
    public static boolean isVipGiftAllowed(Context context) {
        // flagUnset is read once, so the log and the result reflect the same setting value. The
        // other three checks are called twice: once while building the log message and again in
        // the return expression.
        boolean flagUnset = SettingsManager.getInstance().isFlagUnset();
        // The concatenation evaluates isChinaRom, isSecondGroupChannel and isVendorDevice
        // unconditionally, so the group check may write its own hit log before this line logs,
        // even when the final result is false.
        LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}) + isChinaRom() + StringDecoder.decode(new byte []{}, new byte []{}) + flagUnset + StringDecoder.decode(new byte []{}, new byte []{}) + isSecondGroupChannel(context) + StringDecoder.decode(new byte []{}, new byte []{}) + isVendorDevice());
        // && short-circuits, so if isChinaRom is false the second group check is skipped. Example:
        // on a matching ROM with flagUnset true, a second-group channel and a matching
        // manufacturer, isSecondGroupChannel runs twice and its hit is logged twice.
        return isChinaRom()
                && flagUnset
                && isSecondGroupChannel(context)
                && isVendorDevice();
    }


    public static boolean isSwitchEnabled() {
        // consumeOnceFlag is called before the ROM test and outside the && expression, so it runs
        // on every call whatever the ROM. Moving it into the return expression after isOtherRom()
        // would stop it running on other ROMs.
        boolean consumed = SettingsManager.getInstance().consumeOnceFlag();
        return isOtherRom() && consumed;
    }

    public static boolean isChinaRom() {
        String ro = ConfigKeys.romName;
        // Six exact comparisons with the constant as receiver, so a null ROM name returns false.
        if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        }
        return false;
    }

    public static boolean isOtherRom() {
        String ro = ConfigKeys.romName;
        // The first rule is a prefix match, so any ROM name starting with this constant counts;
        // the other four need exact equality. startsWith is called on the ROM name, so a null name
        // throws NullPointerException before the exact checks run.
        if (ro.startsWith(StringDecoder.decode(new byte []{}, new byte []{}))) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        } else if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            return true;
        }
        return false;
    }

    public static boolean isVendorDevice(){
        String manufacturer = Build.MANUFACTURER;
        // Build.MANUFACTURER must equal one constant exactly; any other value, including a
        // different letter case, gives false.
        if(StringDecoder.decode(new byte []{}, new byte []{}).equals(manufacturer)){
            return true;
        }
        return false;
    }

    public static List<String> getBrandCodeList() {
        // Builds a new one-element list on every call, holding getBrandCode's result for the
        // current ROM. The context comes from AppUtils2.getApplication(), although getBrandCode
        // does not read it.
        List<String> brandCodeList = new ArrayList<>();
        Context context = AppUtils2.getApplication();
        String brandCode = getBrandCode(context);
        brandCodeList.add(brandCode);
        return brandCodeList;
    }

    /**
     * 仅对指定ROM读取设置开关，其余一律返回true
     */
    public static boolean checkGiftSwitch() {
        String ro = ConfigKeys.romName;
        // Only this one ROM consults SettingsManager.isEligibleForPrompt, and the result equals
        // that value. Any other ROM, null included, returns true without reading settings.
        if (StringDecoder.decode(new byte []{}, new byte []{}).equals(ro)) {
            boolean isEligibleForPrompt = SettingsManager.getInstance().isEligibleForPrompt();
            if (isEligibleForPrompt) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断渠道账户是否匹配
     */
    public static boolean isChannelAccountMatch(Context context) {
        // Compares the install channel from ChannelHelper with the account's current channel. Both
        // are read before any test, so the account service is queried even when the first branch
        // decides the result.
        String channel = ChannelHelper.getChannel(context);
        String cur_channel = ServiceRouter.getInstance().getAccountService().getCurrentChannel();
        // This branch ignores the ROM and needs both values to equal defaultChannel. Example: an
        // install channel equal to defaultChannel with a different account channel fails here; the
        // ROM branch then returns false unless one of the five pairs below matches.
        if (defaultChannel.equals(channel) && defaultChannel.equals(cur_channel)) {
            LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
            return true;
        } else if (ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{})) || ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
                // Each pair needs the install channel and the account channel to match their own
                // constants at once. The first matching pair logs and returns true; if none
                // matches, control falls through to false.
                if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                    LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
                    return true;
                }
                if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                    LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
                    return true;
                }
                if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                    LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
                    return true;
                }
                if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                    LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
                    return true;
                }
                if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                    LogUtils.log(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{}));
                    return true;
                }
        }
        return false;
    }

    public static boolean isPreferredChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // Same gating as isChannelAccountMatch, but only the install channel is checked; no
        // account is read and nothing is logged. A default-channel install returns true on any
        // ROM.
        if (defaultChannel.equals(channel)) {
            return true;
        } else if (ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{})) || ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            // Five single-channel tests, each ending the method on a hit.
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 渠道与账户渠道同时命中时返回false
     */
    public static boolean isRestrictedChannel(Context context) {
        // Works as the inverse of the account match. Outside the two gated ROMs it always returns
        // true; inside them it returns false only when one of five channel/account pairs matches,
        // and the default channel gets no special case. The account channel is read before the ROM
        // gate, so the account service is queried on every call.
        String channel = ChannelHelper.getChannel(context);
        String cur_channel = ServiceRouter.getInstance().getAccountService().getCurrentChannel();
        // romName is the equals receiver, so a null ROM name throws NullPointerException here.
        if (ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{})) || ConfigKeys.romName.equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                return false;
            }
            if ( StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                return false;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                return false;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                return false;
            }
            if (StringDecoder.decode(new byte []{}, new byte []{}).equals(channel) && StringDecoder.decode(new byte []{}, new byte []{}).equals(cur_channel)) {
                return false;
            }
        }
        // Reached on any ungated ROM, or when no pair matched.
        return true;
    }

    public static boolean isPrefixMatchRom() {
        String ro = ConfigKeys.romName;
        // Prefix test only. startsWith is called on the ROM name, so a null name throws rather
        // than returning false.
        if (ro.startsWith(StringDecoder.decode(new byte []{}, new byte []{}))) {
            return true;
        }
        return false;
    }
}
