/*
 * Tests push handling under Robolectric against a backend started for each test. Starting the app
 * must send device.subscribe with the InstanceID token. Push intents handed straight to
 * GcmIntentService must give notifications on the announcement or chat channel, and tapping one
 * must open a ModalEventActivity that shows the content. push records the notifications that exist
 * before the service runs and returns the first new one; tap fires its content intent and takes
 * the next activity. rpc is a small JSON-RPC client over HttpURLConnection, used to query the
 * backend as a separate device.
 */
package com.brivivel.android.app.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.iid.InstanceID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import backend.StandInBackend;

/**
 * Push: the app registers its InstanceID token with the backend when it starts, and a push that
 * GcmIntentService receives shows a notification on its channel, whose tap opens the content.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * One mapper is used both to build request bodies and to parse responses.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private StandInBackend backend;
    private AppLauncher launcher;
    private Application app;

    @Before
    public void setUp() {
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startRegistersTheInstanceIdToken() throws Exception {
        openTimeline();
        // Asks for a token with the same sender id and "GCM" scope, so the test can look for that
        // token in the app's request.
        String token = InstanceID.getInstance(app).getToken(GcmUtils.SENDER_ID, "GCM", null);
        // The token must be the second element of device.subscribe's params.
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(request ->
                "device.subscribe".equals(request.path("method").asText())
                        && token.equals(request.path("params").path(1).asText())), () -> "no device.subscribe with the token");
    }

    @Test
    public void announcementPushOpensTheAnnouncements() throws Exception {
        openTimeline();
        String text = "Registration opens at 8:00 in the foyer.";
        // The push has to carry the id the backend really has for the announcement, so the id is
        // looked up by its text.
        String id = announcementId(text);

        // The payload holds the message text and the announcement id.
        Notification notification = push(new Intent().putExtra("message", text).putExtra("announcement", id));

        assertEquals(GcmUtils.ANNOUNCEMENT_CHANNEL, notification.getChannelId());
        assertEquals(text, String.valueOf(shadowOf(notification).getContentText()));
        Activity opened = tap(notification);
        String screen = launcher.waitFor(opened, "NotificationsFragment", text);
        assertTrue(screen, opened instanceof ModalEventActivity);
    }

    @Test
    public void chatPushOpensTheConversation() throws Exception {
        Activity main = openTimeline();
        logIn(main);

        Notification notification = push(new Intent()
                .putExtra("message", "Ada Lovelace: Hi! Will you be at the keynote?")
                .putExtra("chat", "1")
                .putExtra("f", "p-ada@brivivel-demo"));

        assertEquals(GcmUtils.CHAT_CHANNEL, notification.getChannelId());
        // The message is split at ": ": the part before it becomes the title and the rest becomes
        // the notification text.
        assertEquals("Ada Lovelace", String.valueOf(shadowOf(notification).getContentTitle()));
        assertEquals("Hi! Will you be at the keynote?", String.valueOf(shadowOf(notification).getContentText()));
        // a push from another person leaves the first notification with its own conversation
        push(new Intent()
                .putExtra("message", "Linus Kernel: Hello from the other conference!")
                .putExtra("chat", "2")
                .putExtra("f", "p-linus@brivivel-demo"));
        Activity opened = tap(notification);
        String screen = launcher.waitFor(opened, "ChatFragment", "Hi! Will you be at the keynote?");
        assertTrue(screen, opened instanceof ModalEventActivity);
    }

    /** Hands the push to the app's GcmIntentService, as Play services would, and waits for its notification. */
    private Notification push(Intent extras) throws Exception {
        // The "from" extra carries the sender, as in a delivered push.
        Intent intent = new Intent(app, GcmIntentService.class).putExtras(extras).putExtra("from", "test-sender");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Snapshot taken before the service runs, so only notifications it posts count as new.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        // flags 0 and startId 1, like a single delivery.
        Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
        launcher.waitUntil(() -> shadowOf(manager).getAllNotifications().size() > before.size(), () -> "no notification");
        List<Notification> now = shadowOf(manager).getAllNotifications();
        // After removing the earlier notifications, the first one left is the new notification.
        now.removeAll(before);
        return now.get(0);
    }

    /** Taps the notification: its intent starts the activity it names. */
    private Activity tap(Notification notification) throws Exception {
        // send fires the notification's PendingIntent, just as a tap would.
        notification.contentIntent.send();
        Activity opened = launcher.next();
        assertNotNull(opened);
        return opened;
    }

    /** Starts the app and waits for its timeline. */
    private Activity openTimeline() throws Exception {
        Activity main = launcher.startMain();
        launcher.waitFor(main, "TimeLineFragment", "Brivivel Demo Conference");
        return main;
    }

    /** Logs in as the demo user through the timeline's "What's on your mind?" bar and the log-in screen. */
    private void logIn(Activity main) throws Exception {
        // A logged-out tap on this bar shows a dialog; its positive button leads to the modal with
        // the log-in form.
        AppLauncher.click(main.findViewById(R.id.post_message_layout));
        launcher.settle(500);
        AppLauncher.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity modal = launcher.next();
        AppLauncher.click(modal.findViewById(R.id.switch_action_container));
        launcher.settle(500);
        AppLauncher.type(modal, R.id.email_edit_text, "demo@brivivel.example");
        AppLauncher.type(modal, R.id.password_edit_text, "password");
        AppLauncher.click(modal.findViewById(R.id.login_button));
        launcher.waitUntil(modal::isFinishing, () -> AppLauncher.describe(modal));
    }

    /** The id the push server knows the announcement by (asked of the backend as a new device of the event). */
    private String announcementId(String text) throws Exception {
        // Registers a new device under its own name to get a session for reading the event's
        // notifications.
        String session = rpc(null, "device.register", "test-push-server").path("session").asText();
        // The (Object) cast sends params as an array holding one null, rather than passing a null
        // varargs array.
        for (JsonNode item : rpc(session, "notify.fetch", (Object) null).path("items")) {
            if (text.equals(item.path("entry").path("text").asText())) {
                return item.path("id").asText();
            }
        }
        // Reached only when no fetched item's text matches.
        throw new AssertionError("no announcement " + text);
    }

    private JsonNode rpc(String session, String method, Object... params) throws Exception {
        // The id is fixed at 1 because each connection carries a single request.
        ObjectNode request = JSON.createObjectNode().put("jsonrpc", "2.0").put("id", 1).put("method", method);
        request.set("params", JSON.valueToTree(params));
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Every request names the demo-conf event; the session header is sent only when a session
        // is given.
        connection.setRequestProperty(StandInBackend.HEADER_EVENT_ID, "demo-conf");
        if (session != null) {
            connection.setRequestProperty(StandInBackend.HEADER_SESSION, session);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(JSON.writeValueAsBytes(request));
        }
        // For an HTTP error status getInputStream throws, so the failure surfaces as an exception.
        JsonNode answer = JSON.readTree(connection.getInputStream());
        // A response without "result", such as an error, fails the test with the full response
        // text.
        assertTrue(answer.toString(), answer.has("result"));
        return answer.get("result");
    }
}
