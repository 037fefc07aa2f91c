/*
 * Fills a ChatFragment's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call asks it for a fresh value.
 */
package com.brivivel.android.app.fragments.chat;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.chat.ChatPresenter;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector
    implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> chatPresenterProvider;

  public ChatFragment_MembersInjector(Provider<ChatPresenter> chatPresenterProvider) {
    // Runs only when assertions are enabled; otherwise a null provider surfaces later at get().
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatPresenter> chatPresenterProvider) {
    return new ChatFragment_MembersInjector(chatPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = chatPresenterProvider.get();
  }

  /**
   * Static form for a caller holding its own provider; unlike injectMembers, it performs no null
   * check on instance.
   */
  public static void injectChatPresenter(ChatFragment instance,
      Provider<ChatPresenter> chatPresenterProvider) {
    instance.presenter = chatPresenterProvider.get();
  }
}
