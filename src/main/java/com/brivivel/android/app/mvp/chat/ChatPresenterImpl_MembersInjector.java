/*
 * Fills ChatPresenterImpl's eventId field from a String provider, reading a new value on each
 * call. injectMembers does this for a whole instance and rejects null.
 */
package com.brivivel.android.app.mvp.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenterImpl_MembersInjector implements MembersInjector<ChatPresenterImpl> {
  private final Provider<String> eventIdProvider;
  
  public ChatPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {  
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<ChatPresenterImpl> create(Provider<String> eventIdProvider) {    
    return new ChatPresenterImpl_MembersInjector(eventIdProvider);
  }

  @Override
  public void injectMembers(ChatPresenterImpl instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
  }

  /**
   * Performs the same single assignment without a null check, so a null instance fails with a
   * plain NullPointerException.
   */
  public static void injectEventId(ChatPresenterImpl instance, Provider<String> eventIdProvider) {    
    instance.eventId = eventIdProvider.get();
  }
}
