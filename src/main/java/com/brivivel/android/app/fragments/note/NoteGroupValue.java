/*
 * Immutable value pairing a group name with its list of note briefcases. Nulls are rejected at
 * construction, and equality and hashing are defined by both fields.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;

import java.util.List;

// value implementation of NotesFragment.NoteGroup
final class NoteGroupValue extends NotesFragment.NoteGroup {
    private final String name;
    private final List<NoteBriefcase> notes;

    /**
     * Both arguments are null-checked here so that equals, hashCode and toString can use the
     * fields without guards. The list reference is stored as given, so the caller's list is
     * shared.
     */
    NoteGroupValue(String name, List<NoteBriefcase> notes) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (notes == null) {
            throw new NullPointerException("Null notes");
        }
        this.notes = notes;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public List<NoteBriefcase> notes() {
        return notes;
    }

    @Override
    public String toString() {
        return "NoteGroup{name=" + name + ", notes=" + notes + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o != this) {
            // Any NotesFragment.NoteGroup can be equal to this one, not just NoteGroupValue,
            // because the comparison goes through the name() and notes() accessors.
            if (o instanceof NotesFragment.NoteGroup) {
                NotesFragment.NoteGroup group = (NotesFragment.NoteGroup) o;
                if (!name.equals(group.name()) || !notes.equals(group.notes())) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The name hash is xored with a constant and multiplied by 1000003, then xored with the
        // list hash. It uses only the fields that equals compares, so equal groups hash equally.
        return (name.hashCode() ^ 0xf4243) * 1000003 ^ notes.hashCode();
    }
}
