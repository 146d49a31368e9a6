/*
 * Adapts a GDT unified native ad to the app's ad controller. The getters read the title, text,
 * icon, images and button text from the ad data. Binding registers an event listener and then
 * attaches the ad to the nearest NativeAdContainer, and video ads get a MediaView whose completion
 * reaches the listener. Exposure, click and error events become the base class's shown, clicked
 * and show-failed reports.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告数据
 */
public class GdtNativeAdWrapper extends BaseAdController<NativeUnifiedADData> {

    /**
     * This is null when the object is built through the shorter constructor, and it is passed as
     * is to bindMediaView.
     */
    private final VideoOption videoOption;
    private final String sourceType;

    public GdtNativeAdWrapper(NativeUnifiedADData adData, String sceneAdId, String sourceType, String positionId,
                              IAdListener adListener) {
        this(adData, null, sceneAdId, sourceType, positionId, adListener);
    }

    public GdtNativeAdWrapper(NativeUnifiedADData adData, VideoOption videoOption, String sceneAdId, String sourceType,
                              String positionId, IAdListener adListener) {
        super(adData, adListener);
        this.videoOption = videoOption;
        this.sourceType = sourceType;
    }

    /**
     * 广点通只在 NativeAdContainer 里的视图上计曝光与点击：向上找到它再绑定
     */
    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        // The search starts at the container itself, so a container that already is a
        // NativeAdContainer is used directly; if no ancestor is one, the loop ends with null and
        // null is what gets passed to bindAdToView.
        ViewParent adContainer = container;
        while (adContainer != null && !(adContainer instanceof NativeAdContainer)) {
            adContainer = adContainer.getParent();
        }
        // The SDK's error carries its own code and message, which go straight into the show-failed
        // report; status changes are ignored.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShowed();
            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                reportShowFailed(new ErrorInfo(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        adData.bindAdToView(container.getContext(), (NativeAdContainer) adContainer, null, clickViews);
    }

    @Override
    public void destroy() {
        adData.destroy();
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_gdt_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    /** 三小图广告给出图片列表，其余给出一张大图 */
    @Override
    public List<String> getImageUrlList() {
        // extraKeys is filled on the first call and returned on later ones, so the same list comes
        // back every time. For example, three entries in getImgList give a three-entry list, while
        // a null or empty list gives a one-entry list holding whatever getImgUrl returns.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                extraKeys.addAll(imgList);
            } else {
                extraKeys.add(adData.getImgUrl());
            }
        }
        return extraKeys;
    }

    @Override
    public String getBtnText() {
        return adData.getButtonText();
    }

    @Override
    public boolean isDownloadApp() {
        return adData.isAppAd();
    }

    @Override
    public String getAdSource() {
        return sourceType;
    }

    /**
     * This returns the same sourceType as getAdSource.
     */
    @Override
    public String getAdPlatform() {
        return sourceType;
    }

    /** 视频广告播放在广点通的 MediaView 里 */
    @Override
    public View getVideoView() {
        // Only NATIVE_VIDEO ads get a view; every other pattern returns null.
        if (adData.getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            return null;
        }
        // Each call builds and binds a new MediaView, using the context from AdCoreManager rather
        // than the container's.
        MediaView mediaView = new MediaView(AdCoreManager.getContext());
        adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
            @Override
            public void onVideoCompleted() {
                // Only completion is forwarded, and only when a listener is set.
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        });
        return mediaView;
    }
}
