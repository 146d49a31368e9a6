/*
 * Holds display state in static fields and offers pixel conversion, scaling and bitmap helpers.
 * init fills density, screen size, scale factors, touch slop, real size and orientation once from
 * a Context's DisplayMetrics. Until then density and both scales are 1, so conversions use a
 * one-to-one factor. The design and custom sizes are set only by their own setters. The bitmap
 * helpers share no state: the Drawable overloads of applyMask turn their inputs into Bitmaps
 * through drawableToBitmap and pass them to the Bitmap overload, which does the compositing.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Starts at 1 so conversions made before init use a one-to-one factor; initDisplayMetrics
     * replaces it with DisplayMetrics.density.
     */
    public static float density = 1;
    public static float scaledDensity;

    /**
     * Kept when init never runs or the ViewConfiguration lookup throws; otherwise it holds the
     * Context's scaled touch slop.
     */
    public static int touchSlop = 15;

    public static int pendingGap;

    public static int pendingOffset;

    public static int screenWidth;

    public static int screenHeight;

    public static int densityDpi;

    /**
     * Set at the end of updateRealSize from the real size; it holds one of the two constants
     * below.
     */
    public static int orientation;

    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;

    private static Class displayClass;
    private static Method getRealSizeMethod,getSizeMethod;

    /**
     * -1 means unset, so scaleToDesignWidth multiplies by -1 until setDesignSize runs: 2 gives -2.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;

    private static int customWidth = -1;
    private static int customHeight = -1;

    /**
     * Ratio of screen size to a fixed 800x480 (landscape) or 480x800 (portrait) basis, set in
     * initDisplayMetrics.
     */
    private static float widthScale = 1F;
    private static float heightScale = 1F;

    /**
     * Real size as measured through reflection, or the DisplayMetrics size if that fails; the
     * offsets below are the real size minus the DisplayMetrics size.
     */
    private static int realWidth;
    private static int realHeight;

    private static int widthOffset;
    private static int heightOffset;

    /** 是否初始化 */
    private static boolean initialized;

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values half up: 3dp at density 1.5 is
        // 4.5, which becomes 5, while dpToPxTruncated gives 4.
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        // Same rounding in the other direction: 10px at density 1.5 is 6.67, which becomes 7.
        return (int)(px / density + 0.5f);
    }

    public static int dpToPxTruncated(float dp) {
        return (int)(dp * density);
    }

    public static int pxToDpTruncated(float px) {
        return (int)(px / density);
    }

    /**
     * 设置设计稿大小
     */
    public static void setDesignSize(int w,int h){
        designWidth = w;
        designHeight = h;
    }

    public static void setCustomSize(int customW, int customH) {
        customHeight = customH;
        customWidth = customW;
    }

    public static int getCustomWidth() {
        return customWidth;
    }

    public static int getCustomHeight() {
        return customHeight;
    }


    /** 按照设计稿的宽度进行缩放 */
    public static int scaleToDesignWidth(float value){
        // value is a fraction of the design width: 0.25 with designWidth 480 gives 120, and the
        // cast truncates toward zero.
        return (int) (value * designWidth);
    }

    /** 按照设计稿的高度进行缩放 */
    public static int scaleToDesignHeight(float value){
        return (int) (value * designHeight);
    }

    /**
     * 按照放缩比例进行调整大小
     */
    public static int scaleWidth(int width){
        // A scale of 0 is treated like 1, so sizes never collapse to zero; with widthScale 1.5,
        // 100 becomes 150.
        if(widthScale == 0 || widthScale == 1){
            return width;
        }
        return (int) (width * widthScale);
    }

    /**
     * 按照放缩比例进行调整大小
     */
    public static int scaleHeight(int height){
        if(heightScale == 0 || heightScale == 1){
            return height;
        }
        return (int) (height * heightScale);
    }

    public static void init(Context context){
        // initialized is set only once initDisplayMetrics gets usable resources, so a call with a
        // null Context lets a later init try again; call initDisplayMetrics directly to refresh.
        if(initialized){
            return;
        }
        initDisplayMetrics(context);
    }

    public static void initDisplayMetrics(Context ctx) {
        // Without resources nothing is read, and every field keeps its default.
        if(ctx == null || ctx.getResources() == null){
            return;
        }
        initialized = true;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;

        // The scale basis follows the DisplayMetrics size, while the orientation field is later
        // taken from the real size.
        boolean isLandscape = screenWidth > screenHeight;
        //判断横竖屏缩放比例
        int designW = isLandscape ? 800 : 480;
        int designH = isLandscape ? 480 : 800;
        widthScale = screenWidth / (float) designW;
        // A 1080x1920 portrait screen gives widthScale 2.25 and heightScale 2.4.
        heightScale = screenHeight / (float) designH;

        // Errors, not only Exceptions, from ViewConfiguration are swallowed so init still reaches
        // updateRealSize, and touchSlop keeps its previous value.
        try {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(ctx);
            if (viewConfiguration != null) {
                touchSlop = viewConfiguration.getScaledTouchSlop();
            }

        } catch (java.lang.Error error) {

        }
        updateRealSize(ctx);
    }


    private static void updateRealSize(Context context) {
        if (context != null) {
            // The service and class names come from StringDecoder; the service is cast to
            // WindowManager and its default Display is the one measured.
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            try {
                // The class is cached in displayClass so later refreshes skip Class.forName; the
                // method is looked up again on each call.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The reflected method fills this Point in place, after which x and y are read as
                // width and height.
                Point point = new Point();
                // 通过反射读取屏幕的真实尺寸
                displayClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Point.class).invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                // Offsets count the extra pixels beyond the DisplayMetrics area: a real height of
                // 2340 against 2210 gives 130.
                widthOffset = point.x - screenWidth;
                heightOffset = point.y - screenHeight;
            } catch (Exception e) {
                // On any reflection failure the real size falls back to the DisplayMetrics size
                // and heightOffset is reset, while widthOffset keeps its earlier value.
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightOffset = 0;
            }
        }

        // Runs even when context is null, then using whatever real size was stored before (0x0 at
        // first, which reads as portrait).
        orientation = getOrientation();
    }

    public static int getOrientation() {
        // A square or unset 0x0 size counts as portrait.
        if (realWidth > realHeight) {
            return ORIENTATION_LANDSCAPE;
        }
        return ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth(){
        return designWidth;
    }

    public static int getDesignHeight(){
        return designHeight;
    }

    public static boolean isDesignPortrait() {
        // Both values are -1 before setDesignSize, so this is false until a design size is set.
        return designWidth < designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthOffset() {
        return widthOffset;
    }

    public static int getHeightOffset() {
        return heightOffset;
    }

    /**
     * 蒙板
     * @param context Context
     * @param bg 背景
     * @param mask 蒙板
     */
    public static BitmapDrawable applyMask(Context context, Drawable bg, Drawable mask) {
        // Any exception while converting or compositing returns null instead of propagating.
        try {
            Bitmap bgBitmap = null;
            Bitmap maskBitmap = null;
            if (bg != null) {
                // A BitmapDrawable hands over its bitmap directly; other drawables are rendered at
                // their intrinsic size by drawableToBitmap.
                boolean bgBitmapDrawable = bg instanceof BitmapDrawable;
                if (bgBitmapDrawable) {
                    bgBitmap = ((BitmapDrawable) bg).getBitmap();
                } else {
                    bgBitmap = drawableToBitmap(bg);
                }
            }
            if (mask != null) {
                boolean bgBitmapDrawable = mask instanceof BitmapDrawable;
                if (bgBitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(mask);
                }
            }

            // A null bg stays null here, and the Bitmap overload then returns a fully transparent
            // bitmap the size of the mask.
            return applyMask(context, bgBitmap, maskBitmap);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 蒙板
     * @param context Context
     * @param bg 背景
     * @param mask 蒙板
     */
    public static BitmapDrawable applyMask(Context context, Bitmap bg, Drawable mask) {
        try {
            Bitmap maskBitmap = null;
            if (mask != null) {
                boolean bgBitmapDrawable = mask instanceof BitmapDrawable;
                if (bgBitmapDrawable) {
                    maskBitmap = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBitmap = drawableToBitmap(mask);
                }
            }

            return applyMask(context, bg, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 蒙板
     * @param context Context
     * @param bg 背景
     * @param mask 蒙板
     */
    public static BitmapDrawable applyMask(Context context, Bitmap bg, Bitmap mask) {
        // The mask sets the output size, so without it there is nothing to draw.
        if (mask == null) {
            return null;
        }
        try {
            Bitmap screenBitmap;
            int width = mask.getWidth();
            int height = mask.getHeight();
            // ARGB_8888 keeps the alpha channel, so the transparent areas that DST_IN leaves
            // survive.
            screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(screenBitmap);
            if (bg != null) {
                Bitmap bgBitmap = bg;
                int originWidth = bgBitmap.getWidth();
                int originHeight = bgBitmap.getHeight();
                // An empty background would cause division by zero in the scale below.
                if (originWidth == 0 || originHeight == 0) {
                    return null;
                }

                float scale = 1;
                Matrix matrix = new Matrix();
                int offsetX = 0;
                int offsetY = 0;
                // Crops the background to a centred square and scales it to the mask height for
                // wide sources and to the mask width otherwise: a 300x200 background for a 100x100
                // mask is cropped to x 50..250 and scaled by 0.5 to 100x100.
                if (originWidth > originHeight) {
                    offsetX = (originWidth - originHeight) / 2;
                    scale = height / (float) originHeight;
                } else {
                    offsetY = (originHeight - originWidth) / 2;
                    scale = width / (float) originWidth;
                }
                matrix.postScale(scale, scale);
                bgBitmap = Bitmap.createBitmap(bgBitmap, offsetX, offsetY, originWidth - offsetX * 2, originHeight - offsetY * 2, matrix, true);

                // A shorter background is aligned to the bottom of the mask and centred
                // horizontally; both offsets are clamped at 0, so a larger background is anchored
                // at the top-left and its excess falls outside the canvas.
                int offset = height - bgBitmap.getHeight();
                offset = Math.max(0, offset);
                int leftOffset = (width - bgBitmap.getWidth()) / 2;
                leftOffset = Math.max(0, leftOffset);

                if (bgBitmap != null && !bgBitmap.isRecycled()) {
                    canvas.drawBitmap(bgBitmap, leftOffset, offset, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the background only where the mask is opaque, scaled by the mask's
            // alpha, so the mask's shape cuts out the background.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0, 0, paint);
            }

            // A null context throws here, and the catch turns that into null.
            return new BitmapDrawable(context.getResources(), screenBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * drawableToBitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's bitmap as is instead of rendering it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        try {
            // Opaque drawables use RGB_565, which needs half the memory; any transparency keeps
            // ARGB_8888. A zero or negative intrinsic size, such as the -1 that colour drawables
            // report, makes createBitmap throw, and null is returned.
            bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError | IllegalArgumentException error) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        // This also changes the drawable's bounds for any later use.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 转成圆形图片
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // Takes the largest square: a portrait or square source uses its top square, a landscape
        // one a horizontally centred square, so 300x200 uses x 50..250 and gives a 200x200 output.
        if (width <= height) {
            // width / 2 is integer division done before widening, so an odd size such as 101 gives
            // a radius of 50.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The circle is painted first as the destination; SRC_IN then keeps the bitmap only inside
        // it, with antialiasing smoothing the edge. Only the colour's full alpha matters.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG drops transparency; closing a ByteArrayOutputStream has no effect, so
                // toByteArray still works after close.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT adds line breaks, which the DEFAULT decode in base64ToBitmap
                // accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null for bytes that are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 文字设置描边
     */
    public static void setTextStrokeLevel1(TextView tv) {
        setTextStroke(tv, 1);
    }
    public static void setTextStrokeLevel2(TextView tv) {
        setTextStroke(tv, 2);
    }
    public static void setTextStrokeLevel3(TextView tv) {
        setTextStroke(tv, 3);
    }
    public static void setTextStrokeLevel4(TextView tv) {
        setTextStroke(tv, 4);
    }

    /**
     * 文字设置描边
     */
    public static void setTextStroke(TextView tv, int value) {
        // Negative widths are clamped to 0, which Paint draws as a hairline stroke.
        if (value < 0) {
            value = 0;
        }
        // FILL_AND_STROKE thickens each glyph outward by the stroke width, on the TextView's own
        // paint.
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(value);
    }

    /**
     * 根据3个长度值，进行等比缩放
     */
    public static int scaleValue(float value, float denominator, float numerator) {
        // Scales value by numerator/denominator: scaleValue(30, 480, 720) returns 45. A zero
        // denominator gives infinity or NaN, which the cast turns into Integer.MAX_VALUE,
        // MIN_VALUE or 0.
        float ratio = numerator / denominator;
        return (int) (value * ratio);
    }

    /** 缓动效果 */
    public static float easeOutCubic(float start,float end, float value) {
        // value is progress from 0 to 1, eased as 1-(1-t)^3: t=0.5 gives 0.875, so going from 0 to
        // 100 returns 87.5. Values outside 0..1 extrapolate.
        float inverse = 1.0f - value;
        float p = start + (end - start) * (1.0f - inverse * inverse * inverse);
        return p;
    }

}
