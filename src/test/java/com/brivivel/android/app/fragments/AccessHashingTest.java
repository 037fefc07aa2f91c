package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.AppInfo;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.StandInBackend;

/** The access code and the app password are kept as hashes; a right code opens the hub, a wrong one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class AccessHashingTest {

    private StandInBackend backend;

    @After
    public void tearDown() {
        // The password test starts no backend, so backend can be null here.
        if (backend != null) {
            backend.stop();
        }
        // Clearing the property keeps it from pointing later tests at a stopped backend.
        System.clearProperty(StandInBackend.URL_PROPERTY);
    }

    @Test
    public void accessCodeScreenLetsInOnlyWithTheRightCode() throws Exception {
        backend = StandInBackend.start(0);
        // The property must be set before the activity is built, so that the app reaches this
        // backend.
        System.setProperty(StandInBackend.URL_PROPERTY, backend.url());
        backend.hub().put("accessCode", "2027");
        ((ObjectNode) backend.hub().get("settings")).put("access_code_enabled", true);

        Application app = RuntimeEnvironment.getApplication();
        AccessCodeActivity activity = Robolectric.buildActivity(AccessCodeActivity.class,
                AccessCodeActivity.intent(app, app.getString(R.string.builder_app_id), null, false)).setup().get();
        AccessCodeFragment fragment = null;
        // Keeps the last AccessCodeFragment among the manager's fragments; the lambdas below
        // dereference it, so the screen must hold one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccessCodeFragment) {
                fragment = (AccessCodeFragment) f;
            }
        }
        // The lambdas below need a final copy of the fragment.
        final AccessCodeFragment screen = fragment;
        awaitTrue(() -> !screen.accessCursor.getState().access()); // the hub refuses the app without a code

        screen.mAccessCode.getEditText().setText("1999");
        screen.onSubmitClick();
        // Waits for the check to end, seen as checkAccess turning false, before reading the
        // refused state.
        awaitTrue(() -> !screen.accessCursor.getState().viewState().checkAccess());
        AccessSettings.State refused = screen.accessCursor.getState();
        assertFalse(refused.access());
        // Even a refused code is stored as its hash rather than as it was typed.
        assertEquals(Utils.hashAccessCode("1999"), refused.accessHash());
        assertFalse(activity.isFinishing());

        screen.mAccessCode.getEditText().setText("2027");
        screen.onSubmitClick();
        // With the right code, access is granted and the activity finishes.
        awaitTrue(activity::isFinishing);
        AccessSettings.State granted = screen.accessCursor.getState();
        assertTrue(granted.access());
        // what the app keeps and sends is the SHA-256 of the code, never the code
        assertEquals("5313e5bf17148de844ff74be3663d47c6e361ca469b30a36337701233c89a15e", granted.accessHash());
    }

    @Test
    public void appPasswordIsKeptHashedAndAnEmptyOneStaysEmpty() throws Exception {
        // passwordProtection is true with a plain password in the JSON; after parsing, the field
        // holds its hash instead.
        AppInfo app = JsonUtils.buildObjectMapper().readValue("{\"app_key\":\"k\",\"client_info\":"
                + "{\"name\":\"Demo\",\"is_social\":true},\"settings\":{\"passwordProtection\":true,"
                + "\"username\":\"org\",\"password\":\"s3cret\"}}", AppInfo.class);
        assertTrue(app.settings.passwordProtection);
        assertEquals("1ec158c48f6076d3488069759e5505b4efcd49c40df6a88016b646f3e6990c0f", app.settings.password);
        assertEquals(Utils.hashPassword("s3cret"), app.settings.password);
        // Hashing is case-sensitive: S3cret gives a different hash from s3cret.
        assertNotEquals(Utils.hashPassword("S3cret"), app.settings.password);

        AppInfo open = JsonUtils.buildObjectMapper().readValue("{\"app_key\":\"k\",\"client_info\":"
                + "{\"name\":\"Demo\",\"is_social\":false}}", AppInfo.class);
        assertFalse(open.settings.passwordProtection);
        assertEquals("", open.settings.password);
        assertEquals(Utils.hashPassword(""), open.settings.password);
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks so that posted callbacks
     * run, and sleeping 50 ms so that background replies can arrive; throws AssertionError on
     * timeout.
     */
    private static void awaitTrue(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
