/*
 * Sets the fragment's config cursor from a provider, asking the provider for a value each time
 * members are injected.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class AboutDetailsFragment_MembersInjector implements MembersInjector<AboutDetailsFragment> {
  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

  public AboutDetailsFragment_MembersInjector(Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {  
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
  }

  public static MembersInjector<AboutDetailsFragment> create(Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {  
    return new AboutDetailsFragment_MembersInjector(appConfigsCursorProvider);
  }

  @Override
  public void injectMembers(AboutDetailsFragment instance) {  
    // A null fragment is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  /**
   * Static variant that sets only this field; unlike injectMembers it has no explicit null check
   * on the instance.
   */
  public static void injectAppConfigsCursor(AboutDetailsFragment instance, Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {  
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }
}
