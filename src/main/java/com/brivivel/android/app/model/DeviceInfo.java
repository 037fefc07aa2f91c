/*
 * Takes a snapshot of the running device's build properties, default time zone and OS version and
 * stores it in public fields for Jackson to write out. create() fills every field from
 * android.os.Build and from the threeten ZoneId.
 */
package com.brivivel.android.app.model;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.threeten.bp.ZoneId;

public class DeviceInfo {

    public String id;

    public String brand;

    public String device;

    public String display;

    public String hardware;

    public String host;

    public String manufacturer;

    public String model;

    public String product;

    public String serial;

    public String timezone;

    public Version version;

    static class Version {

        @JsonProperty("base_os")
        public String baseOS;

        public String codeName;

        public String release;

        @JsonProperty("sdk_int")
        public int sdk;
    }


    public static DeviceInfo create() {

        DeviceInfo info = new DeviceInfo();
        info.brand = Build.BRAND;
        info.device = Build.DEVICE;
        info.display = Build.DISPLAY;
        info.hardware = Build.HARDWARE;
        info.host = Build.HOST;
        info.id = Build.ID;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.serial = Build.SERIAL;

        // Stores the string id of the system default zone, not an offset, so daylight-saving rules
        // remain recoverable.
        info.timezone = ZoneId.systemDefault().getId();

        Version v = new Version();
        // Build.VERSION.BASE_OS exists only from API 23, so on older devices baseOS stays null
        // while the other version fields are still filled.
        if (Build.VERSION.SDK_INT >= 23) {
            v.baseOS = Build.VERSION.BASE_OS;
        }
        v.sdk = Build.VERSION.SDK_INT;
        v.codeName = Build.VERSION.CODENAME;
        v.release = Build.VERSION.RELEASE;

        info.version = v;
        return info;
    }
}
