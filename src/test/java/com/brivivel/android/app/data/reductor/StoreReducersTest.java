/*
 * Drives the settings and briefcases reducers directly, starting each from a null state, and
 * checks the states they return: a failed settings reload must clear the loading flag, and
 * recording a saved revision must yield a new state object while the earlier state keeps its empty
 * revision.
 */
package com.brivivel.android.app.data.reductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's reducers: what their states say after a failed reload and after a saved record. */
@RunWith(RobolectricTestRunner.class)
public class StoreReducersTest {

    @Test
    public void aFailedSettingsReloadNoLongerReadsAsLoading() {
        AppSettings.AppSettingsReducer reducer = AppSettings.AppSettingsReducer.create();
        // A null previous state is accepted as the starting point, so a reload alone yields the
        // loading state checked next.
        AppSettings.State loading = reducer.reduce(null, AppSettings.actions.reload());
        assertTrue(loading.viewState().loading());

        AppSettings.State failed = reducer.reduce(loading, AppSettings.actions.reloadError(new Exception("offline")));
        assertFalse("the settings stay loading after the reload failed, so none is asked again",
                failed.viewState().loading());
    }

    @Test
    public void aSavedBriefcasesRevisionMakesANewStateToPersist() {
        Briefcases.BriefcasesReducer reducer = Briefcases.BriefcasesReducer.create();
        Briefcases.BriefcasesActions actions = com.yheriatovych.reductor.Actions.from(Briefcases.BriefcasesActions.class);
        Briefcases.State added = reducer.reduce(null, actions.add(new AdsHideBriefcase("ad-1")));

        // The key must match the record added above, since the revision is read back from the
        // first entry.
        Briefcases.State saved = reducer.reduce(added, actions.updateBriefcaseRevision("ads:hide:ad-1", "1-a"));
        assertEquals("1-a", saved.briefcases().get(0).rev);
        assertNotEquals("the saved revision leaves the state as it was, so it is not persisted", added, saved);
        // The earlier state still reads an empty revision, so the update built new records rather
        // than changing the old ones in place.
        assertEquals("", added.briefcases().get(0).rev);
    }
}
