/*
 * Holds an immutable record of which attendee filters are offered: a tag list and five
 * availability flags, with value-based equality, hashing and a string form. The constructor is the
 * only way to set the values, and it rejects a null tag list. Its parameter order puts chatter
 * before google, so callers such as AttendeeAvailableFilters.create must pass arguments in that
 * same order. A swap of two of these plain booleans would go unnoticed by type checks.
 */
package com.brivivel.android.app.model.attendee;

import java.util.List;

abstract class $AutoValue_AttendeeAvailableFilters extends AttendeeAvailableFilters {

    private final List<String> tags;
    private final boolean twitterAvailable;
    private final boolean facebookAvailable;
    private final boolean chatterAvailable;
    private final boolean googleAvailable;
    private final boolean linkedinAvailable;

    $AutoValue_AttendeeAvailableFilters(
            List<String> tags,
            boolean twitterAvailable,
            boolean facebookAvailable,
            boolean chatterAvailable,
            boolean googleAvailable,
            boolean linkedinAvailable) {
        if (tags == null) {
            throw new NullPointerException("Null tags");
        }
        // Holds the caller's list without a copy, so later changes to that list show up in equals,
        // hashCode and toString.
        this.tags = tags;
        this.twitterAvailable = twitterAvailable;
        this.facebookAvailable = facebookAvailable;
        this.chatterAvailable = chatterAvailable;
        this.googleAvailable = googleAvailable;
        this.linkedinAvailable = linkedinAvailable;
    }

    @Override
    public List<String> tags() {
        return tags;
    }

    @Override
    public boolean twitterAvailable() {
        return twitterAvailable;
    }

    @Override
    public boolean facebookAvailable() {
        return facebookAvailable;
    }

    @Override
    public boolean chatterAvailable() {
        return chatterAvailable;
    }

    @Override
    public boolean googleAvailable() {
        return googleAvailable;
    }

    @Override
    public boolean linkedinAvailable() {
        return linkedinAvailable;
    }

    @Override
    public String toString() {
        // Names every property, so a logged value shows the whole record, with the tag list
        // printed through its own toString.
        return "AttendeeAvailableFilters{"
                + "tags=" + tags + ", "
                + "twitterAvailable=" + twitterAvailable + ", "
                + "facebookAvailable=" + facebookAvailable + ", "
                + "chatterAvailable=" + chatterAvailable + ", "
                + "googleAvailable=" + googleAvailable + ", "
                + "linkedinAvailable=" + linkedinAvailable
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any AttendeeAvailableFilters through its accessors. List.equals makes tag
        // order significant.
        if (o instanceof AttendeeAvailableFilters) {
            AttendeeAvailableFilters that = (AttendeeAvailableFilters) o;
            return this.tags.equals(that.tags())
                    && this.twitterAvailable == that.twitterAvailable()
                    && this.facebookAvailable == that.facebookAvailable()
                    && this.chatterAvailable == that.chatterAvailable()
                    && this.googleAvailable == that.googleAvailable()
                    && this.linkedinAvailable == that.linkedinAvailable();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme in field order, so position matters.
        // With twitter alone on and with chatter alone on, 1231 enters at different steps, and the
        // later multiplications generally give different hashes.
        int h = 1;
        h *= 1000003;
        h ^= tags.hashCode();
        h *= 1000003;
        h ^= twitterAvailable ? 1231 : 1237;
        h *= 1000003;
        h ^= facebookAvailable ? 1231 : 1237;
        h *= 1000003;
        h ^= chatterAvailable ? 1231 : 1237;
        h *= 1000003;
        h ^= googleAvailable ? 1231 : 1237;
        h *= 1000003;
        h ^= linkedinAvailable ? 1231 : 1237;
        return h;
    }

}
