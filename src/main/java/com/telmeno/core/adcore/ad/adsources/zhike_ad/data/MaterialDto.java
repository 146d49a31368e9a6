package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.d;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {
    private String button;
    private String detail;
    private String icons;
    private String image;
    private String label;
    private String video;
    private int id;

    // Falls back to a default button text when none is set
    public String getButton() {
        return TextUtils.isEmpty(button) ? d.a(new byte[]{}, new byte[]{}) : button;
    }

}
