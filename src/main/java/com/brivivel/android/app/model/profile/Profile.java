/*
 * Represents a user profile bound from JSON, carrying its badge, social links, settings and active
 * sessions, and passed between Android components as a Parcelable. The verified status arrives as
 * text and is mapped onto EmailVerified by setVerified. isComplete and hasSocialNetwork read the
 * badge and the social map to answer simple checks.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Profile implements Parcelable {

    public Profile() {}

    public enum EmailVerified {
        VERIFIED, UNVERIFIED, SKIPPED, PENDING
    }

    public String id;
    public String rev;
    public String inviteStatus;
    public EmailVerified verified;
    public Badge badge;
    public boolean isBanned;
    public Map<String,String> social;
    public Map<String,String> settings;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;

    @JsonDeserialize(using = JsonUtils.ProfileSessionsDeserializer.class)
    public List<ProfileSession> activeSessions;

    @JsonProperty("verified")
    public void setVerified(String verified){
        // Upper-cases with Locale.ROOT so the device language cannot alter letters before the enum
        // lookup; "pending" becomes PENDING, an unknown name makes valueOf throw, and null text
        // fails on toUpperCase.
        this.verified = EmailVerified.valueOf(verified.toUpperCase(Locale.ROOT));
    }

    public boolean hasSocialNetwork(SocialNetwork socialNetwork) {
        // Looks up the network by its toString value and counts an empty link as absent.
        return this.social != null && !TextUtils.isEmpty(social.get(socialNetwork.toString()));
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        public Profile createFromParcel(Parcel source) {
            Profile target = new Profile();
            ProfileParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public boolean isComplete(){
        // Needs a first name that is non-blank after trimming and a non-empty "brivivel" social
        // entry; false is handed to Utils.nullSafe for when badge, attrs, the name or social is
        // missing.
        return Utils.nullSafe(() -> !TextUtils.isEmpty(badge.attrs.firstName.trim()) &&
                !TextUtils.isEmpty(social.get("brivivel")), false);
    }

    public boolean isPrecreated(){
        return Utils.isPrecreatedProfile(inviteStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProfileParcelablePlease.writeToParcel(this, dest, flags);
    }
}
