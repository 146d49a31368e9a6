/*
 * Adapts one native ad object from the ad SDK to BaseAdController, so shared rendering code can
 * read its title, description, icon and button text and get a video view. initMediaView builds the
 * media layout and, from the ad's pattern type, either adds one ImageView for image ads or turns
 * on video mode. onBindViews then registers the clickable and creative views with the SDK and
 * forwards exposure, click and error events. It binds the image list or the media container only
 * when initMediaView has run first.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends BaseAdController<WindNativeAdData> {

    /**
     * Created in initMediaView and returned by getVideoView; null until then.
     */
    private MediaViewLayout mediaView;
    /**
     * Holds a single ImageView for pattern types 2 and 3; stays null otherwise, so onBindViews
     * skips image binding.
     */
    private List<ImageView> imageViews;
    /**
     * True only for pattern type 1; gates binding the media container in onBindViews.
     */
    private boolean videoMode;

    public NativeAdView(WindNativeAdData adData, IAdListener adListener) {
        super(adData, adListener);
    }

    @Override
    protected void onBindViews(ViewGroup clickableViews, List<View> creativeViews) {
        // The same creative list fills both creative-view parameters. The listener turns SDK
        // exposure and clicks into the base-class notifications.
        adData.bindViewForInteraction(clickableViews, creativeViews, creativeViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyAdShowed();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();

            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdDetailDismiss() {
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                // Listeners implementing IAdListener2 get the SDK error code and message wrapped
                // in ErrorInfo; a plain IAdListener gets only the no-argument failure callback.
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        });

        if (imageViews != null) {
            // Gives the SDK the single image view created in initMediaView as the target for the
            // ad image.
            adData.bindImageViews(imageViews, 0);
        }

        if (videoMode) {
            // Every media callback is empty, so video progress and video errors are not reported
            // upward; only onAdError above reports show failures.
            adData.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }
            });
        }

    }

    void initMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        // Full width, height following content, centered inside a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);

        // pattern types 2 and 3 are shown in an image view, type 1 in the media view
        int type = adData.getAdPatternType();
        // A pattern type outside 1 to 3 sets neither imageViews nor videoMode, so onBindViews
        // later binds only the interaction views.
        if (type == 3 || type == 2) {
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            // The image view fills the container width and keeps its own height.
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (type == 1) {
            videoMode = true;
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // Any exception from the SDK's destroy is caught, so teardown continues.
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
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

    @Override
    public List<String> getImageUrlList() {
        return null;
    }

    @Override
    public String getBtnText() {
        return adData.getCTAText();
    }

    @Override
    public boolean isDownloadApp() {
        return false;
    }

    @Override
    public String getAdSource() {
        return adData.getTitle();
    }

    @Override
    public String getAdPlatform() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getVideoView() {
        // Null until initMediaView runs, which happens in the worker's doShow.
        return mediaView;
    }
}
