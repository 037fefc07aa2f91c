/*
 * Immutable navigation parameters that identify one day's schedule by a feature ID and a day ID,
 * built through the single create factory.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DayScheduleParams implements
        ContentParams {

    public static DayScheduleParams create(String featureId, String dayId) {
        return new AutoValue_DayScheduleParams(featureId, dayId);
    }

    public abstract String featureId();
    public abstract String dayId();
}
