/*
 * Swaps placeholders in UI text for a channel code and for the app's label. It also maps numeric
 * channel ids to fixed strings and tests whether the current channel falls in the 14000–14499
 * band. The channel code and the package label are each computed once and kept in static fields.
 * After that every replacement reuses them, until the field is empty again. All placeholder and
 * value strings are set up when the class loads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 包名和渠道名的占位符替换文字
 */
public class PlaceholderReplacer {

    /**
     * Used as a regular expression by replaceAll, so any regex syntax in it takes effect.
     */
    public static final String channelPlaceholder;

    static {
        byte[] bytes = new byte[]{};
        byte[] bytes1 = new byte[]{};
        channelPlaceholder = StringDecoder.decode(bytes, bytes1);
    }
    public static final String packagePlaceholder;

    static {
        byte[] bytes2 = new byte[]{};
        byte[] bytes3 = new byte[]{};
        packagePlaceholder = StringDecoder.decode(bytes2, bytes3);
    }

    /**
     * Public and not final, so other code can reassign these range values. mapChannelIdToValue
     * reads whatever they hold when it is called.
     */
    public static String valueFor15100Range;

    static {
        byte[] bytes4 = new byte[]{};
        byte[] bytes5 = new byte[]{};
        valueFor15100Range = StringDecoder.decode(bytes4, bytes5);
    }
    public static String valueFor14000Range;

    static {
        byte[] bytes6 = new byte[]{};
        byte[] bytes7 = new byte[]{};
        valueFor14000Range = StringDecoder.decode(bytes6, bytes7);
    }
    public static String valueFor15000Range;

    static {
        byte[] bytes8 = new byte[]{};
        byte[] bytes9 = new byte[]{};
        valueFor15000Range = StringDecoder.decode(bytes8, bytes9);
    }
    public static String valueFor1499Range;

    static {
        byte[] bytes10 = new byte[]{};
        byte[] bytes11 = new byte[]{};
        valueFor1499Range = StringDecoder.decode(bytes10, bytes11);
    }
    public static String valueFor17400Range;

    static {
        byte[] bytes12 = new byte[]{};
        byte[] bytes13 = new byte[]{};
        valueFor17400Range = StringDecoder.decode(bytes12, bytes13);
    }

    /**
     * Only the channel placeholder is replaced here, not the package one. Text that is not a plain
     * String, such as a Spanned, is left as it is.
     */
    public static void replaceInView(TextView view) {
        long startTime = System.currentTimeMillis();
        if (view == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = view.getText();
        if (text instanceof String) {
            // getChannelCode() is the replacement string, so any $ or \ in it is read as
            // replaceAll replacement syntax.
            view.setText(((String)text).replaceAll(channelPlaceholder, getChannelCode()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replacePlaceholders(String string) {
        long startTime = System.currentTimeMillis();
        // Null and empty input are returned as given.
        if (TextUtils.isEmpty(string)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
        String new_string = string.replaceAll(channelPlaceholder, getChannelCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new_string;
    }

    public static String channelCode;
    /**
     * Precedence: a non-empty channel from AdCoreManager.getParams() wins. Failing that, a set
     * channel id maps to a fixed substitute. Otherwise the default subPlatformName is kept. A
     * non-empty result is cached in the public channelCode and returned from then on. An empty
     * result is recomputed on every call.
     */
    public static String getChannelCode() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channelCode)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channelCode;
        }
        String channelId = AdCoreManager.getChannel();
        byte[] bytes14 = new byte[]{};
        byte[] bytes15 = new byte[]{};
        String subPlatformName = StringDecoder.decode(bytes14, bytes15);

        String ajChanId ="";

        // getParams() is called twice, once for the null check and once to read the channel.
        if(AdCoreManager.getParams()!=null){
            ajChanId =AdCoreManager.getParams().getChannel();
        }

        if (!TextUtils.isEmpty(ajChanId)) {
            subPlatformName = ajChanId;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)){
            subPlatformName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        channelCode = subPlatformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelCode;
    }

    private static String cachedPackageName;
    /**
     * Null context or empty string returns the input unchanged. The app label comes from
     * PackageUtils.getAppLabel and is cached after the first non-empty lookup, so later changes to
     * the label are not seen.
     */
    public static String replacePackagePlaceholder(Context context, String string) {
        long startTime = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(string)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = PackageUtils.getAppLabel(context, context.getPackageName());
        }
        String new_string = string.replaceAll(packagePlaceholder, cachedPackageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new_string;
    }

    /**
     * The string must parse as an int, with no surrounding spaces, since parseInt does not trim.
     * For example, "14250" gives valueFor14000Range, "15050" gives valueFor15000Range, and "0"
     * gives valueFor1499Range. "1500", "14500" or "abc" come back unchanged. The ranges do not
     * overlap, so the order of the checks does not change the result.
     */
    public static String mapChannelIdToValue(String string) {
        long startTime = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(string)) {
            try {
                int channelId = Integer.parseInt(string);
                if (14000 <= channelId && channelId <= 14499) {
                    string = valueFor14000Range;
                } else if (15100 <= channelId && channelId <= 15999) {
                    string = valueFor15100Range;
                } else if (-1 <= channelId && channelId <= 1499) {
                    string = valueFor1499Range;
                } else if (15000 <= channelId && channelId <= 15099) {
                    string = valueFor15000Range;
                } else if (17400 <= channelId && channelId <= 17499) {
                    string = valueFor17400Range;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
    
    /**
     * Uses the same 14000–14499 band as mapChannelIdToValue. A null or non-numeric channel throws
     * NumberFormatException, which is caught and gives false.
     */
    public static boolean isChannel14000() {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            int adChannelId = Integer.valueOf(AdCoreManager.getChannel());
            result =  (14000 <= adChannelId && adChannelId <= 14499);
        } catch (NumberFormatException e) {
            result = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
