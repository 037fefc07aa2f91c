/*
 * Navigation-drawer activity whose only added behaviour is passing itself to the app-stage Dagger
 * component for field injection.
 */
package com.brivivel.android.app.activities;

import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;

public class DetailsActivity extends BaseNavigationDrawerActivity {

    @Override
    protected void bindAppStageComponent(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
