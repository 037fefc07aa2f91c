/*
 * Builds the two appearance actions. Each carries the appearance as value 0 and the colors as
 * value 1, which are the positions AppearanceReducerImpl reads them from.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;
import com.yheriatovych.reductor.Action;

public final class AppearanceSettings$AppearanceActions_AutoImpl implements AppearanceSettings.AppearanceActions {
  @Override
  public Action update(Appearance appearance, AppearanceSettings.Colors colors) {
    return Action.create(AppearanceSettings.AppearanceActions.UPDATE, appearance, colors);
  }
  @Override
  public Action restore(Appearance appearance, AppearanceSettings.Colors colors) {
    return Action.create(AppearanceSettings.AppearanceActions.RESTORE, appearance, colors);
  }
}
