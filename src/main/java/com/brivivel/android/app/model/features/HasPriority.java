/*
 * Gives access to priority values, mapped from string keys to doubles.
 */
package com.brivivel.android.app.model.features;

import java.util.Map;

public interface HasPriority {

    Map<String, Double> getPriority();
}
