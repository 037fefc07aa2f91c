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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import backend.StandInBackend;

/**
 * Starts the app the way Android does: the launcher intent of the manifest, then each activity the
 * app starts in turn, with the main looper run and Rx's background work waited for.
 */
public final class AppLauncher {

    /** How long a wait for what the app shows may take on a busy machine: past the app's own 60 s refresh of its lists. */
    public static final long DEADLINE_MILLIS = 90_000;

    private final StandInBackend backend;
    private Activity current;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<Activity, Object[]> starters = new HashMap<>();
    private final ArrayDeque<Intent> pending = new ArrayDeque<>();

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
        waitUntil(login::isFinishing, () -> "the login screen stayed: " + describe(login));
        View bell = main.findViewById(R.id.notifications_container);
        waitUntil(() -> bell.getVisibility() == View.VISIBLE, () -> "the header shows no user: " + describe(main));
    }

    /** Waits up to the deadline for the app to start its next activity, and starts it. */
    public Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            if (started != null) {
                Activity starter = top();
                Activity next = start(started);
                starters.put(next, new Object[]{starter, started});
                return next;
            }
            retryIfAsked();
            deliverResults();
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
    public String waitFor(Activity screen, String... texts) throws Exception {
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
    public void waitUntil(Callable<Boolean> condition, Supplier<String> failure) throws Exception {
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            deliverResults();
            if (condition.call()) {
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

    /** The activity on top: the last started that is not finishing. */
    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return current;
    }

    /** The oldest activity start not yet followed (Robolectric hands out the newest first). */
    private Intent nextStarted() {
        List<Intent> newer = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                newer.add(0, intent);
            } else {
                System.out.println("AppLauncher: an intent for another app: " + intent);
            }
        }
        pending.addAll(newer);
        return pending.poll();
    }

    /** Hands the result of each finished activity that set one to the activity that started it, as Android does. */
    private void deliverResults() {
        for (Iterator<Map.Entry<Activity, Object[]>> it = starters.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Object[]> started = it.next();
            Activity done = started.getKey();
            Activity starter = (Activity) started.getValue()[0];
            if (done.isFinishing()) {
                it.remove();
                if (starter != null && (shadowOf(done).getResultCode() != 0 || shadowOf(done).getResultIntent() != null)) {
                    shadowOf(starter).receiveResult((Intent) started.getValue()[1],
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int singleTop = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        for (int i = started.size() - 1; i >= 0 && (intent.getFlags() & singleTop) == singleTop; i--) {
            Activity running = started.get(i).get();
            if (running.getClass() == type && !running.isFinishing() && !running.isDestroyed()) {
                // as Android does: the activities above it are cleared, the running one gets the intent
                while (started.size() > i + 1) {
                    started.remove(started.size() - 1).get().finish();
                }
                started.get(i).pause().newIntent(intent);
                if (!running.isFinishing()) {
                    started.get(i).resume();
                }
                Intent restarted = running.isFinishing() ? nextStarted() : null;
                if (restarted != null) {
                    // it handed the intent to a new activity of its own (a restart)
                    return start(restarted);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return current = running;
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        current = controller.get();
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

    /** The texts the view shows. */
    public static String describe(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts.toString();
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
