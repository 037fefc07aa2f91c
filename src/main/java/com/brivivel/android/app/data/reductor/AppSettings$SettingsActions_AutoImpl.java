package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.f.a.a_2;

public final class AppSettings$SettingsActions_AutoImpl implements AppSettings.SettingsActions {
  @Override
  public a_2 reload() {
    return a_2.a(RELOAD);
  }

  @Override
  public a_2 updated(HubSettings param0) {
    return a_2.a(UPDATED, param0);
  }

  @Override
  public a_2 reloadError(Throwable param0) {
    return a_2.a(RELOAD_ERROR, param0);
  }
}
