/*
 * Checks private chat end to end against a StandInBackend started fresh for each test. openChat
 * logs in as the demo user, opens the conversations from the drawer header, then the conversation
 * with a named opponent, and waits until the chat shows that conversation's message. The tests
 * send a message and count the chat.send requests the backend got, check that a blank message is
 * refused with a toast and not sent, open a chat from an attendee's profile, and open the badge of
 * an opponent who is not an attendee. sent counts matching requests instead of returning a flag,
 * so a duplicate send would count as 2.
 */
package com.brivivel.android.app.fragments.chat;

import static com.brivivel.android.app.AppLauncher.click;
import static com.brivivel.android.app.AppLauncher.findText;
import static com.brivivel.android.app.AppLauncher.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;

/** Chat: the logged-in user opens the private messages, a chat with an attendee, and sends a message. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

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
    public void sendsAMessageToAnAttendee() throws Exception {
        Activity chat = openChatWithAda();

        ((EditText) chat.findViewById(R.id.messageEditText)).setText("Yes, see you in Hall A!");
        click(chat.findViewById(R.id.sendButton));
        String screen = launcher.waitFor(chat, "Yes, see you in Hall A!");
        // Exactly one request must carry the text; zero or two fail.
        assertEquals(1, sent("Yes, see you in Hall A!"));
    }

    @Test
    public void aBlankMessageIsNotSent() throws Exception {
        Activity chat = openChatWithAda();

        ((EditText) chat.findViewById(R.id.messageEditText)).setText("   ");
        click(chat.findViewById(R.id.sendButton));
        launcher.settle(1_000);
        // The refusal shows as a toast with the empty-message text.
        assertEquals(chat.getString(R.string.message_is_empty), ShadowToast.getTextOfLatestToast());
        // No chat.send to Ada may carry the blank text.
        assertEquals(0, sent("   "));
    }

    @Test
    public void theMessageButtonOfAnAttendeesProfileOpensTheChatWithHim() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        Activity people = launcher.drawer(main, "People");
        Activity profile = launcher.click(people, "Alan Turing");
        launcher.waitFor(profile, "AttendeeProfileFragment", "Bletchley Labs");

        // launcher.click finds the view showing the text, clicks it and returns the activity that
        // opens.
        Activity chat = launcher.click(profile, profile.getString(R.string.message));
        launcher.waitFor(chat, "ChatFragment");
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("Hello Alan!");
        click(chat.findViewById(R.id.sendButton));
        launcher.waitFor(chat, "Hello Alan!");
    }

    @Test
    public void theProfileOfAnOpponentWhoIsNoAttendeeIsTheBadge() throws Exception {
        Activity chat = openChat("Linus Kernel", "Hello from the other conference!");

        // clickMenuItem returns false if the chat has no view-profile item.
        assertTrue(shadowOf(chat).clickMenuItem(R.id.chat_view_profile));
        Activity badge = launcher.next();
        assertNotNull(badge);
        // An opponent who is not an attendee opens a badge screen instead of an attendee profile.
        launcher.waitFor(badge, "BadgeFragment", "Linus Kernel");
    }

    /** Opens the chat with Ada (the seeded message from her). */
    private Activity openChatWithAda() throws Exception {
        return openChat("Ada Lovelace", "Hi! Will you be at the keynote?");
    }

    /**
     * Logs in, opens the private messages from the drawer header and the conversation with the opponent, and
     * returns the chat screen once it shows the message.
     */
    private Activity openChat(String opponent, String message) throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        launcher.openDrawer(main);
        // The messages entry is looked up inside the NavigationFragment's own view, after the
        // drawer is opened.
        click(fragment(main, NavigationFragment.class).getView().findViewById(R.id.messages_container));
        Activity conversations = launcher.next();
        assertNotNull(conversations);
        launcher.waitFor(conversations, "ConversationsFragment", opponent);

        click(findText(conversations.getWindow().getDecorView(), opponent));
        Activity chat = launcher.next();
        assertNotNull(chat);
        launcher.waitFor(chat, "ChatFragment", message);
        return chat;
    }

    /** The chat.send calls that reached the backend with the text. */
    private int sent(String text) {
        int count = 0;
        for (JsonNode request : backend.requests()) {
            // the app sends (my badge id, the recipient's badge id, the text)
            if ("chat.send".equals(request.path("method").asText())
                    && "p-ada@brivivel-demo".equals(request.path("params").path(1).asText())
                    && text.equals(request.path("params").path(2).asText())) {
                count++;
            }
        }
        return count;
    }
}
