/*
 * Drives the app end to end under Robolectric, against a StandInBackend that setUp starts for each
 * test and tearDown stops. The test first acts as two clients through raw RPC calls, so that the
 * backend holds a post by the demo user and a like and a reply on it from a second user. Only then
 * does it start the UI, log in as the demo user and open the notifications screen from the drawer
 * header. The session helper returns a usable session token by registering a device and then
 * logging in, or creating a profile, with that device's session.
 */
package com.brivivel.android.app.fragments;

import static com.brivivel.android.app.AppLauncher.fragment;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * The notifications screen, opened from the drawer header after login, lists the user's notifications from
 * notify.fetch: the event's announcement and the stories of other users' likes and replies on the user's post.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        // Robolectric's log is copied to standard out only when the JVM runs with the system
        // property brivivel.log set to true.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        // Each test gets its own backend, so RPC calls made in one test are gone in the next.
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsTheAnnouncementAndOthersLikesAndRepliesOnTheUsersPost() throws Exception {
        // the demo user posts; Grace (another client) likes it and replies to it
        String demo = session("demo@brivivel.example", "password", "device.loginIntoProfile");
        // The first element of the result array is the new post's id, which the like and reply
        // calls below take as their first param.
        String post = launcher.rpc(demo, "content.post.create", "[\"My first post\", [], {}]").path("result").get(0).asText();
        // The second user goes through device.createOrAcceptProfile instead of
        // device.loginIntoProfile; session passes the method name through unchanged.
        String grace = session("grace@brivivel.example", "grace-pass", "device.createOrAcceptProfile");
        assertTrue(launcher.rpc(grace, "content.like", "[\"" + post + "\"]").has("result"));
        assertTrue(launcher.rpc(grace, "content.replyTo", "[\"" + post + "\", \"Nice post!\"]").has("result"));

        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");

        launcher.openDrawer(main);

        View bell = main.findViewById(R.id.notifications_container);
        // Visibility is checked before the click, so a hidden header button fails here with a
        // message instead of the click silently doing nothing.
        assertTrue("the header shows no notifications button", bell.getVisibility() == View.VISIBLE);
        AppLauncher.click(bell);
        Activity screen = launcher.next();
        assertNotNull("the notifications button opened no screen", screen);
        // waitFor returns the screen's text, which becomes the failure message if the fragment
        // check below fails.
        String shown = launcher.waitFor(screen, "Grace Hopper commented on your post", "Grace Hopper liked your post");
        assertTrue(shown, fragment(screen) instanceof NotificationsFragment);
        // the announcement is the oldest: the user scrolls down to it
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // getItemCount() - 1 is the last adapter position, and RecyclerView only lays out rows
        // near the visible ones, so without this scroll waitFor could not find the oldest row's
        // text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.waitFor(screen, "Registration opens at 8:00 in the foyer.");
    }

    // ------------------------------------------------------------ the backend, as another client

    private String session(String email, String password, String method) throws Exception {
        // Registering a device takes no session (null); the session in its result is the one the
        // login method is called with.
        String device = launcher.rpc(null, "device.register", "[\"" + email + "-device\"]").path("result").path("session").asText();
        JsonNode login = launcher.rpc(device, method, "[\"brivivel\", \"" + email + "\", \"" + password + "\"]");
        // The whole response is the failure message, so an error reply shows its content.
        assertTrue(login.toString(), login.path("result").has("session"));
        return login.path("result").path("session").asText();
    }
}
