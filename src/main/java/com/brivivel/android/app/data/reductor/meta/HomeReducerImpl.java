/*
 * Routes actions to the Home.HomeReducer handlers. Besides the three home actions, it also reacts
 * to the global clear and rehydrate actions, taking their persister from value 0. Unknown types
 * return the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class HomeReducerImpl extends Home.HomeReducer {
  @Override
  public Home.State reduce(Home.State state, Action action) {
    // A null state means the first reduce call, so later handlers never see null.
    if (state == null) {
      state = initialState();
    }
    switch(action.type) {
      // Literal types must equal those used by GlobalAppActions_AutoImpl.clear and rehydrate, or
      // these cases never match.
      case "META_ACTION_CLEAR": {
        state = clear(state, (Persister) action.getValue(0));
        break;
      }
      case Home.HomeActions.FAILED: {
        state = failed(state);
        break;
      }
      case Home.HomeActions.LOADED: {
        state = loaded(state, (Home.Items<Event>) action.getValue(0));
        break;
      }
      case "META_ACTION_REHYDRATE": {
        state = rehydrate(state, (Persister) action.getValue(0));
        break;
      }
      case Home.HomeActions.RELOAD: {
        state = reload(state);
        break;
      }
      // Returning the incoming reference lets GlobalAppStateReducer detect that nothing changed.
      default: {
        // do nothing
      }
    }
    return state;
  }
}
