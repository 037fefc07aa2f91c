/*
 * Runs the logout on creation, then returns to MainActivity with a "logout" action and the current
 * appId, and closes itself.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.helpers.LogoutHelper;

public class LogoutActivity extends BaseMainWtfActivity {

    @Override
    protected void bindAppStageComponent(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogoutHelper.create(this)
                .logout();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("logout");
        // With CLEAR_TOP plus SINGLE_TOP, a MainActivity already in the task is kept, and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        BaseAppActivity.putArgs(intent, appId, null);
        startActivity(intent);
        // Finishing keeps this activity off the back stack.
        finish();
    }

    @Override
    public Toolbar getToolbar() {
        // Returns a new, unattached Toolbar because this screen shows none.
        return new Toolbar(this);
    }
}
