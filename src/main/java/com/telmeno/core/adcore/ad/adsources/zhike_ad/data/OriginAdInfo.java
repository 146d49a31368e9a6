/*
 * Serializable holder for an ad's placement, source, style and type, with accessors generated by
 * Lombok.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class OriginAdInfo implements Serializable {
    private int adPlacement;
    private String adSource;
    /**
     * Lombok keeps the underscore in accessor names, giving getAd_source_id and setAd_source_id.
     */
    private String ad_source_id;
    private int ad_style;
    private String adType;

}
