/*
 * Draws bitmaps and drawables into a canvas region, builds new bitmaps (composited, rounded,
 * center-cropped, rotated), decodes image files at reduced size, and turns content URIs into file
 * paths. The draw routines take the region as left/top x, y and right/bottom w, h, so the usable
 * size is w - x by h - y. The bitmap draw routines save and restore the canvas around their own
 * translate, scale or clip. drawDrawable dispatches to the tile, fit-center and fit-XY routines by
 * mode. loadRotatedBitmap chains readExifRotation, decodeSampledBitmap and rotateBitmap, and
 * getRealPathFromUri builds a query by URI kind and hands it to getDataColumn.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Mode values for drawDrawable; any other value draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_FIT_CENTER = 1;
    public static final int MODE_FIT_XY = 2;

    /**
     * Repeats the bitmap over the region with a REPEAT shader, and falls back to stretching when
     * the bitmap is larger than the region in either dimension.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, Paint paint) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // w and h are right/bottom edges, not sizes: x = 10 and w = 110 give an area 100 pixels
        // wide.
        int vw = w - x;
        int vh = h - y;

        // If the bitmap is larger than the drawing area, then use FIT_XY instead.
        if (bw > vw || bh > vh) {
            drawFitXY(canvas, bitmap, x, y, w, h, paint);
            return;
        }

        // The rect starts at 0,0 because the canvas is translated to (x, y), so the tiles line up
        // with the region's top-left corner.
        final Rect bounds = new Rect(0, 0, vw, vh);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Shader oriShader = paint.getShader();
        paint.setShader(shader);
        canvas.save();
        canvas.translate(x, y);
        canvas.drawRect(bounds, paint);
        // Puts back the caller's shader so the same Paint can be reused for other drawing.
        paint.setShader(oriShader);
        canvas.restore();
    }

    /**
     * Centers the bitmap at its own size when it fits; otherwise scales it uniformly to the
     * tighter dimension and centers it, so it never upscales.
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, Paint paint) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int vw = w - x;
        int vh = h - y;

        canvas.save();
        if (bw <= vw && bh <= vh) {
            canvas.translate(x + (vw - bw)/2, y + (vh - bh)/2);
        } else if (vw * bh > vh * bw) {
            float ratio = ((float)vh)/bh;
            canvas.translate(x + (vw - (int)(ratio * bw))/2, y + (vh - (int)(ratio * bh))/2);
            canvas.scale(ratio, ratio);
        } else {
            // Width is the limit here. Region 100x200 and bitmap 300x300 give ratio 1/3 and offset
            // x + 0, y + 50.
            float ratio = ((float)vw)/bw;
            canvas.translate(x + (vw - (int)(ratio * bw))/2, y + (vh - (int)(ratio * bh))/2);
            canvas.scale(ratio, ratio);
        }
        // Drawn at the origin because the translate and scale are already on the canvas.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Stretches each axis on its own to fill the region exactly, ignoring aspect ratio; a 50x100
     * bitmap in a 200x200 region scales by 4 and 2.
     */
    public static void drawFitXY(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, Paint paint) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int vw = w - x;
        int vh = h - y;
        float sx = ((float)vw)/bw;
        float sy = ((float)vh)/bh;
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(sx, sy);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Pre-applying the scale makes it act before the translate. Each factor is 1.01 times the
     * exact fit, so the image slightly overshoots the region: region width 100 and bw 50 give an x
     * scale of 2.02.
     */
    public static void setScaleMatrix(Matrix matrix, int bw, int bh, int x, int y, int w, int h) {
        matrix.setTranslate(x, y);
        matrix.preScale((float)((w - x)*1.01/bw), (float)((h - y)*1.01/bh));
    }

    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn; other drawable types are ignored.
     * Nine-patches stretch by their own rules, so mode does not apply to them.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int x,  int y, int w, int h, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Drawing a recycled bitmap throws, so null or recycled bitmaps are skipped.
            if (bitmap == null || bitmap.isRecycled()) return;
            switch (mode) {
                case MODE_TILE:
                    drawTiled(canvas, bitmap, x, y, w, h, paint);
                    break;
                case MODE_FIT_CENTER:
                    drawFitCenter(canvas, bitmap, x, y, w, h, paint);
                    break;
                case MODE_FIT_XY:
                    drawFitXY(canvas, bitmap, x, y, w, h, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds takes right/bottom edges, which matches the x, y, w, h convention here;
            // the drawable keeps these bounds afterwards.
            drawable.setBounds(x, y, w, h);
            drawable.draw(canvas);
        }
    }

    /**
     * Scales uniformly so the bitmap covers the whole region, cropping the overflow; unlike
     * drawFitCenter, it also enlarges small bitmaps.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bm, int x, int y, int w, int h, Paint paint) {
        if (bm == null) return;
        int bw = bm.getWidth();
        int bh = bm.getHeight();
        int vw = w - x;
        int vh = h - y;

        canvas.save();
        // Clipping first keeps the overflowing parts of the scaled bitmap inside the region.
        canvas.clipRect(x, y, w, h);
        // A relatively taller region makes height drive the scale. Region 100x200 and bitmap
        // 100x100: 10000 < 20000, ratio 2, scaled size 200x200, offset x - 50, and the clip hides
        // 50 pixels on each side.
        if (vw * bh < vh * bw) {
            float ratio = ((float)vh)/bh;
            canvas.translate(x + (vw - (int)(ratio * bw))/2, y + (vh - (int)(ratio * bh))/2);
            canvas.scale(ratio, ratio);
        } else {
            float ratio = ((float)vw)/bw;
            canvas.translate(x + (vw - (int)(ratio * bw))/2, y + (vh - (int)(ratio * bh))/2);
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Draws left at its intrinsic size into a new ARGB bitmap, then draws right at its intrinsic
     * size near the top-right corner. The result has left's size, so any part of right beyond it
     * is cut off. The drawable's target density is set from ctx's display metrics.
     */
    public static Drawable overlayBadge(Context ctx, Drawable left, Drawable right) {
        // Intrinsic sizes must be positive: a drawable that reports -1 makes createBitmap throw.
        int vh = left.getIntrinsicHeight();
        int vw = left.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bh = right.getIntrinsicHeight();
        int bw = right.getIntrinsicWidth();
        left.setBounds(0, 0, vw, vh);
        left.draw(canvas);

        canvas.save();
        // If left is 100 wide, right is 30 wide and dpToPx(5.0F) gives 10, right is drawn from x =
        // 60, y = 10.
        canvas.translate(vw - bw - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
        right.setBounds(0, 0, bw, bh);
        right.draw(canvas);
        canvas.restore();

        BitmapDrawable d = new BitmapDrawable(bitmap);
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        d.setTargetDensity(metrics);
        return d;
    }

    /**
     * Works like overlayBadge, but draws top at the top-left corner with no inset; the output size
     * comes from bottom alone.
     */
    public static Drawable combineDrawables(Context ctx, Drawable bottom, Drawable top) {
        int vh = bottom.getIntrinsicHeight();
        int vw = bottom.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bh = top.getIntrinsicHeight();
        int bw = top.getIntrinsicWidth();
        bottom.setBounds(0, 0, vw, vh);
        bottom.draw(canvas);

        top.setBounds(0, 0, bw, bh);
        top.draw(canvas);

        BitmapDrawable d = new BitmapDrawable(bitmap);
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        d.setTargetDensity(metrics);
        return d;
    }

    /**
     * Returns a new bitmap of the same size, masked to a rounded rectangle. Null input gives null,
     * and the source bitmap is only read.
     */
    public static Bitmap toRoundedCorners(Bitmap bm, float radius) {
        if (bm == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears to fully transparent so pixels outside the rounded shape stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Only the mask's alpha matters; its colour never shows, because SRC_IN keeps source
        // pixels only where this shape was drawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN must be set after the mask is drawn: on a transparent canvas it would make the
        // mask itself draw nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, rect, rect, paint);
        return output;
    }

    /**
     * Builds a w x h rounded thumbnail. It picks a centered source rectangle that covers the
     * target when scaled, then lets drawBitmap scale that rectangle into the output under the same
     * mask as toRoundedCorners.
     */
    public static Bitmap toRoundedThumbnail(Bitmap bm, float radius, int w, int h) {
        if (bm == null) {
            return bm;
        }
        int bw = bm.getWidth();
        int bh = bm.getHeight();
        Rect rect = new Rect(0, 0, bw, bh);

        // result target will fill the w*h region.
        if (bw != w || bh != h) {
            // ssX is the cover scale: it fits the height first and switches to fitting the width
            // if the scaled width falls short. A 200x100 bitmap for 50x50 gives ssX 0.5, remainW
            // 200 - 100 = 100 and from_x 50, so the source rect is (50,0)-(150,100).
            float ssX = h / (float) bh;
            if (bw * ssX < w) {
                ssX = w / (float) bw;
            }
            // The source is cropped only when the scaled bitmap overflows the target on some axis;
            // otherwise the whole bitmap is used.
            if ((ssX * bw) - w > 0 || (ssX * bh) - h > 0) {
                float remainW = bw - w / ssX;
                int from_x = remainW > 0 ? ((int) remainW) / 2 : 0;
                float remainH = bh - h / ssX;
                int from_y = remainH > 0 ? ((int) remainH) / 2 : 0;
                rect.set(from_x, from_y, bw - from_x, bh -from_y);
            }
        }

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect target = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(target);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source rect and target differ in size, so this draw performs the actual resize.
        canvas.drawBitmap(bm, rect, target, paint);
        return output;
    }

    /**
     * Returns a width x height bitmap that covers the target at a uniform scale, with the centered
     * excess cropped. Null input, or a bitmap already at that size, is returned as is.
     */
    public static Bitmap centerCropBitmap(Bitmap bm, int width, int height) {
        if (bm == null) {
            return bm;
        }
        int bw = bm.getWidth();
        int bh = bm.getHeight();
        if (bw == width && bh == height) {
            return bm;
        }

        Matrix matrix = new Matrix();
        // A 400x200 bitmap for 100x100 gives sf 0.5, a scaled size of 200x100 and remainW 100, so
        // x = 50 and the middle 100 columns are kept.
        float sf = height / (float) bh;
        if (bw * sf < width) {
            sf = width / (float) bw;
        }
        matrix.postScale(sf, sf);
        float remainW = (bw * sf) -  width;
        float remainH = (bh * sf) -  height;
        if (remainW > 0 || remainH > 0) {
            Bitmap tmp = Bitmap.createBitmap(bm, 0, 0, bw, bh, matrix, true);
            int x = remainW > 0 ? (int) remainW / 2 : 0;
            int y = remainH > 0 ? (int) remainH / 2 : 0;
            return Bitmap.createBitmap(tmp, x, y, width, height);
        } else {
            // Reached when the cover scale lands exactly on the target, for example a 200x100
            // bitmap for 100x50.
            return Bitmap.createBitmap(bm, 0, 0, bw, bh, matrix, true);
        }
    }

    /**
     * Decodes the file twice: first to read only its dimensions, then at the largest power-of-two
     * inSampleSize that keeps both sides at or above the requested size. Returns null if the file
     * cannot be opened.
     */
    public static Bitmap decodeSampledBitmap(String fileName, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        try {
            int inSampleSize = 1;
            File file = new File(fileName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call returns null and only fills outWidth and
            // outHeight.
            bm = BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            // Doubles the sample size while halving once more would still meet both requests. For
            // 4000x3000 and a request of 1000x700, 2 gives 2000x1500 and 4 gives 1000x750; 8 would
            // give 500x375, so the loop stops at 4.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            final BitmapFactory.Options rlOptions = new BitmapFactory.Options();
            rlOptions.inSampleSize = inSampleSize;
            bm = BitmapFactory.decodeStream(new FileInputStream(file), null, rlOptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * Reads the rotation before decoding, decodes a downsampled bitmap, and rotates it only for a
     * non-zero angle. Any exception, including a null decode result reaching rotateBitmap, is
     * caught and gives null.
     */
    public static Bitmap loadRotatedBitmap(String filePath, int width, int height) {
        Bitmap resizedBitmap = null;
        try {
            int rotateAngle = readExifRotation(filePath);
            resizedBitmap = decodeSampledBitmap(filePath, width, height);
            if (rotateAngle != 0) {
                resizedBitmap = rotateBitmap(rotateAngle, resizedBitmap);
            }
            return resizedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads an integer EXIF attribute, defaulting to ORIENTATION_NORMAL, and maps ROTATE_90,
     * ROTATE_180 and ROTATE_270 to degrees. Every other value, and an IOException, give 0. The
     * angle is logged before it is returned.
     */
    public static int readExifRotation(String filePath) {
        int rotateAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotateAngle);
        return rotateAngle;
    }


    /**
     * Returns a new bitmap sized to the rotated bounds, so 90 and 270 swap width and height;
     * filtering is on for smoother edges.
     */
    public static Bitmap rotateBitmap(int rotateAngle, Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }


    /**
     * Queries uri with the given selection and returns the string in one named column of the first
     * row, or null when there is no cursor or no row. The finally block closes the cursor on every
     * path, including the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * On KitKat and later, delegates entirely to getRealPathFromUri. On older releases it returns
     * null when the URI text from index 10 onward starts with a decoded prefix, and otherwise
     * reads the first row of a content query.
     */
    public static String getPathPreKitKat(Context context, Uri contentUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return getRealPathFromUri(context, contentUri);
        }
        String result = null;
        if (contentUri != null) {
            String uriStr = contentUri.toString();
            uriStr = uriStr.substring(10, uriStr.length());
            if (uriStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }
        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(contentUri,
                projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            result = cursor.getString(columnIndex);
            cursor.close();
        }
        return result;
    }

    /**
     * Resolves a URI to a file path by kind: document URIs on KitKat and later are routed by
     * provider authority, and other URIs by scheme. Unrecognised cases return null.
     */
    public static String getRealPathFromUri(Context ctx, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs exist since KITKAT (Android 4.4) and are resolved separately
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(ctx, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type part and an id part; split[1] requires the
                // separator to be present.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Only a matching type is resolved, as the external storage directory plus the
                    // remainder; other types fall through to null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // Download ids must be numeric: Long.valueOf throws NumberFormatException for
                    // any other id, and that gives null.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                            Long.valueOf(id));

                    return getDataColumn(ctx, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the MediaStore images, video or audio table; an unmatched type
                // leaves contentUri null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The id part becomes the only selection argument for the decoded selection
                // string.
                selectionArgs = new String[]{
                        split[1]
                };
                selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                return getDataColumn(ctx, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // Within this scheme, URIs that isGooglePhotosUri accepts return their last path
            // segment without a query.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();
            return getDataColumn(ctx, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // The second scheme needs no query; the URI's path is returned directly.
            return uri.getPath();
        }
        return null;
    }

    /**
     * The authority checks below route document URIs in getRealPathFromUri; each requires an
     * exact, case-sensitive match with one decoded string.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
