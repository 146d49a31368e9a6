/*
 * Saves a JSONObject under one preferences key as its string form and parses it back on read.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private final PrefsStore prefs = new PrefsStore(AdCoreManager.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Three outcomes: an empty or absent string gives a new empty object, valid text gives the
     * parsed object, and malformed text prints the stack trace and returns null, which callers
     * must handle.
     */
    public JSONObject getJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json;
        if (TextUtils.isEmpty(string)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * json must not be null, since toString is called on it directly.
     */
    public void setJson(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
