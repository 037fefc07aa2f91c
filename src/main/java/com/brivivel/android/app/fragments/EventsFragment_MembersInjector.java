/*
 * Dagger members injector that fills four fields of an EventsFragment from providers given at
 * creation: the app id string, the colors presenter, the local events list presenter and the
 * global SharedPreferences. injectMembers sets all four in one pass. Each static inject method
 * sets a single field from the provider passed to it.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<ColorsPresenter> colorsPresenterProvider;

  private final Provider<EventsLocalListPresenter> eventsListPresenterProvider;

  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  public EventsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<ColorsPresenter> colorsPresenterProvider,
      Provider<EventsLocalListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {  
    // These checks run only when the JVM has assertions enabled. Without them a null provider is
    // stored here and fails later, at its get() call.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert colorsPresenterProvider != null;
    this.colorsPresenterProvider = colorsPresenterProvider;
    assert eventsListPresenterProvider != null;
    this.eventsListPresenterProvider = eventsListPresenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
  }

  /**
   * Static factory that matches the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EventsFragment> create(
      Provider<String> appIdProvider,
      Provider<ColorsPresenter> colorsPresenterProvider,
      Provider<EventsLocalListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {  
      return new EventsFragment_MembersInjector(
          appIdProvider, colorsPresenterProvider, eventsListPresenterProvider, mGlobalPrefsProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {  
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever get() returns at this moment, so calling injectMembers again asks
    // every provider anew.
    instance.appId = appIdProvider.get();
    instance.colorsPresenter = colorsPresenterProvider.get();
    instance.eventsListPresenter = eventsListPresenterProvider.get();
    instance.globalPrefs = mGlobalPrefsProvider.get();
  }

  public static void injectAppId(EventsFragment instance, Provider<String> appIdProvider) {  
    instance.appId = appIdProvider.get();
  }

  public static void injectColorsPresenter(EventsFragment instance, Provider<ColorsPresenter> colorsPresenterProvider) {  
    instance.colorsPresenter = colorsPresenterProvider.get();
  }

  public static void injectEventsListPresenter(EventsFragment instance, Provider<EventsLocalListPresenter> eventsListPresenterProvider) {  
    instance.eventsListPresenter = eventsListPresenterProvider.get();
  }

  /**
   * Writes the fragment's globalPrefs field, although this method's name says mGlobalPrefs.
   */
  public static void injectMGlobalPrefs(EventsFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {  
    instance.globalPrefs = mGlobalPrefsProvider.get();
  }
}
