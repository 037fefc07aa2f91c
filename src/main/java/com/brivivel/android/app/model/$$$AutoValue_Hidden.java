/*
 * Immutable value holding a status flag and two nullable strings for Hidden. It supplies
 * accessors, a readable toString, and equals and hashCode over all three fields. Null reason or by
 * values are treated as equal only to null.
 */
package com.brivivel.android.app.model;

abstract class $$$AutoValue_Hidden extends Hidden  {

    private final boolean status;
    private final String reason;
    private final String by;

    $$$AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        this.status = status;
        this.reason = reason;
        this.by = by;
    }

    @Override
    public boolean status() {
        return status;
    }

    @Override
    public String reason() {
        return reason;
    }

    @Override
    public String by() {
        return by;
    }

    @Override
    public String toString() {
        return "Hidden{"
                + "status=" + status + ", "
                + "reason=" + reason + ", "
                + "by=" + by
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Hidden through its accessors, not only this class, so two different
        // implementations with the same three values are equal.
        if (o instanceof Hidden) {
            Hidden that = (Hidden) o;
            return (this.status == that.status())
                    && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()))
                    && ((this.by == null) ? (that.by() == null) : this.by.equals(that.by()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields by multiplying by 1000003 and xoring each field's hash in turn, so
        // field order matters. A null string contributes 0. The booleans map to 1231 and 1237, the
        // same values Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= status ? 1231 : 1237;
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= (by == null) ? 0 : by.hashCode();
        return h;
    }

}
