package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.f.a.a_2;
import com.f.a.b.e_2;
import com.f.a.b_2;
import com.f.a.l;

import java.util.concurrent.TimeUnit;

import rx.f_2;

public interface AppNavigation {

    @com.f.a.a.a_2
    interface NavigationActions {
        @com.f.a.a.a_2.a_3(a = SELECTED)
        a_2 updatedSelection(String featureInfoId);

        @com.f.a.a.a_2.a_3(a = UPDATED_ITEMS_VISIBILITY)
        a_2 updatedItemsVisibility(boolean showEventCode, boolean showContactScan);

        String SELECTED = "APP_NAVIGATION_ITEM_SELECTED";
        String UPDATED_ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED";
    }

    NavigationActions actions = b_2.a(NavigationActions.class);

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

    abstract class NavigationReducer implements l<State> {

        static NavigationReducer create() {
            return new NavigationReducerImpl();
        }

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
            return (stream, store) -> stream.f(e_2.a(NavigationActions.SELECTED))
                    .b(5, TimeUnit.MILLISECONDS, rx.g.a_2.c())
                    .c(navSelection -> {
                        final String selectedFeatureInfoId = navSelection.a(0);
                        persister.save(StorageKeys.SELECTED_NAVIGATION_ITEM, selectedFeatureInfoId);
                        g.a.a_2.a("Selected navigation item cached: %s",
                                selectedFeatureInfoId);
                    }).o($ -> f_2.c());
        }
    }
}
