package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.f.a.a_2;

public final class AppConfigs$ConfigActions_AutoImpl implements AppConfigs.ConfigActions {
@Override
public a_2 reload(String appSlug) {
return a_2.a("APP_CONFIG_RELOAD", appSlug);
}
@Override
public a_2 updated(AppStageConfig snapshot) {
return a_2.a("APP_CONFIG_UPDATED", snapshot);
}
@Override
public a_2 reloadError(Throwable printStackTrace) {
return a_2.a("APP_CONFIG_RELOAD_ERROR", printStackTrace);
}
@Override
public a_2 restoreConfig(AppStageConfig config) {
return a_2.a("APP_CONFIG_RESTORE", config);
}
@Override
public a_2 configNotModified() {
return a_2.a("APP_CONFIG_NOT_MODIFIED");
}
}
