package com.brivivel.android.app;

import android.app.Activity;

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
        StandInBackend backend = StandInBackend.start(0);
        try {
            System.out.println("Stand-in backend at " + backend.url());
            if (Boolean.getBoolean("brivivel.log")) {
                org.robolectric.shadows.ShadowLog.stream = System.out;
            }
            AppLauncher launcher = new AppLauncher(backend);
            Activity screen = launcher.launch();
            System.out.println("Screen: " + AppLauncher.describe(screen));
            while ((screen = launcher.next()) != null) {
                launcher.settle(3_000);
                System.out.println("Screen: " + AppLauncher.describe(screen));
            }
            System.out.println("The app started no other screen.");
        } finally {
            backend.stop();
        }
    }
}
