/*
 * Defines the navigation part of an app stage's state: two action creators, an immutable State
 * with the selected feature id and two visibility flags, a reducer, and an epic that persists the
 * selection. Dispatching updatedSelection changes selectedFeatureId through the reducer.
 * Separately, cacheSelection saves the same id through the Persister under
 * SELECTED_NAVIGATION_ITEM. rehydrate reads that key back, so a saved selection can be restored
 * into the state. Each reducer method copies the given state through toBuilder and returns a new
 * State.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppNavigation {

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface NavigationActions {
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(SELECTED)
        Action updatedSelection(String featureInfoId);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(UPDATED_ITEMS_VISIBILITY)
        Action updatedItemsVisibility(boolean showEventCode, boolean showContactScan);

        String SELECTED = "APP_NAVIGATION_ITEM_SELECTED";
        String UPDATED_ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED";
    }

    /**
     * Shared action-creator instance from Actions.from; callers build navigation actions through
     * it, so each type string comes from the constants above.
     */
    NavigationActions actions = Actions.from(NavigationActions.class);

    abstract class State {
        public abstract String selectedFeatureId();
        public abstract boolean showEventCode();
        public abstract boolean showContactScan();

        static Builder builder() {
            return new AutoValue_AppNavigation_State.Builder();
        }

        public abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder selectedFeatureId(String val);
            public abstract Builder showEventCode(boolean showEventCode);
            public abstract Builder showContactScan(boolean showContactScan);
            public abstract State build();
        }
    }

    abstract class NavigationReducer implements Reducer<State> {

        static NavigationReducer create() {
            return new NavigationReducerImpl();
        }

        /**
         * Starting state: no feature selected (null), and both the event-code and contact-scan
         * items hidden.
         */
        State initialState() {
            return State.builder()
                    .selectedFeatureId(null)
                    .showEventCode(false)
                    .showContactScan(false)
                    .build();
        }

        State updatedSelection(State state, String featureInfoId) {
            return state.toBuilder()
                    .selectedFeatureId(featureInfoId)
                    .build();
        }

        State updatedItemsVisibility(State state, boolean showEventCode, boolean showContactScan) {
            return state.toBuilder()
                    .showEventCode(showEventCode)
                    .showContactScan(showContactScan)
                    .build();
        }

        /**
         * Only replaces the selection when the Persister has a saved id. When nothing is stored
         * (null), the incoming state is returned unchanged, including its visibility flags.
         */
        State rehydrate(State state, Persister persister) {
            final String selectedFeatureId = persister.load(StorageKeys.SELECTED_NAVIGATION_ITEM);

            if (selectedFeatureId != null) {
                return state.toBuilder()
                        .selectedFeatureId(selectedFeatureId)
                        .build();
            }

            return state;
        }
    }

    class EpicsModule {

        AppStageEpic cacheSelection(final Persister persister) {
            // A 5 ms debounce on the computation scheduler keeps only the last of several
            // selections that arrive close together, so a quick burst leads to a single save.
            return (stream, store) -> stream.filter(Epics.ofType(NavigationActions.SELECTED))
                    .debounce(5, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
                    .doOnNext(navSelection -> {
                        // Value 0 is the featureInfoId passed to updatedSelection.
                        final String selectedFeatureInfoId = navSelection.getValue(0);
                        persister.save(StorageKeys.SELECTED_NAVIGATION_ITEM, selectedFeatureInfoId);
                        timber.log.Timber.d("Selected navigation item cached: %s",
                                selectedFeatureInfoId);
                    }).switchMap($ -> Observable.empty());
        }
    }
}
