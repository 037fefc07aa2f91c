/*
 * Defines the about-section navigation parameters as abstract accessors that AutoValue implements;
 * create passes its five arguments, in the same order, to the AutoValue_AboutSectionParams
 * constructor.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AboutSectionParams implements ContentParams {

  public static AboutSectionParams create(
      String featureTitle, String featureId,
      String sectionTitle, String sectionId,
      boolean clearBackStack) {
    return new AutoValue_AboutSectionParams(featureTitle, featureId, sectionTitle, sectionId, clearBackStack);
  }

  public abstract String featureTitle();

  public abstract String featureId();

  public abstract String sectionTitle();

  public abstract String sectionId();

  public abstract boolean clearBackstack();

}
