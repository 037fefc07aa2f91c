/*
 * Routes each action to the BriefcasesReducer method for its type and returns the resulting state.
 * A null state starts from initial(), and unknown types return the state unchanged. The casts
 * depend on the argument order set by the action creators. REHYDRATE comes from GlobalAppActions
 * and carries the Persister at index 0.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;

class BriefcasesReducerImpl extends Briefcases.BriefcasesReducer {

    @Override
    public Briefcases.State reduce(Briefcases.State state, Action action) {
        if (state == null) state = initial();
        // Exactly one case runs per action, so an action never touches the state twice.
        switch (action.type) {
            case GlobalAppActions.REHYDRATE: {
                state = rehydrate(state,
                    (com.brivivel.android.app.persistance.Persister) action.getValue(0));
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC: {
                state = sync(state);
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC_FAIL: {
                state = syncFail(state);
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATED: {
                state = update(state,
                    (java.util.List<com.brivivel.android.app.model.briefcase.Briefcase>) action.getValue(0));
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_ADD: {
                state = add(state,
                    (com.brivivel.android.app.model.briefcase.Briefcase) action.getValue(0));
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV: {
                state = updateBriefcaseRevision(state, (java.lang.String) action.getValue(0),
                    (java.lang.String) action.getValue(1));
                break;
            }
        }
        return state;
    }
}
