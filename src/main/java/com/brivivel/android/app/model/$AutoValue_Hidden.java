/*
 * Adds withStatus, which builds a new AutoValue_Hidden with the given status while copying reason
 * and by from this instance.
 */
package com.brivivel.android.app.model;

abstract class $AutoValue_Hidden extends $$AutoValue_Hidden {

    $AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        super(status, reason, by);
    }

    @Override
    public final Hidden withStatus(boolean status) {
        return new AutoValue_Hidden(
                status,
                this.reason(),
                this.by());
    }

}
