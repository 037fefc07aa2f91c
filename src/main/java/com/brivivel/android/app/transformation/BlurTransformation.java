/*
 * Blurs a bitmap for use as a background. transform shrinks the source by DOWNSCALE, blurs a
 * mutable ARGB copy in place with stackBlur, scales it back to the source size and can paint a
 * translucent black layer over it. Every intermediate bitmap is recycled, and so is the source
 * unless it is the bitmap returned. stackBlur makes one horizontal pass over the rows into
 * per-channel arrays, then one vertical pass over the columns that writes packed pixels back.
 * Running weighted sums keep the cost per pixel the same at any radius.
 */
package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.squareup.picasso.Transformation;

/**
 * Blurs an image for use as a header background (a stack blur of a scaled-down copy, scaled back to the source
 * size). With {@code darken} a translucent black layer is drawn over the result so that light content in front of
 * it stays readable.
 */
public class BlurTransformation implements Transformation {

    /**
     * Blurring a quarter-size copy cuts the pixel count by 16 and widens the blur: radius 8 on the
     * small image spans about 32 source pixels once scaled back.
     */
    private static final int DOWNSCALE = 4;
    private static final int RADIUS = 8;
    /**
     * Alpha 0x66 is 102 of 255, which lays roughly 40% black over the blurred image.
     */
    private static final int DARKEN_COLOR = Color.argb(0x66, 0, 0, 0);

    private final boolean darken;

    public BlurTransformation(boolean darken) {
        this.darken = darken;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        // Each side keeps at least one pixel. For example, a 3x200 source becomes 1x50 rather than
        // having a zero width.
        final int smallWidth = Math.max(1, width / DOWNSCALE);
        final int smallHeight = Math.max(1, height / DOWNSCALE);

        final Bitmap small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true);
        // stackBlur writes pixels back with setPixels, which needs a mutable bitmap. It also
        // unpacks four 8-bit channels from ARGB ints.
        final Bitmap blurred = small.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap may hand back the source itself, and the source must not be recycled
        // before the end, so only a distinct intermediate is freed here.
        if (small != source && small != blurred) {
            small.recycle();
        }
        stackBlur(blurred, RADIUS);

        final Bitmap result = Bitmap.createScaledBitmap(blurred, width, height, true);
        if (result != blurred) {
            blurred.recycle();
        }
        // Canvas needs a mutable bitmap, and the scaled result may be immutable.
        final Bitmap output = result.isMutable() ? result : result.copy(Bitmap.Config.ARGB_8888, true);
        if (output != result) {
            result.recycle();
        }
        if (darken) {
            new Canvas(output).drawColor(DARKEN_COLOR);
        }
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // The key includes darken, so Picasso caches the darkened and plain results separately.
        return "blur(radius=" + RADIUS + ", downscale=" + DOWNSCALE + ", darken=" + darken + ")";
    }

    /** Stack blur (by Mario Klingemann) of a mutable ARGB bitmap, in place. */
    static void stackBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        final int wm = w - 1;
        final int hm = h - 1;
        final int wh = w * h;
        // div is the width of the window: radius 8 gives 17 taps.
        final int div = radius + radius + 1;

        final int[] r = new int[wh];
        final int[] g = new int[wh];
        final int[] b = new int[wh];
        final int[] a = new int[wh];
        int rsum, gsum, bsum, asum, x, y, i, p, yp, yi, yw;
        final int[] vmin = new int[Math.max(w, h)];

        // divsum is the sum of the triangular weights, (radius+1)^2. For radius 8 that is 9*9 =
        // 81, so a channel's weighted sum is at most 255*81. dv turns every possible sum into its
        // average by a table lookup instead of a division.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        final int[] dv = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        yw = yi = 0;

        // Ring buffer of div entries holding the channel values now in the window; stackpointer
        // marks its centre.
        final int[][] stack = new int[div][4];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        final int r1 = radius + 1;
        int routsum, goutsum, boutsum, aoutsum;
        int rinsum, ginsum, binsum, ainsum;

        for (y = 0; y < h; y++) {
            // The window of each row is primed with clamped reads: positions left of column 0
            // repeat the first pixel. rbs gives weight radius+1 at the centre, falling to 1 at
            // both edges.
            rinsum = ginsum = binsum = ainsum = routsum = goutsum = boutsum = aoutsum = rsum = gsum = bsum = asum = 0;
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                sir[3] = (p >>> 24);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                asum += sir[3] * rbs;
                // insum totals the right half, where pixels enter, and outsum totals the centre
                // and left half, where they leave. Each step moves the sum by insum minus outsum,
                // which shifts the triangle by one pixel.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    ainsum += sir[3];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    aoutsum += sir[3];
                }
            }
            stackpointer = radius;

            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                a[yi] = dv[asum];

                // Subtracting outsum lowers each left-side weight by one. The oldest entry then
                // leaves outsum, and its slot is reused for the pixel entering at x+radius+1.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                asum -= aoutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                aoutsum -= sir[3];

                // The clamped column of the entering pixel is the same on every row, so it is
                // computed on row 0 only. vmin is reused for rows later, which is why its length
                // is max(w, h).
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                sir[3] = (p >>> 24);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                ainsum += sir[3];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                asum += ainsum;

                // Moving the centre forward shifts the new centre pixel from the entering side to
                // the leaving side.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                aoutsum += sir[3];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                ainsum -= sir[3];

                yi++;
            }
            yw += w;
        }
        for (x = 0; x < w; x++) {
            rinsum = ginsum = binsum = ainsum = routsum = goutsum = boutsum = aoutsum = rsum = gsum = bsum = asum = 0;
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                // yp starts radius rows above the top, and max(0, yp) maps those rows onto row 0.
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                sir[3] = a[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                asum += a[yi] * rbs;

                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    ainsum += sir[3];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    aoutsum += sir[3];
                }

                // Once i reaches hm, yp stops advancing, so an image shorter than the window
                // repeats its last row in the lower taps.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // Each dv lookup yields 0 to 255, so the four channels pack back into one ARGB int
                // without overlapping.
                pix[yi] = (dv[asum] << 24) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                asum -= aoutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                aoutsum -= sir[3];

                if (x == 0) {
                    // Unlike the horizontal pass, vmin here stores a pixel offset (row times w),
                    // clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                sir[3] = a[p];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                ainsum += sir[3];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                asum += ainsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                aoutsum += sir[3];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                ainsum -= sir[3];

                yi += w;
            }
        }

        // The bitmap is changed only here, once both passes have finished on pix.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
    }
}
