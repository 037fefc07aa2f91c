/*
 * Contract between a camera screen and its presenter: the screen issues the commands below, and
 * the presenter reports the preview view, flash state, guide grid, front-camera availability and
 * captured photo URIs back through View.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;

public interface CameraPresenter extends Presenter<CameraPresenter.View> {

    void switchCamera();

    void enableFlash(boolean enable);

    void showGuideGrid(boolean show);

    void startCameraPreview();

    void stopCameraPreview();

    void takePhoto();

    enum CameraFlashState {
        AVAILABLE, UNAVAILABLE, IN_USE
    }

    interface View {
        void onCameraViewUpdated(android.view.View cameraView, double aspectRatio, boolean isFront);
        void onFlashStateUpdated(CameraFlashState flashState);
        void onGuideGridEnabled(boolean isEnabled);
        void onFrontCamera(boolean isEnabled);
        void onPhotoCaptured(Uri photoUri);
    }

}
