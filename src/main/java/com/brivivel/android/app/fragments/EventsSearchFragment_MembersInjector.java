package com.brivivel.android.app.fragments;

import c.b_2;

import com.brivivel.android.app.mvp.events.EventsSearchPresenter;

import javax.a.a_2;

public final class EventsSearchFragment_MembersInjector implements b_2<EventsSearchFragment> {
	private final a_2<EventsSearchPresenter> eventsSearchPresenterProvider;
	
	  public EventsSearchFragment_MembersInjector(a_2<EventsSearchPresenter> eventsSearchPresenterProvider) {  
	    assert eventsSearchPresenterProvider != null;
	    this.eventsSearchPresenterProvider = eventsSearchPresenterProvider;
	  }

	  public static b_2<EventsSearchFragment> create(a_2<EventsSearchPresenter> eventsSearchPresenterProvider) {    
	    return new EventsSearchFragment_MembersInjector(eventsSearchPresenterProvider);
	  }

	  @Override
	  public void injectMembers(EventsSearchFragment instance) {  
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    instance.presenter = eventsSearchPresenterProvider.get();
	  }
	  
	  public static void injectEventsSearchPresenter(
	      EventsSearchFragment instance, a_2<EventsSearchPresenter> eventsSearchPresenterProvider) {
	    instance.presenter = eventsSearchPresenterProvider.get();
	  }
}
