package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Staff member (the "members" of the staff feature): a speaker with the type "member".
 */
public class Member extends Speaker {

    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            Member target = new Member();
            SpeakerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public Member() {
        type = "member";
    }
}
