/*
 * Adapts one Baidu NativeResponse (adData) to the ad controller interface. The getters read title,
 * description, icon, images, logo, brand and button text from the response, and getVideoView
 * builds a single XNativeView that plays it. Binding registers the parent and the click views with
 * the SDK, whose click and exposure callbacks raise notifyAdClicked and notifyAdShowed. The
 * constructor's listener therefore hears those events only after a bind. Most methods wrap their
 * work in a timing check that prints only past a fixed bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoNativeAd extends BaseAdController<NativeResponse> {

    /**
     * Built on the first getVideoView call and reused by every later call.
     */
    private XNativeView nativeView;
    /**
     * Kept only for building the XNativeView.
     */
    private Context context;

    public BaiduVideoNativeAd(Context context, NativeResponse ad, IAdListener listener) {
        super(ad, listener);
        this.context = context;
    }

    /**
     * Looks up, by a name decoded at run time, a method with (ViewGroup, List) parameters declared
     * on BaseAdController itself; getDeclaredMethod ignores inherited methods. If the method is
     * found, this override binds nothing itself. If not, the NoSuchMethodException is printed and
     * the single click view is passed on to onBindViews.
     */
    @Override
    protected void onBindView(ViewGroup parent, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean implemented = false;
        try {
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            implemented = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the base class method, bind through the list variant
        if (!implemented) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(parent, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds only when adData exists and clickViews holds at least one view; otherwise it does
     * nothing.
     */
    @Override
    protected void onBindViews(ViewGroup parent, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // A null parent is taken from the first click view: the view itself if it is a
            // ViewGroup, else its parent, else null. The cast assumes that parent is a ViewGroup.
            if (parent == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    parent = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    parent = (ViewGroup) view.getParent();
                } else {
                    parent = null;
                }
            }
            // A separate local is needed because parent is reassigned above and so cannot be
            // captured by the anonymous listener. Exposure is recorded against this container,
            // which may be null.
            View clickView = parent;
            // clickViews fills both list arguments, so the SDK is given one set of views for both.
            adData.registerViewForInteraction(parent, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyAdClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521946430L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The impression is recorded on the container before the listener hears
                // notifyAdShowed.
                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adData.recordImpression(clickView);
                    notifyAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521946430L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failure, status changes and union clicks pass nothing on to the
                // listener.
                @Override
                public void onADExposureFailed(int reason) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521946430L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521946430L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521946430L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the timing check runs here; adData and nativeView are left as they are.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the module's bundled logo resource id, the same for every ad.
     */
    @Override
    public int getAdTag() {
        long startTime = System.currentTimeMillis();
        int logoRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    /**
     * The label is the logo URL the SDK gives for this response, not a text label.
     */
    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String logoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    /**
     * The title, description and icon are read from the response on each call and are not cached.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Built once and cached in extraKeys. A non-empty single image URL is used alone; otherwise
     * every multi-picture URL is used; with neither, the list stays empty. An ad with one image U
     * and two multi-pictures gives [U]. Later calls return the same list even if adData changes.
     */
    @Override
    public List<String> getImageUrlList() {
        long startTime = System.currentTimeMillis();
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                extraKeys.add(adData.getImageUrl());
            } else {
                if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                    extraKeys.addAll(adData.getMultiPicUrls());
                }
            }
        }
        List<String> imageUrls = extraKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    /**
     * Takes the download label from the app's resources when isDownloadApp holds, and the detail
     * label otherwise.
     */
    @Override
    public String getBtnText() {
        long startTime = System.currentTimeMillis();
        String ctaText;
        if (isDownloadApp()) {
            ctaText = com.telmeno.core.adcore.core.AdCoreManager.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download);
        } else {
            ctaText = com.telmeno.core.adcore.core.AdCoreManager.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    /**
     * Only action type 2 counts as a download; any other value gives the detail button text.
     */
    @Override
    public boolean isDownloadApp() {
        long startTime = System.currentTimeMillis();
        boolean isDownload = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }

    /**
     * The response's brand name serves as the ad source.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * A fixed string decoded at run time, the same for every ad and independent of adData.
     */
    @Override
    public String getAdPlatform() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The first call creates, styles and renders the view with adData. Later calls return that
     * same view without rendering it again.
     */
    @Override
    public View getVideoView() {
        long startTime = System.currentTimeMillis();
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            //将NativeResponse进行渲染呈现
            nativeView.setShowProgress(true); //设置进度条是否显示
            nativeView.setProgressBarColor(Color.GRAY); //设置进度条的颜色
            nativeView.setProgressBackgroundColor(Color.BLACK); //设置进度条背景颜色
            nativeView.setProgressHeightInDp(1); //设置进度条高度
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        XNativeView view = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946431L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

}
