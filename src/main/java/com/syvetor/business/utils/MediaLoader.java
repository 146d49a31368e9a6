/*
 * Loads images with Glide and Lottie animations into views, choosing the path from the lower-cased
 * URL's ending against three decoded suffix constants. Image loads go through loadImageResized,
 * which uses raw-data disk caching for one suffix and applies a size override only when both
 * dimensions are positive. Animation loads funnel into setupAnimation, which sets the URL source,
 * attaches optional success and failure listeners and loops forever. loadAnimationWithCallback
 * maps those Lottie results, or a Glide load of the fallback URL when the main URL is empty, onto
 * LoadCallback. A background-thread path reads the HTTP content type to choose between zip-stream
 * parsing and plain URL loading.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.ThreadHelper;

/**
 * 媒体资源加载器
 * <p>
 * 支持加载图片和 Lottie 动画资源
 */
public class MediaLoader {

    /**
     * URLs ending with this suffix are disk-cached as original source data rather than as
     * transformed resources.
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * First of two suffixes that loadAnimationOrImage treats as Lottie animations. Any other URL
     * falls back to image loading.
     */
    private static final String primaryLottieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryLottieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Result hook for loadAnimationWithCallback. onLoaded maps to a Lottie composition load or a
     * Glide resource ready, and onFailed maps to a Lottie failure or a Glide load failure.
     */
    public interface LoadCallback {

        void onLoaded();

        void onFailed();
    }



    // ==================== 图片加载方法 ====================

    /**
     * 加载图片资源（不指定尺寸）
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param url       图片URL
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Width and height of 0 skip the override, so Glide sizes the image from the target view.
        loadImageResized(context, imageView, url, 0, 0);
    }

    /**
     * 加载图片资源（指定尺寸）
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     * @param url       图片URL
     * @param width     目标宽度
     * @param height    目标高度
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, int width, int height) {
        // A null or empty URL, or a null view, returns without touching the view, so any image
        // already shown stays.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // The match ignores case because the URL is lower-cased first, using the default locale.
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // The override applies only when both values are positive. For example, 200 by 0 loads
            // at the view's size.
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            // The two branches differ only in disk cache strategy.
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions();
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载图片资源（带错误占位图）
     *
     * @param context      上下文
     * @param imageView    目标ImageView
     * @param url          图片URL
     * @param errorDrawable 错误占位图
     */
    public static void loadImageWithError(Context context, ImageView imageView, String url, int errorDrawable) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // URLs with the cached suffix get no error drawable, so errorDrawable is used only for
        // other URLs.
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            // The error drawable resource is shown when the Glide load fails.
            RequestOptions options = new RequestOptions()
                    .error(errorDrawable)
                    .fallback(errorDrawable);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 通用媒体加载入口（自动识别图片/动画）
     * 根据URL后缀自动选择最合适的加载方式
     *
     * @param context      上下文
     * @param animationView Lottie动画视图
     * @param url          媒体URL
     */
    public static void loadAnimationOrImage(Context context, LottieAnimationView animationView, String url) {
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }

        // Both Lottie suffixes take identical steps. A repeat count of -1 loops indefinitely.
        if (url.toLowerCase().endsWith(primaryLottieSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(-1);
            animationView.playAnimation();
        } else if (url.toLowerCase().endsWith(secondaryLottieSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(-1);
            animationView.playAnimation();
        } else {
            // 其他后缀按普通图片加载
            loadImage(context, animationView, url);
        }
    }

    // ==================== 动画相关方法 ====================

    /**
     * 简单加载动画资源
     *
     * @param animationView Lottie动画视图
     * @param url           动画URL
     */
    public static void loadAnimation(LottieAnimationView animationView, String url) {
        // No success or failure listeners are attached, so the caller gets no completion signal.
        setupAnimation(animationView, url, null, null);
    }

    /**
     * 加载动画资源（带降级方案）
     *
     * @param animationView 动画视图
     * @param url           主资源URL
     * @param fallbackUrl   降级资源URL
     */
    public static void loadAnimationWithFallback(LottieAnimationView animationView, String url, String fallbackUrl) {
        // Passes a null callback. The fallback URL is used only when url is empty.
        loadAnimationWithCallback(animationView, url, fallbackUrl, null);
    }

    /**
     * 加载动画资源（带降级方案和加载回调）
     *
     * @param animationView 动画视图
     * @param url           主资源URL
     * @param fallbackUrl   降级资源URL
     * @param callback      加载回调
     */
    public static void loadAnimationWithCallback(LottieAnimationView animationView,
                                                   String url,
                                                   String fallbackUrl,
                                                   LoadCallback callback) {
        // The fallback is not tried when the main animation fails to load. It is used only when
        // url is empty.
        if (!TextUtils.isEmpty(url)) {
            // 尝试加载组合对象（Lottie）
            setupAnimation(animationView, url,
                    composition -> notifyAnimationLoaded(callback, composition),
                    throwable -> notifyAnimationFailed(callback, throwable));
        } else {
            // 使用降级图片
            Glide.with(animationView.getContext())
                    .load(fallbackUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both methods leaves Glide's normal handling in
                        // place, so the drawable or error state is still applied to the view after
                        // the callback.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // The callback is optional, so a null is skipped.
                            if (callback != null) {
                                callback.onFailed();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoaded();
                            }
                            return false;
                        }
                    })
                    .into(animationView);
        }
    }

    /**
     * 通知回调加载成功
     */
    private static void notifyAnimationLoaded(LoadCallback callback, LottieComposition composition) {
        // The composition is ignored, and only the success signal is forwarded.
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /**
     * 通知回调加载失败
     */
    private static void notifyAnimationFailed(LoadCallback callback, Throwable throwable) {
        // The throwable is discarded, so callers cannot see the cause.
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * 配置动画视图（统一配置逻辑）
     */
    public static void setupAnimation(LottieAnimationView animationView,
                                      String url,
                                      LottieOnCompositionLoadedListener listener,
                                      LottieListener<Throwable> errorListener) {
        // An empty URL or a null view returns before any listener is attached, so callback-based
        // callers get neither onLoaded nor onFailed.
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }

        // 从URL加载
        animationView.setAnimationFromUrl(url);

        // 设置失败监听
        if (errorListener != null) {
            // Replaces any failure listener previously set on the view.
            animationView.setFailureListener(errorListener);
        }

        // 设置加载完成监听
        if (listener != null) {
            // Adds rather than replaces, so repeated calls on the same view accumulate composition
            // listeners.
            animationView.addLottieOnCompositionLoadedListener(listener);
        }

        // 循环播放并开始动画
        animationView.setRepeatCount(-1);
        // Every load through this method loops indefinitely.
        animationView.playAnimation();
    }

    /**
     * 预加载动画资源
     *
     * @param url 动画资源URL
     */
    public static void preloadAnimation(String url) {
        // The returned task is discarded. Any benefit depends on Lottie's own caching of the
        // composition for this URL.
        LottieCompositionFactory.fromUrl(AppUtils2.getApplication(), url);
    }

    /**
     * 同步加载并播放动画资源
     *
     * @param animationView 动画视图
     * @param url           资源URL
     */
    public static void playLocalAnimation(LottieAnimationView animationView, String url) {
        try {
            // Despite its name, url is an asset path here. fromAssetSync parses on the calling
            // thread and blocks it, and any exception from this block is only printed.
            animationView.setComposition(
                    (LottieComposition) LottieCompositionFactory.fromAssetSync(AppUtils2.getApplication(), url).getValue()
            );
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步下载并按内容类型播放动画
     *
     * @param animationView 动画视图
     * @param url           资源URL
     */
    private static void downloadAndPlayAnimation(LottieAnimationView animationView, String url) {
        // Network I/O runs off the caller's thread through ThreadHelper. The view is touched from
        // the listeners and branches below.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection;

                    // Opens a connection and sets a decoded request method before connecting.
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();

                    // 识别文件格式并播放
                    if (connection.getErrorStream() == null && connection.getResponseCode() == 200) {
                        String contentType = connection.getContentType();

                        // Branches on a substring match of the content type against two decoded
                        // markers. A content type matching neither leaves the view and the
                        // connection as they are.
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = connection.getInputStream();
                            // The body is wrapped for Lottie's zip parser. The streams and
                            // connection are closed only inside the result listener.
                            ZipInputStream zipStream = new ZipInputStream(inputStream);

                            // A null cache key means this composition is not stored in Lottie's
                            // cache.
                            LottieCompositionFactory.fromZipStream(zipStream, null)
                                    .addListener(new LottieListener() {
                                        @Override
                                        public void onResult(Object o) {
                                            // The listener is raw-typed, so the result arrives as
                                            // Object and is cast here.
                                            handleComposition((LottieComposition) o);
                                        }

                                        public void handleComposition(LottieComposition composition) {
                                            animationView.setComposition(composition);
                                            animationView.setRepeatCount(-1);
                                            animationView.playAnimation();

                                            // 释放资源
                                            try {
                                                // Closes the zip wrapper first, then the underlying
                                                // stream, and finally drops the connection.
                                                zipStream.close();
                                                inputStream.close();
                                                connection.disconnect();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Lottie fetches this URL again on its own. The open connection is
                            // disconnected without reading its body.
                            animationView.setAnimationFromUrl(url);
                            animationView.setRepeatCount(-1);
                            animationView.playAnimation();

                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    // Network failures are only printed, and the view is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

}
