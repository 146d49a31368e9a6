/*
 * Chain handler that turns a matching JSON jump request into an Intent for one of two web view
 * activities. After checking the decoded page field and requiring a nested parameter object, it
 * copies many typed values from that object into extras, each with its own default. It adds the ad
 * key, the page id and a back URL that PageLinkStatistics builds from the URL and a SceneAdPath.
 * IntentRouter then adds the parameter object and the URL. Style 1 selects
 * CommonWebViewStyle1Activity and writes two more extras; any other style uses
 * CommonWebViewActivity. Any exception is printed and gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebPageJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context ctx, String params) {
        final long start = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject(params);
            String page = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject pageParams = param.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The nested object is required here because every extra below is read from it.
            if (TextUtils.isEmpty(page) || !page.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || pageParams == null)
                return false;

            // optInt returns 0 when the style key is absent, which sends the request to
            // CommonWebViewActivity in the branch below.
            int style = pageParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String url = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Boolean defaults differ per key: true here and in several later lines, false in most
            // others. An absent key therefore gets the default written in its own call rather than
            // a uniform value.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            // The same ad key and page id feed both the extras below and the SceneAdPath used for
            // the back URL.
            String adkey = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String pageId = pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adkey);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageId);
            // The back URL is derived from the url read above and the two identifiers, so it must
            // be computed after those reads.
            String url_back = com.telmeno.core.statistics.PageLinkStatistics.getBackUrl(url, new SceneAdPath(adkey, pageId));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url_back);

            // setFlags replaces any flags already on the Intent rather than adding to them.
            // NEW_TASK lets a non-activity ctx start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This optBoolean has no explicit default, so an absent key yields false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pageParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // These helper extras are written after the explicit puts, so if they use a key
            // already set above, the Intent keeps the later value.
            IntentRouter.putJsonExtra(intent, pageParams);
            IntentRouter.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            if (style == 1) {
                intent.setClass(ctx, CommonWebViewStyle1Activity.class);
                // Written last, these two false values replace any values set earlier under the
                // same keys, for style 1 only.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            } else {
                pageParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClass(ctx, CommonWebViewActivity.class);
            }
            // If no activity matches the Intent, startActivity throws ActivityNotFoundException,
            // and the catch prints it and returns false.
            ctx.startActivity(intent);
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
