/*
 * Declares the store-wide action types and their creators. REHYDRATE carries the Persister that
 * the briefcase reducer loads its list from at index 0. The type strings must stay distinct from
 * every other action type, since reducers switch on them.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.annotations.ActionCreator;

@ActionCreator
public interface GlobalAppActions {
      /**
       * Each creator's arguments are stored in parameter order and read back by index.
       */
      String REHYDRATE = "META_ACTION_REHYDRATE";
      String CLEAR = "META_ACTION_CLEAR";
      String RUN_APP_STAGE_EPIC = "META_ACTION_RUN_APP_STAGE_EPICS";
      String DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE";

      @ActionCreator.Action(REHYDRATE)
      com.yheriatovych.reductor.Action rehydrate(Persister persister);

      @ActionCreator.Action(CLEAR)
      com.yheriatovych.reductor.Action clear(Persister persister);

      @ActionCreator.Action(RUN_APP_STAGE_EPIC)
      com.yheriatovych.reductor.Action runAppStageEpic(
              String eventId,
              String version,
              AppStageEpic appStageEpic
      );

      @ActionCreator.Action(DISPATCH_TO_APPSTAGE)
      com.yheriatovych.reductor.Action dispatchToAppStage(
              String eventId,
              String version,
              com.yheriatovych.reductor.Action action
      );
}
