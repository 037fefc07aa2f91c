/*
 * Holds the camera settings used by the camera fragment library and mirrors the flash, lens and
 * guide-grid choices into the default shared preferences so they persist. The constructor seeds a
 * ConfigurationProviderImpl with fixed media values and reads the stored flags back. The toggle
 * and set methods then update the provider and the preference together, keeping them in agreement.
 * As a SensorEventListener it also rewrites the shared provider's sensor position and rotation
 * degrees from accelerometer readings.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;

import com.github.florent37.camerafragment.configuration.ConfigurationProvider;
import com.github.florent37.camerafragment.configuration.ConfigurationProviderImpl;

public class CameraConfigurationHelper implements SensorEventListener {

    private static final String CAMERA_PREF_USE_FRONT = "com.brivivel.android.app.camera_front";
    private static final String CAMERA_PREF_FLASH_ENABLED = "com.brivivel.android.app.camera_flash";
    private static final String CAMERA_PREF_GRID_ENABLED = "com.brivivel.android.app.camera_grid";

    private final SharedPreferences sharedPreferences;
    private final ConfigurationProviderImpl configurationProvider;

    private boolean guideGridEnabled;

    public CameraConfigurationHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        configurationProvider = new ConfigurationProviderImpl();
        configurationProvider.setMediaAction(101);
        configurationProvider.setMediaQuality(14);
        configurationProvider.setDeviceDefaultOrientation(273);
        // With no stored values both flags default to false, so a first run starts with flash mode
        // 2 and camera face 7.
        configurationProvider.setFlashMode(getFlashModePreference());
        configurationProvider.setCameraFace(getCameraPreference());
        guideGridEnabled = getGridPreference();
    }

    private int getFlashModePreference() {
        // Maps the stored boolean to the provider's codes: true gives 1, the mode isFlashEnabled
        // treats as on, and false gives 2.
        return sharedPreferences.getBoolean(CAMERA_PREF_FLASH_ENABLED, false) ? 1 : 2;
    }

    private int getCameraPreference() {
        // True gives 6, the face that isFronCameraEnabled reports as front, and false gives 7.
        return sharedPreferences.getBoolean(CAMERA_PREF_USE_FRONT, false) ? 6 : 7;
    }

    private boolean getGridPreference() {
        return sharedPreferences.getBoolean(CAMERA_PREF_GRID_ENABLED, false);
    }

    public ConfigurationProvider getConfigurationProvider() {
        return configurationProvider;
    }

    public boolean isGuideGridEnabled() {
        return guideGridEnabled;
    }

    public void setGuideGridEnabled(boolean enabled) {
        guideGridEnabled = enabled;
        // apply() writes in the background, while the field changes at once, so isGuideGridEnabled
        // reflects the new value immediately.
        sharedPreferences.edit().putBoolean(CAMERA_PREF_GRID_ENABLED, enabled).apply();
    }

    /**
     * Any mode other than 1, not just 2, toggles to 1.
     */
    public void switchFlash() {
        if (configurationProvider.getFlashMode() == 1) {
            setFlashMode(2);
        } else {
            setFlashMode(1);
        }
    }

    public void switchCamera() {
        if (configurationProvider.getCameraFace() == 6) {
            setCameraFace(7);
        } else {
            setCameraFace(6);
        }
    }

    public int getFlashMode() {
        return configurationProvider.getFlashMode();
    }

    public boolean isFlashEnabled() {
        return configurationProvider.getFlashMode() == 1;
    }

    public void setFlashMode(int flash) {
        configurationProvider.setFlashMode(flash);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only mode 1 is saved as true, so any other mode comes back as 2 the next time the helper
        // is constructed.
        if (flash == 1) editor.putBoolean(CAMERA_PREF_FLASH_ENABLED, true);
        else editor.putBoolean(CAMERA_PREF_FLASH_ENABLED, false);
        editor.apply();
    }

    public int getCameraFace() {
        return configurationProvider.getCameraFace();
    }

    public boolean isFronCameraEnabled() {
        return configurationProvider.getCameraFace() == 6;
    }

    public void setCameraFace(int cameraFace) {
        configurationProvider.setCameraFace(cameraFace);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // As with flash, only face 6 is stored as true, so any other face reloads as 7.
        if (cameraFace == 6) editor.putBoolean(CAMERA_PREF_USE_FRONT, true);
        else editor.putBoolean(CAMERA_PREF_USE_FRONT, false);
        editor.apply();
    }

    /**
     * Synchronized so overlapping events cannot interleave the paired setSensorPosition and
     * setDegrees writes. When the x reading is within ±4, the sign of y picks the position;
     * otherwise, if y is within ±4, the sign of x does. If both exceed 4, or the chosen axis reads
     * exactly 0, nothing changes. Example: x=1, y=9.8 gives position 90 and, with default
     * orientation 273, degrees 0; x=9.8, y=1 gives position 0 and degrees 90.
     */
    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (event.values[0] < 4.0f && event.values[0] > -4.0f) {
                if (event.values[1] > 0.0f) {
                    configurationProvider.setSensorPosition(90);
                    configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() != 273 ? 90 : 0);
                } else if (event.values[1] < 0.0f) {
                    configurationProvider.setSensorPosition(270);
                    configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() == 273 ? 180 : 270);
                }
            } else if (event.values[1] < 4.0f && event.values[1] > -4.0f) {
                if (event.values[0] > 0) {
                    configurationProvider.setSensorPosition(0);
                    configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() == 273 ? 90 : 180);
                } else if (event.values[0] < 0) {
                    configurationProvider.setSensorPosition(180);
                    configurationProvider.setDegrees(configurationProvider.getDeviceDefaultOrientation() == 273 ? 270 : 0);
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; only the readings drive the orientation.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

}
