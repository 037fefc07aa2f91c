package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * The events of the hub build (-Dbuilder=hub, see README): the events home with its featured, your, upcoming and
 * past events, an event and the way back, the events search, an event found by its code, one joined with its
 * password, and the user's events with Leave. Each runs from the app's start, logged in as the demo user.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        // Setting the system property brivivel.log sends Robolectric's log output to stdout.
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
    public void homeListsFeaturedYourUpcomingAndPastEvents() throws Exception {
        Activity home = startLoggedIn();
        // One wait covers all four groups; each id picks the group whose own recycler_view card()
        // scrolls.
        launcher.waitUntil(() -> card(home, R.id.featured_events, "City Meetup") != null
                        && card(home, R.id.your_events, "Brivivel Demo Conference") != null
                        && card(home, R.id.upcoming_events, "VIP Gala") != null
                        && card(home, R.id.past_events, "Spring Summit 2025") != null,
                () -> "the home lacks a group: " + AppLauncher.describe(home));
        // Secret Retreat must not be listed under upcoming, and a past event must not be listed as
        // upcoming either.
        assertNull("a hidden event is listed", card(home, R.id.upcoming_events, "Secret Retreat"));
        assertNull("a past event is upcoming", card(home, R.id.upcoming_events, "Spring Summit 2025"));
    }

    @Test
    public void anEventOpensItsTimelineAndItsDrawerOpensItsScheduleAndLeadsBackToTheEvents() throws Exception {
        Activity home = startLoggedIn();
        launcher.waitUntil(() -> card(home, R.id.your_events, "Brivivel Demo Conference") != null,
                () -> AppLauncher.describe(home));
        Activity event = launcher.tap(card(home, R.id.your_events, "Brivivel Demo Conference"));
        launcher.waitFor(event, "TimeLineFragment", "Workshop slides will be shared after the session.");

        Activity schedule = launcher.drawer(event, "Schedule");
        launcher.waitFor(schedule, "SchedulePagerFragment", "Opening keynote");
        launcher.openDrawer(schedule);
        // The drawer must be open first, because card-style lookups and clicks act on the
        // back-to-events view inside it.
        Activity back = launcher.tap(schedule.findViewById(R.id.back_to_events_list_view));
        launcher.waitFor(back, "EventsHomeFragment", "City Meetup");
        // Going back to the events finishes the event's activity rather than leaving it below.
        assertTrue("the event's screen stayed", event.isFinishing());
    }

    @Test
    public void searchListsMatchingEventsOrNone() throws Exception {
        Activity search = launcher.tap(startLoggedIn().findViewById(R.id.search));
        // "congress hall" appears nowhere in the event's name, yet it finds the demo conference.
        type(search, "congress hall");
        launcher.waitFor(search, "Brivivel Demo Conference");
        type(search, "Tokyo");
        // A query with no match shows a message that names the query.
        launcher.waitFor(search, "No results found for Tokyo");
        assertFalse(AppLauncher.describe(search).contains("Brivivel Demo Conference"));
    }

    @Test
    public void theCodeOfAHiddenEventOpensItsCardWhichJoinsIt() throws Exception {
        Activity find = launcher.drawer(startLoggedIn(), "Join with a code");
        code(find, "NOPE");
        // A wrong code is refused with a dialog; code() dismisses that dialog before the next try,
        // so a later check cannot see the old one.
        launcher.waitUntil(() -> dialogShows("This code or password is not valid"), () -> "no refusal: " + AppLauncher.describe(find));
        code(find, "SECRET42");
        // The right code starts the events home first and then the event's card, hence the two
        // next() calls.
        assertNotNull("the code opened no events home", launcher.next());
        Activity card = launcher.next();
        assertNotNull("the code opened no card", card);
        launcher.waitFor(card, "EventCardFragment", "Secret Retreat");
        Activity event = launcher.tap(card.findViewById(R.id.check_in_button));
        launcher.waitFor(event, "TimeLineFragment");
        // eventId on the opened activity confirms it is the hidden event.
        assertEquals("secret-retreat", ((BaseAppActivity) event).eventId);
    }

    @Test
    public void anEventWithAPasswordIsJoinedWithTheRightOne() throws Exception {
        Activity home = startLoggedIn();
        launcher.waitUntil(() -> card(home, R.id.upcoming_events, "VIP Gala") != null, () -> AppLauncher.describe(home));
        Activity card = launcher.tap(card(home, R.id.upcoming_events, "VIP Gala"));
        launcher.waitFor(card, "EventCardFragment", "Join");
        // Join on a password-protected event opens a screen that takes the password through the
        // same code field and button.
        Activity password = launcher.tap(card.findViewById(R.id.check_in_button));
        code(password, "wrong");
        launcher.waitUntil(() -> dialogShows("This code or password is not valid"), () -> "no refusal: " + AppLauncher.describe(password));
        code(password, "opensesame");
        Activity event = launcher.next();
        assertNotNull("the right password opened nothing", event);
        launcher.waitFor(event, "TimeLineFragment");
        assertEquals("vip-gala", ((BaseAppActivity) event).eventId);
    }

    @Test
    public void myEventsListsTheJoinedOnesAndLeaveRemovesOne() throws Exception {
        Activity mine = launcher.drawer(startLoggedIn(), "Your events");
        launcher.waitFor(mine, "Brivivel Demo Conference", "Spring Summit 2025");
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Walks up from the title text to the list's direct child, the whole card, so that its
        // checkout button can be found.
        View summit = findText(list, "Spring Summit 2025");
        while (summit.getParent() != list) {
            summit = (View) summit.getParent();
        }
        AppLauncher.click(summit.findViewById(R.id.event_card_checkout));
        launcher.waitUntil(() -> dialogShows("Spring Summit 2025"), () -> "no confirmation");
        // Confirms leaving through the dialog's positive button.
        AppLauncher.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits first for the left event to vanish, then checks that the other joined event
        // remains.
        launcher.waitUntil(() -> !AppLauncher.describe(mine).contains("Spring Summit 2025"), () -> AppLauncher.describe(mine));
        launcher.waitFor(mine, "Brivivel Demo Conference");
    }

    // ---------------------------------------------------------------- helpers

    private Activity startLoggedIn() throws Exception {
        // startMain gives the main activity, which logIn then signs in with the demo account.
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        return main;
    }

    /** The card of the event in a group of the events home, the group scrolled through until it shows it. */
    private static View card(Activity home, int group, String name) {
        // Only rows near the scroll position exist as views, so each position is scrolled to
        // before its text is searched.
        RecyclerView cards = home.findViewById(group).findViewById(R.id.recycler_view);
        // A hidden group yields null at once; otherwise the looper is idled after each scroll so
        // that the row is bound before the search.
        for (int i = 0; home.findViewById(group).getVisibility() == View.VISIBLE && i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (findText(cards, name) != null) {
                return findText(cards, name);
            }
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        // Only the latest dialog counts, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppLauncher.describe(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Enters the code and presses the screen's button. */
    private static void code(Activity screen, String code) {
        // Dismissing the previous dialog, such as an earlier refusal, makes dialogShows fail until
        // a new dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        AppLauncher.type(screen, R.id.event_code_text, code);
        AppLauncher.click(screen.findViewById(R.id.event_code_action_button));
    }

    /** Types into the screen's search field. */
    private static void type(Activity screen, String text) {
        ((EditText) findText(screen.findViewById(R.id.search_view), null)).setText(text);
    }

    /** The visible text view showing the text or, for a null text, the first visible edit field. */
    private static View findText(View view, String text) {
        // The search is depth-first in child order and skips invisible subtrees; contentEquals
        // compares characters whatever CharSequence type holds the text.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text == null ? view instanceof EditText : text.contentEquals(((TextView) view).getText()))) {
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
