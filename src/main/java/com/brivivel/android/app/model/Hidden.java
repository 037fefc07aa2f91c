/*
 * Immutable hide/show state made of a status flag, a reason and who set it. Factories build the
 * shown and the hidden case, and jacksonModule returns the Module defined in $$AutoValue_Hidden
 * for registering with a Jackson mapper.
 */
package com.brivivel.android.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Hidden implements Parcelable {

    public static Hidden create(boolean status, String reason, String by) {
        return new AutoValue_Hidden(status, reason, by);
    }

    /**
     * The shown state uses empty strings rather than nulls for reason and by.
     */
    public static Hidden shown() {
        return create(false, "", "");
    }

    /**
     * The hidden state always records "me" as by.
     */
    public static Hidden hidden(String reason) {
        return create(true, reason, "me");
    }

    public static Module jacksonModule() {
        return new $$AutoValue_Hidden.JacksonModule();
    }

    public abstract boolean status();
    
    public abstract String reason();

    public abstract String by();

    public abstract Hidden withStatus(boolean status);
}
