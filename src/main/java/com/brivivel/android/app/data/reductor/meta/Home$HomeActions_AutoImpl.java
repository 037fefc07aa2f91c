package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.events.Event;
import com.f.a.a_2;

public final class Home$HomeActions_AutoImpl implements Home.HomeActions {
  @Override
  public a_2 reload() {
    return a_2.a(Home.HomeActions.RELOAD);
  }
  @Override
  public a_2 loaded(Home.Items<Event> events) {
    return a_2.a(Home.HomeActions.LOADED, events);
  }
  @Override
  public a_2 failed() {
    return a_2.a(Home.HomeActions.FAILED);
  }
}
