/*
 * Creates the home actions: reload and failed carry no values, and loaded carries the item list as
 * value 0.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.events.Event;
import com.yheriatovych.reductor.Action;

public final class Home$HomeActions_AutoImpl implements Home.HomeActions {
  @Override
  public Action reload() {
    return Action.create(Home.HomeActions.RELOAD);
  }
  @Override
  public Action loaded(Home.Items<Event> events) {
    return Action.create(Home.HomeActions.LOADED, events);
  }
  @Override
  public Action failed() {
    return Action.create(Home.HomeActions.FAILED);
  }
}
