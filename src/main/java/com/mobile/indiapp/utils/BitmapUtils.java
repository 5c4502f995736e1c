/*
 * Bitmap helpers for rounding corners, converting drawables, joining images in a row and decoding
 * scaled-down files. Each draws into a new ARGB_8888 bitmap, except where a BitmapDrawable's own
 * bitmap or the decoder's result is returned.
 */
package com.mobile.indiapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class BitmapUtils {

    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap pixels only
        // where the mask is opaque, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return out;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, so the caller shares it with the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colors, report -1, so each side is
        // clamped to at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The first count bitmaps side by side, gap pixels apart; null when there are none. */
    public static Bitmap combineBitmaps(int count, int gap, Bitmap[] bitmaps) {
        if (count == 0) {
            return null;
        }
        // Gaps sit only between images; widths 40 and 60 with gap 5 give a width of 105, and the
        // height of the tallest image.
        int width = gap * (count - 1);
        int height = 0;
        for (int i = 0; i < count; i++) {
            width += bitmaps[i].getWidth();
            height = Math.max(height, bitmaps[i].getHeight());
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int x = 0;
        for (int i = 0; i < count; i++) {
            // Shorter images are aligned to the top edge at y 0.
            canvas.drawBitmap(bitmaps[i], x, 0, null);
            x += bitmaps[i].getWidth() + gap;
        }
        return out;
    }

    /** Decodes the file, halving its size while it stays at least width x height (0 = no limit). */
    public static Bitmap decodeFile(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // For a 1000x800 file and a 200x200 target, sample 2 (500x400) and sample 4 (250x200) both
        // stay large enough, while 8 would give 125 wide, so 4 is used.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
