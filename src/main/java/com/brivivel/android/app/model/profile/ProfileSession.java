/*
 * Describes one session of a profile: whether it is the current one, its name, token and platform,
 * and the time of its latest activity. Jackson fills it from JSON, using
 * JsonUtils.FullDateDeserializer for the date. It travels as a Parcelable whose reading and
 * writing are delegated to ProfileSessionParcelablePlease.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

public class ProfileSession implements Parcelable {

    public boolean current;
    public String name;
    public String token;
    public String platform;
    /**
     * Jackson builds latestActivity as a Date through the custom FullDateDeserializer instead of
     * its default date handling.
     */
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date latestActivity;

    public static final Creator<ProfileSession> CREATOR = new Creator<ProfileSession>() {
        public ProfileSession createFromParcel(Parcel source) {
            ProfileSession target = new ProfileSession();
            ProfileSessionParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public ProfileSession[] newArray(int size) {
            return new ProfileSession[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProfileSessionParcelablePlease.writeToParcel(this, dest, flags);
    }
}
