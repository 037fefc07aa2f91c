// Stand-in for CameraFragment's camera controller (not served by any registry), written from this app's callers.
// There is no camera device here: it reports no cameras and shows an empty preview view; takePhoto writes a plain
// blank JPEG (the preview's size) to the file asked for and then reports it to the CameraView on the main thread,
// as the library's Camera1Manager does once the device has taken the picture.
package com.github.florent37.camerafragment.internal.controller.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.github.florent37.camerafragment.configuration.ConfigurationProvider;
import com.github.florent37.camerafragment.internal.controller.CameraController;
import com.github.florent37.camerafragment.internal.controller.view.CameraView;
import com.github.florent37.camerafragment.internal.utils.Size;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Camera1Controller implements CameraController {
    private static final Size PREVIEW_SIZE = new Size(640, 480);

    private final Context context;
    private final CameraView cameraView;
    private final ConfigurationProvider configurationProvider;
    private int cameraFace;
    private int flashMode;
    private File outputFile;

    public Camera1Controller(Context context, CameraView cameraView, ConfigurationProvider configurationProvider) {
        this.context = context;
        this.cameraView = cameraView;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cameraFace = configurationProvider.getCameraFace();
        flashMode = configurationProvider.getFlashMode();
    }

    @Override
    public void onResume() {
        showPreview();
    }

    @Override
    public void onPause() {
        cameraView.releaseCameraPreview();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void takePhoto(CameraFragmentResultListener callback, String directoryPath, String fileName) {
        outputFile = new File(directoryPath, fileName + ".jpg");
        Bitmap blank = Bitmap.createBitmap(PREVIEW_SIZE.getWidth(), PREVIEW_SIZE.getHeight(), Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        outputFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("could not write the photo " + outputFile, e);
        }
        new Handler(Looper.getMainLooper()).post(() -> cameraView.onPhotoTaken(bytes, callback));
    }

    @Override
    public void switchCamera(int cameraFace) {
        this.cameraFace = cameraFace;
        showPreview();
    }

    @Override
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    @Override
    public int getNumberOfCameras() {
        return 0;
    }

    @Override
    public File getOutputFile() {
        return outputFile;
    }

    private void showPreview() {
        View preview = new View(context);
        preview.setBackgroundColor(Color.BLACK);
        cameraView.updateCameraPreview(PREVIEW_SIZE, preview);
    }
}
