/*
 * Holds a reduced attendee record in public, mutable fields, with accessors for id, icon and
 * display name. equals and hashCode cover the same six fields, so an instance works as a hash key
 * only while those fields stay unchanged.
 */
package com.brivivel.android.app.model.attendee;

import java.util.Date;

public class AttendeeStripped {
    public String id;
    public String icon;
    public String position;
    public String company;
    public String name;
    public String firstName;
    public String lastName;
    public Date createdAt;

    public String getIconUrl() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        // Falls back to an empty string, so this accessor never returns null, unlike getId and
        // getIconUrl, which return the raw field.
        return name != null ? name : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttendeeStripped that = (AttendeeStripped) o;

        // Each field is compared null-safely: two nulls match, while a null and a value do not.
        // The name field is not among the compared fields.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (position != null ? !position.equals(that.position) : that.position != null) return false;
        if (company != null ? !company.equals(that.company) : that.company != null) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, in the same order, with each null field
        // counting as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        return result;
    }
}
