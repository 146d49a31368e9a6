// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// an image to share, given by URL or as a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    public String toUrl() {
        return url;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }
}
