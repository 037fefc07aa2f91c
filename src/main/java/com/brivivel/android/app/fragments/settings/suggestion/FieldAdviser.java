/*
 * Declares a contract that receives a default and a suggested value and holds a FieldState.
 */
package com.brivivel.android.app.fragments.settings.suggestion;

public interface FieldAdviser {
    void advise(String defaultValue, String suggestedValue);
    void updateState(FieldState state);
    FieldState getState();
}
