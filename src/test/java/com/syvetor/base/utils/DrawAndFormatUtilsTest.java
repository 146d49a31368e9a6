package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's drawing and price helpers: each draw mode scales as its name says, a drawable without a size gives no
 * bitmap, prices round half up by their decimal value.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawAndFormatUtilsTest {

    @Test
    public void fitCenterKeepsTheBitmapsShapeAndFitXyStretchesIt() {
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888));
        List<String> scales = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void scale(float sx, float sy) {
                scales.add(sx + "x" + sy);
            }
        };

        BitmapUtils.drawDrawable(canvas, drawable, BitmapUtils.MODE_FIT_CENTER, 0, 0, 4, 4, new Paint());
        assertEquals(List.of(), scales);
        BitmapUtils.drawDrawable(canvas, drawable, BitmapUtils.MODE_FIT_XY, 0, 0, 4, 4, new Paint());
        assertEquals(List.of("2.0x4.0"), scales);
    }

    @Test
    public void aDrawableWithoutASizeGivesNoBitmap() {
        assertNull(DisplayUtils.drawableToBitmap(new ColorDrawable(Color.RED)));
    }

    @Test
    public void aPriceJustBelowAHalfCentInBinaryRoundsUp() {
        // 0.995 is 0.99499999... as a double: half up by its decimal value gives 1.00
        assertEquals("1", TextFormatUtils.formatPrice(0.995).toString());
    }
}
