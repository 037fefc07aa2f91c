package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.f.a.a_2;

import java.util.List;

public final class Briefcases$BriefcasesActions_AutoImpl implements Briefcases.BriefcasesActions {

    @Override
    public a_2 update(List<Briefcase> briefcases) {
        Object[] args = new Object[1];
        args[0] = briefcases;
        return com.f.a.a_2.a(Briefcases.BriefcasesActions.BRIEFCASES_UPDATED, args);
    }

    @Override
    public a_2 add(Briefcase briefcase) {
        Object[] args = new Object[1];
        args[0] = briefcase;
        return com.f.a.a_2.a(Briefcases.BriefcasesActions.BRIEFCASES_ADD, args);
    }

    @Override
    public a_2 updateBriefcaseRevision(String briefcaseId, String rev) {
        Object[] args = new Object[2];
        args[0] = briefcaseId;
        args[1] = rev;
        return com.f.a.a_2.a(Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV, args);
    }

    @Override
    public a_2 sync() {
        Object[] args = new Object[0];
        return com.f.a.a_2.a(Briefcases.BriefcasesActions.BRIEFCASES_SYNC, args);
    }

    @Override
    public a_2 syncFail() {
        Object[] args = new Object[0];
        return com.f.a.a_2.a(Briefcases.BriefcasesActions.BRIEFCASES_SYNC_FAIL, args);
    }
}
