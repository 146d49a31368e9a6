/*
 * Chain handler that parses its string argument as JSON and accepts it only when one decoded field
 * equals a decoded expected value. It then starts the activity class from AdCoreManager's params
 * in a new task. It returns true whenever the field matched, even if no activity class is
 * configured. It returns false on a mismatch or on any exception, such as malformed JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AdActivityJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context ctx, String jcQueueBuffer) {
        final long start = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject(jcQueueBuffer);
            String page = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for an absent key, so a missing field fails the
            // isEmpty check and the request is left to other handlers.
            if (TextUtils.isEmpty(page) || !page.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                return false;
            if (com.telmeno.core.adcore.core.AdCoreManager.getParams() != null && com.telmeno.core.adcore.core.AdCoreManager.getParams().getActivityClass() != null) {
                Intent intent = new Intent(ctx, com.telmeno.core.adcore.core.AdCoreManager.getParams().getActivityClass());
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application
                // context, start the activity; without it startActivity throws, and the catch
                // turns that into false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Elapsed milliseconds are printed only when they exceed the fixed threshold, and the
            // returned value is not affected.
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945524L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
