package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.github.florent37.camerafragment.internal.a.b.a_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subscriptions.CompositeSubscription;

public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View>
        implements CameraPresenter, a_2 {

    private final Context applicationContext;
    private final SensorManager sensorManager;
    private final CameraConfigurationHelper cameraConfigurationHelper;

    private com.github.florent37.camerafragment.internal.a.a_2 cameraController;
    private AtomicBoolean cameraStateUpdate;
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
        cameraController = new com.github.florent37.camerafragment.internal.a.a.a_2(applicationContext, this,
                cameraConfigurationHelper.getConfigurationProvider());
        cameraController.a(null);
        cameraController.b(cameraConfigurationHelper.getFlashMode());

        if (isFrontCameraEnabled()) {
            cameraController.a(cameraConfigurationHelper.getCameraFace());
        }
    }

    private boolean isFrontCameraEnabled() {
        return isFrontCameraExists() && cameraConfigurationHelper.isFronCameraEnabled();
    }

    private boolean isFrontCameraExists() {
        return cameraController.d() > 1;
    }

    @Override
    public void enableFlash(boolean enable) {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            CameraFlashState currentFlashState = getFlashState();
            if (currentFlashState == CameraFlashState.IN_USE && !enable
                    || currentFlashState == CameraFlashState.AVAILABLE && enable) {
                cameraConfigurationHelper.switchFlash();
                cameraController.b(cameraConfigurationHelper.getFlashMode());
                withView(v -> v.onFlashStateUpdated(getFlashState()));
            }
            cameraStateUpdate.set(false);
        }
    }

    private CameraFlashState getFlashState() {
        return isFrontCameraEnabled() ? CameraFlashState.UNAVAILABLE :
                cameraConfigurationHelper.isFlashEnabled() ? CameraFlashState.IN_USE :
                        CameraFlashState.AVAILABLE;
    }

    @Override
    public void showGuideGrid(boolean show) {
        if (cameraConfigurationHelper.isGuideGridEnabled() != show) {
            cameraConfigurationHelper.setGuideGridEnabled(show);
            withView(v -> v.onGuideGridEnabled(show));
        }
    }

    @Override
    public void switchCamera() {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            cameraConfigurationHelper.switchCamera();
            cameraController.a(cameraConfigurationHelper.getCameraFace());
        }
    }

    @Override
    public void startCameraPreview() {
        cameraController.a();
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
        innerSubscription.c();
        cameraController.b();
        sensorManager.unregisterListener(cameraConfigurationHelper);
        cameraStateUpdate.set(false);
    }

    @Override
    public void takePhoto() {
        if (cameraStateUpdate.compareAndSet(false, true)) {
            cameraController.a(null,
                    PhotoUtils.getDefaultPhotoDirectory().getAbsolutePath(),
                    PhotoUtils.createDefaultPhotoName());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        cameraController.c();
    }

    @Override
    public void releaseCameraPreview() {
    }

    @Override
    public void updateCameraPreview(com.github.florent37.camerafragment.internal.c.b_2 size, android.view.View cameraPreview) {
        double aspectRatio = (double) size.b() / size.a();
        withView(view -> {
            view.onCameraViewUpdated(cameraPreview, aspectRatio, isFrontCameraEnabled());
            view.onFlashStateUpdated(getFlashState());
        });
        cameraStateUpdate.set(false);
    }

    @Override
    public void updateUiForMediaAction(int i) {
    }

    @Override
    public void updateCameraSwitcher(int i) {
    }

    @Override
    public void onPhotoTaken(byte[] bytes, com.github.florent37.camerafragment.b.a_2 callback) {
        new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
        File photoFile = cameraController.e();
        PhotoUtils.scanFile(applicationContext, photoFile.getAbsolutePath());
        withView(view -> view.onPhotoCaptured(Uri.fromFile(cameraController.e())));
        cameraStateUpdate.set(false);
    }

    public void onVideoRecordStart(int i, int i1) {
    }

    @Override
    public void onVideoRecordStop(com.github.florent37.camerafragment.b.a_2 callback) {
    }

}
