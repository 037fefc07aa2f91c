/*
 * Fills SearchFragment's three package-private fields from Providers. The constructor, or create,
 * stores one Provider per field. injectMembers calls get() on each and writes the result into the
 * fragment, while the static inject methods do the same for a single field from a Provider passed
 * in.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<GlobalSearchPresenter> globalSearchPresenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  public SearchFragment_MembersInjector(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    // assert runs only with assertions enabled; otherwise a null Provider is stored and fails
    // later with a NullPointerException in injectMembers.
    assert globalSearchPresenterProvider != null;
    this.globalSearchPresenterProvider = globalSearchPresenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {  
      return new SearchFragment_MembersInjector(
      globalSearchPresenterProvider, keenHelperProvider, hubSettingsCursorProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Rejects a null target before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a Provider throws, the fields after it stay unset.
    instance.searchPresenter = globalSearchPresenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null, so a null instance fails
   * on the field write.
   */
  public static void injectGlobalSearchPresenter(
      SearchFragment instance, Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {
    instance.searchPresenter = globalSearchPresenterProvider.get();
  }

  public static void injectKeenHelper(
      SearchFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectHubSettingsCursor(
      SearchFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }
}
