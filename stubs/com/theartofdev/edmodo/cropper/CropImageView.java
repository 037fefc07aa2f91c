// Replacement for Android-Image-Cropper's CropImageView (not served by any registry), written from this app's callers:
// an ImageView that loads an image from a Uri and hands back the cropped bitmap: the whole image, or, with a fixed
// aspect ratio, the largest centered rectangle of that ratio; resized to fit inside the requested size. No crop UI.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public enum RequestSizeOptions {
        NONE,
        RESIZE_INSIDE
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null && bitmap != null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    /** Largest side of a loaded image; bigger images are subsampled. */
    private static final int MAX_LOADED_SIDE = 4096;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private boolean showProgressBar = true;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only stored; this stub never shows a progress bar, while the library shows one
     * during its async load and crop.
     */
    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    /**
     * This stub only stores the ratio and leaves fixedAspectRatio unchanged, so cropRect ignores
     * the ratio until setFixedAspectRatio(true) is called; the library's setAspectRatio also turns
     * the fixed aspect ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        super.setImageDrawable(drawable);
    }

    /** Decodes the image off the main thread, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                decoded = decode(context, uri);
            } catch (Exception ignored) {
                // leave the view empty, as for an unreadable image
            }
            final Bitmap result = decoded;
            mainHandler.post(() -> setImageBitmap(result));
        }, "CropImageView-load").start();
    }

    /** Crops (and resizes) off the main thread, then reports to the OnCropImageCompleteListener. */
    public void getCroppedImageAsync(final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        final Bitmap source = bitmap;
        new Thread(() -> {
            Bitmap cropped = null;
            Exception error = null;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                cropped = crop(source, reqWidth, reqHeight, options);
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(cropped, error);
            mainHandler.post(() -> {
                OnCropImageCompleteListener listener = onCropImageCompleteListener;
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, result);
                }
            });
        }, "CropImageView-crop").start();
    }

    private Rect cropRect(int width, int height) {
        if (!fixedAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + Math.max(1, cropWidth), top + Math.max(1, cropHeight));
    }

    private Bitmap crop(Bitmap source, int reqWidth, int reqHeight, RequestSizeOptions options) {
        Rect rect = cropRect(source.getWidth(), source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float scale = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
            int width = Math.max(1, Math.round(cropped.getWidth() * scale));
            int height = Math.max(1, Math.round(cropped.getHeight() * scale));
            Bitmap resized = Bitmap.createScaledBitmap(cropped, width, height, true);
            if (resized != cropped && cropped != source) {
                cropped.recycle();
            }
            cropped = resized;
        }
        return cropped;
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_LOADED_SIDE || bounds.outHeight / sampleSize > MAX_LOADED_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
