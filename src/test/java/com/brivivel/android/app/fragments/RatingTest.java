/*
 * Checks rating a session through the UI against a StandInBackend that is started fresh in setUp
 * and stopped in tearDown. The logged-in test opens the keynote from the schedule and first
 * submits with no stars, expecting a refusal dialog and a rating screen that stays open. It then
 * submits four stars and checks the rating on the same session screen, on a newly opened one, and
 * through rating.fetch from an unrelated device. The logged-out test taps the rating panel and
 * expects a sign-up dialog and no started activity. tapView clicks a view and returns the activity
 * the click started.
 */
package com.brivivel.android.app.fragments;

import static com.brivivel.android.app.AppLauncher.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * Ratings: a session's rating panel (RatingPanelController) opens the rating screen (RatingFragment) for a
 * logged-in user; the rating is saved to the backend (briefcase.save) and shown on the session.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aRatedSessionShowsTheRating() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity schedule = launcher.drawer(main, "Schedule");
        Activity session = launcher.click(schedule, "Opening keynote");
        // Before anyone rates, the count line shows the no-ratings text instead of a count.
        launcher.assertText(session, R.id.rating_count_text_view, session.getString(R.string.no_ratings_be_first));

        Activity rate = tapView(session.findViewById(R.id.rating_layout));
        assertShows(rate, RatingFragment.class);
        launcher.assertText(rate, R.id.rating_title, "Opening keynote");
        // no stars yet: the rating is refused
        assertTrue(shadowOf(rate).clickMenuItem(R.id.submit));
        // The pause lets the refusal dialog show before the latest dialog is read.
        launcher.settle(500);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("no alert", refused != null && refused.isShowing());
        assertEquals(rate.getString(R.string.please_rate_item),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();
        // Dismissing the alert leaves the rating screen open, so the user can still pick stars and
        // submit.
        assertTrue(!rate.isFinishing());

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4f);
        assertTrue(shadowOf(rate).clickMenuItem(R.id.submit));
        // The rating screen finishes once the submit is accepted; describe gives the screen's
        // content as the failure message.
        launcher.waitUntil(rate::isFinishing, () -> AppLauncher.describe(rate));

        // the session shows the user's rating
        launcher.assertText(session, R.id.your_rating_text_view, session.getString(R.string.your_rating_d, 4));
        // and, seen again, the session's rating from the backend: its average and count
        session.finish();
        Activity again = launcher.click(schedule, "Opening keynote");
        // With quantity 1 the plural picks its one-item form, and the second 1 fills its number,
        // giving the text for a single rating.
        launcher.assertText(again, R.id.rating_count_text_view, again.getResources().getQuantityString(R.plurals.d_ratings, 1, 1));
        // A delta of 0 demands exactly 4 stars.
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_bar)).getRating(), 0f);
        launcher.assertText(again, R.id.your_rating_text_view, again.getString(R.string.your_rating_d, 4));
        // the backend keeps it: another client gets it in the session's rating
        String device = launcher.rpc(null, "device.register", "[\"other-device\"]").path("result").path("session").asText();
        JsonNode rating = launcher.rpc(device, "rating.fetch", "[\"s-keynote\"]").path("result");
        assertEquals(rating.toString(), 1, rating.path("ratesCount").asInt());
        // One rating of 4 gives a count of 1 and an average of 4 / 1 = 4.0.
        assertEquals(rating.toString(), 4.0, rating.path("average").asDouble(), 0.0);
    }

    @Test
    public void ratingWithoutAProfileAsksToSignUp() throws Exception {
        // No logIn call here, so the user has no profile when tapping the panel.
        Activity session = launcher.click(launcher.drawer(launcher.startMain(), "Schedule"), "Opening keynote");
        AppLauncher.click(session.findViewById(R.id.rating_layout));
        launcher.settle(1_000);

        Dialog signUp = ShadowDialog.getLatestDialog();
        assertTrue("no sign-up dialog", signUp != null && signUp.isShowing());
        assertEquals(session.getString(R.string.create_profile_info_message),
                ((TextView) signUp.findViewById(android.R.id.message)).getText().toString());
        // getNextStartedActivity returns null when no activity was started, which is how this
        // proves the tap opened no rating screen.
        assertNull("a rating screen opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers
    private Activity tapView(View view) throws Exception {
        // launcher.next() hands back the activity the click started, or null, which the assertion
        // turns into a failure with a message.
        AppLauncher.click(view);
        Activity next = launcher.next();
        assertNotNull("the tap opened no screen", next);
        return next;
    }
}
