/*
 * Reduces AccessSettings.State for three actions, passing each to an inherited helper. Any other
 * action returns the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class AccessSettingsReducerImpl extends AccessSettings.AccessSettingsReducer {

    public AccessSettingsReducerImpl(Persister persister) {
        super(persister);
    }

    @Override
    public AccessSettings.State reduce(AccessSettings.State state, Action action) {
        // A null state is replaced with initialState() before the switch, so the helpers never
        // receive null.
        if (state == null) {
            state = initialState();
        }
        switch (action.type) {
            case AccessSettings.SettingsActions.SET_ACCESS_HASH:
                // The first action value is cast to String, and any other type throws
                // ClassCastException.
                state = setAccessHash(state, (String) action.getValue(0));
                break;

            case AccessSettings.SettingsActions.ACCESS_GRANTED:
                state = accessGranted(state);
                break;

            case AccessSettings.SettingsActions.ACCESS_DENIED:
                state = accessDenied(state);
                break;
        }

        return state;
    }
}
