package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.AccessCodeFragment;

/**
 * Asks for the access code of the application ({@link AccessCodeFragment}), which finishes this
 * screen once the access is granted.
 * <p/>
 * Like {@link SingleActivity}, a back press is first handed to the fragment and a second one exits:
 * back to {@link SplashActivity} when started from it (which then finishes too), otherwise to the
 * main screen.
 */
public class AccessCodeActivity extends SingleActivity {

    public static Intent intent(Context context, String appId, String eventId, boolean fromSplash) {
        return SingleActivity
                .intent(context, appId, eventId, new AccessCodeFragment(), fromSplash)
                .setClass(context, AccessCodeActivity.class);
    }

    public static Intent intent(BaseAppActivity prev) {
        return intent(prev, false);
    }

    public static Intent intent(BaseAppActivity prev, boolean fromSplash) {
        return intent(prev, prev.appId, prev.eventId, fromSplash);
    }
}
