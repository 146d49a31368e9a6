/*
 * Adapts a Kuaishou KsNativeAd to BaseAdController. The getters read text, icon, images, source
 * and video straight from adData. onBindViews registers the click views with the SDK and turns its
 * click and show callbacks into notifyAdClicked and notifyAdShowed. onBindView first looks up a
 * list-taking method on BaseAdController by reflection, and only when that lookup fails does it
 * wrap its single view in a list and bind it itself. Image URLs are built once and cached in
 * extraKeys. Every method times its body and prints the elapsed time above a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Kuaishou推广广告数据
 */
public class KuaishouNativeAd extends BaseAdController<KsNativeAd> {

    @Override
    protected void onBindView(ViewGroup container, View clickView) {
        long timestart = System.currentTimeMillis();
        // Stays false only when the reflective lookup below throws.
        boolean hasMethod = false;
        
        // the list variant is looked up by name; without it the single view is wrapped into a list
        try {
            // getDeclaredMethod searches only methods declared on BaseAdController itself, not
            // inherited ones, and it needs an exact (ViewGroup, List) parameter list.
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            // A failed lookup is only printed, and control falls through to the single-view
            // binding below.
            e.printStackTrace();
        }

        // When the lookup succeeds, this method binds nothing at all.
        if (!hasMethod) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A one-element list, so onBindViews sees the same shape as a multi-view bind.
            List<View> clickList = new ArrayList<>();
            clickList.add(clickView);
            onBindViews(container, clickList);
        }

        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickView) {
        long timestart = System.currentTimeMillis();
        // Skips all registration, and so every click and show callback, when there is no ad data
        // or the list is null or empty.
        if (adData != null && clickView != null && clickView.size() > 0) {
            // The container falls back to the first click view when it is a ViewGroup, otherwise
            // to that view's parent, otherwise to null. For example, a Button inside a FrameLayout
            // yields the FrameLayout.
            if (container == null) {
                View view = clickView.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    // The cast assumes the parent is a ViewGroup, because getParent returns a
                    // ViewParent.
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }
            // The whole list is registered, so a tap on any of its views reports through this
            // listener.
            adData.registerViewForInteraction(container, clickView, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long timestart = System.currentTimeMillis();
                    // Turns the SDK's click into the controller's click notification; the clicked
                    // view and SDK ad are not used.
                    notifyAdClicked();
                    long costTime = System.currentTimeMillis() - timestart;
                    if (costTime > 1685521945994L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long timestart = System.currentTimeMillis();
                    // An SDK show event becomes the controller's show notification.
                    notifyAdShowed();
                    long costTime = System.currentTimeMillis() - timestart;
                    if (costTime > 1685521945994L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long timestart = System.currentTimeMillis();
                    
                    long costTime = System.currentTimeMillis() - timestart;
                    if (costTime > 1685521945994L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false and never calls the given dialog listener.
                    return false;
                }

                // Both download-tips callbacks do nothing beyond timing.
                @Override
                public void onDownloadTipsDialogShow() {
                    long timestart = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - timestart;
                    if (costTime > 1685521945994L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long timestart = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - timestart;
                    if (costTime > 1685521945994L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases nothing: adData and extraKeys stay as they are.
     */
    @Override
    public void destroy() {
        long timestart = System.currentTimeMillis();
        
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTag() {
        long timestart = System.currentTimeMillis();
        // A drawable resource id from the kuaishoucore module, the same for every ad.
        int __tmpValue = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getTitle() {
        long timestart = System.currentTimeMillis();
        // The title shown is the app name, not a separate title field; like the getters below,
        // this throws if adData is null.
        String __tmpValue = adData.getAppName();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getDescription() {
        long timestart = System.currentTimeMillis();
        String __tmpValue = adData.getAdDescription();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getIconUrl() {
        long timestart = System.currentTimeMillis();
        String __tmpValue = adData.getAppIconUrl();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public List<String> getImageUrlList() {
        long timestart = System.currentTimeMillis();
        // Built on the first call only, and each later call returns the same list even if the
        // SDK's image list changes.
        if (this.extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            // A null image list leaves an empty list cached, so callers get an empty list rather
            // than null.
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    extraKeys.add(ksImage.getImageUrl());
                }
            }
        }
        // The cached list itself is returned, so changes a caller makes to it show up in later
        // calls.
        List<String> __tmpValue = this.extraKeys;
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getBtnText() {
        long timestart = System.currentTimeMillis();
        String __tmpValue = adData.getActionDescription();
        // TextUtils.isEmpty is true for both null and "", so either case gets the decoded default
        // label.
        if (TextUtils.isEmpty(__tmpValue)) {
            __tmpValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public boolean isDownloadApp() {
        long timestart = System.currentTimeMillis();
        // Only interaction type 1 counts as an app download; any other value, for example 2, gives
        // false.
        boolean __tmpValue = adData.getInteractionType() == 1;
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getAdSource() {
        long timestart = System.currentTimeMillis();
        String __tmpValue = adData.getAdSource();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public String getAdPlatform() {
        long timestart = System.currentTimeMillis();
        // A fixed decoded value, the same for every ad and independent of adData.
        String __tmpValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public View getVideoView() {
        long timestart = System.currentTimeMillis();
        // A new config is made on every call with sound turned off, so the video starts muted.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        // Uses the context from AdCoreManager, not any container's context.
        View __tmpValue = adData.getVideoView(AdCoreManager.getContext(), config);
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    /**
     * Exposes the raw SDK object for callers that need SDK calls this controller does not wrap.
     */
    public KsNativeAd getNativeAd() {
        long timestart = System.currentTimeMillis();
        KsNativeAd __tmpValue = adData;
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521945994L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    /**
     * Hands the SDK ad and the listener to BaseAdController.
     */
    public KuaishouNativeAd(KsNativeAd data, IAdListener listener) {
        super(data, listener);
    }
}
