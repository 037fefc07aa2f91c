/*
 * Configuration details for the application stage: type is fixed to application, the event icon
 * URL comes from the appearance's icon image, and isSingle returns true only when capacity is
 * single, so a null capacity returns false.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.utils.Utils;

public class AppConfigDetails extends ConfigDetails {

    public final ConfigDetails.AppStageType type = ConfigDetails.AppStageType.application;

    public String apiKey;
    public Appearance appearance;
    public Capacity capacity;

    public enum Capacity {
        single, multi
    }

    @Override
    public AppStageType getType() {
        return type;
    }

    @Override
    public String getEventIcon() {
        return Utils.nullSafe(() -> appearance.icon().getURL());
    }

    @Override
    public boolean isSingle() {
        return capacity == AppConfigDetails.Capacity.single;
    }

}
