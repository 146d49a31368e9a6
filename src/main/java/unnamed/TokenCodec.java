/*
 * Converts between a two-number code and a timestamp-prefixed hex string. buildToken splits the
 * code into a weight and a group number, searches that group's 41 integers for one whose last hex
 * digit has that weight, and appends its hex form to the current millisecond time. signToken goes
 * the other way, taking the weight from the last character and the group from the last three hex
 * digits.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 编码串的生成与解析：buildToken 按“权重+分隔符+分组”生成带时间戳的编码串，
 * signToken 从编码串反推出同样格式的“权重+分隔符+分组”。
 */
public class TokenCodec {

    public static String buildToken(String code) {
        String result = "";
        try {
            String[] parts = code.split(StringDecoder.decode(new byte[]{-94}, new byte[]{-113, 99}));
            int firstPart = Integer.parseInt(parts[0]);
            // Group g covers the integers (g-1)*41 through (g-1)*41+40, so group 2 spans 41 to 81.
            int secondPart = (Integer.parseInt(parts[1]) - 1) * 41;
            for (int i = secondPart; i <= secondPart + 41 - 1; i++) {
                String hexStr = Integer.toHexString(i);
                // For weight 3 in group 2, 41 is "29" with charWeight('9') = 57%8+1 = 2, then 42
                // is "2a" with 10%8+1 = 3, a match, so the result is the timestamp plus "2a".
                if (charWeight(hexStr.charAt(hexStr.length() - 1)) == firstPart) {
                    long timestamp = System.currentTimeMillis();
                    return timestamp + hexStr;
                }
            }
            // An empty string means no number in the group matched, or parsing or indexing threw.
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    public static String signToken(String cipherText) {
        return lastCharWeight(cipherText) + StringDecoder.decode(new byte[]{-87}, new byte[]{-124, -94}) + tailWeight(cipherText);
    }

    public static int lastCharWeight(String cipherText) {
        boolean empty = TextUtils.isEmpty(cipherText);
        // 777 is returned for null or empty input.
        int result = 777;
        if (!empty && cipherText.length() >= 1) {
            result = charWeight(cipherText.charAt(cipherText.length() - 1));
        }
        return result;
    }

    public static int charWeight(char c) {
        // Letters a to f map to 10 to 15, while digits keep their char codes 48 to 57, so '0'
        // gives 48%8+1 = 1; every result lies in 1 to 8.
        if (c >= 'a') {
            c -= 87;
        }
        int result = 1;
        try {
            result = (c % 8) + 1;
        } catch (Exception e) {
        }
        return result;
    }

    public static int tailWeight(String cipherText) {
        int result = 1;
        try {
            if (!TextUtils.isEmpty(cipherText) && cipherText.length() >= 3) {
                int high = charNibble(cipherText.charAt(cipherText.length() - 3));
                int mid = charNibble(cipherText.charAt(cipherText.length() - 2));
                int low = charNibble(cipherText.charAt(cipherText.length() - 1));
                // The last three characters are read as a 12-bit hex number, so "0a0" gives 160,
                // and 160/41+1 = 4.
                result = ((high * 256) + (mid * 16) + low) / 41 + 1;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static int charNibble(char c) {
        // 'W' is 87, so 'a' becomes 10, and digit codes 48 to 57 reduce mod 16 to their own values
        // 0 to 9.
        int n = c >= 'a' ? c - 'W' : c;
        int v = 1;
        try {
            v = n % 16;
        } catch (Exception e) {
        }
        return v;
    }
}
