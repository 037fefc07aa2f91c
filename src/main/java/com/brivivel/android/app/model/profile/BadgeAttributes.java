/*
 * Holds the contact details shown on a badge, bound from JSON and passed between Android
 * components as a Parcelable. Deserialization routes "bio" and "objective" through one fallback
 * setter, so a non-empty bio wins over an objective whatever order the fields arrive in. Reading
 * and writing the Parcel is delegated to BadgeAttributesParcelablePlease, and equals treats null
 * and empty values as the same.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

public class BadgeAttributes implements Parcelable {

    /**
     * Not set by the full constructor and not compared by equals or hashCode.
     */
    public String name;
    public String firstName;
    public String lastName;
    /**
     * Omitted from serialized JSON when null.
     */
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String icon;
    public String company;
    public String position;
    public String phone;
    public String email;
    public String website;
    public String address;
    public String bio;
    public List<BadgeTag> tags;

    public BadgeAttributes() {}

    public BadgeAttributes(String firstName, String lastName,
            String icon, String company, String position, String phone,
            String email, String website, String address, String bio,
            List<BadgeTag> tags) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.icon = icon;
        this.company = company;
        this.position = position;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.address = address;
        this.bio = bio;
        this.tags = tags;
    }

    // falls back to "objective" when "bio" is empty
    @JsonSetter
    public void setBioOrObjective(@JsonProperty("bio") String bio, @JsonProperty("objective") String objective) {
        // Example: bio "" with objective "Plan" yields "Plan", while bio "Hi" stays "Hi" and the
        // objective is ignored.
        this.bio = bio;
        if (TextUtils.isEmpty(bio)) {
            this.bio = objective;
        }
    }

    /**
     * Passing the current bio as the objective keeps an earlier value: for
     * {"objective":"X","bio":""}, setObjective first sets bio to X, then this call sees an empty
     * bio and restores X.
     */
    @JsonSetter("bio")
    private void setBio(String bio) {
        setBioOrObjective(bio, this.bio);
    }

    /**
     * Replaces bio only while it is still empty, so a bio already read stays; for
     * {"bio":"B","objective":"X"} the result is B.
     */
    @JsonSetter("objective")
    private void setObjective(String objective) {
        setBioOrObjective(this.bio, objective);
    }

    /**
     * Rebuilds an instance by creating an empty object and letting the helper read the fields back
     * in the order it wrote them.
     */
    public static final Creator<BadgeAttributes> CREATOR = new Creator<BadgeAttributes>() {
        public BadgeAttributes createFromParcel(Parcel source) {
            BadgeAttributes target = new BadgeAttributes();
            BadgeAttributesParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BadgeAttributes[] newArray(int size) {
            return new BadgeAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BadgeAttributesParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BadgeAttributes)) {
            return false;
        }

        BadgeAttributes that = (BadgeAttributes) o;
        // Each string matches when both are equal or both are null or empty. Tags match when the
        // lists are equal, and a null list on either side counts as equal to an empty one.
        return (!TextUtils.isEmpty(firstName) ? firstName.equals(that.firstName) : TextUtils.isEmpty(that.firstName))
                && (!TextUtils.isEmpty(lastName) ? lastName.equals(that.lastName) : TextUtils.isEmpty(that.lastName))
                && (!TextUtils.isEmpty(icon) ? icon.equals(that.icon) : TextUtils.isEmpty(that.icon))
                && (!TextUtils.isEmpty(company) ? company.equals(that.company) : TextUtils.isEmpty(that.company))
                && (!TextUtils.isEmpty(position) ? position.equals(that.position) : TextUtils.isEmpty(that.position))
                && (!TextUtils.isEmpty(phone) ? phone.equals(that.phone) : TextUtils.isEmpty(that.phone))
                && (!TextUtils.isEmpty(email) ? email.equals(that.email) : TextUtils.isEmpty(that.email))
                && (!TextUtils.isEmpty(website) ? website.equals(that.website) : TextUtils.isEmpty(that.website))
                && (!TextUtils.isEmpty(address) ? address.equals(that.address) : TextUtils.isEmpty(that.address))
                && (!TextUtils.isEmpty(bio) ? bio.equals(that.bio) : TextUtils.isEmpty(that.bio))
                && !(tags != null ? !tags.equals(Utils.emptyIfNull(that.tags)) : that.tags != null && !that.tags.isEmpty());
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (website != null ? website.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (bio != null ? bio.hashCode() : 0);
        // A null and an empty tag list both contribute 0, which matches equals treating them
        // alike.
        result = 31 * result + (tags != null && !tags.isEmpty() ? tags.hashCode() : 0);
        return result;
    }
}
