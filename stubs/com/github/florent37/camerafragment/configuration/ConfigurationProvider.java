// Replacement for CameraFragment's camera configuration (not served by any registry), written from this app's callers.
package com.github.florent37.camerafragment.configuration;

public interface ConfigurationProvider {
    int getMediaAction();

    int getMediaQuality();

    int getFlashMode();

    int getCameraFace();

    int getSensorPosition();

    int getDegrees();

    int getDeviceDefaultOrientation();
}
