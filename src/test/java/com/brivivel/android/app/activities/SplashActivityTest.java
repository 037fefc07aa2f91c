package com.brivivel.android.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/** The start: the launcher activity loads the hub from the backend and opens the screen it allows. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void opensTheEventWithItsTimeline() throws Exception {
        assertTrue(launcher.launch() instanceof SplashActivity);
        // next() gives the activity the splash started; with the seed settings left as they are,
        // that is MainActivity.
        Activity next = launcher.next();
        assertTrue(next instanceof MainActivity);
        launcher.waitFor(next, "TimeLineFragment", "Brivivel Demo Conference");
    }

    @Test
    public void forcedLoginOpensTheSignUpScreen() throws Exception {
        // The settings node is changed in place and must be changed before launch(), or the app's
        // hub load would read the old value.
        settings().put("force_login", true);
        launcher.launch();
        Activity next = launcher.next();
        assertNotNull(next);
        assertEquals(SingleActivity.class, next.getClass());
        String screen = AppLauncher.describe(next);
        assertTrue(screen, screen.contains("SignupFragment"));
    }

    @Test
    public void accessCodeOpensTheAccessCodeScreenWhoseButtonSendsTheCode() throws Exception {
        // The hub's code is 2027, so 1999 below must be refused and 2027 accepted.
        backend.hub().put("accessCode", "2027");
        settings().put("access_code_enabled", true);
        launcher.launch();
        Activity next = launcher.next();
        assertNotNull(next);
        assertEquals(AccessCodeActivity.class, next.getClass());

        AppLauncher.type(next, R.id.access_code, "1999");
        AppLauncher.click(next.findViewById(R.id.submit_button));
        FloatLabelEditText code = next.findViewById(R.id.access_code);
        // A refused code shows as the field's hint becoming the invalid_event_id text, polled
        // until it matches; the lambda reports the hint it last saw.
        launcher.waitUntil(() -> next.getString(R.string.invalid_event_id).equals(String.valueOf(code.getHint())),
                () -> "the wrong code was not refused: " + code.getHint());
        AppLauncher.type(next, R.id.access_code, "2027");
        AppLauncher.click(next.findViewById(R.id.submit_button));
        // Acceptance is seen as the access-code activity finishing.
        launcher.waitUntil(next::isFinishing, () -> "the right code did not let in: " + AppLauncher.describe(next));
    }

    /**
     * Returns the hub's live settings node, so a put on it changes what the backend serves.
     */
    private ObjectNode settings() {
        return (ObjectNode) backend.hub().get("settings");
    }
}
