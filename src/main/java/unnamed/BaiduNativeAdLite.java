/*
 * Adapts a Baidu NativeResponse to BaseAdController without video support, answering text, image,
 * button and logo queries from adData. onBindView uses reflection to decide whether to forward a
 * single view into onBindViews. onBindViews resolves a container and registers the views with the
 * SDK so that clicks reach notifyAdClicked and exposure records the impression before
 * notifyAdShowed. Image URLs are built once and cached in the inherited extraKeys list;
 * getVideoView always returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every overridden method here starts a timer and ends with an elapsed-time comparison against a
 * fixed constant; that comparison can only print and never changes what the method returns or
 * notifies.
 */
public class BaiduNativeAdLite extends BaseAdController<NativeResponse> {

    /**
     * Takes no Context because this variant never creates a video player.
     */
    public BaiduNativeAdLite(NativeResponse nativeResponse, IAdListener l) {
        super(nativeResponse, l);
    }

    @Override
    protected void onBindView(ViewGroup container, View nativeAdView) {
        long vies = System.currentTimeMillis();
        boolean existNew = false;
        // Binds through the list variant only when the base class does not declare the looked-up method
        try {
            // Only methods declared directly on BaseAdController with exactly ViewGroup and List
            // parameters match; inherited declarations are not found.
            Object abgetm = BaseAdController.class.getDeclaredMethod(StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            // getDeclaredMethod returns a Method or throws, so this branch is reached only when
            // the lookup succeeded.
            if (abgetm != null) {
                existNew = true;
            }
        } catch (NoSuchMethodException e) {
            // The missing-method exception is the expected path into the single-view fallback
            // below.
            e.printStackTrace();
        }
        if (!existNew) {
            AppLog.logWarn(null, StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
            // A one-element list lets the single view share the registration path of onBindViews.
            List<View> adViewList = new ArrayList<>();
            adViewList.add(nativeAdView);
            onBindViews(container, adViewList);
        }
        long fmvies = System.currentTimeMillis() - vies;
        if (fmvies > 1685521946430L) {
            System.out.println(fmvies + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(final ViewGroup container, List<View> adViewList) {
        long eidt = System.currentTimeMillis();
        // Null response or a null or empty list means no registration and therefore no later
        // callbacks.
        if (adData != null && adViewList != null && adViewList.size() > 0) {
            View realContainer = container;
            // Only a null container is derived; a supplied one is used unchanged.
            if (realContainer == null) {
                // The size check above ensures index 0 exists.
                View realView = adViewList.get(0);
                // Example: a ViewGroup first view becomes the container itself; a plain View uses
                // its parent; a detached plain View leaves the container null.
                if (realView instanceof ViewGroup) {
                    realContainer = (ViewGroup) realView;
                } else if (realView.getParent() != null) {
                    realContainer = (ViewGroup) realView.getParent();
                }
            }
            // The captured copy must be effectively final for the anonymous listener, because
            // realContainer is reassigned above. The same list is passed for both view-list
            // arguments of the registration call.
            final View finalRealContainer = realContainer;
            //注册view用于交互，可以是ViewGroup，或者普通的View
            adData.registerViewForInteraction(realContainer, adViewList, adViewList,
                    new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long rodimchns = System.currentTimeMillis();
                            //点击时回调
                            AppLog.logWarn(null, StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            // The click reaches the base controller with no extra data from the
                            // SDK.
                            notifyAdClicked();
                            long rsminsins = System.currentTimeMillis() - rodimchns;
                            if (rsminsins > 1685521946430L) {
                                System.out.println(rsminsins + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposed() {
                            long eonlps = System.currentTimeMillis();
                            //曝光时回调
                            AppLog.logWarn(null, StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            // The impression is recorded on the container resolved at bind time,
                            // which can be null, before the show is reported.
                            adData.recordImpression(finalRealContainer);
                            notifyAdShowed();
                            long edoolpsins = System.currentTimeMillis() - eonlps;
                            if (edoolpsins > 1685521946430L) {
                                System.out.println(edoolpsins + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int arierols) {
                            long arierolpss = System.currentTimeMillis();
                            long arierolpsqw = System.currentTimeMillis() - arierolpss;
                            if (arierolpsqw > 1685521946430L) {
                                System.out.println(arierolpsqw + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long lslosls = System.currentTimeMillis();
                            long chdscqw = System.currentTimeMillis() - lslosls;
                            if (chdscqw > 1685521946430L) {
                                System.out.println(chdscqw + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long lslosolpsickio = System.currentTimeMillis();
                            long rsslsolpaniociio = System.currentTimeMillis() - lslosolpsickio;
                            if (rsslsolpaniociio > 1685521946430L) {
                                System.out.println(rsslsolpaniociio + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long fmeln = System.currentTimeMillis() - eidt;
        if (fmeln > 1685521946430L) {
            System.out.println(fmeln + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long upssoislsro = System.currentTimeMillis();
        long upssot = System.currentTimeMillis() - upssoislsro;
        if (upssot > 1685521946430L) {
            System.out.println(upssot + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTag() {
        long upssolplsro = System.currentTimeMillis();
        // Returns the logo drawable resource id from this module's R.
        int baidu_ic_log = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long upssotlsro = System.currentTimeMillis() - upssolplsro;
        if (upssotlsro > 1685521946430L) {
            System.out.println(upssotlsro + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return baidu_ic_log;
    }

    @Override
    public String getLabel() {
        long uplasdlabelalkj = System.currentTimeMillis();
        // The label is the response's logo URL, not display text, and unlike the full variant it
        // is not logged.
        String tel = adData.getBaiduLogoUrl();
        long upslsltos = System.currentTimeMillis() - uplasdlabelalkj;
        if (upslsltos > 1685521946430L) {
            System.out.println(upslsltos + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return tel;
    }

    @Override
    public String getTitle() {
        long uplatslsd = System.currentTimeMillis();
        // Passed straight through, so it may be null or empty if the SDK supplied none.
        String d = adData.getTitle();
        long uplsslsd = System.currentTimeMillis() - uplatslsd;
        if (uplsslsd > 1685521946430L) {
            System.out.println(uplsslsd + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    @Override
    public String getDescription() {
        long upsslsdlssto = System.currentTimeMillis();
        String de = adData.getDesc();
        long upsslsdisto = System.currentTimeMillis() - upsslsdlssto;
        if (upsslsdisto > 1685521946430L) {
            System.out.println(upsslsdisto + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return de;
    }

    @Override
    public String getIconUrl() {
        long upsslsdsceelssoe = System.currentTimeMillis();
        String sc = adData.getIconUrl();
        long upsdoslsceelss = System.currentTimeMillis() - upsslsdsceelssoe;
        if (upsdoslsceelss > 1685521946430L) {
            System.out.println(upsdoslsceelss + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return sc;
    }

    @Override
    public List<String> getImageUrlList() {
        long upsdoslkieloels = System.currentTimeMillis();
        // Built on the first call and cached in the inherited extraKeys, so every later call
        // returns the same list object.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            // The single image URL wins; the multi-picture URLs are used only when it is null or
            // empty, and with neither present an empty list is cached.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                extraKeys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                extraKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> ls = extraKeys;
        long upsdoskjsoels = System.currentTimeMillis() - upsdoslkieloels;
        if (upsdoskjsoels > 1685521946430L) {
            System.out.println(upsdoskjsoels + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return ls;
    }

    @Override
    public String getBtnText() {
        long upsdoslisoels = System.currentTimeMillis();
        // Button text follows isDownloadApp and is read through AdCoreManager's shared context.
        int resId = isDownloadApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String tecd = AdCoreManager.getContext().getResources().getString(resId);
        long upsdoslsoels = System.currentTimeMillis() - upsdoslisoels;
        if (upsdoslsoels > 1685521946430L) {
            System.out.println(upsdoslsoels + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return tecd;
    }

    @Override
    public boolean isDownloadApp() {
        long jkdineidlalsi = System.currentTimeMillis();
        // Only action type 2 is treated as a download; every other value selects the detail text.
        boolean result = adData.getAdActionType() == 2;
        long jkdinepseidlalsi = System.currentTimeMillis() - jkdineidlalsi;
        if (jkdinepseidlalsi > 1685521946430L) {
            System.out.println(jkdinepseidlalsi + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdPlatform() {
        long jkdinideilpkmd = System.currentTimeMillis();
        // A fixed decoded string, independent of the response.
        String query = StringDecoder.getHnameForCha(new byte[]{}, new byte[]{});
        long jkdinepideilpkmd = System.currentTimeMillis() - jkdinideilpkmd;
        if (jkdinepideilpkmd > 1685521946430L) {
            System.out.println(jkdinepideilpkmd + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return query;
    }

    @Override
    public String getAdSource() {
        long jkdinideild = System.currentTimeMillis();
        // Callers see the response's brand name as the source.
        String sd = adData.getBrandName();
        long jkdiniid = System.currentTimeMillis() - jkdinideild;
        if (jkdiniid > 1685521946430L) {
            System.out.println(jkdiniid + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return sd;
    }

    @Override
    public View getVideoView() {
        long eoinal = System.currentTimeMillis();
        long enndl = System.currentTimeMillis() - eoinal;
        if (enndl > 1685521946430L) {
            System.out.println(enndl + StringDecoder.getHnameForCha(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
