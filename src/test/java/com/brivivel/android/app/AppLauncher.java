package com.brivivel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.StandInBackend;

/**
 * Starts the app the way Android does: the launcher intent of the manifest, then each activity the
 * app starts in turn, with the main looper run and Rx's background work waited for.
 */
public final class AppLauncher {

    /** How long a wait for what the app shows may take on a busy machine. */
    public static final long DEADLINE_MILLIS = 60_000;

    private final StandInBackend backend;
    private Activity current;

    public AppLauncher(StandInBackend backend) {
        this.backend = backend;
        System.setProperty(StandInBackend.URL_PROPERTY, backend.url());
        System.setProperty(StandInBackend.TWITTER_URL_PROPERTY, backend.twitterUrl());
    }

    public StandInBackend backend() {
        return backend;
    }

    /** Launches the manifest's launcher activity and returns it once created and resumed. */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Launches the app and returns the main screen it opens. */
    public Activity startMain() throws Exception {
        launch();
        Activity main = next();
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("the app opened no main screen: " + (main == null ? null : describe(main)));
        }
        settle(2_000);
        return main;
    }

    /** Logs in from the drawer header: its avatar opens sign-up, whose switch leads to log-in. */
    public void logIn(Activity main, String email, String password) throws Exception {
        main.findViewById(R.id.avatar_image_container).performClick();
        Activity login = next();
        if (login == null) {
            throw new AssertionError("the header opened no screen");
        }
        settle(500);
        login.findViewById(R.id.switch_action_container).performClick();
        settle(500);
        ((FloatLabelEditText) login.findViewById(R.id.email_edit_text)).getEditText().setText(email);
        ((FloatLabelEditText) login.findViewById(R.id.password_edit_text)).getEditText().setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle(3_000);
        if (!login.isFinishing()) {
            throw new AssertionError("the login screen stayed: " + describe(login));
        }
        settle(2_000);
    }

    /** Waits up to the deadline for the app to start its next activity, and starts it. */
    public Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return start(started);
            }
            retryIfAsked();
            Thread.sleep(50);
        }
        return null;
    }

    /** Presses Retry when the splash screen asks for it (its hub came later than it waited), as a user would. */
    private static void retryIfAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            Button retry = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (retry != null && "Retry".contentEquals(retry.getText())) {
                retry.performClick();
            }
        }
    }

    /** Runs the main looper until the screen shows every text, up to the deadline, and returns what it shows. */
    public String waitFor(Activity screen, String... texts) throws InterruptedException {
        waitUntil(() -> {
            String shown = describe(screen);
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        }, () -> "the screen shows no " + Arrays.toString(texts) + ": " + describe(screen));
        return describe(screen);
    }

    /** Runs the main looper until the condition holds, up to the deadline; fails with the message otherwise. */
    public void waitUntil(BooleanSupplier condition, Supplier<String> failure) throws InterruptedException {
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(failure.get());
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper for a while, for work that ends on the main thread. */
    public void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /** What the screen shows: its activity, fragments and the texts on screen. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        out.append(" > ").append(fragment.getClass().getSimpleName());
                    }
                }
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return out.append(": ").append(texts).toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
