/*
 * Message subtype that adds integer type constants 1 to 16 and a getCode reader, which treats the
 * message data as a JSON string, opens one nested object and returns an integer field from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedMessage extends BaseMessage {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;

    public TypedMessage() {
    }

    public TypedMessage(int what) {
        super(what);
    }

    public TypedMessage(int what, Object data) {
        super(what, data);
    }

    /**
     * Returns null when the data is not valid JSON, the nested object is missing or the field is
     * not an integer, because each of these raises a JSONException that is caught here; the cast
     * to String is not covered by that catch.
     */
    public Integer getCode() {
        try {
            JSONObject jsonObject = new JSONObject((String) getData());
            JSONObject dataObject = jsonObject.getJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (dataObject == null) {
                return null;
            }
            return dataObject.getInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
