/*
 * Builds the payload-carrying actions for the global store: routing an inner action to an app
 * stage, running a stage epic, and rehydrating or clearing through a persister.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

public final class GlobalAppActions_AutoImpl implements GlobalAppActions {
  @Override
  public Action dispatchToAppStage(String appId, String eventId, Action action) {
    // Values are read back by position (0 = appId, 1 = eventId, 2 = inner action), so
    // GlobalAppStageMiddleware depends on this order.
    return Action.create("META_ACTION_DISPATCH_TO_APPSTAGE", appId, eventId, action);
  }
  @Override
  public Action runAppStageEpic(String appId, String eventId, AppStageEpic epic) {
    return Action.create("META_ACTION_RUN_APP_STAGE_EPICS", appId, eventId, epic);
  }
  @Override
  public Action rehydrate(Persister persister) {
    // The persister is value 0, which HomeReducerImpl and the middleware cast back.
    return Action.create("META_ACTION_REHYDRATE", persister);
  }
  @Override
  public Action clear(Persister persister) {
    return Action.create("META_ACTION_CLEAR", persister);
  }
}
