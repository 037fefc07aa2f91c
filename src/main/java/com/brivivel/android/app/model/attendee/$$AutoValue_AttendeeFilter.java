/*
 * Holds an immutable set of attendee filter choices: a tag list and five boolean flags, with
 * value-based equality, hashing and a readable string. Instances come from the nested Builder. The
 * Builder collects each property through chained setters and constructs AutoValue_AttendeeFilter
 * only once every property has been set. toBuilder seeds a Builder from an existing filter, so a
 * copy can differ in just a few properties. The constructor and Builder.tags both reject a null
 * tag list.
 */
package com.brivivel.android.app.model.attendee;

import java.util.List;

abstract class $$AutoValue_AttendeeFilter extends AttendeeFilter {

    /**
     * Holds the caller's list itself, not a copy, so equals, hashCode and toString reflect any
     * later changes the caller makes to that list.
     */
    private final List<String> tags;
    private final boolean twitter;
    private final boolean facebook;
    private final boolean google;
    private final boolean linkedin;
    private final boolean chatter;

    $$AutoValue_AttendeeFilter(
            List<String> tags,
            boolean twitter,
            boolean facebook,
            boolean google,
            boolean linkedin,
            boolean chatter) {
        // Only tags needs a null check, because the five flags are primitives and cannot be null.
        if (tags == null) {
            throw new NullPointerException("Null tags");
        }
        this.tags = tags;
        this.twitter = twitter;
        this.facebook = facebook;
        this.google = google;
        this.linkedin = linkedin;
        this.chatter = chatter;
    }

    @Override
    public List<String> tags() {
        return tags;
    }

    @Override
    public boolean twitter() {
        return twitter;
    }

    @Override
    public boolean facebook() {
        return facebook;
    }

    @Override
    public boolean google() {
        return google;
    }

    @Override
    public boolean linkedin() {
        return linkedin;
    }

    @Override
    public boolean chatter() {
        return chatter;
    }

    @Override
    public String toString() {
        return "AttendeeFilter{"
                + "tags=" + tags + ", "
                + "twitter=" + twitter + ", "
                + "facebook=" + facebook + ", "
                + "google=" + google + ", "
                + "linkedin=" + linkedin + ", "
                + "chatter=" + chatter
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AttendeeFilter, not just this class, and reads the other side through its
        // accessors. Tags are compared with List.equals, so the same tags in a different order are
        // not equal.
        if (o instanceof AttendeeFilter) {
            AttendeeFilter that = (AttendeeFilter) o;
            return this.tags.equals(that.tags())
                    && this.twitter == that.twitter()
                    && this.facebook == that.facebook()
                    && this.google == that.google()
                    && this.linkedin == that.linkedin()
                    && this.chatter == that.chatter();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one property, in declaration order, and int
        // overflow wraps silently. Flags contribute 1231 for true and 1237 for false, as
        // Boolean.hashCode does. For example, with empty tags (List hash 1) the first steps give 1
        // * 1000003 = 1000003, then 1000003 ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= tags.hashCode();
        h *= 1000003;
        h ^= twitter ? 1231 : 1237;
        h *= 1000003;
        h ^= facebook ? 1231 : 1237;
        h *= 1000003;
        h ^= google ? 1231 : 1237;
        h *= 1000003;
        h ^= linkedin ? 1231 : 1237;
        h *= 1000003;
        h ^= chatter ? 1231 : 1237;
        return h;
    }

    @Override
    AttendeeFilter.Builder toBuilder() {
        return new $$AutoValue_AttendeeFilter.Builder(this);
    }

    static final class Builder extends AttendeeFilter.Builder {
        private List<String> tags;
        /**
         * Boxed so that null marks a flag that has not been set yet, which build then reports as
         * missing.
         */
        private Boolean twitter;
        private Boolean facebook;
        private Boolean google;
        private Boolean linkedin;
        private Boolean chatter;
        Builder() {
        }
        /**
         * Copies every property from the source, so calling build on this copy succeeds without
         * any further setter calls.
         */
        private Builder(AttendeeFilter source) {
            this.tags = source.tags();
            this.twitter = source.twitter();
            this.facebook = source.facebook();
            this.google = source.google();
            this.linkedin = source.linkedin();
            this.chatter = source.chatter();
        }
        @Override
        public AttendeeFilter.Builder tags(List<String> tags) {
            if (tags == null) {
                throw new NullPointerException("Null tags");
            }
            this.tags = tags;
            return this;
        }
        @Override
        public AttendeeFilter.Builder twitter(boolean twitter) {
            this.twitter = twitter;
            return this;
        }
        @Override
        public AttendeeFilter.Builder facebook(boolean facebook) {
            this.facebook = facebook;
            return this;
        }
        @Override
        public AttendeeFilter.Builder google(boolean google) {
            this.google = google;
            return this;
        }
        @Override
        public AttendeeFilter.Builder linkedin(boolean linkedin) {
            this.linkedin = linkedin;
            return this;
        }
        @Override
        public AttendeeFilter.Builder chatter(boolean chatter) {
            this.chatter = chatter;
            return this;
        }
        @Override
        public AttendeeFilter build() {
            // Collects the names of unset properties, each with a leading space. For instance, a
            // Builder given only tags and twitter fails with "Missing required properties:
            // facebook google linkedin chatter".
            String missing = "";
            if (this.tags == null) {
                missing += " tags";
            }
            if (this.twitter == null) {
                missing += " twitter";
            }
            if (this.facebook == null) {
                missing += " facebook";
            }
            if (this.google == null) {
                missing += " google";
            }
            if (this.linkedin == null) {
                missing += " linkedin";
            }
            if (this.chatter == null) {
                missing += " chatter";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AttendeeFilter(
                    this.tags,
                    this.twitter,
                    this.facebook,
                    this.google,
                    this.linkedin,
                    this.chatter);
        }
    }

}
