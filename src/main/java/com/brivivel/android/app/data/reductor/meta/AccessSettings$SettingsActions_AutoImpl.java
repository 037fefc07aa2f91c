/*
 * Builds an action for each settings creator method from the interface's type constants. Only
 * setAccessHash attaches a value, the hash.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;

public final class AccessSettings$SettingsActions_AutoImpl implements AccessSettings.SettingsActions {
  @Override
  public Action setAccessHash(String hash) {
    return Action.create(SET_ACCESS_HASH, hash);
  }

  @Override
  public Action accessDenied() {
    return Action.create(ACCESS_DENIED);
  }

  @Override
  public Action accessGranted() {
    return Action.create(ACCESS_GRANTED);
  }
}
