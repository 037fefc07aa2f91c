/*
 * Navigation parameter that carries a map of suggested profile fields from string to string;
 * create hands the map to AutoValue_UpdateProfileParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

import java.util.Map;

@AutoValue
public abstract class UpdateProfileParams implements ContentParams {
    public abstract Map<String, String> suggestedFields();

    public static UpdateProfileParams create(Map<String, String> suggestedFields) {
        return new AutoValue_UpdateProfileParams(suggestedFields);
    }
}
