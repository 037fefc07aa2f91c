/*
 * Checks under Robolectric that the guide build opens a hub dashboard and that tapping its "About
 * the hub" feature opens another screen. Each test starts a fresh StandInBackend and an
 * AppLauncher bound to it. startGuide launches the app, expects a GuideActivity and waits for the
 * named dashboard to show the feature. openAbout then finds the feature's text in the view tree,
 * climbs to the view that takes the tap, and clicks it either as an adapter item or as a plain
 * click. The list test first edits the hub's appearance in the backend so that the list dashboard
 * is chosen.
 */
package com.brivivel.android.app.fragments.guide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.activities.GuideActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.StandInBackend;

/**
 * The guide build (-Dbuilder=guide, see README): GuideActivity opens the hub's dashboard, tiles or a list as the
 * hub's appearance says, and a tap on a feature opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideDashboardTest {

    private StandInBackend backend;
    private AppLauncher launcher;

    @Before
    public void setUp() {
        // When the brivivel.log system property is true, Robolectric's log output goes to the
        // console.
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        // A new backend per test, stopped in tearDown, keeps recorded state from carrying over
        // between tests.
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tileDashboardOpensAFeature() throws Exception {
        openAbout(startGuide("GuideDashboardFragment"));
    }

    @Test
    public void listDashboardOpensAFeature() throws Exception {
        ((ObjectNode) backend.hub().get("appearance")).put("homeType", "list");
        // homeType was set to list on the backend's hub before launching, so the guide has to show
        // the list dashboard instead of the tiles.
        openAbout(startGuide("GuideDashboardListFragment"));
    }

    private Activity startGuide(String dashboard) throws Exception {
        launcher.launch();
        Activity guide = launcher.next();
        // The message names the activity that did open, or null when none opened.
        assertTrue("no guide: " + (guide == null ? null : AppLauncher.describe(guide)), guide instanceof GuideActivity);
        launcher.waitFor(guide, dashboard, "About the hub");
        return guide;
    }

    private void openAbout(Activity guide) throws Exception {
        View view = findText(guide.getWindow().getDecorView(), "About the hub");
        // List rows take taps through their AdapterView rather than their own listeners, so the
        // climb stops either at a view with a click listener or at a direct child of an
        // AdapterView.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> features = (AdapterView<?>) view.getParent();
            int position = features.getPositionForView(view);
            assertTrue(features.performItemClick(view, position, features.getItemIdAtPosition(position)));
        } else {
            AppLauncher.click(view);
        }
        Activity about = launcher.next();
        assertNotNull("the feature opened no screen", about);
        launcher.waitFor(about, "Brivivel events");
    }

    private static View findText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals the string exactly, or
        // null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
