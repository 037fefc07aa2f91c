/*
 * Receives SearchView's submitted queries and every change of its text.
 */
package com.brivivel.android.app.widget.search;

public interface OnSearchQueryListener {

    void onStartSearch(String query);

    void onSearchQueryChanged(String query);
}
