/*
 * Checks the account flows reached from the drawer header: logging in, a wrong password, signing
 * up through email verification and profile completion, and the first step of a password reset for
 * a known and an unknown email. Every test starts from the main activity and goes through
 * openSignupScreen; openLoginScreen then switches that same activity to the log-in form, and logIn
 * types the credentials and presses the button without waiting. Results are read from the
 * activities that follow, from the dialogs Robolectric records, and from the requests and mails
 * the backend recorded. The sign-up test also calls the backend directly through launcher.rpc to
 * prove the new account exists.
 */
package com.brivivel.android.app.fragments.profile;

import static com.brivivel.android.app.AppLauncher.fragment;
import static com.brivivel.android.app.AppLauncher.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.StandInBackend;

/**
 * Log in from the drawer header: the header's avatar opens the sign-up screen, its switch leads to the log-in
 * screen, and the user logs in (or signs up) against the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        // When the brivivel.log system property is true, Robolectric's log output is printed to
        // the console.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        // A backend per test, stopped in tearDown, so an account created in one test does not
        // exist in the next.
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        Activity main = launcher.startMain();
        Activity login = openLoginScreen(main);
        logIn(login, "demo@brivivel.example", "password");

        launcher.waitUntil(login::isFinishing, () -> AppLauncher.describe(login));
        // A successful log-in finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // the drawer header now shows the logged-in profile (the next profile.me runs in the new session)
        TextView name = main.findViewById(R.id.user_name);
        // The header's name is polled, as it changes only once the profile has been loaded in the
        // new session.
        launcher.waitUntil(() -> "Demo User".equals(name.getText().toString()), () -> AppLauncher.describe(main));
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        Activity login = openLoginScreen(launcher.startMain());
        logIn(login, "demo@brivivel.example", "wrong-password");

        // A refused log-in shows a dialog while the screen stays open.
        launcher.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                () -> "no error shown: " + AppLauncher.describe(login));
        assertTrue(!login.isFinishing());
        Dialog error = ShadowDialog.getLatestDialog();
        // The message is read from resources, so the check follows whatever the app's string says.
        assertEquals(login.getString(R.string.email_or_password_is_invalid),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void signUpCreatesTheProfile() throws Exception {
        Activity signup = openSignupScreen(launcher.startMain());
        type(signup, R.id.email_edit_text, "new@brivivel.example");
        // each mistake shows its error under its field; the form scrolls, so Sign up can still be pressed
        type(signup, R.id.password_edit_text, "short");
        type(signup, R.id.repeat_password_edit_text, "short");
        // Five characters are refused as too short; the check runs when Sign up is pressed, and
        // the error is shown on the password field.
        assertSignUpError(signup, R.id.password_edit_text, R.string.password_is_too_short);
        type(signup, R.id.password_edit_text, "secret1");
        type(signup, R.id.repeat_password_edit_text, "secret2");
        // Two different passwords are refused, with the error on the repeat field.
        assertSignUpError(signup, R.id.repeat_password_edit_text, R.string.password_does_not_match);
        type(signup, R.id.repeat_password_edit_text, "secret1");
        // With matching passwords of enough length the form is sent.
        AppLauncher.click(signup.findViewById(R.id.sign_up_button));
        // the new email is unverified: the verification screen stays until the link of its email is opened
        Activity verify = launcher.next();
        assertNotNull(verify);
        launcher.waitFor(verify, "Verify your email", "We sent a link to new@brivivel.example. Open it, then continue.");
        assertTrue(AppLauncher.describe(verify), fragment(verify) instanceof ProfileVerificationFragment);
        // The last recorded mail is the one sent for this sign-up.
        JsonNode mail = backend.mails().get(backend.mails().size() - 1);
        assertEquals("new@brivivel.example", mail.path("to").asText());
        // Opening the mail's link over HTTP has to answer 200 before continue is pressed, as the
        // verification screen only moves on after the link is opened.
        assertEquals(200, ((HttpURLConnection) new URL(mail.path("link").asText()).openConnection()).getResponseCode());
        AppLauncher.click(verify.findViewById(R.id.continue_action));
        // The verification screen has to finish after continue, and the profile completion screen
        // comes next.
        launcher.waitUntil(verify::isFinishing, () -> AppLauncher.describe(verify));
        // a new profile has no name yet: the app goes on to complete it
        Activity complete = launcher.next();
        assertNotNull(complete);
        assertTrue(AppLauncher.describe(complete), fragment(complete) instanceof EditProfileFragment);
        // the backend knows the new profile: it logs in with the new credentials
        String device = launcher.rpc(null, "device.register", "[\"test-device\"]").path("result").path("session").asText();
        JsonNode answer = launcher.rpc(device, "device.loginIntoProfile", "[\"brivivel\", \"new@brivivel.example\", \"secret1\"]");
        assertEquals(answer.toString(), "login", answer.path("result").path("action").asText());
    }

    @Test
    public void forgotPasswordLeadsThroughTheResetSteps() throws Exception {
        Activity login = openLoginScreen(launcher.startMain());
        type(login, R.id.email_edit_text, "demo@brivivel.example");
        TextView forgot = login.findViewById(R.id.forgot_password_text_view);
        // The forgot-password text holds a ClickableSpan, and the test expects exactly one; it is
        // called directly as a tap on the link would.
        ClickableSpan[] links = new SpannableString(forgot.getText()).getSpans(0, forgot.length(), ClickableSpan.class);
        assertEquals("no link in " + forgot.getText(), 1, links.length);
        links[0].onClick(forgot);

        Activity step1 = launcher.next();
        assertNotNull("the link opened no screen", step1);
        launcher.waitUntil(() -> fragment(step1) instanceof ResetPasswordStep1Fragment, () -> AppLauncher.describe(step1));
        // The email typed on the log-in screen is carried over to the first reset step.
        assertEquals("demo@brivivel.example",
                ((FloatLabelEditText) step1.findViewById(R.id.email_edit_text)).getText().toString());
        AppLauncher.click(step1.findViewById(R.id.request_reset_code));
        Activity step2 = launcher.next();
        assertNotNull("the request opened no second step", step2);
        launcher.waitFor(step2, "We sent instructions to demo@brivivel.example");
        assertTrue(AppLauncher.describe(step2), fragment(step2) instanceof ResetPasswordStep2Fragment);
        // The reset request must have reached the backend with the email among its params.
        assertTrue(backend.requests().stream().anyMatch(r -> "account.sendResetPasswordLink".equals(r.path("method").asText())
                && r.path("params").toString().contains("demo@brivivel.example")));
    }

    @Test
    public void resetForAnUnknownEmailSaysItIsNotFound() throws Exception {
        Activity login = openLoginScreen(launcher.startMain());
        TextView forgot = login.findViewById(R.id.forgot_password_text_view);
        Spanned text = (Spanned) forgot.getText();
        // The same link as in the previous test, reached through the text's spans and clicked at
        // once.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(forgot);
        Activity reset = launcher.next();
        assertNotNull(reset);
        launcher.waitUntil(() -> fragment(reset) instanceof ResetPasswordStep1Fragment, () -> AppLauncher.describe(reset));
        type(reset, R.id.email_edit_text, "nobody@brivivel.example");
        AppLauncher.click(reset.findViewById(R.id.request_reset_code));

        // The dialog is matched by its message, read from resources for the unknown-email case.
        String expected = reset.getString(R.string.reset_password_email_not_found);
        launcher.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && expected.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText()), () -> "no dialog saying " + expected);
    }

    // ------------------------------------------------------------ the user's steps

    /** The drawer header's avatar opens the sign-up screen (no one is logged in). */
    private Activity openSignupScreen(Activity main) throws Exception {
        // The drawer is opened first, so the header's avatar is on screen to be tapped.
        launcher.openDrawer(main);
        AppLauncher.click(main.findViewById(R.id.avatar_image_container));
        Activity signup = launcher.next();
        assertNotNull("the header opened no screen", signup);
        launcher.settle(500);
        // With nobody logged in, the avatar leads to the sign-up form.
        assertTrue(AppLauncher.describe(signup), fragment(signup) instanceof SignupFragment);
        return signup;
    }

    /** From the sign-up screen, its switch to "log in". */
    private Activity openLoginScreen(Activity main) throws Exception {
        Activity activity = openSignupScreen(main);
        // The switch swaps the fragment inside the same activity, so no new activity is taken from
        // the launcher.
        AppLauncher.click(activity.findViewById(R.id.switch_action_container));
        launcher.settle(500);
        assertTrue(AppLauncher.describe(activity), fragment(activity) instanceof LoginFragment);
        return activity;
    }

    /** Sign up refuses the form: the field shows the error (as its hint) and the screen stays. */
    private static void assertSignUpError(Activity signup, int field, int error) {
        // Presses Sign up and expects the error text as the field's hint, with the sign-up
        // fragment still shown.
        AppLauncher.click(signup.findViewById(R.id.sign_up_button));
        assertEquals(signup.getString(error), String.valueOf(((FloatLabelEditText) signup.findViewById(field)).getHint()));
        assertTrue(AppLauncher.describe(signup), fragment(signup) instanceof SignupFragment);
    }

    private void logIn(Activity login, String email, String password) throws Exception {
        type(login, R.id.email_edit_text, email);
        type(login, R.id.password_edit_text, password);
        // Only presses the button; each caller waits for the outcome it expects.
        AppLauncher.click(login.findViewById(R.id.login_button));
    }
}
