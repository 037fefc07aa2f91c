/*
 * An immutable value describing how an attendee list is requested: an action, optional sorting,
 * search text and filter, a direction flag and a page size. Only action is checked for null at
 * construction, so equals and hashCode can dereference it directly while treating the other
 * references as nullable. equals and hashCode cover the same six fields, which keeps them
 * consistent.
 */
package com.brivivel.android.app.model.attendee;

final class AutoValue_AttendeesConfig extends AttendeesConfig {

    private final Action action;
    private final Sorting sorting;
    private final String searchQuery;
    private final AttendeeFilter filterQuery;
    private final boolean isAsc;
    private final int pageSize;

    AutoValue_AttendeesConfig(
            Action action,
            Sorting sorting,
            String searchQuery,
            AttendeeFilter filterQuery,
            boolean isAsc,
            int pageSize) {
        // A missing action fails immediately with a NullPointerException rather than later inside
        // equals or hashCode.
        if (action == null) {
            throw new NullPointerException("Null action");
        }
        this.action = action;
        this.sorting = sorting;
        this.searchQuery = searchQuery;
        this.filterQuery = filterQuery;
        this.isAsc = isAsc;
        this.pageSize = pageSize;
    }

    @Override
    public Action action() {
        return action;
    }

    @Override
    public Sorting sorting() {
        return sorting;
    }

    @Override
    public String searchQuery() {
        return searchQuery;
    }

    @Override
    public AttendeeFilter filterQuery() {
        return filterQuery;
    }

    @Override
    public boolean isAsc() {
        return isAsc;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return "AttendeesConfig{"
                + "action=" + action + ", "
                + "sorting=" + sorting + ", "
                + "searchQuery=" + searchQuery + ", "
                + "filterQuery=" + filterQuery + ", "
                + "isAsc=" + isAsc + ", "
                + "pageSize=" + pageSize
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AttendeesConfig, not only this class, and reads the other side through its
        // accessors. Another implementation holding equal values therefore compares equal.
        if (o instanceof AttendeesConfig) {
            AttendeesConfig that = (AttendeesConfig) o;
            return (this.action.equals(that.action()))
                    && ((this.sorting == null) ? (that.sorting() == null) : this.sorting.equals(that.sorting()))
                    && ((this.searchQuery == null) ? (that.searchQuery() == null) : this.searchQuery.equals(that.searchQuery()))
                    && ((this.filterQuery == null) ? (that.filterQuery() == null) : this.filterQuery.equals(that.filterQuery()))
                    && (this.isAsc == that.isAsc())
                    && (this.pageSize == that.pageSize());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 1000003 before folding in each field. A null reference
        // contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.action.hashCode();
        h *= 1000003;
        h ^= (this.sorting == null) ? 0 : this.sorting.hashCode();
        h *= 1000003;
        h ^= (this.searchQuery == null) ? 0 : this.searchQuery.hashCode();
        h *= 1000003;
        h ^= (this.filterQuery == null) ? 0 : this.filterQuery.hashCode();
        h *= 1000003;
        // Maps true to 1231 and false to 1237, the same values that Boolean.hashCode uses.
        h ^= this.isAsc ? 1231 : 1237;
        h *= 1000003;
        // The page size is XORed in as its raw int, with no further mixing.
        h ^= this.pageSize;
        return h;
    }
}
