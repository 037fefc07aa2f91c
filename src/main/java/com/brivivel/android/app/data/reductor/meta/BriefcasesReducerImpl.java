package com.brivivel.android.app.data.reductor.meta;

import com.f.a.a_2;

class BriefcasesReducerImpl extends Briefcases.BriefcasesReducer {

    @Override
    public Briefcases.State reduce(Briefcases.State state, a_2 action) {
        if (state == null) state = initial();
        switch (action.a) {
            case GlobalAppActions.REHYDRATE: {
                state = rehydrate(state,
                    (com.brivivel.android.app.persistance.Persister) action.a(0));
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
                    (java.util.List<com.brivivel.android.app.model.briefcase.Briefcase>) action.a(0));
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_ADD: {
                state = add(state,
                    (com.brivivel.android.app.model.briefcase.Briefcase) action.a(0));
                break;
            }
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV: {
                state = updateBriefcaseRevision(state, (java.lang.String) action.a(0),
                    (java.lang.String) action.a(1));
                break;
            }
        }
        return state;
    }
}
