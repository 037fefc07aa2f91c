// Replacement for CameraFragment's camera configuration (not served by any registry), written from this app's
// callers: holds the values the app sets (media action/quality, flash, camera face, sensor position, degrees,
// device default orientation).
package com.github.florent37.camerafragment.configuration;

public class ConfigurationProviderImpl implements ConfigurationProvider {
    private int mediaAction;
    private int mediaQuality;
    private int flashMode;
    private int cameraFace;
    private int sensorPosition;
    private int degrees;
    private int deviceDefaultOrientation;

    public ConfigurationProviderImpl() {
    }

    public void setMediaAction(int mediaAction) {
        this.mediaAction = mediaAction;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void setCameraFace(int cameraFace) {
        this.cameraFace = cameraFace;
    }

    public void setSensorPosition(int sensorPosition) {
        this.sensorPosition = sensorPosition;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public void setDeviceDefaultOrientation(int deviceDefaultOrientation) {
        this.deviceDefaultOrientation = deviceDefaultOrientation;
    }

    @Override
    public int getMediaAction() {
        return mediaAction;
    }

    @Override
    public int getMediaQuality() {
        return mediaQuality;
    }

    @Override
    public int getFlashMode() {
        return flashMode;
    }

    @Override
    public int getCameraFace() {
        return cameraFace;
    }

    @Override
    public int getSensorPosition() {
        return sensorPosition;
    }

    @Override
    public int getDegrees() {
        return degrees;
    }

    @Override
    public int getDeviceDefaultOrientation() {
        return deviceDefaultOrientation;
    }
}
