/*
 * Shows a share panel for one piece of web content and passes the chosen platform to the UMeng
 * share SDK. The JSON in sharecontent, filled by the ARouter injector, is parsed once in initView
 * into mShareBean. Each platform tap in onClick builds a fresh ShareAction, picks the platform
 * after an install or permission check, fills a UMWeb from mShareBean in loadContent and calls
 * doShare. umAuthListener reports the outcome with a toast labelled by getShareName, while
 * onActivityResult and onDestroy forward the activity lifecycle to UMShareAPI.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 分享的内容 JSON 内容参照ShareBean
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View bgLayout;
    private View shareLayout;

    /**
     * Parsed form of sharecontent; it stays null when parsing throws or sharecontent is null, and
     * onClick then skips sharing.
     */
    private ShareBean mShareBean;

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView(){
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the background layout closes the activity without sharing.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 埋点数据
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // Null content or any parse exception finishes the activity, but the click listeners below
        // are still registered because finish only schedules the close.
        try{
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        }catch (Exception e ){
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tap starts from a new ShareAction with no platform; a branch sets one only when its
        // check passes, and otherwise shows a toast.
        int id = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        if (mShareBean != null) {
            if(id == R.id.wechatLayout){
                // WeChat targets are gated by AppUtils2.checkDefaultPermission rather than by the
                // install check used for QQ, QZone and Sina.
                if (AppUtils2.checkDefaultPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if(id == R.id.wechatcircleLayout){
                if (AppUtils2.checkDefaultPermission(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if(id == R.id.qqLayout){
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if(id == R.id.qqzoneLayout){
                if(UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.QZONE)){
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if(id == R.id.sinaLayout){
                if(UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.SINA)){
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            shareAction.setShareContent(shareContent);
            // The content object is attached before loadContent fills its media, so the action
            // sees the UMWeb through the same reference.
            loadContent(shareContent);
            // A failed check leaves the platform null, so doShare is skipped and only the click is
            // tracked; exceptions from doShare are printed, not rethrown.
            if (shareAction.getPlatform() != null) {
                try{
                    UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // 埋点数据
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        } else {
            // 埋点数据
            SensorsDataAutoTrackHelper.trackViewOnClick(v);


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the launched share flow back to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each result callback shows a short toast made of the platform label from getShareName plus a
     * decoded suffix; onStart shows nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Builds a UMWeb from mShareBean: the web URL is URL-decoded, description and title are
     * copied, and a thumbnail is added only for a non-empty icon URL. If decoding throws, the
     * method returns before setting mMedia, so the content carries no media.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String url = null;
        try {
            url = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Maps the five platforms offered on this screen to display labels; any other platform falls
     * back to platform.toString().
     */
    private String getShareName(SHARE_MEDIA platform){
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (platform == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (platform == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (platform == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return platform.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }
}
