/*
 * Helpers that change a color's alpha or brightness and decide whether a color, a bitmap or a
 * region of a bitmap is dark. Bitmap checks first reduce the image to at most three palette
 * swatches and average their luminance, weighted by population. Only when no swatch is found do
 * they fall back to the luminance of one pixel, which is the center pixel by default. A color
 * counts as dark when its luminance is under 0.5.
 */
package com.brivivel.android.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import static android.support.v4.graphics.ColorUtils.*;
import android.support.v7.graphics.Palette;

import java.util.List;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Replaces the alpha channel with the given value, which is expected in the range 0 to 255.
     */
    public static int alpha(int color, int alpha) {
        return setAlphaComponent(color, alpha);
    }

    /**
     * Return a color slightly darker than the original one.
     */
    public static int darkerColor(int originalColor) {
        return dimmedColor(originalColor, 0.2f);
    }

    /**
     * Scales the HSV value channel by 1 - darkness and keeps hue and saturation. For example,
     * darkerColor passes 0.2, so a value of 0.5 becomes 0.4.
     */
    public static int dimmedColor(int originalColor, float darkness) {
        if (darkness < 0 && darkness > 1) {
            throw new IllegalArgumentException("Percent value has to be in bounds [0;1]");
        }
        final float[] hsv = new float[3];
        Color.colorToHSV(originalColor, hsv);
        hsv[2] *= 1 - darkness;
        return Color.HSVToColor(hsv);
    }

    //region Dark color finder
    public static boolean isDark(final Bitmap bitmap, final Rect rect) {
        // Left and top are clamped to the last pixel column and row, and the size is clamped to
        // what remains, so a rect past the edge is cut to fit. For example, a width of 100 and a
        // rect.left of 120 give a left of 99 and a width of 1.
        int left = Math.min(bitmap.getWidth() - 1, rect.left);
        int top = Math.min(bitmap.getHeight() - 1, rect.top);
        return isDark(Bitmap.createBitmap(bitmap,
                left, top,
                Math.min(rect.width(), bitmap.getWidth() - left),
                Math.min(rect.height(), bitmap.getHeight() - top)));
    }

    public static boolean isDark(final Bitmap bitmap) {
        return isDark(bitmap, new Point(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    public static boolean isDark(final Bitmap bitmap, final Point point) {
        final Palette palette = Palette.from(bitmap)
                .maximumColorCount(3)
                .generate();

        if (palette.getSwatches().size() > 0) {
            return isDark(palette);
        } else {
            return isDark(bitmap.getPixel(Math.min(point.x, bitmap.getWidth()), Math.min(point.y, bitmap.getHeight())));
        }
    }

    private static boolean isDark(final Palette palette) {
        boolean isDark = false;
        if (palette != null) {
            final List<Palette.Swatch> swatches = palette.getSwatches();
            final double[] brightness = new double[swatches.size()];
            final int[] population = new int[swatches.size()];
            int i = 0;
            double temp = 0;
            // Starts at 1 so the weighted mean never divides by zero. For example, luminance 0.2
            // with population 3 and luminance 0.8 with population 1 give a total of 5 and a mean
            // of 0.12 + 0.16 = 0.28, which counts as dark.
            int countPopulation = 1;
            for (final Palette.Swatch swatch : swatches) {
                brightness[i] = calculateLuminance(swatch.getRgb());
                population[i] = swatch.getPopulation();
                countPopulation += population[i];
                i++;
            }
            for (i = 0; i < population.length; i++) {
                temp += brightness[i] * population[i] / countPopulation;
            }
            isDark = temp < 0.5;
        }
        return isDark;
    }

    public static boolean isDark(final int color) {
        return calculateLuminance(color) < 0.5;
    }
    //endregion

}
