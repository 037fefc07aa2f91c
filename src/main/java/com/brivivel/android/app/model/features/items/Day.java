/*
 * One day of a schedule: an id, a date and a title, with the day's sessions exposed as its items.
 * Jackson stores sessions through the setter, which turns a null list into an empty one. Equality
 * and hashing use only id, date and title, so two days that differ only in their sessions compare
 * equal.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class Day implements HasItems<Session> {

    public String id;

    public LocalDate date;

    public String title;

    /**
     * Starts empty, and the setter replaces null with an empty list, so parsing never leaves
     * getItems returning null.
     */
    public List<Session> sessions = Collections.emptyList();

    @Override
    public List<Session> getItems() {
        return sessions;
    }

    @JsonProperty("sessions")
    public void setSessions(List<Session> sessions) {
        // A JSON "sessions": null becomes an empty list instead of null.
        this.sessions = Utils.emptyIfNull(sessions);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Day day = (Day) o;

        // Each field comparison treats two nulls as equal and a single null as unequal.
        if (date != null ? !date.equals(day.date) : day.date != null) return false;
        if (id != null ? !id.equals(day.id) : day.id != null) return false;
        if (title != null ? !title.equals(day.title) : day.title != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal days always produce equal
        // hash codes.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
