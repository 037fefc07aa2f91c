/*
 * Reduces the appearance state. A null state starts from the parent's initialState, UPDATE and
 * RESTORE actions pass their appearance and colors payloads to the parent's update and restore,
 * and any other action returns the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;
import com.yheriatovych.reductor.Action;

class AppearanceReducerImpl extends AppearanceSettings.AppearanceReducer {
  @Override
  public AppearanceSettings.State reduce(AppearanceSettings.State state, Action action) {
    if (state == null) {
      state = initialState();
    }
    switch(action.type) {
      case AppearanceSettings.AppearanceActions.UPDATE: {
        // The payload positions, appearance at 0 and colors at 1, must match the order the action
        // creators pack them in.
        state = update(state, (Appearance) action.getValue(0), (AppearanceSettings.Colors) action.getValue(1));
        break;
      }
      case AppearanceSettings.AppearanceActions.RESTORE: {
        state = restore(state, (Appearance) action.getValue(0), (AppearanceSettings.Colors) action.getValue(1));
        break;
      }
      default: {
        // do nothing
      }
    }
    return state;
  }
}
