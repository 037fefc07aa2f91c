/*
 * Gives a ConversationsFragment its ConversationListPresenter. injectMembers, or the static
 * injectPresenter, calls the stored provider once and writes the package-private presenter field.
 */
package com.brivivel.android.app.fragments.chat;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.chat.ConversationListPresenter;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
  private final Provider<ConversationListPresenter> presenterProvider;

  public ConversationsFragment_MembersInjector(
      Provider<ConversationListPresenter> presenterProvider) {
    // This assert is checked only when Java assertions are enabled; otherwise a null provider
    // fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<ConversationListPresenter> presenterProvider) {
    return new ConversationsFragment_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    // A null fragment is refused before the presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ConversationsFragment instance, Provider<ConversationListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
