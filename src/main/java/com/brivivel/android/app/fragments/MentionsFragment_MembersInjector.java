/*
 * Supplies a MentionsFragment with its presenter by taking a value from the Provider each time
 * injectMembers or injectPresenter runs. The constructor and create only store the provider;
 * nothing is fetched until injection.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;

import javax.inject.Provider;

public final class MentionsFragment_MembersInjector implements MembersInjector<MentionsFragment> {
  private final Provider<MentionAttendeesPresenter> presenterProvider;

  public MentionsFragment_MembersInjector(Provider<MentionAttendeesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MentionsFragment> create(
      Provider<MentionAttendeesPresenter> presenterProvider) {
    return new MentionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MentionsFragment instance) {
    // A null instance fails fast with NullPointerException. The static injectPresenter has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MentionsFragment instance,
      Provider<MentionAttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
