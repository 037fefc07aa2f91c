/*
 * Lists the four values that FieldAdviser's updateState accepts and getState returns.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

public enum FieldState {
    SUGGESTED,
    DEFAULT,
    CUSTOM,
    UNKNOWN
}
