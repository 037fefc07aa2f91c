/*
 * Drives the app's settings screens end to end under Robolectric, checking each user action
 * against what the backend then stores. A new StandInBackend is started for every test and stopped
 * after it. Helpers repeat the user's own taps: startLoggedIn, openSettings, openEditProfile, save
 * and takePhoto. profileMe reads the stored profile over a second session of the same account, so
 * the screens and the backend are checked separately. That session is opened on the first
 * profileMe call and reused for the rest of the test. tearDown also clears the uncaught-exception
 * handler that the logout test installs.
 */
package com.brivivel.android.app.fragments.settings;

import static com.brivivel.android.app.AppLauncher.fragment;
import static com.brivivel.android.app.AppLauncher.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.persistance.AppPersisterImpl;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StandInBackend;

/**
 * The app's settings, as the logged-in user reaches them: drawer header avatar -> own profile -> its toolbar's
 * "Settings" (AppSettingsFragment), from there "Notifications" (NotificationSettingsFragment), "Edit profile"
 * (EditProfileFragment) and "Log out" (device.logout -> LogoutActivity -> the app restarts logged out).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The credentials are used twice: by the app's log-in through the drawer, and by profileMe's
     * own log-in, which builds its parameters from them.
     */
    private static final String EMAIL = "demo@brivivel.example";
    private static final String PASSWORD = "password";

    private StandInBackend backend;
    private AppLauncher launcher;
    /** This test's own backend session of the user. */
    private String session;

    @Before
    public void setUp() {
        // Running with the system property brivivel.log set to true sends Robolectric's log output
        // to stdout.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        // A new backend for every test, so one test's saved profile changes are not seen by
        // another test.
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        // Removes the crash collector that logoutRestartsTheAppLoggedOut puts on this thread, so
        // it does not outlive that test.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        backend.stop();
    }

    @Test
    public void switchedOffSettingsAreSavedInTheProfile() throws Exception {
        Activity settings = openSettings(startLoggedIn());
        CompoundButton messages = settings.findViewById(R.id.private_messages_switch);
        // Precondition: the toggle can only prove a save if the switch starts on.
        assertTrue("private messages start enabled", messages.isChecked());
        AppLauncher.click(messages);
        launcher.settle(1_000);

        AppLauncher.click(settings.findViewById(R.id.notifications_settings));
        Activity notifications = launcher.next();
        assertTrue(AppLauncher.describe(notifications), fragment(notifications) instanceof NotificationSettingsFragment);
        launcher.settle(1_000);
        CompoundButton push = notifications.findViewById(R.id.push_notifications_switch);
        assertTrue("push starts enabled", push.isChecked());
        AppLauncher.click(push);
        // Both flags are required together, so the change made on the first screen must survive
        // the second screen's save. asText gives "true" for either a JSON boolean or a string.
        launcher.waitUntil(() -> profileMe().path("settings").path("disable_push").asText().equals("true")
                && profileMe().path("settings").path("disable_messaging").asText().equals("true"), () -> "not saved");

        JsonNode stored = profileMe().path("settings");
        assertEquals(stored.toString(), "true", stored.path("disable_messaging").asText());
        assertEquals(stored.toString(), "true", stored.path("disable_push").asText());
        // The switches still read off after the save round trip, so the screens did not reset them
        // from the server.
        assertFalse(messages.isChecked());
        assertFalse(push.isChecked());
    }

    @Test
    public void editedNameIsSavedAndShown() throws Exception {
        Activity main = startLoggedIn();
        Activity edit = openEditProfile(openSettings(main));
        type(edit, R.id.firstname_edit_text, "Demi");
        save(edit);

        // Only a successful save closes the edit screen; emptyNameIsNotSaved relies on the
        // opposite case.
        launcher.waitUntil(edit::isFinishing, () -> AppLauncher.describe(edit));
        JsonNode attrs = profileMe().path("badge").path("attrs");
        assertEquals(attrs.toString(), "Demi", attrs.path("firstName").asText());
        // The combined name field changes as well, not only firstName.
        assertEquals("Demi User", attrs.path("name").asText());
        // the drawer header shows the new name
        TextView name = main.findViewById(R.id.user_name);
        // The header is updated later, so its text is polled rather than read once.
        launcher.waitUntil(() -> "Demi User".equals(name.getText().toString()), () -> AppLauncher.describe(main));
    }

    @Test
    public void emptyNameIsNotSaved() throws Exception {
        Activity edit = openEditProfile(openSettings(startLoggedIn()));
        type(edit, R.id.firstname_edit_text, "");
        save(edit);

        // A blank first name is rejected on the form, so the screen stays open.
        assertFalse(edit.isFinishing());
        assertEquals("the form stays shown", View.VISIBLE, edit.findViewById(R.id.edit_layout).getVisibility());
        FloatLabelEditText firstName = edit.findViewById(R.id.firstname_edit_text);
        assertEquals("the field shows the error as its hint",
                edit.getString(R.string.required), String.valueOf(firstName.getHint()));
        // With no profile.save in the backend's request log, the check must have happened in the
        // app before any request was sent.
        assertTrue(backend.requests().stream().noneMatch(r -> "profile.save".equals(r.path("method").asText())));
        // The stored first name is still the value that openEditProfile waited for.
        assertEquals("Demo", profileMe().path("badge").path("attrs").path("firstName").asText());
    }

    @Test
    public void logoutRestartsTheAppLoggedOut() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Crashes on this thread during logout and restart are collected here. They are checked
        // only after the restarted app has settled.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        Activity settings = openSettings(startLoggedIn());
        // Two sessions are expected: the app's log-in and the one profileMe opened for itself in
        // this call.
        assertEquals("the app's session and this test's", 2, profileMe().path("activeSessions").size());

        AppLauncher.click(settings.findViewById(R.id.logout));
        launcher.settle(500);
        // The log-out confirmation dialog; its positive button confirms.
        AppLauncher.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity logout = launcher.next();
        assertTrue(String.valueOf(logout), logout instanceof LogoutActivity);
        Activity main = launcher.next();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        TextView name = main.findViewById(R.id.user_name);
        // The header showing the sign-up label is taken as the sign that the app is logged out.
        launcher.waitUntil(() -> main.getString(R.string.sign_up).equals(name.getText().toString()),
                () -> AppLauncher.describe(main));
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
        // the backend dropped the app's session: only this test's own is left
        JsonNode sessions = profileMe().path("activeSessions");
        assertEquals(sessions.toString(), 1, sessions.size());
        // The one remaining session is flagged current, because it is the profileMe session that
        // asked.
        assertTrue(sessions.get(0).path("current").asBoolean());
    }

    @Test
    public void settingsRowsReadTheirLabels() throws Exception {
        Activity settings = openSettings(startLoggedIn());
        // waitFor returns the screen's text once every label is present. That text is then used to
        // check the rows' order.
        String shown = launcher.waitFor(settings, "Edit profile", "Change email", "Change password", "Notifications",
                "Manage devices", "Privacy policy", "Terms of service", "Log out");
        // Only two pairs are compared for order, not the full sequence.
        assertTrue(shown, shown.indexOf("Edit profile") < shown.indexOf("Change email")
                && shown.indexOf("Manage devices") < shown.indexOf("Log out"));
        // the label is the row's own: tapping it opens the devices
        View devices = settings.findViewById(R.id.device_manage);
        // The row view is itself the TextView holding the label, so the click below lands on the
        // labelled row.
        assertEquals("Manage devices", ((TextView) devices).getText().toString());
        AppLauncher.click(devices);
        Activity next = launcher.next();
        launcher.waitUntil(() -> fragment(next) instanceof DevicesManageFragment, () -> AppLauncher.describe(next));
    }

    @Test
    public void cameraPhotoBecomesAPhotoPostAndTheAvatar() throws Exception {
        Activity main = startLoggedIn();
        // Granted up front, so no permission prompt stops the camera flow.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the timeline's photo button: the camera's shutter, then the crop's "Attach", then the new post's "Post"
        AppLauncher.click(main.findViewById(R.id.send_photo));
        takePhoto();
        Activity compose = launcher.next();
        launcher.waitFor(compose, "SendMessageFragment");
        shadowOf(compose).clickMenuItem(R.id.submit);
        // The photo post counts only if its params point to an uploaded file, meaning they contain
        // "/files/".
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "content.photo.create".equals(
                r.path("method").asText()) && r.path("params").toString().contains("/files/")),
                () -> "no photo post: " + backend.requests());

        // Edit profile's avatar -> "Camera"; the saved profile holds the uploaded photo
        Activity edit = openEditProfile(openSettings(main));
        AppLauncher.click(edit.findViewById(R.id.avatar_image_view));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each picker item is a Pair whose first element is the label; the first item must be
        // "Camera", and position 0 is then clicked.
        assertEquals(edit.getString(R.string.camera),
                String.valueOf(((Pair<?, ?>) picker.getListView().getItemAtPosition(0)).first));
        picker.getListView().performItemClick(null, 0, 0);
        takePhoto();
        save(edit);
        // The avatar upload and save happen later, so the stored icon is polled.
        launcher.waitUntil(this::uploadedAvatar, () -> "no avatar saved: " + backend.requests());
    }

    @Test
    public void connectedNetworksShowOnTheProfileAndShareAPost() throws Exception {
        Activity main = startLoggedIn();
        Activity edit = openEditProfile(openSettings(main));
        AppLauncher.click(edit.findViewById(R.id.twitter_btn));
        // Each link is confirmed by its account text appearing on the edit screen. The second wait
        // requires both texts to be shown at once.
        launcher.waitFor(edit, "standin_twitter");
        AppLauncher.click(edit.findViewById(R.id.linkedin_btn));
        launcher.waitFor(edit, "standin_twitter", "standin_linkedin");
        assertTrue(edit.findViewById(R.id.twitter_btn).isSelected() && edit.findViewById(R.id.linkedin_btn).isSelected());
        JsonNode social = profileMe().path("social");
        // Exactly Twitter and LinkedIn are linked and Facebook is not, so the later Facebook link
        // can only come from the compose screen's toggle.
        assertTrue(social.toString(), social.has("twitter") && social.has("linkedin") && !social.has("facebook"));

        // the new post's Facebook button signs in and links Facebook too; the post goes out shared to it
        AppLauncher.click(main.findViewById(R.id.post_message_layout));
        Activity compose = launcher.next();
        launcher.waitFor(compose, "SendMessageFragment", "Facebook");
        CompoundButton facebook = compose.findViewById(R.id.share_facebook);
        AppLauncher.click(facebook);
        // The toggle itself links Facebook; afterwards it must still be checked for the post to be
        // shared.
        launcher.waitUntil(() -> profileMe().path("social").has("facebook"), () -> "facebook not linked");
        assertTrue(facebook.isChecked());
        ((TextView) compose.findViewById(R.id.message_text)).setText("Shared from the test");
        shadowOf(compose).clickMenuItem(R.id.submit);
        // The post request must carry "facebook":true exactly as written in its JSON params.
        launcher.waitUntil(() -> backend.requests().stream().anyMatch(r -> "content.post.create".equals(
                r.path("method").asText()) && r.path("params").toString().contains("\"facebook\":true")),
                () -> "no post shared to facebook: " + backend.requests());
    }

    @Test
    public void addedEmailBecomesTheLogin() throws Exception {
        // Sam signed in with a social network, which left the profile without an email; the app kept that session
        String device = launcher.rpc(null, "device.register", "[\"sam-phone\"]").path("result").path("session").asText();
        String sam = launcher.rpc(device, "device.loginIntoProfile", "[\"linkedin\", \"sam-linkedin-id\", null]")
                .path("result").path("session").asText();
        new AppPersisterImpl(RuntimeEnvironment.getApplication().getSharedPreferences("storate_brivivel-demo", 0),
                JsonUtils.buildObjectMapper()).save(StorageKeys.SESSION_ID, sam);
        Activity main = launcher.startMain();
        launcher.openDrawer(main);
        AppLauncher.click(main.findViewById(R.id.avatar_image_container));
        Activity add = launcher.next(); // the header asks a profile without an email for one, with a password
        launcher.waitUntil(() -> fragment(add) instanceof AddEmailFragment, () -> AppLauncher.describe(add));
        type(add, R.id.first_field, "sam@brivivel.example");
        // The password is typed twice, into the second and third fields.
        type(add, R.id.second_field, "secret1");
        type(add, R.id.third_field, "secret1");
        AppLauncher.click(add.findViewById(R.id.button_submit));
        launcher.waitUntil(add::isFinishing, () -> AppLauncher.describe(add));
        Activity settings = openSettings(main);
        // The Change email row appearing shows the settings now treat the profile as having an
        // email.
        launcher.waitFor(settings, settings.getString(R.string.change_email));

        String laptop = launcher.rpc(null, "device.register", "[\"sam-laptop\"]").path("result").path("session").asText();
        // A separate device logs in with the new email and password. Getting the same profile id
        // back shows the email now works as a login.
        JsonNode login = launcher.rpc(laptop, "device.loginIntoProfile", "[\"brivivel\", \"sam@brivivel.example\", \"secret1\"]");
        assertEquals(login.toString(), "p-sam", login.path("result").path("id").asText());
    }

    @Test
    public void aTagSavedTwiceStays() throws Exception {
        Activity settings = openSettings(startLoggedIn());
        Activity edit = openEditProfile(settings);
        // The interest tags load later, so the edit screen is polled until the tag exists.
        launcher.waitUntil(() -> tag(edit, "Developer") != null, () -> AppLauncher.describe(edit));
        AppLauncher.click(tag(edit, "Developer"));
        save(edit);
        launcher.waitUntil(edit::isFinishing, () -> AppLauncher.describe(edit));

        Activity again = openEditProfile(settings);
        // The second visit must show the tag ticked from the first save. Saving again unchanged
        // must then leave it stored.
        launcher.waitUntil(() -> tag(again, "Developer") != null && tag(again, "Developer").isChecked(),
                () -> "Developer is not ticked: " + AppLauncher.describe(again));
        save(again);
        launcher.waitUntil(again::isFinishing, () -> AppLauncher.describe(again));
        JsonNode tags = profileMe().path("badge").path("attrs").path("tags");
        assertEquals(tags.toString(), "tag-dev", tags.path(0).path("id").asText());
    }

    /**
     * Walks the interests layout's children in order and returns the first one whose text matches,
     * or null if none does. Callers poll until it is non-null. Every child is cast to
     * CheckedTextView, so any other child type throws.
     */
    private static CheckedTextView tag(Activity edit, String name) {
        ViewGroup tags = edit.findViewById(R.id.interests_tags_layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // contentEquals compares against the CharSequence text directly, with no toString.
            if (name.contentEquals(((CheckedTextView) tags.getChildAt(i)).getText())) {
                return (CheckedTextView) tags.getChildAt(i);
            }
        }
        return null;
    }

    // ------------------------------------------------------------ the user's steps
    /** Starts the app and logs in as demo through the drawer header. */
    private Activity startLoggedIn() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, EMAIL, PASSWORD);
        return main;
    }
    /** Drawer header avatar -> the user's own profile -> its toolbar menu "Settings". */
    private Activity openSettings(Activity main) throws Exception {
        launcher.openDrawer(main);
        AppLauncher.click(main.findViewById(R.id.avatar_image_container));
        Activity profile = launcher.next();
        // until the user's attendee has come, the header opens the settings themselves (MenuHeaderPresenterImpl)
        launcher.waitUntil(() -> fragment(profile) instanceof AttendeeProfileFragment
                || fragment(profile) instanceof AppSettingsFragment, () -> AppLauncher.describe(profile));
        // If the header opened the settings directly, that activity is returned; otherwise the
        // profile's toolbar menu is used.
        if (fragment(profile) instanceof AppSettingsFragment) {
            return profile;
        }
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no menu item handles the id, so the assert
        // catches a missing Settings entry.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0));
        Activity settings = launcher.next();
        launcher.waitUntil(() -> fragment(settings) instanceof AppSettingsFragment, () -> AppLauncher.describe(settings));
        return settings;
    }

    private Activity openEditProfile(Activity settings) throws Exception {
        AppLauncher.click(settings.findViewById(R.id.profile_edit_settings));
        Activity edit = launcher.next();
        assertTrue(AppLauncher.describe(edit), fragment(edit) instanceof EditProfileFragment);
        FloatLabelEditText firstName = edit.findViewById(R.id.firstname_edit_text);
        // Waits until the form is filled with the stored first name. Every caller's account must
        // therefore have the first name Demo.
        launcher.waitUntil(() -> "Demo".equals(firstName.getText().toString()), () -> AppLauncher.describe(edit));
        return edit;
    }

    /** The edit screen's toolbar "Save". */
    private void save(Activity edit) throws Exception {
        Toolbar toolbar = edit.findViewById(R.id.toolbar);
        // As in openSettings, false here means the toolbar has no Save item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.submit, 0));
        launcher.settle(500);
    }

    /** The camera screen: its shutter takes the photo, the crop screen's "Attach" returns it. */
    private Activity takePhoto() throws Exception {
        // The camera screen must be the next activity launched after the caller's tap.
        Activity camera = launcher.next();
        launcher.waitFor(camera, "PhotoCameraFragment");
        AppLauncher.click(camera.findViewById(R.id.take_photo));
        launcher.waitFor(camera, "CropPhotoFragment");
        // Attach is pressed only once the crop view has a drawable, meaning the captured photo has
        // reached it.
        launcher.waitUntil(() -> ((ImageView) camera.findViewById(R.id.crop_image_view)).getDrawable() != null,
                () -> "the crop screen shows no photo");
        AppLauncher.click(camera.findViewById(R.id.attach_button));
        launcher.waitUntil(camera::isFinishing, () -> "the photo screen stayed: " + AppLauncher.describe(camera));
        return camera;
    }

    private boolean uploadedAvatar() throws Exception {
        // An icon containing "/files/" is taken as the sign of an uploaded photo, the same sign
        // the photo-post check uses.
        return profileMe().path("badge").path("attrs").path("icon").asText().contains("/files/");
    }

    // ------------------------------------------------------------ the backend, as another client of the user

    /** The user's profile as the backend keeps it, through a session of this test's own. */
    private JsonNode profileMe() throws Exception {
        // Logs in once per test instance. JUnit creates a new instance for each test, so each test
        // opens its own session.
        if (session == null) {
            String device = launcher.rpc(null, "device.register", "[\"settings-test\"]").path("result").path("session").asText();
            session = launcher.rpc(device, "device.loginIntoProfile",
                    "[\"brivivel\", \"" + EMAIL + "\", \"" + PASSWORD + "\"]").path("result").path("session").asText();
        }
        JsonNode me = launcher.rpc(session, "profile.me", "[]");
        // On failure the whole response is shown, for example an error object instead of a result.
        assertTrue(me.toString(), me.has("result"));
        return me.get("result");
    }
}
