/*
 * Wraps the briefcase slice of a reductor store. Reads come from the cursor's current state or
 * from an Rx stream of its states, and writes are dispatched as actions built from
 * Briefcases.BriefcasesActions. A static merge reconciles local and remote lists by id, keeping
 * whichever entry has the newer timestamp.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Helper class to access briefcases
 */
@AppStageScope
public class BriefcaseHelper {

    private final Cursor<Briefcases.State> briefcaseCursor;
    private final Dispatcher dispatcher;
    private final Briefcases.BriefcasesActions actionCreator =
            Actions.from(Briefcases.BriefcasesActions.class);

    public BriefcaseHelper(Cursor<Briefcases.State> briefcaseCursor,
                           Dispatcher dispatcher) {
        this.briefcaseCursor = briefcaseCursor;
        this.dispatcher = dispatcher;
    }

    /**
     * Sorts both input lists in place, so callers must pass mutable lists. Example: local [A@5,
     * B@3] and remote [A@7, C@1] sort to [B@3, A@5] and [C@1, A@7]; B has no match, A@5 loses to
     * A@7, and C stays unmatched, giving [B@3, A@7, C@1]. Equal timestamps keep the local entry.
     */
    public static List<Briefcase> merge(List<Briefcase> local, List<Briefcase> remote) {
        Comparator<Briefcase> byTimestamp = Utils.compareBy(briefcase -> briefcase.timestamp);
        Collections.sort(local, byTimestamp);
        Collections.sort(remote, byTimestamp);

        List<Briefcase> merged = new ArrayList<>();
        List<Briefcase> remainingRemote = new ArrayList<>(remote);
        for (Briefcase lc : local) {
            String id = lc.id;
            for (Briefcase r : remainingRemote) {
                if (r.id.equals(id)) {
                    lc = lc.timestamp < r.timestamp ? r : lc;
                    // The break right after is required, because continuing the for-each after
                    // remove would throw ConcurrentModificationException.
                    remainingRemote.remove(r);
                    break;
                }
            }
            merged.add(lc);
        }
        // Unmatched remote entries go after all local ones, so the result is not sorted by
        // timestamp overall.
        merged.addAll(remainingRemote);
        return merged;
    }

    public synchronized void saveLocal(Briefcase briefcase) {
        dispatcher.dispatch(actionCreator.add(briefcase));
    }

    /**
     * Returns a one-item Observable of the list read right after dispatching, not later updates;
     * getSyncedBriefcaseObservable waits for a synced state instead.
     */
    public Observable<List<Briefcase>> sync() {
        dispatcher.dispatch(actionCreator.sync());
        return Observable.just(getBriefcases());
    }

    public Observable<List<Briefcase>> getBriefcaseObservable() {
        return com.yheriatovych.reductor.rx.RxStore.asObservable(briefcaseCursor)
                .map(Briefcases.State::briefcases);
    }

    public Observable<List<Briefcase>> getSyncedBriefcaseObservable() {
        return com.yheriatovych.reductor.rx.RxStore.asObservable(briefcaseCursor)
                .filter(state -> state.viewState().sync())
                .map(Briefcases.State::briefcases);
    }


    public synchronized List<Briefcase> getBriefcases() {
        return briefcaseCursor.getState().briefcases();
    }

    /**
     * The unchecked cast holds because isInstance filters first; instances of subclasses of type
     * also match.
     */
    public synchronized <T extends Briefcase> void forEach(Class<T> type, Action1<T> action) {
        for (Briefcase briefcase : getBriefcases()) {
            if (type.isInstance(briefcase)) {
                action.call((T) briefcase);
            }
        }
    }

    public void clearNotification(Notification notification) {
        saveLocal(new NotificationClearBriefcase(notification.getEvent(), notification.getId()));
    }
}
