/*
 * Carries a user's name, company, position and avatar URL between Android components as a
 * Parcelable. fromSocialPerson copies these values from a social network profile.
 */
package com.brivivel.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.androidsocialnetworks.lib.SocialPerson;

public class ProfileDataBundle implements Parcelable {

    public String firstName;
    public String lastName;
    public String company;
    public String position;
    public String iconUrl;

    public ProfileDataBundle(String firstName, String lastName, String company, String position,
                             String iconUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.position = position;
        this.iconUrl = iconUrl;
    }

    /**
     * The social person's avatarURL becomes iconUrl; a null social throws a NullPointerException
     * when its fields are read.
     */
    public static ProfileDataBundle fromSocialPerson(SocialPerson social) {
        return new ProfileDataBundle(
                social.firstName,
                social.lastName,
                social.company,
                social.position,
                social.avatarURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so any missing field round-trips as null.
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(company);
        parcel.writeString(position);
        parcel.writeString(iconUrl);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel is read by
     * position. Reordering either side would shift values into the wrong fields without raising an
     * error.
     */
    private ProfileDataBundle(Parcel parcel) {
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.company = parcel.readString();
        this.position = parcel.readString();
        this.iconUrl = parcel.readString();
    }

    /**
     * Android finds CREATOR by name to rebuild instances from a Parcel. newArray supplies typed
     * arrays of the requested size.
     */
    public static final Creator<ProfileDataBundle> CREATOR = new Creator<ProfileDataBundle>() {
        @Override
        public ProfileDataBundle createFromParcel(Parcel parcel) {
            return new ProfileDataBundle(parcel);
        }

        @Override
        public ProfileDataBundle[] newArray(int size) {
            return new ProfileDataBundle[size];
        }
    };
}
