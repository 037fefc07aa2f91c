/*
 * Contract for an epic: it turns the action stream and a stage cursor into emitted objects.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;

public interface AppStageEpic {
    Observable<Object> run(Observable<Action> actionStream, Cursor<AppStageState> stageState);
}
