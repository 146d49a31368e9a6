/*
 * Gives a resource drawable with its bounds set to its intrinsic size, ready to draw, and appends
 * a decoded suffix to URLs that meet decoded conditions.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

/**
 * 图片资源工具类
 */

public class DrawableUtils {

    /** 获取带有边界的Drawable */
    public static Drawable getDrawableWithBounds(Context context, int resId){
        Drawable drawable = context.getResources().getDrawable(resId);
        // Bounds must be set before the drawable can be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
    
    

    public static String ensureSuffix(String url){
        // Appends the suffix only when the first decoded substring is present and the other two
        // are absent; otherwise url comes back unchanged, and a null url throws.
        if(url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return url + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }
}
