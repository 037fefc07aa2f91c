/*
 * Exercises the social timeline end to end against a StandInBackend started fresh for each test.
 * Each test starts the app, and most first wait through openTimeline for a seeded post to show.
 * The helper item finds the list row whose view tree has a TextView showing exactly a given text,
 * with shows doing the recursive search. The helper called scans the requests the backend
 * received, so a test can prove what the app actually sent. The tests cover posting, liking and
 * replying after logging in through the app's own modal screens; a like refused while logged out;
 * picking a mention in the composer; and opening a sponsored gallery.
 */
package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * The social timeline (the start screen of the social build): the seeded posts; logged in through the
 * app's own sign-up/log-in screens, a new post, a like and a reply reach the backend and show.
 * A tall screen, so that the whole seeded timeline is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimelineTest {

    /**
     * The seeded post's text is both what openTimeline waits for and the anchor for finding the
     * row that gets liked and replied to.
     */
    private static final String ADA_POST = "Looking forward to meeting everyone in Berlin!";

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
    public void postLikeAndReply() throws Exception {
        Activity main = openTimeline();
        String screen = AppLauncher.describe(main);
        assertTrue(screen, screen.contains("Workshop slides will be shared after the session."));
        assertTrue(screen, screen.contains(ADA_POST));
        // An empty text matches any params, since every string contains "", so this checks only
        // that timeline.fetch was called.
        assertTrue(called("timeline.fetch", ""));

        // "What's on your mind?" asks a logged-out user to sign up; the sign-up screen leads to the log-in
        AppLauncher.click(main.findViewById(R.id.post_message_layout));
        launcher.settle(500);
        // The sign-up dialog's positive button is what opens the modal sign-up screen.
        positive(latestDialog());
        Activity modal = launcher.next();
        assertTrue(String.valueOf(modal), modal instanceof ModalActivity);
        AppLauncher.click(modal.findViewById(R.id.switch_action_container));
        launcher.settle(500);
        AppLauncher.type(modal, R.id.email_edit_text, "demo@brivivel.example");
        AppLauncher.type(modal, R.id.password_edit_text, "password");
        AppLauncher.click(modal.findViewById(R.id.login_button));
        // The modal finishes once the log-in succeeds; if it does not, describe gives its content
        // as the failure message.
        launcher.waitUntil(modal::isFinishing, () -> AppLauncher.describe(modal));

        // logged in, the bar opens the new post screen; its Post action sends it
        AppLauncher.click(main.findViewById(R.id.post_message_layout));
        Activity compose = launcher.next();
        assertNotNull(compose);
        assertTrue(AppLauncher.describe(compose), AppLauncher.describe(compose).contains("SendMessageFragment"));
        EditText text = compose.findViewById(R.id.message_text);
        // The typed words go in front of whatever the field already held instead of replacing it,
        // and the wait below expects the posted text to end in #brivivel.
        text.setText("Hello from the test" + text.getText());
        shadowOf(compose).clickMenuItem(R.id.submit);
        launcher.waitUntil(compose::isFinishing, () -> AppLauncher.describe(compose));
        // called matches a substring of the JSON params, so the typed words alone identify the
        // post request.
        assertTrue(called("content.post.create", "Hello from the test"));
        launcher.waitFor(main, "Hello from the test #brivivel");

        // a like counts at once and reaches the backend
        View ada = item(main, ADA_POST);
        TextView count = ada.findViewById(R.id.likes_comments_count);
        assertEquals("1 like \u00b7 1 comment", count.getText().toString());
        CheckedTextView like = ada.findViewById(R.id.likeButton);
        assertEquals("Like", like.getText().toString());
        // The icon's fill is recorded before the like, so the assertion below can show it changed.
        int unliked = fill(like);
        AppLauncher.click(like);
        launcher.waitUntil(() -> called("content.like", ""), () -> "no like sent");
        // The count is read after the like request has reached the backend and must have gone from
        // 1 like to 2, with the word now plural.
        assertEquals("2 likes \u00b7 1 comment", count.getText().toString());
        // and the button looks liked
        assertTrue(like.isChecked());
        assertNotEquals("a liked post's button looks as before", unliked, fill(like));

        // the post's details take a reply
        AppLauncher.click(ada);
        Activity details = launcher.next();
        assertNotNull(details);
        // waitFor takes the fragment's class name along with texts, here the post's seeded reply.
        launcher.waitFor(details, "PostDetailsFragment", "Same here!");
        ((EditText) details.findViewById(R.id.messageEditText)).setText("See you there!");
        AppLauncher.click(details.findViewById(R.id.sendButton));
        // The comment count goes from 1 to 2 once the new reply shows.
        launcher.waitFor(details, "See you there!", "2 comments");
        assertTrue(called("content.replyTo", "See you there!"));

        // turned, the details still list the replies
        Activity turned = launcher.rotate(details);
        // rotate returns the recreated activity; both the seeded reply and the new one must
        // survive the recreation.
        launcher.waitFor(turned, "PostDetailsFragment", "Same here!", "See you there!");
    }

    @Test
    public void likeWhileLoggedOutAsksToSignUp() throws Exception {
        Activity main = openTimeline();
        View ada = item(main, ADA_POST);
        AppLauncher.click(ada.findViewById(R.id.likeButton));
        launcher.settle(1_000);
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.create_profile_info_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A refused like leaves the count unchanged on screen.
        assertEquals("1 like \u00b7 1 comment",
                ((TextView) ada.findViewById(R.id.likes_comments_count)).getText().toString());
        // With an empty text this matches any content.like call, so no like of any post may have
        // been sent.
        assertFalse(called("content.like", ""));
    }

    @Test
    public void mentionPickedInTheComposer() throws Exception {
        Activity main = launcher.startMain();
        // logIn is used directly here, unlike postLikeAndReply, which logs in through the modal
        // screens.
        launcher.logIn(main, "demo@brivivel.example", "password");
        AppLauncher.click(main.findViewById(R.id.post_message_layout));
        Activity compose = launcher.next();
        assertNotNull(compose);
        EditText text = compose.findViewById(R.id.message_text);
        text.setText("Thanks ");
        // The @ is appended separately after the first words; the test then waits for the mention
        // field to appear.
        text.append("@");
        launcher.waitUntil(() -> compose.findViewById(R.id.mention) != null, () -> AppLauncher.describe(compose));
        ((EditText) compose.findViewById(R.id.mention)).append("Gra");
        launcher.waitFor(compose, "Grace Hopper");
        View grace = item(compose, "Grace Hopper");
        // A height above zero shows the row has been laid out before the click.
        assertTrue("the row is laid out", grace.getHeight() > 0);
        AppLauncher.click(grace);
        // Picking the row must remove the mention field and replace the @ with the picked name
        // followed by a space: "Thanks " plus the name plus " ".
        launcher.waitUntil(() -> compose.findViewById(R.id.mention) == null
                        && ((EditText) compose.findViewById(R.id.message_text)).getText().toString().equals("Thanks Grace Hopper "),
                () -> AppLauncher.describe(compose));
    }

    @Test
    public void aSponsoredGalleryOpensFullScreen() throws Exception {
        Activity main = openTimeline();
        String ad = "Globex at the expo: come and see us!";
        RecyclerView list = main.findViewById(R.id.recycler_view);
        launcher.waitUntil(() -> {
            // The scroll repeats on every poll, so it follows the item count as the list grows;
            // the ads sit below the posts.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the ads are below the posts
            return shows(list, ad);
        }, () -> "no sponsored post: " + AppLauncher.describe(main));
        ViewPager pager = item(main, ad).findViewById(R.id.pager);
        // a picture takes a tap once it has loaded (the backend renders it)
        launcher.waitUntil(() -> pager.getChildCount() > 0 && pager.getChildAt(0).hasOnClickListeners(),
                () -> "the ad's picture did not load: " + AppLauncher.describe(main));
        AppLauncher.click(pager.getChildAt(0));
        Activity gallery = launcher.next();
        assertNotNull(gallery);
        launcher.waitFor(gallery, "AdsGalleryFragment", "Globex");
    }

    /** Starts the app and waits for its timeline. */
    private Activity openTimeline() throws Exception {
        Activity main = launcher.startMain();
        launcher.waitFor(main, ADA_POST);
        return main;
    }

    private static AlertDialog latestDialog() {
        // String.valueOf makes the message read "null" when no dialog has been shown.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void positive(AlertDialog dialog) {
        AppLauncher.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The timeline item (a child of the list) that shows the text. */
    private static View item(Activity activity, String text) {
        // Only the list's current children are searched, so a row that is not laid out cannot be
        // found; the tall screen qualifier keeps the seeded timeline laid out.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no item shows " + text + ": " + AppLauncher.describe(activity));
    }

    private static boolean shows(View view, String text) {
        // The whole text must match, not a part of it; String.valueOf turns a null text into
        // "null" instead of throwing.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        // A depth-first search through every descendant, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the backend got a call of the method whose params hold the text. */
    private boolean called(String method, String text) {
        for (JsonNode request : backend.requests()) {
            // The params are compared as JSON text, so the text may be any substring of them,
            // quotes and brackets included.
            if (method.equals(request.path("method").asText()) && request.path("params").toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The fill of the button's icon in the button's state. */
    private static int fill(TextView button) {
        // Index 0 of getCompoundDrawables is the left drawable; getCurrent picks the drawable for
        // the button's present state, and the cast expects it to be a GradientDrawable.
        return ((GradientDrawable) button.getCompoundDrawables()[0].getCurrent()).getColor().getDefaultColor();
    }
}
