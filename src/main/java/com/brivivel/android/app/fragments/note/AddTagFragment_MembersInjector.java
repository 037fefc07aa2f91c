/*
 * Fills the presenter field of an AddTagFragment from a Dagger Provider. The constructor or create
 * keeps the provider, and injectMembers calls get on it each time it runs. injectPresenter sets
 * the same field from any given provider, without the null check on the instance.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;

import javax.inject.Provider;

public final class AddTagFragment_MembersInjector implements MembersInjector<AddTagFragment> {
  private final Provider<GlobalSearchPresenter> presenterProvider;

  public AddTagFragment_MembersInjector(
      Provider<GlobalSearchPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider shows up later,
    // when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTagFragment> create(
      Provider<GlobalSearchPresenter> presenterProvider) {
    return new AddTagFragment_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(AddTagFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AddTagFragment instance, Provider<GlobalSearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
