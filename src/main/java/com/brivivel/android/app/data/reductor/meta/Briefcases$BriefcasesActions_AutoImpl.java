/*
 * Builds the reductor Action for each briefcase action type by packing its arguments into an
 * Object array in parameter order. The reducer reads these arguments back by index and casts them,
 * so the order used here must match the order it reads.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class Briefcases$BriefcasesActions_AutoImpl implements Briefcases.BriefcasesActions {

    @Override
    public Action update(List<Briefcase> briefcases) {
        Object[] args = new Object[1];
        args[0] = briefcases;
        return com.yheriatovych.reductor.Action.create(Briefcases.BriefcasesActions.BRIEFCASES_UPDATED, args);
    }

    @Override
    public Action add(Briefcase briefcase) {
        Object[] args = new Object[1];
        args[0] = briefcase;
        return com.yheriatovych.reductor.Action.create(Briefcases.BriefcasesActions.BRIEFCASES_ADD, args);
    }

    @Override
    public Action updateBriefcaseRevision(String briefcaseId, String rev) {
        // Slot 0 holds the id and slot 1 holds the rev, the order in which BriefcasesReducerImpl
        // reads them with getValue(0) and getValue(1).
        Object[] args = new Object[2];
        args[0] = briefcaseId;
        args[1] = rev;
        return com.yheriatovych.reductor.Action.create(Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV, args);
    }

    @Override
    public Action sync() {
        // Sync actions take no arguments, so they carry an empty array rather than null.
        Object[] args = new Object[0];
        return com.yheriatovych.reductor.Action.create(Briefcases.BriefcasesActions.BRIEFCASES_SYNC, args);
    }

    @Override
    public Action syncFail() {
        Object[] args = new Object[0];
        return com.yheriatovych.reductor.Action.create(Briefcases.BriefcasesActions.BRIEFCASES_SYNC_FAIL, args);
    }
}
