/*
 * Opens one fragment full screen. The caller passes the fragment's class name, its arguments and
 * the app and event ids in an Intent. On first creation the activity rebuilds the fragment from
 * those extras and adds it to content_frame.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

public class FullScreenActivity extends BaseMainWtfActivity {

    /**
     * Only the fragment's class name and argument Bundle go into the Intent, not the instance. Any
     * state the fragment holds outside getArguments() is therefore lost. Fragment.instantiate
     * later needs that class to have a public no-argument constructor.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment) {
        final Intent intent = new Intent(context, FullScreenActivity.class);
        BaseAppActivity.putArgs(intent, appId, eventId);

        intent.putExtra("fragmentName", fragment.getClass().getName())
                .putExtra("fragmentArgs", fragment.getArguments());

        return intent;
    }

    public static Intent intent(BaseAppActivity activity, BaseFragment fragment) {
        return intent(activity, activity.appId, activity.eventId, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds. Adding a new instance then would stack a duplicate in content_frame.
        if (savedInstanceState == null) {
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(
                    this,
                    getIntent().getStringExtra("fragmentName"),
                    getIntent().getBundleExtra("fragmentArgs"));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    protected void bindAppStageComponent(AppStageComponent component) {
        component.inject(this);
    }
}
