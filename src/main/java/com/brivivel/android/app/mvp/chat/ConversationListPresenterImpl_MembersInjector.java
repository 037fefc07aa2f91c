/*
 * Sets a ConversationListPresenterImpl's eventId from a String provider, either via a reusable
 * injector made by create or through the static injectEventId.
 */
package com.brivivel.android.app.mvp.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListPresenterImpl_MembersInjector implements MembersInjector<ConversationListPresenterImpl> {
  private final Provider<String> eventIdProvider;

  public ConversationListPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // get.
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<ConversationListPresenterImpl> create(Provider<String> eventIdProvider) {
    return new ConversationListPresenterImpl_MembersInjector(eventIdProvider);}

  @Override
  public void injectMembers(ConversationListPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, not cached.
    instance.eventId = eventIdProvider.get();
  }

  public static void injectEventId(ConversationListPresenterImpl instance, Provider<String> eventIdProvider) {
    // Unlike injectMembers, a null instance is not checked here.
    instance.eventId = eventIdProvider.get();
  }
}
