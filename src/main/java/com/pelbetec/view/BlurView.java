package com.pelbetec.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps on the CPU: three passes of a box blur across and down, close to a Gaussian blur.
 */
public class BlurView {

    /**
     * A blurred copy of the bitmap (the bitmap itself when it may be reused and is mutable); radius
     * in pixels, below 1 the image is returned unchanged.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur of in into out, along the rows (across) or along the columns. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean across) {
        int lines = across ? h : w;
        int length = across ? w : h;
        int step = across ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = across ? line * w : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            int size = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / size) << 24) | ((red / size) << 16) | ((green / size) << 8) | (blue / size);
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
