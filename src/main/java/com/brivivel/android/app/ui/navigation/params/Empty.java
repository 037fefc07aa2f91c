/*
 * Navigation parameter for destinations that need no input; with no properties, it carries no
 * data.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Empty implements ContentParams {

    public static Empty create() {
        return new AutoValue_Empty();
    }
}
