/*
 * An identifiable item that also reports a feature id and type string.
 */
package com.brivivel.android.app.data;

public interface GuideItem extends Identifiable {
    String getFeatureId();

    String getType();
}
