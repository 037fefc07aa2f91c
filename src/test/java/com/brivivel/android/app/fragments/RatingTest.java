package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        Activity schedule = drawer(main, "Schedule");
        Activity session = click(schedule, "Opening keynote");
        assertText(session, R.id.rating_count_text_view, session.getString(R.string.no_ratings_be_first));

        Activity rate = tapView(session.findViewById(R.id.rating_layout));
        assertShows(rate, RatingFragment.class);
        assertText(rate, R.id.rating_title, "Opening keynote");
        // no stars yet: the rating is refused
        assertTrue(shadowOf(rate).clickMenuItem(R.id.submit));
        launcher.settle(500);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("no alert", refused != null && refused.isShowing());
        assertEquals(rate.getString(R.string.please_rate_item),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();
        assertTrue(!rate.isFinishing());

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4f);
        assertTrue(shadowOf(rate).clickMenuItem(R.id.submit));
        launcher.waitUntil(rate::isFinishing, () -> AppLauncher.describe(rate));

        // the session shows the user's rating
        assertText(session, R.id.your_rating_text_view, session.getString(R.string.your_rating_d, 4));
        // and, seen again, the session's rating from the backend: its average and count
        session.finish();
        Activity again = click(schedule, "Opening keynote");
        assertText(again, R.id.rating_count_text_view, again.getResources().getQuantityString(R.plurals.d_ratings, 1, 1));
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertText(again, R.id.your_rating_text_view, again.getString(R.string.your_rating_d, 4));
        // the backend keeps it: another client gets it in the session's rating
        String device = rpc(null, "device.register", "[\"other-device\"]").path("result").path("session").asText();
        JsonNode rating = rpc(device, "rating.fetch", "[\"s-keynote\"]").path("result");
        assertEquals(rating.toString(), 1, rating.path("ratesCount").asInt());
        assertEquals(rating.toString(), 4.0, rating.path("average").asDouble(), 0.0);
    }

    @Test
    public void ratingWithoutAProfileAsksToSignUp() throws Exception {
        Activity session = click(drawer(launcher.startMain(), "Schedule"), "Opening keynote");
        assertTrue(session.findViewById(R.id.rating_layout).performClick());
        launcher.settle(1_000);

        Dialog signUp = ShadowDialog.getLatestDialog();
        assertTrue("no sign-up dialog", signUp != null && signUp.isShowing());
        assertEquals(session.getString(R.string.create_profile_info_message),
                ((TextView) signUp.findViewById(android.R.id.message)).getText().toString());
        assertNull("a rating screen opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers
    /** Taps the feature in the activity's drawer (scrolling it into view) and returns the screen it opens. */
    private Activity drawer(Activity from, String feature) throws Exception {
        RecyclerView menu = from.findViewById(R.id.navigation_view);
        View item = null;
        for (int position = 0; item == null && position < menu.getAdapter().getItemCount(); position++) {
            menu.scrollToPosition(position);
            launcher.settle(50);
            item = findText(menu, feature);
        }
        assertNotNull("no " + feature + " in the drawer: " + AppLauncher.describe(from), item);
        return tap(item);
    }

    /** Taps the row showing the text and returns the screen it opens. */
    private Activity click(Activity from, String text) throws Exception {
        launcher.waitUntil(() -> findText(from.getWindow().getDecorView(), text) != null,
                () -> "no " + text + " on " + AppLauncher.describe(from));
        return tap(findText(from.getWindow().getDecorView(), text));
    }

    private Activity tapView(View view) throws Exception {
        assertTrue(view.performClick());
        Activity next = launcher.next();
        assertNotNull("the tap opened no screen", next);
        return next;
    }

    private Activity tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        Activity next = launcher.next();
        assertNotNull("the tap opened no screen", next);
        return next;
    }

    private static void assertShows(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + ": " + AppLauncher.describe(activity));
    }

    private void assertText(Activity activity, int id, String text) throws Exception {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        launcher.waitUntil(() -> view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString()),
                () -> "no " + text + ": " + AppLauncher.describe(activity));
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A call to the backend as another client of the hub. */
    private JsonNode rpc(String session, String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty(StandInBackend.HEADER_APP_ID, backend.hub().get("id").asText());
        if (session != null) {
            c.setRequestProperty(StandInBackend.HEADER_SESSION, session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }
}
