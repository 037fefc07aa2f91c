/*
 * Implements the settings action creators: reload carries no value, while updated and reloadError
 * put their single argument as value 0 of an Action of the matching type.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Action;

public final class AppSettings$SettingsActions_AutoImpl implements AppSettings.SettingsActions {
  @Override
  public Action reload() {
    return Action.create(RELOAD);
  }

  @Override
  public Action updated(HubSettings param0) {
    return Action.create(UPDATED, param0);
  }

  @Override
  public Action reloadError(Throwable param0) {
    return Action.create(RELOAD_ERROR, param0);
  }
}
