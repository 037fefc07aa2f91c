/*
 * GuideActivity variant that hides the navigation view once creation finishes, permits back
 * presses and injects itself through the app-stage component.
 */
package com.brivivel.android.app.activities;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;

public class DetailsGuideActivity extends GuideActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Hidden after super.onPostCreate so the parent's post-create setup runs first.
        navigationView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isBackPressAllowed() {
        // Always allowed, with no condition checked.
        return true;
    }

    @Override
    protected void bindAppStageComponent(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
