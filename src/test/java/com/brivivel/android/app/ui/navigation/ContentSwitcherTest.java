/*
 * Starts AccessCodeActivity for the build's app id under Robolectric and discards whatever that
 * screen starts on its own. Each test then asks ContentSwitcherImpl to switch to one content type.
 * Robolectric records started intents instead of running them, so each test inspects the recorded
 * intent. It checks the target activity, the fragment name extra, the content params in the
 * fragmentArgs bundle, and flags or extras specific to the case.
 */
package com.brivivel.android.app.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.Empty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A content type switched from an activity starts the screen NavigationRegistry names for it. */
@RunWith(RobolectricTestRunner.class)
public class ContentSwitcherTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BaseAppActivity activity;

    @Before
    public void setUp() {
        String appId = app.getString(R.string.builder_app_id);
        activity = Robolectric.buildActivity(AccessCodeActivity.class,
                AccessCodeActivity.intent(app, appId, null, false)).setup().get();
        // Running pending main-looper work first means every activity the screen starts by itself
        // is already recorded before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // The empty body is intended: each call pops one recorded intent, so the next
        // getNextStartedActivity in a test returns only the switch's own start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the screen started by itself is not under test
        }
    }

    @Test
    public void attendeeOpensItsProfileInTheDetailsScreen() {
        AttendeeParams params = AttendeeParams.create("att-42");
        ContentSwitcherImpl.fromActivity(activity).switchContent(ContentTypes.ATTENDEE, params);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName()); // builder_is_social
        assertEquals(AttendeeProfileFragment.class.getName(), started.getStringExtra("fragmentName"));
        // The params must come back equal from fragmentArgs under "content_params".
        assertEquals(params, contentParams(started));
        // The calling activity's app id is passed on to the started screen.
        assertEquals(activity.appId, started.getStringExtra(BaseAppActivity.APP_ID));
    }

    @Test
    public void attendeeListReplacesTheMainScreen() {
        ContentSwitcherImpl.fromActivity(activity).switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AttendeesHostFragment.class.getName(), started.getStringExtra("fragmentName"));
        // Both flags must be set; masking ignores any other flags the intent carries.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, started.getFlags() & flags);
    }

    @Test
    public void modalFragmentOpensInTheModalScreenForResult() {
        // The request code 7 must reach the for-result start unchanged.
        ContentSwitcherImpl.fromActivity(activity).switchContentForResult(ContentTypes.POWERED_BY, Empty.create(), 7);

        // For-result starts are recorded on the activity's shadow, not on the application's, which
        // is why this test reads a different queue.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        Intent started = forResult.intent;
        assertEquals(ModalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PoweredByBrivivelFragment.class.getName(), started.getStringExtra("fragmentName"));
        assertEquals(Empty.create(), contentParams(started));
        // A modal start also asks for up navigation through the "navigate_up" extra.
        assertTrue(started.getBooleanExtra("navigate_up", false));
    }

    private static Object contentParams(Intent intent) {
        Bundle args = intent.getBundleExtra("fragmentArgs");
        // Without the test's class loader, unparceling the app's Parcelable params from the bundle
        // can fail to find their classes.
        args.setClassLoader(ContentSwitcherTest.class.getClassLoader());
        return args.getParcelable("content_params");
    }
}
