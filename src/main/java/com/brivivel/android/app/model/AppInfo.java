/*
 * Holds an application's key, name, image URLs, two flags and nested settings. parseApp builds it
 * from a Jackson JSON tree, and the class travels between Android components as a Parcelable.
 * Name, icon, splash and the social flag come from the client_info child. The key, multi flag and
 * settings come from the top node. Settings is itself Parcelable and is written inside the AppInfo
 * parcel.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * Container for the information about the Application
 */
public class AppInfo implements Parcelable {

    /**
     * When built by parseApp, password holds the result of Utils.hashPassword rather than the text
     * found in the JSON.
     */
    public static class Settings implements Parcelable {
        public final boolean passwordProtection;
        public final String username;
        public final String password;
        public final String email;

        public Settings(@JsonProperty("passwordProtection") boolean passwordProtection,
                        @JsonProperty("username") String username,
                        @JsonProperty("password") String password,
                        @JsonProperty("email") String email) {
            this.passwordProtection = passwordProtection;
            this.username = username;
            this.password = password;
            this.email = email;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero
            // byte.
            dest.writeByte(passwordProtection ? (byte) 1 : (byte) 0);
            dest.writeString(this.username);
            dest.writeString(this.password);
            dest.writeString(this.email);
        }

        public static final Creator<Settings> CREATOR = new Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel source) {
                return new Settings(source);
            }

            @Override
            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };

        /**
         * Reads the fields in the exact order writeToParcel writes them; reordering either side
         * shifts every later value.
         */
        private Settings(Parcel in) {
            this.passwordProtection = in.readByte() != 0;
            this.username = in.readString();
            this.password = in.readString();
            this.email = in.readString();
        }
    }

    public String apiKey;
    public String name;
    public String iconUrl;
    public String splashUrl;
    public boolean isSocial;
    public boolean isMulti;
    public Settings settings;

    public static AppInfo parseApp(JsonNode appNode) {
        AppInfo info = new AppInfo();
        JsonNode clientInfo = appNode.path("client_info");
        // path returns a missing node instead of null for absent keys, so a missing name or icon
        // yields asText's empty string rather than an exception.
        info.name = clientInfo.path("name").asText();
        info.iconUrl = clientInfo.path("icon").path("cropResizeUrls")
                .path("size210").asText();
        // Uses get, not path, so if app_key is absent get returns null and asText throws a
        // NullPointerException.
        info.apiKey = appNode.get("app_key").asText();
        info.isSocial = clientInfo.path("is_social").asBoolean();
        info.isMulti = appNode.path("is_multi").asBoolean();
        // asText(null) yields null when splash1 has no cropUrl, which triggers the splash2
        // fallback. If both are missing, splashUrl stays null.
        info.splashUrl = clientInfo.path("splash1").path("cropUrl").asText(null);
        if (info.splashUrl == null) {
            info.splashUrl = clientInfo.path("splash2").path("cropUrl").asText(null);
        }

        JsonNode settingsNode = appNode.path("settings");
        // A missing passwordProtection defaults to false. The username and email strings default
        // to empty text.
        info.settings = new Settings(settingsNode.path("passwordProtection").asBoolean(false),
                settingsNode.path("username").asText(),
                Utils.hashPassword(settingsNode.path("password").asText()),
                settingsNode.path("email").asText());
        return info;
    }

    /**
     * Wrappers that map a response body holding one app under application, or a list of apps under
     * applications.
     */
    public static class AppInfoResponse {
        public AppInfo application;
    }
    public static class AppInfoListResponse {
        public List<AppInfo> applications;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiKey);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.splashUrl);
        dest.writeByte(isSocial ? (byte) 1 : (byte) 0);
        dest.writeByte(isMulti ? (byte) 1 : (byte) 0);
        // Settings is written as a nested parcelable. It is read back at the end of the private
        // constructor using Settings' class loader.
        dest.writeParcelable(this.settings, 0);
    }

    /**
     * No-argument constructor used by parseApp, which then assigns every public field directly.
     */
    public AppInfo() {}

    private AppInfo(Parcel in) {
        this.apiKey = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.splashUrl = in.readString();
        this.isSocial = in.readByte() != 0;
        this.isMulti = in.readByte() != 0;
        this.settings = in.readParcelable(Settings.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild AppInfo objects and arrays from a Parcel through the private
     * constructor.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
