package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.a_2;
import com.f.a.b.e_2;
import com.f.a.b_2;
import com.f.a.l;
import com.f.a.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.c.g_2;
import rx.f_2;

public interface Briefcases {

    abstract class ViewState {
        public abstract boolean sync();

        public static ViewState empty() {
            return builder()
                    .sync(false)
                    .build();
        }

        public static abstract class Builder {
            public abstract Builder sync(boolean sync);
            public abstract ViewState build();
        }

        public static Builder builder() {
            return new AutoValue_Briefcases_ViewState.Builder();
        }
    }

    abstract class State {
        public abstract List<Briefcase> briefcases();
        public abstract ViewState viewState();

        public static Builder builder() {
            return new AutoValue_Briefcases_State.Builder();
        }

        abstract Builder toBuilder();

        static abstract class Builder {
            public abstract Builder briefcases(List<Briefcase> value);
            public abstract Builder viewState(ViewState value);
            public abstract State build();
        }
    }

    @com.f.a.a.a_2
    interface BriefcasesActions {

        String BRIEFCASES_UPDATED = "BRIEFCASES_UPDATED";
        String BRIEFCASES_ADD = "BRIEFCASES_ADD";
        String BRIEFCASES_UPDATE_REV = "BRIEFCASES_UPDATE_REV";
        String BRIEFCASES_SYNC = "BRIEFCASES_SYNC";
        String BRIEFCASES_SYNC_FAIL = "BRIEFCASES_SYNC_FAIL";

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_UPDATED)
        a_2 update(List<Briefcase> briefcases);

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_ADD)
        a_2 add(Briefcase briefcase);

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_UPDATE_REV)
        a_2 updateBriefcaseRevision(String briefcaseId, String rev);

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_SYNC)
        a_2 sync();

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_SYNC_FAIL)
        a_2 syncFail();
    }

    abstract class BriefcasesReducer implements l<State> {

        State initial() {
            return State.builder()
                    .briefcases(Collections.emptyList())
                    .viewState(ViewState.empty())
                    .build();
        }

        State rehydrate(State state, Persister persister) {
            List<Briefcase> briefcases = persister.load(StorageKeys.BRIEFCASES);
            if (briefcases == null) {
                briefcases = Collections.emptyList();
            }
            return state.toBuilder()
                    .briefcases(briefcases)
                    .build();
        }

        State sync(State state) {
            return state.toBuilder()
                    .viewState(ViewState.builder()
                        .sync(true)
                        .build())
                    .build();
        }

        State syncFail(State state) {
            return state.toBuilder()
                    .viewState(ViewState.empty())
                    .build();
        }

        State update(State state, List<Briefcase> briefcases) {
            return state.toBuilder()
                    .briefcases(briefcases)
                    .viewState(ViewState.builder()
                        .sync(false)
                        .build())
                    .build();
        }

        State add(State state, Briefcase briefcase) {
            List<Briefcase> currentState = new ArrayList<>(state.briefcases());
            int oldPosition = -1;
            for (int i = 0; i < currentState.size(); i++) {
                if (currentState.get(i).id.equals(briefcase.id)) {
                    oldPosition = i;
                    break;
                }
            }
            if (oldPosition != -1) {
                currentState.remove(oldPosition);
            }
            currentState.add(briefcase);
            return state.toBuilder().briefcases(currentState).build();
        }

        State updateBriefcaseRevision(State state, String briefcaseId, String rev) {
            List<Briefcase> currentState = new ArrayList<>(state.briefcases());
            int briefcasePosition = -1;
            for (int i = 0; i < currentState.size(); i++) {
                if (currentState.get(i).id.equals(briefcaseId)) {
                    briefcasePosition = i;
                    break;
                }
            }
            if (briefcasePosition != -1) {
                Briefcase record = currentState.get(briefcasePosition);
                record.rev = rev;
                state = state.toBuilder().briefcases(currentState).build();
            }
            return state;
        }

        public static BriefcasesReducer create() {
            return new BriefcasesReducerImpl();
        }
    }

    class BriefcasesEpics {

        BriefcasesActions actionCreator = b_2.a(BriefcasesActions.class);

        public GlobalAppEpic saveAddedBriefcase(@ForApplication RpcApi rpcApi) {
            return (globalAppEpicObservable, getState) ->
                globalAppEpicObservable
                        .f(e_2.a(BriefcasesActions.BRIEFCASES_ADD))
                        .k(action -> (Briefcase) action.a(0))
                        .h(briefcase ->
                            rpcApi.briefcaseSave(briefcase)
                                    .a(10L, TimeUnit.SECONDS)
                                    .a(2L)
                                    .b()
                                    .h(f_2.c())
                                    .k(success -> actionCreator.updateBriefcaseRevision(success.id, success.rev)));
        }

        public GlobalAppEpic sync(@ForApplication RpcApi rpcApi) {
            return new GlobalAppEpic() {
                private f_2<Briefcase> syncAllBriefcases(RpcApi rpcApi, String lastRevision) {
                    return RxUtils.loadAllfromLastRev(
                        lastRevision,
                        rev -> rpcApi.briefcaseSync(rev)
                                .c(response -> Utils.filterNotNull(response.items))
                                .b(),
                        response -> response.rev
                    );
                }

                private f_2<a_2> uploadIfNeeded(List<Briefcase> toSync, RpcApi rpcApi) {
                    // briefcases without a revision have not been saved on the server yet
                    List<Briefcase> notSynced = new ArrayList<>();
                    for (Briefcase s : toSync) {
                        if (Utils.isEmpty(s.rev)) {
                            notSynced.add(s);
                        }
                    }

                    if (notSynced.isEmpty()) {
                        return f_2.c();
                    } else {
                        return f_2.b(notSynced)
                                .h(collected -> rpcApi.briefcaseSave(collected)
                                        .c(success -> actionCreator.updateBriefcaseRevision(success.id, success.rev))
                                        .b());
                    }
                }

                @Override
                public f_2<Object> run(f_2<a_2> actionObservable, n<GlobalAppState> getState) {

                    return actionObservable
                            .f(e_2.a(BriefcasesActions.BRIEFCASES_SYNC))
                            .a(action -> {
                                List<Briefcase> currentState = getState.a().briefcases().briefcases();
                                String lastRevision = null;
                                if (currentState != null && currentState.size() != 0) {
                                    Briefcase lastRecord = Collections.max(currentState, (briefcase1, briefcase2) -> briefcase1.rev.compareTo(briefcase2.rev));
                                    lastRevision = lastRecord.rev;
                                }
                                return syncAllBriefcases(rpcApi, lastRevision)
                                        .x()
                                        .k(mergeWith -> BriefcaseHelper.merge(mergeWith, currentState))
                                        .h(mergeResult ->
                                            f_2.b(
                                                f_2.b(actionCreator.update(mergeResult)),
                                                uploadIfNeeded(mergeResult, rpcApi)
                                            )
                                        )
                                        .l(e -> {
                                            g.a.a_2.b(e, "failed to sync briefcases");
                                            return f_2.b(actionCreator.syncFail());
                                        });
                            });
                }
            };
        }

        public GlobalAppEpic cacheBriefcases(@ForApplication Persister persister) {
            return (globalAppEpicObservable, getGlobalState) ->
                    f_2.a((g_2<f_2>) () ->
                            com.f.a.c.a_2.a(getGlobalState))
                            .d(200L, TimeUnit.MILLISECONDS, rx.a.b.a_2.a())
                            .k(GlobalAppState::briefcases)
                            .i()
                            .o(state -> rx.b_2
                                    .a(() -> persister.save(StorageKeys.BRIEFCASES, state.briefcases()))
                                    .b(rx.g.a_2.c())
                                    .a()
                                    .c());
        }
    }
}
