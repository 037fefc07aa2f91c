package com.brivivel.android.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/**
 * The start command (see README): starts the stand-in backend with its seed data, launches the
 * app's launcher activity under Robolectric and prints each screen the app reaches.
 * Not part of the test run (its name ends in neither Test nor Tests).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend is stopped in the finally block even when a screen never fills, so a failed
        // run never leaves it running.
        StandInBackend backend = StandInBackend.start(0);
        try {
            System.out.println("Stand-in backend at " + backend.url());
            // Boolean.getBoolean reads a system property, so the app's log goes to stdout only
            // when run with -Dbrivivel.log=true.
            if (Boolean.getBoolean("brivivel.log")) {
                org.robolectric.shadows.ShadowLog.stream = System.out;
            }
            AppLauncher launcher = new AppLauncher(backend);
            Activity screen = launcher.launch();
            System.out.println("Screen: " + AppLauncher.describe(screen));
            // A null from next() ends the walk. Each screen is printed only after its lists have
            // loaded, so the output shows it filled.
            while ((screen = launcher.next()) != null) {
                View content = screen.getWindow().getDecorView();
                launcher.waitUntil(() -> filled(content), () -> "a list stayed empty");
                System.out.println("Screen: " + AppLauncher.describe(screen));
            }
            System.out.println("The app started no other screen.");
        } finally {
            backend.stop();
        }
    }

    /** Whether the screen has what it loads: no progress shown, and every list shown has its items. */
    private static boolean filled(View view) {
        // A hidden subtree counts as filled, so a gone progress container or an unshown empty list
        // never holds up the wait.
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (view.getId() == R.id.progress_container) {
            return false;
        }
        // A shown list is filled once its adapter has an item, and its children are not searched
        // further.
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!filled(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
