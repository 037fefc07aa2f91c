/*
 * Static helpers for choosing, checking, saving, indexing and deleting photos on Android storage.
 * checkFormatSupport takes a Uri's MIME type from the content resolver, then from the stream's
 * leading bytes, then from the file extension, and accepts only JPEG or PNG. savePhoto compresses
 * a bitmap to a path, forces it to disk and then asks the media scanner to index it, emitting the
 * File. Permission checks ask the system for granted permissions, while the prompt-disabled flags
 * are booleans kept in the default shared preferences under two fixed keys.
 */
package com.brivivel.android.app.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Single;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PhotoUtils {

    private PhotoUtils() {
    }

    public static final int REQUEST_IMAGE_PICK = 62;
    public static final int REQUEST_TAKE_PHOTO = 63;
    public static final int REQUEST_PERMISSION_CAMERA = 64;
    public static final int REQUEST_PERMISSION_FILE_MANAGE = 65;

    private static final String PHOTO_NAME_PREFIX = "Photo_";
    private static final String PHOTO_FILE_EXTENSION = ".jpg";
    private static final String PHOTO_MIME_TYPE = "image/jpeg";
    private static final String IMAGE_MIME_TYPE = "image/png";

    private static final String CAMERA_PERMISSION_DENIED = "CAMERA_PERMISSION_DENIED";
    private static final String STORAGE_PERMISSION_DENIED = "STORAGE_PERMISSION_DENIED";

    private static final int DEFAULT_MAX_TEXTURE_DIMENSION = 2048;

    /**
     * Largest bitmap side the device is taken to support, set once in the static block below.
     */
    private static int maxSupportedBitmapDimension;

    static {
        final int[] maxTextureSize = new int[1];
        // Reads the GL maximum texture size into a one-element array; taking the max with 2048
        // means a reported 0 or 1024 still yields 2048.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        maxSupportedBitmapDimension = Math.max(maxTextureSize[0], DEFAULT_MAX_TEXTURE_DIMENSION);
    }

    /**
     * Locale.US keeps the timestamp digits ASCII whatever the device locale is.
     */
    private static final SimpleDateFormat PHOTO_DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    public static Intent createPhotoChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only image/jpeg is requested, so pickers offer JPEG content.
        intent.setType(PHOTO_MIME_TYPE);
        return intent;
    }

    public static int getMaxSupportedBitmapDimension() {
        return maxSupportedBitmapDimension;
    }

    public static boolean isAbleToUseCamera(Context context) {
        return Utils.permissionGranted(context, Manifest.permission.CAMERA);
    }

    public static boolean isAbleToUseStorage(Context context) {
        return Utils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isAbleToTakePhoto(Context context) {
        // True only when camera and write-storage permissions are both granted.
        return Utils.permissionGranted(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static String createDefaultPhotoPath() {
        // Joins the DCIM directory with a timestamped name plus .jpg; two calls within the same
        // second give the same path.
        return new File(getDefaultPhotoDirectory(), createDefaultPhotoName() + PHOTO_FILE_EXTENSION).getAbsolutePath();
    }

    public static File getDefaultPhotoDirectory() {
        final File location = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The mkdirs result is ignored; it is false when the directory already exists.
        location.mkdirs();
        return location;
    }

    public static String createDefaultPhotoName() {
        return PHOTO_NAME_PREFIX + PHOTO_DATE_FORMATTER.format(new Date());
    }

    public static Single<Boolean> checkFormatSupport(
        final Context androidContext,
        final Uri uri
    ) {
        // Runs on the computation scheduler; the resolver's own MIME type wins, and only when it
        // is null are the stream and extension consulted.
        return Single.create((Single.OnSubscribe<Boolean>) s -> {
            final ContentResolver resolver = androidContext.getContentResolver();
            final String strMime = resolver.getType(uri);
            String mimeType;
            if (strMime == null) {
                mimeType = guessMimeType(resolver, uri);
            } else {
                mimeType = strMime.toLowerCase();
            }
            // Emits true only for exactly image/jpeg or image/png after lowercasing; an empty
            // string from guessMimeType gives false.
            s.onSuccess(PHOTO_MIME_TYPE.equals(mimeType) || IMAGE_MIME_TYPE.equals(mimeType));
        }).subscribeOn(Schedulers.computation());
    }

    private static String guessMimeType(ContentResolver cr, Uri uri) {

        InputStream is = null;
        String mime = null;
        try {
            is = cr.openInputStream(uri);
            if (is != null) {
                is = new BufferedInputStream(is);
                mime = URLConnection.guessContentTypeFromStream(is);
            }
        } catch (FileNotFoundException fnfe) {
            Timber.e(fnfe, "Can't find image file");
        } catch (IOException ioe) {
            Timber.e(ioe, "Unable to read image data");
        } finally {
            // Closing the buffered wrapper also closes the resolver stream inside it; a close
            // failure is ignored since the guess is already made.
            if (is != null) try {
                is.close();
            } catch (IOException e) {
                // nothing
            }
        }

        // Falls back to the extension only when the stream could not be opened or its header
        // matched no known type.
        if (mime == null) {
            mime = extractMimeFromExtension(uri);
        }

        // Never returns null, so the caller can compare with equals directly.
        return (mime == null) ? "" : mime.toLowerCase();
    }

    private static String extractMimeFromExtension(Uri uri) {
        // Lowercasing first lets an extension such as JPG map the same as jpg.
        final String imageExt =
            MimeTypeMap.getFileExtensionFromUrl(uri.toString().toLowerCase());
        return imageExt != null ?
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(imageExt.toLowerCase())
            : "";
    }

    public static Single<File> savePhoto(
        final Context context,
        final String path,
        final Bitmap bitmap
    ) {
        // No scheduler is set here, so the write runs on the subscribing thread; an IOException
        // goes to onError and nothing is scanned.
        return Single.create((Single.OnSubscribe<File>) s -> {
            try {
                saveBitmapToFile(path, bitmap);
                // Scanning comes after the file is fully written and synced, so the media store
                // indexes complete data.
                scanFile(context, path);
                s.onSuccess(new File(path));
            } catch (IOException e) {
                s.onError(e);
            }
        });
    }

    private static void saveBitmapToFile(String path, Bitmap bitmap) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(path);
        final BufferedOutputStream buffer = new BufferedOutputStream(fileOutputStream);
        // Bitmaps with an alpha channel are written as PNG to keep transparency, others as JPEG;
        // the quality value only affects JPEG.
        bitmap.compress(
            bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
            defineBitmapQuality(bitmap),
            buffer
        );
        buffer.flush();
        // Flushing first moves buffered bytes to the file descriptor, then sync forces them to the
        // device before the stream is closed.
        fileOutputStream.getFD().sync();
        buffer.close();
    }

    // larger bitmaps get a lower compression quality
    private static int defineBitmapQuality(Bitmap bitmap) {
        final float dimensionLimitation = DEFAULT_MAX_TEXTURE_DIMENSION;
        // Example: a 3000x2000 bitmap gives 3000/2048 ≈ 1.46, so quality 90; a 4096-wide one gives
        // exactly 2.0, so 80; 2048 or less gives 100.
        final float division = Math.max(bitmap.getWidth(), bitmap.getHeight()) / dimensionLimitation;
        return division >= 2 ? 80
            : division > 1 ? 90
            : 100;
    }

    public static void scanFile(Context ctx, String newPhotoPath) {
        // Both MIME types are passed for the one path, and no completion callback is registered,
        // so the caller is not told when indexing finishes.
        MediaScannerConnection.scanFile(ctx.getApplicationContext(),
            new String[]{newPhotoPath}, new String[]{PHOTO_MIME_TYPE, IMAGE_MIME_TYPE}, null);
    }

    // That check works only for images, if it's a video or something else like web resource. It'll return false
    public static boolean isFileUri(Context context, Uri uri) {
        boolean isUri = false;
        if (uri != null) {
            Drawable drawable = null;
            // Content Uris are decoded through a resolver stream; any failure to open or decode
            // returns false.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try (final InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    drawable = Drawable.createFromStream(inputStream, null);
                } catch (Exception e) {
                    return false;
                }
            } else {
                // Other schemes are read as a file path; a missing or undecodable file yields a
                // null drawable and so false.
                drawable = Drawable.createFromPath(uri.getPath());
            }
            if (drawable != null) {
                isUri = true;
            }
        }
        return isUri;
    }

    public static boolean removePhoto(Uri url) {
        final File file = new File(url.getPath());
        if (file.exists()) {
            // Returns false both when no file exists at the Uri's path and when deletion fails.
            return file.delete();
        }
        return false;
    }

    public static boolean takePhotoPromptDisabled(Context ctx) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // True if either flag is set, matching the two permissions a photo capture checks.
        return prefs.getBoolean(CAMERA_PERMISSION_DENIED, false)
            || prefs.getBoolean(STORAGE_PERMISSION_DENIED, false);
    }

    public static boolean cameraAccessPromptDisabled(Context ctx) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(CAMERA_PERMISSION_DENIED, false);
    }

    public static boolean storageAccessPromptDisabled(Context ctx) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(STORAGE_PERMISSION_DENIED, false);
    }

    public static void disableCameraAccessPrompt(Context ctx, boolean disabled) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CAMERA_PERMISSION_DENIED, disabled);
        // apply saves asynchronously; a read right after still sees the new value through the
        // in-memory preferences.
        editor.apply();
    }

    public static void disableStorageAccessPrompt(Context ctx, boolean disabled) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(STORAGE_PERMISSION_DENIED, disabled);
        // Same pattern as the camera flag, under the storage key.
        editor.apply();
    }
}
