/*
 * Gives an EventsSearchFragment its presenter. The injector keeps a Provider for
 * EventsSearchPresenter, and each injectMembers call writes a new provider result into the
 * fragment's presenter field.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.events.EventsSearchPresenter;

import javax.inject.Provider;

public final class EventsSearchFragment_MembersInjector implements MembersInjector<EventsSearchFragment> {
	private final Provider<EventsSearchPresenter> eventsSearchPresenterProvider;
	
	  public EventsSearchFragment_MembersInjector(Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {  
	    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider goes
	    // unnoticed until injectMembers calls get on it.
	    assert eventsSearchPresenterProvider != null;
	    this.eventsSearchPresenterProvider = eventsSearchPresenterProvider;
	  }

	  public static MembersInjector<EventsSearchFragment> create(Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {    
	    return new EventsSearchFragment_MembersInjector(eventsSearchPresenterProvider);
	  }

	  @Override
	  public void injectMembers(EventsSearchFragment instance) {  
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    instance.presenter = eventsSearchPresenterProvider.get();
	  }
	  
	  /**
	   * Unlike injectMembers, this static path skips the null check, so a null instance throws a
	   * NullPointerException at the field write.
	   */
	  public static void injectEventsSearchPresenter(
	      EventsSearchFragment instance, Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {
	    instance.presenter = eventsSearchPresenterProvider.get();
	  }
}
