/*
 * Holds one ad plan as read by fastjson and turns it into a launch string for downloading the
 * advertised app. Download details come from a supplied CommonAdDownloadInfo or, when that is
 * absent, are built from the plan's own name, package and link. The whole object, including that
 * info, is then serialized to JSON and passed to SceneLaunchBuilder.build.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.d;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import lombok.Data;
import unnamed.SceneLaunchBuilder;

@Data
public class AdPlanDto implements Serializable {
    @JSONField(name = "planId")
    private String planId; // 广告计划id
    @JSONField(name = "prdId")
    private String prdId; // 广告产品ID
    @JSONField(name="adType")
    private int adType; //广告产品类型
    @JSONField(name = "materialId")
    private String materialId;// 广告素材ID
    @JSONField(name = "creativeId")
    private String creativeId; //广告创意ID
    @JSONField(name="appName")
    private String appName; //广告应用名称
    @JSONField(name="downloadLink")
    private String downloadLink; //广告下载链接
    @JSONField(name="packageName")
    private String packageName;
    @JSONField(name="adStyle")
    private int adStyle;
    @JSONField(name="title")
    private String title;
    @JSONField(name="icon")
    private String icon;
    @JSONField(name="imageUrl")
    private String imageUrl;
    @JSONField(name="remark")
    private String remark;
    @JSONField(name="adTag")
    private String adTag;
    @JSONField(name="")
    private double promotionPrdEcpm;


    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name="statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;


    /**
     * True only when both the link and the package name are non-null and non-empty;
     * makeDownLoadLaunch does not call this check itself.
     */
    public boolean effectiveDownload() {
        return  !TextUtils.isEmpty(this.downloadLink) && !TextUtils.isEmpty(this.packageName);
    }

    public String makeDownLoadLaunch() {
        // The download info is built once and stored on this object, so later calls reuse it. An
        // existing info is kept as it is, even if the plan fields differ.
        if(commonAdDownloadInfo == null) {
            CommonAdDownloadInfo commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(appName);
            commonAdDownloadInfo.setPackageName(packageName);
            commonAdDownloadInfo.setNeedNotify(false);
            commonAdDownloadInfo.setDownloadUrl(downloadLink);
            this.commonAdDownloadInfo = commonAdDownloadInfo;
        }
        // Serializing after the fill step means the JSON always carries download info.
        String text = JSON.toJSONString(this);
        return SceneLaunchBuilder.build(d.a(new byte[]{}, new byte[]{}), text);
    }
}
