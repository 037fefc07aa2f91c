/*
 * Parcelable filter state that can be cleared, counted by applied filters, and tested for
 * emptiness.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcelable;

public interface FilterData extends Parcelable {

    void clear();

    int appliedFilters();

    boolean isEmpty();
}
