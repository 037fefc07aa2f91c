package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.f.a.a.a_2;

@a_2
public interface GlobalAppActions {
      String REHYDRATE = "META_ACTION_REHYDRATE";
      String CLEAR = "META_ACTION_CLEAR";
      String RUN_APP_STAGE_EPIC = "META_ACTION_RUN_APP_STAGE_EPICS";
      String DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE";

      @a_2.a_3(a = REHYDRATE)
      com.f.a.a_2 rehydrate(Persister persister);

      @a_2.a_3(a = CLEAR)
      com.f.a.a_2 clear(Persister persister);

      @a_2.a_3(a = RUN_APP_STAGE_EPIC)
      com.f.a.a_2 runAppStageEpic(
              String eventId,
              String version,
              AppStageEpic appStageEpic
      );

      @a_2.a_3(a = DISPATCH_TO_APPSTAGE)
      com.f.a.a_2 dispatchToAppStage(
              String eventId,
              String version,
              com.f.a.a_2 action
      );
}
