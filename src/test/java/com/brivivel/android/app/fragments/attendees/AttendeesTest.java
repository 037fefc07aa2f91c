/*
 * Checks the people screens end to end against a StandInBackend started fresh for each test. The
 * first test opens the attendee list from the drawer, then a profile, whose social buttons offer a
 * menu and open a browser intent. The second switches the screen's title to the leaderboard and
 * checks the backend's ranking order. The third searches for an attendee, opens her profile, taps
 * one of her tags and checks which attendees that tag lists. found compares the screen's described
 * text for one name that must show and one that must not.
 */
package com.brivivel.android.app.fragments.attendees;

import static com.brivivel.android.app.AppLauncher.click;
import static com.brivivel.android.app.AppLauncher.findText;
import static com.brivivel.android.app.AppLauncher.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/** People: the drawer's people item lists the event's attendees, and an attendee opens its profile. */
@RunWith(RobolectricTestRunner.class)
public class AttendeesTest {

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
    public void drawerPeopleListsAttendeesAndOpensAProfile() throws Exception {
        Activity main = launcher.startMain();

        Activity people = launcher.drawer(main, "People");
        // The People item swaps the content of MainActivity instead of starting another activity
        // type.
        assertTrue(people instanceof MainActivity);
        String screen = launcher.waitFor(people, "AttendeesHostFragment", "Ada Lovelace", "Alan Turing");

        // findText searches the whole window from the decor view for the view showing the name.
        click(findText(people.getWindow().getDecorView(), "Alan Turing"));
        Activity profile = launcher.next();
        assertNotNull(profile);
        screen = launcher.waitFor(profile, "AttendeeProfileFragment", "Alan Turing", "Bletchley Labs");

        // his social links: the twitter button offers his twitter profile, which opens in the browser
        View twitter = profile.findViewById(R.id.attendee_twitter);
        // The test polls until the button is both shown and clickable before tapping it.
        launcher.waitUntil(() -> twitter.isShown() && twitter.hasOnClickListeners(),
                () -> "no twitter button: " + AppLauncher.describe(profile));
        click(twitter);
        launcher.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), () -> "no menu of the twitter button");
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The menu's first entry must be the show-Twitter-profile item.
        assertEquals(profile.getString(R.string.show_twitter_profile), menu.getAdapter().getItem(0));
        // Clicks the first row, passing the row's own view from the adapter, position 0 and id 0.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent's data must hold the attendee's handle; a null intent fails with
        // "null" as the message.
        assertTrue(String.valueOf(browser), browser != null && browser.getDataString().contains("alanturing"));

        // and the LinkedIn button his LinkedIn profile
        click(profile.findViewById(R.id.attendee_linkedin));
        // A dialog with a different list view from the first menu shows that the LinkedIn button
        // opened a menu of its own.
        launcher.waitUntil(() -> menu != ((AlertDialog) ShadowDialog.getLatestDialog()).getListView(),
                () -> "no menu of the LinkedIn button");
        assertEquals(profile.getString(R.string.show_linkedin_profile),
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void titleSwitchesToTheLeaderboard() throws Exception {
        Activity main = launcher.startMain();
        Activity people = launcher.drawer(main, "People");
        launcher.waitFor(people, "Ada Lovelace");

        // The title opens a chooser; its leaderboard header then switches the content.
        click(people.findViewById(R.id.title_layout));
        launcher.settle(500);
        click(people.findViewById(R.id.leaderboard_header));
        AttendeesHostFragment host = fragment(people, AttendeesHostFragment.class);
        // ranked by the backend's points: Grace (a post, a reply, a like) before Ada
        launcher.waitUntil(() -> {
            String screen = AppLauncher.describe(people);
            // The leaderboard must be the child fragment in attendee_content, and in the described
            // screen text the name with more points must come first, so its index is lower.
            return host.getChildFragmentManager().findFragmentById(R.id.attendee_content) instanceof LeaderboardFragment
                    && screen.contains("Grace Hopper") && screen.contains("Ada Lovelace")
                    && screen.indexOf("Grace Hopper") < screen.indexOf("Ada Lovelace");
        }, () -> "no leaderboard with Grace before Ada: " + AppLauncher.describe(people));
    }
    @Test
    public void searchFindsAnAttendeeAndHerTagListsItsAttendees() throws Exception {
        Activity main = launcher.startMain();
        Activity people = launcher.drawer(main, "People");
        launcher.waitFor(people, "Ada Lovelace", "Alan Turing");

        click(people.findViewById(R.id.search));
        Activity search = launcher.next();
        assertNotNull("the search icon opened no screen", search);
        fragment(search, AttendeeFilteredListFragment.class);
        ((EditText) search.findViewById(R.id.search_view_edit_text)).setText("hopper");
        // The search must show the matching attendee and hide the one that does not match.
        launcher.waitUntil(() -> found(search, "Grace Hopper", "Alan Turing"), () -> AppLauncher.describe(search));

        click(findText(search.getWindow().getDecorView(), "Grace Hopper"));
        Activity grace = launcher.next();
        assertNotNull(grace);
        launcher.waitFor(grace, "Developer", "Designer");
        // The tag list must show the attendee whose tag was tapped and not the other attendee
        // checked here.
        click(findText(grace.getWindow().getDecorView(), "Designer"));
        Activity tagged = launcher.next();
        assertNotNull("the tag opened no screen", tagged);
        fragment(tagged, AttendeeFilteredListFragment.class);
        launcher.waitUntil(() -> found(tagged, "Grace Hopper", "Ada Lovelace"), () -> AppLauncher.describe(tagged));
    }

    /** Whether the screen lists the one attendee and not the other. */
    private static boolean found(Activity activity, String shown, String left) {
        String screen = AppLauncher.describe(activity);
        // Both checks run on the same describe string, so a name must show and the other must be
        // absent at the same moment.
        return screen.contains(shown) && !screen.contains(left);
    }
}
