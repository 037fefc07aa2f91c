/*
 * Builds Reductor actions for the config action interface, tagging each with its type string and
 * wrapping any argument as the action's value.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.yheriatovych.reductor.Action;

public final class AppConfigs$ConfigActions_AutoImpl implements AppConfigs.ConfigActions {
@Override
public Action reload(String appSlug) {
return Action.create("APP_CONFIG_RELOAD", appSlug);
}
@Override
public Action updated(AppStageConfig snapshot) {
return Action.create("APP_CONFIG_UPDATED", snapshot);
}
@Override
public Action reloadError(Throwable printStackTrace) {
return Action.create("APP_CONFIG_RELOAD_ERROR", printStackTrace);
}
@Override
public Action restoreConfig(AppStageConfig config) {
return Action.create("APP_CONFIG_RESTORE", config);
}
@Override
public Action configNotModified() {
// This action carries no value, so reducers receive only its type.
return Action.create("APP_CONFIG_NOT_MODIFIED");
}
}
