package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.f.a.e_2;

import javax.inject.Provider;

public final class AboutDetailsFragment_MembersInjector implements MembersInjector<AboutDetailsFragment> {
  private final Provider<e_2<AppConfigs.State>> appConfigsCursorProvider;

  public AboutDetailsFragment_MembersInjector(Provider<e_2<AppConfigs.State>> appConfigsCursorProvider) {  
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
  }

  public static MembersInjector<AboutDetailsFragment> create(Provider<e_2<AppConfigs.State>> appConfigsCursorProvider) {  
    return new AboutDetailsFragment_MembersInjector(appConfigsCursorProvider);
  }

  @Override
  public void injectMembers(AboutDetailsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  public static void injectAppConfigsCursor(AboutDetailsFragment instance, Provider<e_2<AppConfigs.State>> appConfigsCursorProvider) {  
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }
}
