/*
 * Pairs the two events presenter interfaces with their implementation classes through abstract
 * methods that take the implementation and return the interface, leaving the bodies to whatever
 * subclasses this class.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl;

public abstract class EventsPresenterModule {

    public abstract EventsPresenter eventsPresenter(EventsPresenterImpl eventsPresenter);

    public abstract EventsSearchPresenter eventsSearchPresenter(EventsSearchPresenterImpl eventsSearchPresenter);
}
