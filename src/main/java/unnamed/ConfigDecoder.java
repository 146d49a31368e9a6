/*
 * Turns a JSON object whose values are RSA-encrypted strings into plain data, decrypting each
 * value with the built-in private key through RSAUtils. decodeConfigMap maps each key to the four
 * fields read from its decrypted JSON. uploadDecodedConfig instead decrypts the values in place
 * and logs the resulting JSON, and it does nothing until AdCoreManager reports ready. JSON parse
 * failures are printed, and the partial or empty result is kept rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用私钥解密 RSA 加密的配置数据
 */
public class ConfigDecoder {
    private static final String privateKey = StringDecoder.decode(
            new byte[]{ },
            new byte[]{ }
    );

    /**
     * For example, {"a":"<cipher>","b":""} maps a to the four fields from its decrypted text and b
     * to an empty list. A parse error partway through keeps the entries already added.
     */
    public static Map<String, List<String>> decodeConfigMap(String sourcePosidStr) {
        Map<String, List<String>> decodeConfigMap = new HashMap<>();

        if (TextUtils.isEmpty(sourcePosidStr)){
            return decodeConfigMap;
        }

        try {
            JSONObject sourcePosidJo = new JSONObject(sourcePosidStr);
            Iterator<String> keyIterator = sourcePosidJo.keys();
            while (keyIterator.hasNext()) {
                String originKey = keyIterator.next();

                String encodeStr = sourcePosidJo.optString(originKey);
                List<String> decodeStrList = new ArrayList<>();
                // Empty values still map to an empty list, so each key reached before any parse
                // error appears in the result.
                if (TextUtils.isEmpty(encodeStr)) {
                    decodeConfigMap.put(originKey, decodeStrList);
                } else {
                    String decodePrivate = decryptPrivate(encodeStr);
                    // If decryption gives a null or empty string, the key maps to an empty list
                    // rather than to four blanks.
                    if (!TextUtils.isEmpty(decodePrivate)) {
                        decodeStrList.addAll(
                                parseItemList(decodePrivate)
                        );
                    }
                    decodeConfigMap.put(originKey, decodeStrList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decodeConfigMap;
    }

    public static String decryptPrivate(String encodeStr) {
        return RSAUtils.decryptByPrivate(encodeStr, privateKey);
    }

    /**
     * Returns either four entries in fixed order or, when the text is not a JSON object, an empty
     * list. A partial list can't occur, because every optString call has a default and the adds
     * come after all the reads.
     */
    private static List<String> parseItemList(String decodePrivate) {
        List<String> decodeStrList = new ArrayList<>();
        try {
            JSONObject sourcePosidJo = new JSONObject(decodePrivate);
            // 按固定顺序取出四个字段，缺失时为空串
            String firstItem = sourcePosidJo.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),"");
            String secondItem = sourcePosidJo.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),"");
            String thirdItem = sourcePosidJo.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),"");
            String fourthItem = sourcePosidJo.optString
                    (StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),"");
            decodeStrList.add(firstItem);
            decodeStrList.add(secondItem);
            decodeStrList.add(thirdItem);
            decodeStrList.add(fourthItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return decodeStrList;
    }

    public static void uploadDecodedConfig(String sourcePosidStr) {
        // Before the core is ready, the method returns without decrypting or logging anything.
        if (!AdCoreManager.isReady()) {
            return;
        }

        if (TextUtils.isEmpty(sourcePosidStr)){
            AppLog.logWarn(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }

        JSONObject jo = null;
        try {
            jo = new JSONObject(sourcePosidStr);
            Iterator<String> it = jo.keys();
            while (it.hasNext()) {
                String key = it.next();
                String _v = jo.optString(key);
                if(!TextUtils.isEmpty(_v)){
                    String decodePrivate = decryptPrivate(_v);

                    // Replacing the value of an existing key adds no key, so the iteration goes on
                    // over the same keys. A decrypted value that is not a JSON object throws
                    // JSONException.
                    jo.put(key, new JSONObject(decodePrivate));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure, an empty object is logged instead of the partly decrypted
            // input.
            jo = new JSONObject();
        }

        // Holds the input's keys, with decrypted objects in place of the non-empty strings. Empty
        // values stay unchanged.
        String de701 = jo.toString();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{})+de701);
    }
}
