/*
 * Wraps a Camera1Controller from the camerafragment library and serves as its CameraView, turning
 * its callbacks into CameraPresenter.View updates. The controller is built when a view is bound,
 * driven by startCameraPreview and stopCameraPreview, and destroyed in detachView. Flash, camera
 * face and guide grid settings live in CameraConfigurationHelper, which also receives
 * accelerometer events while the preview runs. cameraStateUpdate acts as a busy flag: camera
 * switches, flash changes and captures proceed only while it is false, and it is cleared when a
 * new preview or taken photo is reported, or when the preview stops.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.github.florent37.camerafragment.internal.controller.view.CameraView;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subscriptions.CompositeSubscription;

public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View>
        implements CameraPresenter, CameraView {

    private final Context applicationContext;
    private final SensorManager sensorManager;
    private final CameraConfigurationHelper cameraConfigurationHelper;

    private com.github.florent37.camerafragment.internal.controller.CameraController cameraController;
    /**
     * True while a camera operation is in progress; compareAndSet drops taps that arrive before
     * the previous operation has finished.
     */
    private AtomicBoolean cameraStateUpdate;
    /**
     * Created per bind and cleared in stopCameraPreview.
     */
    private CompositeSubscription innerSubscription;

    public CameraPresenterImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
        sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
        cameraConfigurationHelper = new CameraConfigurationHelper(this.applicationContext);
        cameraStateUpdate = new AtomicBoolean();
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subs) {
        innerSubscription = new CompositeSubscription();
        createCameraController();
    }

    private void createCameraController() {
        cameraController = new com.github.florent37.camerafragment.internal.controller.impl.Camera1Controller(applicationContext, this,
                cameraConfigurationHelper.getConfigurationProvider());
        cameraController.onCreate(null);
        cameraController.setFlashMode(cameraConfigurationHelper.getFlashMode());

        // The controller is switched to the stored face only when more than one camera exists and
        // the helper reports the front camera as chosen.
        if (isFrontCameraEnabled()) {
            cameraController.switchCamera(cameraConfigurationHelper.getCameraFace());
        }
    }

    private boolean isFrontCameraEnabled() {
        return isFrontCameraExists() && cameraConfigurationHelper.isFronCameraEnabled();
    }

    private boolean isFrontCameraExists() {
        // Having more than one camera is treated as having a front camera.
        return cameraController.getNumberOfCameras() > 1;
    }

    @Override
    public void enableFlash(boolean enable) {
        // This path runs synchronously and resets the flag itself, so the flag only keeps it from
        // overlapping a pending switch or capture.
        if (cameraStateUpdate.compareAndSet(false, true)) {
            CameraFlashState currentFlashState = getFlashState();
            // Toggles only when the request differs from the current state: IN_USE with enable
            // false, or AVAILABLE with enable true. UNAVAILABLE never toggles, and asking for the
            // current state does nothing.
            if (currentFlashState == CameraFlashState.IN_USE && !enable
                    || currentFlashState == CameraFlashState.AVAILABLE && enable) {
                cameraConfigurationHelper.switchFlash();
                cameraController.setFlashMode(cameraConfigurationHelper.getFlashMode());
                withView(v -> v.onFlashStateUpdated(getFlashState()));
            }
            cameraStateUpdate.set(false);
        }
    }

    private CameraFlashState getFlashState() {
        // The front camera takes precedence over the stored flash setting, so it always reports
        // UNAVAILABLE.
        return isFrontCameraEnabled() ? CameraFlashState.UNAVAILABLE :
                cameraConfigurationHelper.isFlashEnabled() ? CameraFlashState.IN_USE :
                        CameraFlashState.AVAILABLE;
    }

    @Override
    public void showGuideGrid(boolean show) {
        // Skips redundant updates, so the view is notified only on a real change.
        if (cameraConfigurationHelper.isGuideGridEnabled() != show) {
            cameraConfigurationHelper.setGuideGridEnabled(show);
            withView(v -> v.onGuideGridEnabled(show));
        }
    }

    @Override
    public void switchCamera() {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            // The flag stays set until updateCameraPreview reports the new preview, which blocks
            // further switches, flash changes and captures in the meantime.
            cameraConfigurationHelper.switchCamera();
            cameraController.switchCamera(cameraConfigurationHelper.getCameraFace());
        }
    }

    @Override
    public void startCameraPreview() {
        cameraController.onResume();
        sensorManager.registerListener(cameraConfigurationHelper,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        withView(view -> {
            view.onGuideGridEnabled(cameraConfigurationHelper.isGuideGridEnabled());
            view.onFrontCamera(isFrontCameraExists());
            view.onFlashStateUpdated(getFlashState());
        });
    }

    @Override
    public void stopCameraPreview() {
        innerSubscription.clear();
        cameraController.onPause();
        sensorManager.unregisterListener(cameraConfigurationHelper);
        // Reset here so that an operation interrupted by pausing cannot leave the flag stuck and
        // block later taps.
        cameraStateUpdate.set(false);
    }

    @Override
    public void takePhoto() {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            // The flag is cleared in onPhotoTaken once the controller delivers the image.
            cameraController.takePhoto(null,
                    PhotoUtils.getDefaultPhotoDirectory().getAbsolutePath(),
                    PhotoUtils.createDefaultPhotoName());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // The controller is destroyed after super.detachView; the next bind creates a new one.
        cameraController.onDestroy();
    }

    @Override
    public void releaseCameraPreview() {
    }

    @Override
    public void updateCameraPreview(com.github.florent37.camerafragment.internal.utils.Size size, android.view.View cameraPreview) {
        // The cast avoids integer division: width 1920 and height 1080 give 1080/1920 = 0.5625.
        double aspectRatio = (double) size.getHeight() / size.getWidth();
        withView(view -> {
            view.onCameraViewUpdated(cameraPreview, aspectRatio, isFrontCameraEnabled());
            view.onFlashStateUpdated(getFlashState());
        });
        // Marks the end of a camera switch or the initial setup, re-enabling the guarded actions.
        cameraStateUpdate.set(false);
    }

    @Override
    public void updateUiForMediaAction(int i) {
    }

    @Override
    public void updateCameraSwitcher(int i) {
    }

    @Override
    public void onPhotoTaken(byte[] bytes, com.github.florent37.camerafragment.listeners.CameraFragmentResultListener callback) {
        // Plays the system shutter sound and passes the output file path to PhotoUtils.scanFile
        // before the view receives its file URI.
        new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
        File photoFile = cameraController.getOutputFile();
        PhotoUtils.scanFile(applicationContext, photoFile.getAbsolutePath());
        withView(view -> view.onPhotoCaptured(Uri.fromFile(cameraController.getOutputFile())));
        cameraStateUpdate.set(false);
    }

    public void onVideoRecordStart(int i, int i1) {
    }

    @Override
    public void onVideoRecordStop(com.github.florent37.camerafragment.listeners.CameraFragmentResultListener callback) {
    }

}
