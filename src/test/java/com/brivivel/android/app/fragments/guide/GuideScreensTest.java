/*
 * Drives the main app through its drawer under Robolectric and checks the guide screens against
 * the seed data the StandInBackend serves. The tests cover the schedule and a session, the
 * speakers and a speaker, the maps and a place, the powered-by demo request, schedule and map
 * filters, the Twitter list with star, retweet and a new tweet, a sponsor's posts, a session poll
 * vote and the contact-scan barcode. Every test starts its own backend in setUp and stops it in
 * tearDown. Several tests also look through the requests the backend recorded, matched by their
 * "method" field. applyFilter, openTweet and colored hold the steps these tests share.
 */
package com.brivivel.android.app.fragments.guide;

import static com.brivivel.android.app.AppLauncher.assertShows;
import static com.brivivel.android.app.AppLauncher.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.adapters.timeline.PollThanksTimeLineViewHolder;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
        // When the brivivel.log system property is true, Robolectric's log output is printed to
        // the console.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        // A backend per test, stopped in tearDown, so requests and edits made by one test are not
        // seen by the next.
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void scheduleOpensASessionAndSpeakersOpenASpeaker() throws Exception {
        Activity schedule = launcher.drawer(launcher.startMain(), "Schedule", 1_500);
        assertShows(schedule, SchedulePagerFragment.class);
        // The string waitFor returns is searched below for the titles' positions, so the order
        // checks only make sense once all three appear in it.
        String days = launcher.waitFor(schedule, "Opening keynote", "Building event apps", "Panel: the future of conferences");
        // both days of the seed, each on its page, in time order
        assertTrue(days, days.indexOf("Opening keynote") < days.indexOf("Building event apps"));
        assertTrue(days, days.indexOf("Building event apps") < days.indexOf("Panel: the future of conferences"));

        // click taps the shown text and returns the activity that the tap opened, here the
        // session's details.
        Activity session = launcher.click(schedule, "Opening keynote", 1_500);
        assertShows(session, SessionFragment.class);
        launcher.assertText(session, R.id.guide_title, "Opening keynote");
        launcher.assertText(session, R.id.guide_subtitle, "March 15, 9:00 AM - 10:00 AM");
        launcher.assertText(session, R.id.place_text_view, "Hall A");
        // Waiting for the place and the speaker is the whole check of this part; the returned text
        // is not inspected further.
        String details = launcher.waitFor(session, "Main Stage", "Ada Lovelace");

        // The speakers screen is opened from the schedule activity's drawer, not from the session
        // screen.
        Activity speakers = launcher.drawer(schedule, "Speakers", 1_500);
        assertShows(speakers, SpeakersFragment.class);
        String list = launcher.waitFor(speakers, "Ada Lovelace", "Grace Hopper");

        Activity speaker = launcher.click(speakers, "Grace Hopper", 1_500);
        assertShows(speaker, SpeakerDetailsFragment.class);
        launcher.assertText(speaker, R.id.guide_title, "Grace Hopper");
        // The subtitle joins the speaker's two lines with a newline, so the expected text holds
        // one.
        launcher.assertText(speaker, R.id.guide_subtitle, "Rear Admiral\nCompilers Inc.");
        launcher.assertText(speaker, R.id.guide_email, "grace@brivivel.example");
        String hers = launcher.waitFor(speaker, "Building event apps", "Panel: the future of conferences");
        // her sessions: the workshop and the panel, not the keynote
        assertTrue(hers, hers.contains("Building event apps") && hers.contains("Panel: the future of conferences"));
        assertTrue(hers, !hers.contains("Opening keynote"));
    }

    @Test
    public void mapsListThePlacesAndOpenOne() throws Exception {
        Activity maps = launcher.drawer(launcher.startMain(), "Maps", 1_500);
        assertShows(maps, MapFeatureFragment.class);
        // The list has to show both places before one of them is tapped.
        String list = launcher.waitFor(maps, "Congress Hall", "Partner Hotel");

        // The tap on a place returns its own screen, whose name and address views are compared
        // exactly.
        Activity place = launcher.click(maps, "Partner Hotel", 1_500);
        assertShows(place, PlaceFragment.class);
        launcher.assertText(place, R.id.name_text_view, "Partner Hotel");
        launcher.assertText(place, R.id.address_text_view, "Karl-Liebknecht-Str. 3, Berlin");
    }

    @Test
    public void drawerPoweredByRequestsADemo() throws Exception {
        Activity main = launcher.startMain();
        launcher.openDrawer(main);
        TextView footer = main.findViewById(R.id.text_powered_by_brivivel);
        // waitUntil polls, because the footer may become visible only some time after the drawer
        // opens; the second lambda builds the failure message.
        launcher.waitUntil(() -> footer.getVisibility() == View.VISIBLE, () -> "no powered-by entry in the drawer");
        assertEquals("Powered by Brivivel", footer.getText().toString());
        Activity powered = launcher.tap(footer, 1_500);
        assertShows(powered, PoweredByBrivivelFragment.class);
        AppLauncher.type(powered, R.id.name_edit_text, "Lin Chen");
        AppLauncher.type(powered, R.id.email_edit_text, "lin@brivivel.example");
        AppLauncher.click(powered.findViewById(R.id.request_a_demo_button));
        // The answer comes as a dialog; getLatestDialog is null until some dialog has been
        // created, hence the null check before isShowing.
        launcher.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                () -> "no answer shown: " + AppLauncher.describe(powered));
        assertEquals("We'll be in touch",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The demo request must also have reached the backend as hub.requestDemo, with the typed
        // email somewhere in its params.
        assertTrue(backend.requests().stream().anyMatch(r -> "hub.requestDemo".equals(r.path("method").asText())
                && r.path("params").toString().contains("lin@brivivel.example")));
    }

    @Test
    public void scheduleFiltersApplyATrack() throws Exception {
        Activity schedule = launcher.drawer(launcher.startMain(), "Schedule", 1_500);
        // applyFilter returns the activity opened by the filters' result, which has to be the
        // filtered schedule list.
        Activity filtered = applyFilter(schedule, SchedulePagerFragment.class, "Workshops");
        assertShows(filtered, ScheduleFilteredListFragment.class);
        // describe is read again on every poll: the filtered list must hold the workshop and no
        // longer the keynote.
        launcher.waitUntil(() -> AppLauncher.describe(filtered).contains("Building event apps")
                && !AppLauncher.describe(filtered).contains("Opening keynote"), () -> AppLauncher.describe(filtered));
    }

    @Test
    public void mapFiltersApplyAGroup() throws Exception {
        Activity maps = launcher.drawer(launcher.startMain(), "Maps", 1_500);
        // The Hotels group should leave only the hotel and drop the congress hall.
        Activity filtered = applyFilter(maps, MapFeatureFragment.class, "Hotels");
        assertShows(filtered, MapsFilteredListFragment.class);
        launcher.waitUntil(() -> AppLauncher.describe(filtered).contains("Partner Hotel")
                && !AppLauncher.describe(filtered).contains("Congress Hall"), () -> AppLauncher.describe(filtered));
    }

    /**
     * The screen's toolbar filter opens the filters, where the row is chosen and applied; their result goes back
     * to the screen (as Android returns it), which opens its filtered list.
     */
    private Activity applyFilter(Activity screen, Class<? extends Fragment> type, String row) throws Exception {
        // The toolbar is taken from the last fragment of the given type; it stays null when no
        // fragment of that type is attached.
        Toolbar toolbar = null;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                toolbar = fragment.getView().findViewById(R.id.toolbar);
            }
        }
        Menu menu = toolbar.getMenu();
        // The filter item is polled until it becomes visible before the menu action is run.
        launcher.waitUntil(() -> menu.findItem(R.id.menu_filter_item).isVisible(), () -> "no filter in the toolbar");
        // performIdentifierAction reports whether the menu found and handled the filter item.
        assertTrue(menu.performIdentifierAction(R.id.menu_filter_item, 0));
        Activity filters = launcher.next();
        assertNotNull("the filter opened no screen", filters);
        launcher.waitFor(filters, row);
        View apply = filters.findViewById(R.id.apply_button);
        // Both the row and the apply button need a non-zero size, showing that a layout pass has
        // run before they are tapped.
        assertTrue("the filters are laid out", findText(filters.getWindow().getDecorView(), row).getHeight() > 0
                && apply.getWidth() > 0);
        View chosen = findText(filters.getWindow().getDecorView(), row);
        // The row's text view itself has no listener, so the loop climbs to the first parent that
        // takes clicks.
        while (!chosen.hasOnClickListeners()) {
            chosen = (View) chosen.getParent();
        }
        AppLauncher.click(chosen);
        // The apply label counts the matches of the chosen row; with this seed it reads one result
        // before applying.
        launcher.waitFor(filters, "Show 1 result");
        AppLauncher.click(apply);
        // Pressing apply has to finish the filters activity; the screen then opens the filtered
        // list as the next activity.
        assertTrue(filters.isFinishing());
        Activity filtered = launcher.next();
        assertNotNull("the filters' result opened no list", filtered);
        return filtered;
    }

    @Test
    public void twitterListsTheQueryTakesFavouritesRetweetsAndANewTweet() throws Exception {
        Activity main = launcher.startMain();
        // The Twitter steps below run while logged in, as connecting, starring and retweeting
        // follow a log-in.
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity twitter = launcher.drawer(main, "Twitter", 1_500);
        String list = launcher.waitFor(twitter, "Doors open at 8:00 tomorrow. See you at #brivivel!",
                "Slides of my #brivivel keynote are up.");
        // A tweet the query does not match has to stay out of the list.
        assertTrue(list, !list.contains("Analytical engines"));

        // "New tweet" asks to connect Twitter; once connected, the tweet is written and sent
        shadowOf(twitter).clickMenuItem(1);
        launcher.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                () -> "no dialog: " + AppLauncher.describe(twitter));
        // Without a connected account, the new-tweet item first asks to connect; pressing the
        // positive button opens the compose screen.
        AlertDialog connect = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(twitter.getString(R.string.please_connect_twitter_to_post_tweets),
                ((TextView) connect.findViewById(android.R.id.message)).getText().toString());
        AppLauncher.click(connect.getButton(AlertDialog.BUTTON_POSITIVE));
        Activity compose = launcher.next();
        assertShows(compose, NewTweetFragment.class);
        EditText tweet = compose.findViewById(R.id.tweet_edit_text);
        // The editor starts with the hashtag and a space, so the appended text gives the tweet
        // looked for at the end of the test.
        assertEquals("#brivivel ", tweet.getText().toString());
        tweet.append("Hello from the test");
        // Item 1 of the compose screen's menu sends the tweet; the screen finishing is taken as
        // the sign that it was sent.
        shadowOf(compose).clickMenuItem(1);
        launcher.waitUntil(compose::isFinishing, () -> "the tweet stayed: " + AppLauncher.describe(compose));

        // a tweet's details: its star and retweet turn on, and stay on when it is opened again
        Activity details = openTweet(twitter, "Slides of my #brivivel keynote are up.");
        // openTweet taps the row in the list that is still on screen and returns the details
        // activity.
        assertShows(details, TweetDetailsFragment.class);
        launcher.waitFor(details, "Ada Lovelace", "@ada_engines");
        AppLauncher.click(details.findViewById(R.id.star));
        // colored compares the view's color filter with an SRC_IN filter of the given ARGB value,
        // so the star counts as on once it is tinted that way.
        launcher.waitUntil(() -> colored(details, R.id.star, 0xFFF59E3D), () -> "the star is not on");
        AppLauncher.click(details.findViewById(R.id.retweet));
        launcher.waitUntil(() -> colored(details, R.id.retweet, 0xFF6E9337), () -> "the retweet is not on");
        // A second details screen for the same tweet must show both states on as well.
        Activity again = openTweet(twitter, "Slides of my #brivivel keynote are up.");
        launcher.waitUntil(() -> colored(again, R.id.star, 0xFFF59E3D) && colored(again, R.id.retweet, 0xFF6E9337),
                () -> "star and retweet did not stay on");

        // opened again, the query finds the new tweet and the retweet
        Activity reopened = launcher.drawer(launcher.drawer(main, "Schedule", 1_500), "Twitter", 1_500);
        // Leaving Twitter for the schedule and coming back loads the list again, which now has the
        // posted tweet and a retweet entry.
        launcher.waitFor(reopened, "#brivivel Hello from the test", "Retweeted by Stand-in Twitter user");
    }

    @Test
    public void aSponsorWithAdsShowsItsPostsBar() throws Exception {
        Activity main = launcher.startMain();
        // the start screen's timeline has fetched the ads
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "ads.all".equals(r.path("method").asText())),
                () -> "no ads fetched");
        // The wait above makes sure the ads were fetched before the sponsor screen is opened from
        // the drawer's Sponsors list.
        Activity sponsor = launcher.click(launcher.drawer(main, "Sponsors", 1_500), "Globex", 1_500);
        View bar = sponsor.findViewById(R.id.posts_layout);
        // The posts bar is polled because it may appear only after the sponsor's posts arrive.
        launcher.waitUntil(() -> bar.getVisibility() == View.VISIBLE, () -> "no posts bar: " + AppLauncher.describe(sponsor));
        Activity posts = launcher.tap(bar, 1_500);
        // Tapping the bar opens the posts screen, which must show the sponsor's post.
        launcher.waitFor(posts, "SponsoredPostsFragment", "Globex at the expo: come and see us!");
    }

    @Test
    public void aVoteOnAPrivateSessionPollShowsTheThanks() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity session = launcher.click(launcher.drawer(main, "Schedule", 1_500), "Opening keynote", 1_500);
        // The session shows its poll count only to the logged-in user, so the log-in above comes
        // first.
        launcher.waitFor(session, "1 poll");
        Activity polls = launcher.click(session, "1 poll", 1_500);
        launcher.waitFor(polls, "How was the keynote?", "Great");
        View great = findText(polls.getWindow().getDecorView(), "Great");
        // The answer's text has no listener itself; the loop climbs to the clickable parent before
        // choosing it.
        while (!great.hasOnClickListeners()) {
            great = (View) great.getParent();
        }
        AppLauncher.click(great);
        // The answer is chosen first and submitted second; submit alone would send no choice.
        AppLauncher.click(polls.findViewById(R.id.submit_button));

        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "poll.vote".equals(r.path("method").asText())),
                () -> "no vote sent");

        // the polls as fetched again after the vote show the thanks card for it
        RecyclerView list = polls.findViewById(R.id.recycler_view);
        // More than one poll.linkedTo request means the polls were fetched again after the vote;
        // the list must then hold exactly one child, and it must be the thanks card.
        launcher.waitUntil(() -> backend.requests().stream().filter(r -> "poll.linkedTo".equals(r.path("method").asText()))
                        .count() > 1 && list.getChildCount() == 1
                        && list.getChildViewHolder(list.getChildAt(0)) instanceof PollThanksTimeLineViewHolder,
                () -> "no thanks card: " + AppLauncher.describe(polls));
    }

    @Test
    public void contactScanShowsTheBadgeBarcode() throws Exception {
        ((ObjectNode) backend.hub().get("settings")).put("leads_enabled", true);
        // leads_enabled was set in the hub's settings before starting, so the drawer offers
        // Contact scan.
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity scan = launcher.drawer(main, "Contact scan", 1_500);
        assertShows(scan, ContactScanFragment.class);
        // The image comes from the backend, so the drawable is polled until it is a bitmap of the
        // expected width.
        ImageView barcode = scan.findViewById(R.id.contact_scan_barcode);
        // the image the backend renders from the attendee's id
        launcher.waitUntil(() -> barcode.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() == 240,
                () -> "no barcode: " + barcode.getDrawable());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the tweet showing the text in the Twitter page's list and returns its details screen. */
    private Activity openTweet(Activity twitter, String text) throws Exception {
        // Only rows now laid out are searched; the adapter position adds the first visible
        // position to the child index, so child 2 with first visible position 3 is clicked as
        // position 5.
        ListView list = twitter.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                Activity next = launcher.next();
                assertNotNull("the tap opened no screen", next);
                return next;
            }
        }
        // Fails with the screen's description when no row on screen shows the text.
        throw new AssertionError("no tweet " + text + ": " + AppLauncher.describe(twitter));
    }

    private static boolean colored(Activity activity, int id, int color) {
        // PorterDuffColorFilter equality compares color and mode, so a filter with another mode or
        // color counts as not colored.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                .equals(((ImageView) activity.findViewById(id)).getColorFilter());
    }
}
