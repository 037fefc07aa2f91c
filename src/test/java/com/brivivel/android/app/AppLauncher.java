package com.brivivel.android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
    /**
     * The last started or resumed activity; top() falls back to it when every started one is
     * finishing.
     */
    private Activity current;
    /**
     * Controllers in start order, used as the back stack: start() finishes from the end for
     * CLEAR_TOP.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * Each activity next() started, mapped to {starter, intent} so deliverResults() can route its
     * result; removed once it finishes.
     */
    private final Map<Activity, Object[]> starters = new HashMap<>();
    /**
     * Started intents not yet followed, oldest first.
     */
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
        // The launcher screen starts the main one itself; next() follows that start.
        Activity main = next();
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("the app opened no main screen: " + (main == null ? null : describe(main)));
        }
        // Lets the main screen's first main-thread work run before the steps.
        settle(2_000);
        return main;
    }

    /** Logs in from the drawer header: its avatar opens sign-up, whose switch leads to log-in. */
    public void logIn(Activity main, String email, String password) throws Exception {
        openDrawer(main);
        Activity login = tap(main.findViewById(R.id.avatar_image_container));
        // Lets the sign-up screen come up before its switch is clicked.
        settle(500);
        click(login.findViewById(R.id.switch_action_container));
        settle(500);
        type(login, R.id.email_edit_text, email);
        type(login, R.id.password_edit_text, password);
        click(login.findViewById(R.id.login_button));
        // The login screen finishing means success; the bell showing means the main screen picked
        // up the user.
        waitUntil(login::isFinishing, () -> "the login screen stayed: " + describe(login));
        View bell = main.findViewById(R.id.notifications_container);
        waitUntil(() -> bell.getVisibility() == View.VISIBLE, () -> "the header shows no user: " + describe(main));
    }

    /** Waits up to the deadline for the app to start its next activity, and starts it. */
    public Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (System.currentTimeMillis() < deadline) {
            // Looper first, so starts it posts are seen; retry, results and drawers only run when
            // nothing started. Null on timeout, for callers to assert.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            if (started != null) {
                Activity starter = top();
                Activity next = start(started);
                // The starter is the top taken before the new one started, kept for result
                // delivery.
                starters.put(next, new Object[]{starter, started});
                return next;
            }
            retryIfAsked();
            deliverResults();
            slideDrawers();
            Thread.sleep(50);
        }
        return null;
    }

    /** Presses Retry when the splash screen asks for it (its hub came later than it waited), as a user would. */
    private static void retryIfAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            Button retry = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            // Matched by the English button text; any other dialog is left alone.
            if (retry != null && "Retry".contentEquals(retry.getText())) {
                retry.performClick();
            }
        }
    }

    /** Turns the device, as a user would: the activity is made again from its saved state, and the new one is returned. */
    public Activity rotate(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                // "+land" keeps landscape on every call; turning never goes back to portrait.
                RuntimeEnvironment.setQualifiers("+land");
                // The activity may be made anew, so controller.get() can now return a different
                // instance.
                controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration())
                        .visible();
                shadowOf(Looper.getMainLooper()).idle();
                return controller.get();
            }
        }
        throw new AssertionError("not started here: " + activity);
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
            // The condition is checked before the deadline, so one last check still runs after it
            // has passed.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(failure.get());
            }
            slideDrawers();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper for a while, for work that ends on the main thread. */
    public void settle(long millis) throws InterruptedException {
        // Neither follows starts nor delivers results: starts stay queued for next().
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            slideDrawers();
            Thread.sleep(50);
        }
    }

    /** Moves each drawer that shows by a frame: a drawer slides as its frames are drawn, and Robolectric draws none. */
    private void slideDrawers() {
        for (ActivityController<? extends Activity> controller : started) {
            DrawerLayout layout = controller.get().findViewById(R.id.drawer_layout);
            if (layout != null && !controller.get().isDestroyed() && sliding(layout)) {
                // Advances the looper clock by one 16 ms frame so the drag helper's scroller
                // moves; computeScroll() then steps the drawer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                layout.computeScroll();
            }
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
        // Robolectric hands out the newest first; inserting each at index 0 puts them oldest
        // first. Intents with no component are logged and dropped.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                newer.add(0, intent);
            } else {
                System.out.println("AppLauncher: an intent for another app: " + intent);
            }
        }
        // New starts queue behind those still pending, so they are followed in the order made.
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
                // A result counts when its code is non-zero or an intent is set; a cancel with no
                // data is not delivered, nor is anything when there was no starter.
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
        // Both flags are needed for a running instance to be reused; otherwise a new one is always
        // started.
        int singleTop = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Searched from the newest down, so the newest instance of the class is the one reused.
        for (int i = started.size() - 1; i >= 0 && (intent.getFlags() & singleTop) == singleTop; i--) {
            Activity running = started.get(i).get();
            if (running.getClass() == type && !running.isFinishing() && !running.isDestroyed()) {
                // as Android does: the activities above it are cleared, the running one gets the intent
                while (started.size() > i + 1) {
                    started.remove(started.size() - 1).get().finish();
                }
                // Pause, hand the intent, then resume, unless the activity finished itself on the
                // new intent.
                started.get(i).pause().newIntent(intent);
                if (!running.isFinishing()) {
                    started.get(i).resume();
                }
                // A finished activity may have started a replacement; that one is followed
                // instead.
                Intent restarted = running.isFinishing() ? nextStarted() : null;
                if (restarted != null) {
                    // it handed the intent to a new activity of its own (a restart)
                    return start(restarted);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return current = running;
            }
        }
        // setup() creates, starts and resumes the activity and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        current = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    // ---------------------------------------------------------------- the user's steps

    /** Opens the activity's drawer as a user does, by the toolbar's navigation button, and waits until it is open. */
    public void openDrawer(Activity activity) throws Exception {
        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        if (layout.isDrawerOpen(GravityCompat.START)) {
            return;
        }
        click(navigationButton(activity.getWindow().getDecorView()));
        waitUntil(() -> layout.isDrawerOpen(GravityCompat.START), () -> "the drawer did not open: " + describe(activity));
    }

    /** Whether the drawer is on its way open or closed. */
    private static boolean sliding(DrawerLayout layout) {
        try {
            // Only the start edge is checked, so an end drawer is never moved here.
            return ((ViewDragHelper) LEFT_DRAGGER.get(layout)).getViewDragState() == ViewDragHelper.STATE_SETTLING;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The drawer's drag helper of its start edge, which knows whether it is settling (DrawerLayout doesn't tell). */
    private static final Field LEFT_DRAGGER = leftDragger();

    private static Field leftDragger() {
        try {
            // A private field of the support library, read by reflection; without it, loading this
            // class fails.
            Field dragger = DrawerLayout.class.getDeclaredField("mLeftDragger");
            dragger.setAccessible(true);
            return dragger;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** The navigation button of the toolbar that shows (the activity's, or the shown fragment's own). */
    private static View navigationButton(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                // The navigation button is the image button drawing the toolbar's navigation icon;
                // other image buttons are skipped.
                if (child instanceof ImageButton && child.isShown() && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                    return child;
                }
            }
        }
        // Depth first: the first shown toolbar's button wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = navigationButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the feature in the activity's drawer (scrolling it into view) and returns the screen it opens. */
    public Activity drawer(Activity from, String feature) throws Exception {
        return drawer(from, feature, 0);
    }

    /** As {@link #drawer(Activity, String)}, then runs the main looper for a while on the screen it opens. */
    public Activity drawer(Activity from, String feature, long settleMillis) throws Exception {
        openDrawer(from);
        RecyclerView menu = from.findViewById(R.id.navigation_view);
        View item = null;
        // One position at a time, because the list only holds views for rows near the screen and
        // findText() sees only those.
        for (int position = 0; item == null && position < menu.getAdapter().getItemCount(); position++) {
            menu.scrollToPosition(position);
            settle(50);
            item = findText(menu, feature);
        }
        assertNotNull("no " + feature + " in the drawer: " + describe(from), item);
        return tap(item, settleMillis);
    }

    /** Taps the row showing the text (waiting for it) and returns the screen it opens. */
    public Activity click(Activity from, String text) throws Exception {
        return click(from, text, 0);
    }

    /** As {@link #click(Activity, String)}, then runs the main looper for a while on the screen it opens. */
    public Activity click(Activity from, String text, long settleMillis) throws Exception {
        waitUntil(() -> findText(from.getWindow().getDecorView(), text) != null,
                () -> "no " + text + " on " + describe(from));
        return tap(findText(from.getWindow().getDecorView(), text), settleMillis);
    }

    /** Taps the view or its nearest parent that listens for clicks and returns the screen it opens. */
    public Activity tap(View view) throws Exception {
        return tap(view, 0);
    }

    /** As {@link #tap(View)}, then runs the main looper for a while on the screen it opens. */
    public Activity tap(View view, long settleMillis) throws Exception {
        assertTappable(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // performClick() is true only when a listener ran.
        assertTrue(view.performClick());
        Activity next = next();
        // A tap must open a screen; for a click that stays on the screen use click(View).
        assertNotNull("the tap opened no screen", next);
        if (settleMillis > 0) {
            settle(settleMillis);
        }
        return next;
    }

    /** Clicks the view or its nearest clickable parent, as a tap on it would (the screen it opens is not followed). */
    public static void click(View view) {
        assertTappable(view);
        View target = view;
        // With nothing clickable the climb stops at the root, which is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // a switch or a check box toggles (its listener hears the change, not the click)
        assertTrue("no clickable view around " + view, target.performClick() || target instanceof CompoundButton);
    }

    /** Fails unless a user could tap the view: shown, and laid out with a width and a height. */
    private static void assertTappable(View view) {
        assertNotNull("nothing to tap", view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        // A width or height of zero means the view is not laid out yet.
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Types the text into the activity's labelled field. */
    public static void type(Activity activity, int id, String text) {
        ((FloatLabelEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Waits until the activity's text view shows the text. */
    public void assertText(Activity activity, int id, String text) throws Exception {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        // The view must be visible too, not just hold the text.
        waitUntil(() -> view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString()),
                () -> "no " + text + ": " + describe(activity));
    }

    /** Fails unless the activity shows a resumed fragment of the type. */
    public static void assertShows(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + ": " + describe(activity));
    }

    /** The shown content fragment of the activity: the last one resumed and not hidden. */
    public static Fragment fragment(Activity activity) {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Null entries are skipped; the last match in the manager's order wins.
            if (f != null && f.isResumed() && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** The activity's fragment of the type. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + describe(activity));
    }

    /** The visible text view showing the text, in the view tree. */
    public static View findText(View view, String text) {
        // Invisible and gone subtrees are skipped; the whole text must match, not just a part.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    // ---------------------------------------------------------------- the backend, as another client

    /** A JSON-RPC call to the backend as another client of the hub (with the session, if any). */
    public JsonNode rpc(String session, String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The app id is the hub's "id", so the hub must have one.
        c.setRequestProperty(StandInBackend.HEADER_APP_ID, backend.hub().get("id").asText());
        if (session != null) {
            c.setRequestProperty(StandInBackend.HEADER_SESSION, session);
        }
        try (OutputStream out = c.getOutputStream()) {
            // params goes in as raw JSON and must be valid; the request id is always 1.
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream() throw, so a failed call fails the test instead of
        // returning a node.
        return new ObjectMapper().readTree(c.getInputStream());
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
            // An empty field shows its hint in parentheses, so blank fields still appear in
            // failure messages.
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
