/*
 * Shares web pages, plain text or images through the UMeng share SDK from one process-wide
 * instance, then records an analytics event for each attempt that reaches doShare. Callers
 * configure shared state with chained setters (context, share JSON or bean, share type, source)
 * and then call share, shareText or shareImage. Each of these builds a ShareAction, maps shareType
 * to a platform in setPlatform, attaches content and calls doShare. Because the instance is
 * reused, every setting persists into later shares until overwritten, and release clears only the
 * context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /*** 不选择分享方式 */
    public static final int SHARE_TYPE_NONE = 0;

    /*** 分享至微信好友 */
    public static final int SHARE_TYPE_WEIXIN = 1;
    /*** 分享至微信朋友圈 */
    public static final int SHARE_TYPE_WEIXIN_CIRCLE = 2;
    /*** 分享至QQ好友 */
    public static final int SHARE_TYPE_QQ = 3;
    /*** 分享至QQ空间 */
    public static final int SHARE_TYPE_QZONE = 4;
    /*** 分享至新浪微博 */
    public static final int SHARE_TYPE_SINA = 5;

    /**
     * Source-only marker on setShareType's parameter; it is discarded at compile time and adds no
     * runtime check, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType{
    }

    /**
     * Lazily created singleton; the setters return it, and it is this same object because the
     * constructor is private.
     */
    private static ShareManager instance;

    private Context context;
    /**
     * Defaults to WeChat friends and persists across shares because the instance is shared.
     */
    private int shareType = SHARE_TYPE_WEIXIN;
    private String shareJson;
    private ShareBean shareBean;
    private String source;

    private ShareManager() {

    }

    /**
     * Must be an Activity before any share call, since the share methods cast it to Activity.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    /**
     * Creates the instance on first call with an unsynchronised null check.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        // A null or empty JSON keeps the previously parsed shareBean; a parse exception from
        // malformed JSON propagates to the caller.
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    public void share(UMShareListener umShareListener) {
        // Without a context or a bean, only an error is logged; no share or tracking happens.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The cast throws ClassCastException if the stored context is not an Activity.
        final ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean shareBean = this.shareBean;
        // 设置分享平台
        setPlatform(shareAction);

        setWebContent(shareContent, shareBean);
        // The content object was attached to the action before setWebContent filled mMedia;
        // doShare is called whether or not setPlatform set a platform.
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        // The analytics event carries the platform label from getShareTypeName and the
        // caller-supplied source, which may be null; a JSONException is printed and the event is
        // still tracked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.statsValueS, getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /***
     * 分享文字
     * @param umShareListener
     */
    public void shareText(UMShareListener umShareListener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final ShareAction shareAction = new ShareAction((Activity) context);
        // Only the bean's content text is shared; title, URL and icon are not used.
        shareAction.withText(shareBean.getContent());
        // 设置分享平台
        setPlatform(shareAction);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.statsValueS, getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /***
     * 分享图片
     * @param bm
     * @param umShareListener
     */
    public void shareImage(Bitmap bm, Bitmap thumImage, UMShareListener umShareListener) {
        ShareAction shareAction;
        // Image sharing needs only a context; shareBean may be null here.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        // 设置分享平台
        setPlatform(shareAction);

        setImageContent(shareContent, bm, thumImage);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.statsValueS, getShareTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Wraps the bitmap as the shared image and uses thumImage as its thumbnail, falling back to
     * the full bitmap itself when thumImage is null.
     */
    public void setImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumImage) {
        UMImage image = new UMImage(context, bitmap);
        if (thumImage != null) {
            UMImage thumbBitmap = new UMImage(context, thumImage);
            image.setThumb(thumbBitmap);
        } else {
            UMImage thumbBitmap = new UMImage(context, bitmap);
            image.setThumb(thumbBitmap);
        }
        shareContent.mMedia = image;
    }

    /**
     * Copies title and content into a UMWeb and adds the icon URL as thumbnail only when it is
     * non-empty. If URL-decoding throws, the exception is printed and url stays null, which is
     * passed on to UMWeb unchanged.
     */
    public void setWebContent(ShareContent shareContent, ShareBean shareBean) {
        String url = null;
        try {
            url = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(shareBean.getTitle());

        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            UMImage thumbBitmap = new UMImage(context, shareBean.getIconUrl());
            web.setThumb(thumbBitmap);
        }
        shareContent.mMedia = web;
    }

    private void setPlatform(ShareAction shareAction) {
        // Maps shareType to a UMeng platform after an install check for QQ, QZone and Sina, or
        // checkDefaultPermission for WeChat; a failed check shows a toast. SHARE_TYPE_NONE or any
        // unlisted value sets no platform.
        switch (shareType) {
            case ShareManager.SHARE_TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case ShareManager.SHARE_TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case ShareManager.SHARE_TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case ShareManager.SHARE_TYPE_WEIXIN: {
                if (AppUtils2.checkDefaultPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
            case ShareManager.SHARE_TYPE_WEIXIN_CIRCLE: {
                if (AppUtils2.checkDefaultPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
        }
    }

    /**
     * Starts from a default label and overrides it for four types. QZone has no case, so shareType
     * 4 shares to QZone in setPlatform but is tracked under the same default label as
     * SHARE_TYPE_NONE (0).
     */
    private String getShareTypeName(){
        String shareTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (shareType){
            case SHARE_TYPE_WEIXIN:{
                shareTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case SHARE_TYPE_WEIXIN_CIRCLE:{
                shareTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case SHARE_TYPE_QQ:{
                shareTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case SHARE_TYPE_SINA:{
                shareTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
        }
        return shareTypeName;
    }

    /**
     * Dropping the context makes later share calls log and return until setContext is called
     * again; the other fields are kept.
     */
    public void release() {
        this.context = null;
    }

}
