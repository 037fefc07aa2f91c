// Replacement for palette-v7's Palette (not served by any registry), written from this app's callers: groups the
// bitmap's pixels into coarse colour buckets and keeps the most populated ones as swatches (average colour + count).
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Palette {
    private final List<Swatch> swatches;

    private Palette(List<Swatch> swatches) {
        this.swatches = Collections.unmodifiableList(swatches);
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    public static final class Builder {
        private static final int MAX_SAMPLED_SIDE = 100;

        private final Bitmap bitmap;
        private int maximumColorCount = 16;

        Builder(Bitmap bitmap) {
            // Only a null bitmap is refused in this stub; palette-v7 refuses a recycled one too.
            if (bitmap == null) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        public Builder maximumColorCount(int colors) {
            maximumColorCount = colors;
            return this;
        }

        /**
         * Unlike palette-v7, which quantizes with a modified median cut and by default drops
         * near-black and near-white colors, this stub averages coarse buckets and keeps the most
         * populated ones, black and white included.
         */
        public Palette generate() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int stepX = Math.max(1, width / MAX_SAMPLED_SIDE);
            int stepY = Math.max(1, height / MAX_SAMPLED_SIDE);

            // 4 bits per channel → 4096 buckets
            int[] count = new int[4096];
            long[] red = new long[4096];
            long[] green = new long[4096];
            long[] blue = new long[4096];
            for (int y = 0; y < height; y += stepY) {
                for (int x = 0; x < width; x += stepX) {
                    int pixel = bitmap.getPixel(x, y);
                    if (Color.alpha(pixel) < 128) {
                        continue;
                    }
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    int bucket = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
                    count[bucket]++;
                    red[bucket] += r;
                    green[bucket] += g;
                    blue[bucket] += b;
                }
            }

            List<Swatch> all = new ArrayList<>();
            for (int bucket = 0; bucket < count.length; bucket++) {
                int n = count[bucket];
                if (n > 0) {
                    all.add(new Swatch(Color.rgb((int) (red[bucket] / n), (int) (green[bucket] / n),
                            (int) (blue[bucket] / n)), n));
                }
            }
            Collections.sort(all, (a, b) -> b.getPopulation() - a.getPopulation());
            int keep = Math.max(0, Math.min(maximumColorCount, all.size()));
            return new Palette(new ArrayList<>(all.subList(0, keep)));
        }
    }

    public static final class Swatch {
        private final int rgb;
        private final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }
    }
}
