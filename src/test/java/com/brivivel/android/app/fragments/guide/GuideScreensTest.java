package com.brivivel.android.app.fragments.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.PollThanksTimeLineViewHolder;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * The event guide of the drawer (NavigationFragment lists the hub snapshot's features): the
 * schedule by day and a session's details, the speakers and a speaker's details, the maps' places.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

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
    public void scheduleOpensASessionAndSpeakersOpenASpeaker() throws Exception {
        Activity schedule = drawer(launcher.startMain(), "Schedule");
        assertShows(schedule, SchedulePagerFragment.class);
        String days = AppLauncher.describe(schedule);
        // both days of the seed, each on its page, in time order
        assertTrue(days, days.indexOf("Opening keynote") < days.indexOf("Building event apps"));
        assertTrue(days, days.indexOf("Building event apps") < days.indexOf("Panel: the future of conferences"));

        Activity session = click(schedule, "Opening keynote");
        assertShows(session, SessionFragment.class);
        assertText(session, R.id.guide_title, "Opening keynote");
        assertText(session, R.id.guide_subtitle, "March 15, 9:00 AM - 10:00 AM");
        assertText(session, R.id.place_text_view, "Hall A");
        String details = AppLauncher.describe(session);
        assertTrue(details, details.contains("Main Stage"));      // its track
        assertTrue(details, details.contains("Ada Lovelace"));    // its speaker

        Activity speakers = drawer(schedule, "Speakers");
        assertShows(speakers, SpeakersFragment.class);
        String list = AppLauncher.describe(speakers);
        assertTrue(list, list.contains("Ada Lovelace") && list.contains("Grace Hopper"));

        Activity speaker = click(speakers, "Grace Hopper");
        assertShows(speaker, SpeakerDetailsFragment.class);
        assertText(speaker, R.id.guide_title, "Grace Hopper");
        assertText(speaker, R.id.guide_subtitle, "Rear Admiral\nCompilers Inc.");
        assertText(speaker, R.id.guide_email, "grace@brivivel.example");
        String hers = AppLauncher.describe(speaker);
        // her sessions: the workshop and the panel, not the keynote
        assertTrue(hers, hers.contains("Building event apps") && hers.contains("Panel: the future of conferences"));
        assertTrue(hers, !hers.contains("Opening keynote"));
    }

    @Test
    public void mapsListThePlacesAndOpenOne() throws Exception {
        Activity maps = drawer(launcher.startMain(), "Maps");
        assertShows(maps, MapFeatureFragment.class);
        String list = AppLauncher.describe(maps);
        assertTrue(list, list.contains("Congress Hall") && list.contains("Partner Hotel"));

        Activity place = click(maps, "Partner Hotel");
        assertShows(place, PlaceFragment.class);
        assertText(place, R.id.name_text_view, "Partner Hotel");
        assertText(place, R.id.address_text_view, "Karl-Liebknecht-Str. 3, Berlin");
    }

    @Test
    public void aSponsorWithAdsShowsItsPostsBar() throws Exception {
        Activity main = launcher.startMain();
        // the start screen's timeline has fetched the ads
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "ads.all".equals(r.path("method").asText())),
                () -> "no ads fetched");
        Activity sponsor = click(drawer(main, "Sponsors"), "Globex");
        View bar = sponsor.findViewById(R.id.posts_layout);
        launcher.waitUntil(() -> bar.getVisibility() == View.VISIBLE, () -> "no posts bar: " + AppLauncher.describe(sponsor));
        Activity posts = tap(bar);
        launcher.waitFor(posts, "SponsoredPostsFragment", "Globex at the expo: come and see us!");
    }

    @Test
    public void aVoteOnAPrivateSessionPollShowsTheThanks() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity session = click(drawer(main, "Schedule"), "Opening keynote");
        launcher.waitFor(session, "1 poll");
        Activity polls = click(session, "1 poll");
        launcher.waitFor(polls, "How was the keynote?", "Great");
        View great = findText(polls.getWindow().getDecorView(), "Great");
        while (!great.hasOnClickListeners()) {
            great = (View) great.getParent();
        }
        great.performClick();
        polls.findViewById(R.id.submit_button).performClick();

        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "poll.vote".equals(r.path("method").asText())),
                () -> "no vote sent");

        // the polls as fetched again keep the thanks card for the fresh vote
        Activity again = click(session, "1 poll");
        RecyclerView list = again.findViewById(R.id.recycler_view);
        launcher.waitUntil(() -> list.getChildCount() == 1
                        && list.getChildViewHolder(list.getChildAt(0)) instanceof PollThanksTimeLineViewHolder,
                () -> "no thanks card: " + AppLauncher.describe(again));
    }

    @Test
    public void contactScanShowsTheBadgeBarcode() throws Exception {
        ((ObjectNode) backend.hub().get("settings")).put("leads_enabled", true);
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity scan = drawer(main, "Contact scan");
        assertShows(scan, ContactScanFragment.class);
        ImageView barcode = scan.findViewById(R.id.contact_scan_barcode);
        // the image the backend renders from the attendee's id
        launcher.waitUntil(() -> barcode.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() == 240,
                () -> "no barcode: " + barcode.getDrawable());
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
        View view = findText(from.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + AppLauncher.describe(from), view);
        return tap(view);
    }

    private Activity tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        Activity next = launcher.next();
        assertNotNull("the tap opened no screen", next);
        launcher.settle(1_500);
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

    private static void assertText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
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
}
