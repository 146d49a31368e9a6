/*
 * Chain handler that checks a decoded page field of the JSON argument against an expected value
 * and then reads a nested parameter object. It passes that object's style, data string and two
 * identifiers to the support service's LaunchGeneralDialog, with the identifiers wrapped in a
 * SceneAdPath. It returns true after the call. It returns false on a mismatch or a missing nested
 * object, and prints and returns false on any exception.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogJumpHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context ctx, String jcQueueBuffer) {
        final long start = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject(jcQueueBuffer);
            String page = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(page) || !page.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                return false;
            JSONObject pageParams = param.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null when the key is absent or not an object, and every value
            // below is read from this object.
            if (pageParams == null) return false;
            // optInt yields 0 and optString an empty string for absent keys, so a sparse parameter
            // object still reaches the dialog call with those defaults.
            int style = pageParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dataJson = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adkey = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String pageId = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If getService returned null, this call would throw, and the catch below would report
            // it as false.
            com.telmeno.core.base.services.ServiceLoader.getService(ISupportService.class).LaunchGeneralDialog(ctx,style,dataJson,new SceneAdPath(adkey,pageId));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945523L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
