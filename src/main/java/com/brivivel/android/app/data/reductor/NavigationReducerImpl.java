/*
 * Reducer for AppNavigation.State that routes three action types by their type string to helpers
 * of the NavigationReducer base class. It returns the state unchanged for any other action.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

class NavigationReducerImpl extends AppNavigation.NavigationReducer {

    @Override
    public AppNavigation.State reduce(AppNavigation.State state, com.yheriatovych.reductor.Action action) {

        // A null state, as on the first dispatch, is replaced by initialState before the action is
        // applied.
        if (state == null) {
            state = initialState();
        }

        switch (action.type) {
            case "META_ACTION_REHYDRATE": {
                // Payload value 0 must be a Persister; any other type throws ClassCastException.
                return rehydrate(state, (Persister) action.getValue(0));
            }
            case "APP_NAVIGATION_ITEM_SELECTED": {
                return updatedSelection(state, (String) action.getValue(0));
            }
            case "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED": {
                // Passes payload values 0 and 1 as Booleans, in that order.
                return updatedItemsVisibility(
                        state, (Boolean) action.getValue(0), (Boolean) action.getValue(1)
                );
            }
        }

        // Unknown action types return the same state instance.
        return state;
    }
}
