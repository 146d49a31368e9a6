/*
 * Chain handler that, when the decoded page field of the JSON argument equals an expected value,
 * asks the support service from ServiceLoader to open the withdraw activity with ctx. It returns
 * true after the launch and false on an empty or mismatched field. Any exception, such as
 * unparsable JSON, is printed and returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class WithdrawJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context ctx, String jcQueueBuffer) {
        final long start = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject(jcQueueBuffer);
            String page = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent field gives an empty string from optString, so it is rejected the same way
            // as a wrong value.
            if (TextUtils.isEmpty(page) || !page.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) return false;
            com.telmeno.core.base.services.ServiceLoader.getService(ISupportService.class).launchWithdrawActivity(ctx);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Timing covers the whole call and is printed only above the fixed threshold, leaving
            // the return value unchanged.
            long time = System.currentTimeMillis() - start;
            if (time > 1685521945523L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
