package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.f.a.a_2;

public final class GlobalAppActions_AutoImpl implements GlobalAppActions {
  @Override
  public a_2 dispatchToAppStage(String appId, String eventId, a_2 action) {
    return a_2.a("META_ACTION_DISPATCH_TO_APPSTAGE", appId, eventId, action);
  }
  @Override
  public a_2 runAppStageEpic(String appId, String eventId, AppStageEpic epic) {
    return a_2.a("META_ACTION_RUN_APP_STAGE_EPICS", appId, eventId, epic);
  }
  @Override
  public a_2 rehydrate(Persister persister) {
    return a_2.a("META_ACTION_REHYDRATE", persister);
  }
  @Override
  public a_2 clear(Persister persister) {
    return a_2.a("META_ACTION_CLEAR", persister);
  }
}
