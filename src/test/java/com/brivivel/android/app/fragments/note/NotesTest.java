package com.brivivel.android.app.fragments.note;

import static com.brivivel.android.app.AppLauncher.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import backend.StandInBackend;

/**
 * Notes: from a session's details, its menu's notes button writes a note (NewNoteFragment), which is saved
 * to the backend (briefcase.save) and then listed (NotesFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        // Setting the brivivel.log system property routes Android log output to standard out.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        // Stops the backend started in setUp, so each test begins with one that has recorded no
        // earlier requests.
        backend.stop();
    }

    @Test
    public void aNoteOnASessionIsSavedAndListed() throws Exception {
        Activity schedule = launcher.drawer(launcher.startMain(), "Schedule", 1_500);
        Activity session = launcher.click(schedule, "Building event apps", 1_500);

        Activity write = openNotes(session);
        assertShows(write, NewNoteFragment.class);
        ((EditText) write.findViewById(R.id.note_text)).setText("Bring the laptop");
        assertTrue(shadowOf(write).clickMenuItem(R.id.submit));
        // Submitting a non-blank note should close the editor, and the test waits for that before
        // looking at the backend.
        launcher.waitUntil(write::isFinishing, () -> "the editor did not close");

        // the backend got the note, tagged with the session
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "briefcase.save".equals(r.path("method").asText())),
                () -> "no briefcase.save reached the backend");
        JsonNode saved = null;
        // Keeps the last briefcase.save in the list and takes its first parameter as the saved
        // record.
        for (JsonNode request : backend.requests()) {
            if ("briefcase.save".equals(request.path("method").asText())) {
                saved = request.path("params").path(0);
            }
        }
        assertNotNull("no briefcase.save reached the backend", saved);
        assertEquals("Bring the laptop", saved.path("attrs").path("text").asText());
        // The target's id must name the session opened above.
        assertEquals("s-apps", saved.path("attrs").path("target").path("id").asText());

        // the session's notes button now counts it and opens the session's notes
        Activity notes = openNotes(session);
        assertShows(notes, NotesFragment.class);
        launcher.waitFor(notes, "Bring the laptop", "Building event apps");

        // back on the schedule, the drawer's favourites screen counts it on its Notes tab, which shows the notes
        notes.onBackPressed();
        session.onBackPressed();
        Activity favorites = launcher.drawer(schedule, "Favorites & notes", 1_500);
        TabLayout tabs = favorites.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The counts fill in later, so the test waits for the Notes tab's count to read 1 before
        // checking the other labels. The second lambda builds the message shown if the wait gives
        // up.
        launcher.waitUntil(() -> "1".equals(tabText(tabs, 1, R.id.count)), () -> AppLauncher.describe(favorites));
        assertEquals("Favorites", tabText(tabs, 0, android.R.id.text1));
        assertEquals("0", tabText(tabs, 0, R.id.count));
        assertEquals("Notes", tabText(tabs, 1, android.R.id.text1));
        // Child 0 of a TabLayout is its strip of tab views, so child 1 of that strip is the Notes
        // tab. A zero width would leave the click nowhere to land.
        View notesTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        assertTrue("the tab is laid out", notesTab.getWidth() > 0);
        AppLauncher.click(notesTab);
        // Clicking the Notes tab must move the pager to page 1.
        launcher.waitUntil(() -> ((ViewPager) favorites.findViewById(R.id.pager)).getCurrentItem() == 1,
                () -> "the Notes tab shows no notes: " + AppLauncher.describe(favorites));
    }

    /**
     * Reads the text of one view inside a tab's custom view; for example, tab 1 with R.id.count
     * gives the Notes count. It throws if the tab has no custom view or that view has no such
     * child.
     */
    private static String tabText(TabLayout tabs, int tab, int id) {
        return String.valueOf(((TextView) tabs.getTabAt(tab).getCustomView().findViewById(id)).getText());
    }

    @Test
    public void anEmptyNoteIsNotSaved() throws Exception {
        Activity session = launcher.click(launcher.drawer(launcher.startMain(), "Schedule", 1_500), "Building event apps", 1_500);
        Activity write = openNotes(session);
        ((EditText) write.findViewById(R.id.note_text)).setText("   ");
        assertTrue(shadowOf(write).clickMenuItem(R.id.submit));
        // Gives any save a chance to go out before the backend's requests are checked.
        launcher.settle(1_000);

        // A blank note keeps the editor open and sets the note_is_empty error on the text field.
        assertTrue(!write.isFinishing());
        assertEquals(write.getString(R.string.note_is_empty),
                String.valueOf(((EditText) write.findViewById(R.id.note_text)).getError()));
        // No recorded request of any kind may be a briefcase.save, and the request's JSON becomes
        // the failure message.
        for (JsonNode request : backend.requests()) {
            assertTrue(request.toString(), !"briefcase.save".equals(request.path("method").asText()));
        }
    }

    /** The notes button of the session's menu: "add note" without notes, the notes list with some. */
    private Activity openNotes(Activity session) throws Exception {
        FloatingActionMenu menu = session.findViewById(R.id.menu_fab);
        // a user's pause: the menu first closes itself, as it does 100 ms after its last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The false argument opens the menu without animation.
        menu.open(false);
        // and its buttons come out one after another
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.click(session.findViewById(R.id.menu_notes));
        Activity next = launcher.next();
        // A null result here means the click started no activity.
        assertNotNull("the notes button opened no screen", next);
        // Lets the new screen load before it is handed back to the caller.
        launcher.settle(1_500);
        return next;
    }
}
