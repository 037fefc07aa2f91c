// Replacement for CameraFragment's camera controller interface (not served by any registry), written from this
// app's callers.
package com.github.florent37.camerafragment.internal.controller;

import android.os.Bundle;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

import java.io.File;

public interface CameraController {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void takePhoto(CameraFragmentResultListener callback, String directoryPath, String fileName);

    void switchCamera(int cameraFace);

    void setFlashMode(int flashMode);

    int getNumberOfCameras();

    File getOutputFile();
}
