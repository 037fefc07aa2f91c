package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

class NavigationReducerImpl extends AppNavigation.NavigationReducer {

    @Override
    public AppNavigation.State reduce(AppNavigation.State state, com.f.a.Action action) {

        if (state == null) {
            state = initialState();
        }

        switch (action.type) {
            case "META_ACTION_REHYDRATE": {
                return rehydrate(state, (Persister) action.arg(0));
            }
            case "APP_NAVIGATION_ITEM_SELECTED": {
                return updatedSelection(state, (String) action.arg(0));
            }
            case "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED": {
                return updatedItemsVisibility(
                        state, (Boolean) action.arg(0), (Boolean) action.arg(1)
                );
            }
        }

        return state;
    }
}
