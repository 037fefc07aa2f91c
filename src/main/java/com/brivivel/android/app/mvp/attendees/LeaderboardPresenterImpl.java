/*
 * Renders a leaderboard held in a reductor store and decides whether to show an explanation
 * footer. On bind it subscribes to the store cursor twice. The first subscription, combined with
 * the current user's updates, checks whether the user appears among the items; the second pushes
 * items, loading and error state to the view. Reloads are dispatched as actions rather than
 * performed here, both on request and automatically while the state is still uninitialized.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardActions;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View>
        implements LeaderboardPresenter {

    /**
     * One action creator built from the LeaderboardActions interface and reused for every
     * dispatch.
     */
    private final LeaderboardActions actionCreator =
            Actions.from(LeaderboardActions.class);

    private final Cursor<Leaderboard.State> leaderboardCursor;
    private final Dispatcher dispatcher;
    private final AppSettingsProvider appSettingsProvider;
    private final MyAttendeeDataset myAttendeeDataset;

    public LeaderboardPresenterImpl(Cursor<Leaderboard.State> leaderboardCursor,
                                    Dispatcher dispatcher,
                                    AppSettingsProvider appSettingsProvider,
                                    MyAttendeeDataset myAttendeeDataset) {

        this.leaderboardCursor = leaderboardCursor;
        this.dispatcher = dispatcher;
        this.appSettingsProvider = appSettingsProvider;
        this.myAttendeeDataset = myAttendeeDataset;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscription) {
        final Observable<Leaderboard.State> leaderboardState =
                RxStore.asObservable(leaderboardCursor);

        // combineLatest emits only after both the user stream and the store have emitted, then
        // again whenever either changes, so the footer follows both login changes and new
        // leaderboard data.
        viewSubscription.add(
                Observable.combineLatest(
                        myAttendeeDataset.getUpdates()
                                .map(user -> user != null ? user.id : null),

                        leaderboardState,

                        (me, leaderboard) -> {

                            // No signed-in user counts as not being on the leaderboard, which
                            // shows the footer.
                            if (me == null) {
                                return false;
                            }

                            // whether the current attendee is on the leaderboard
                            for (LeaderboardAttendee item : leaderboard.items()) {
                                // Linear scan by id; for example, me "u7" with item ids "u3" and
                                // "u7" returns true, which hides the footer.
                                if (item.getId().equals(me)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(has -> withView(v -> v.setExplanationFooterVisible(!has)))
        );

        viewSubscription.add(
                leaderboardState
                        .subscribe(st -> withView(v -> {
                            v.setItems(st.items());
                            // isInitialized is passed as hasItems, so before the first load
                            // finishes the view is told there are no items.
                            v.setLoading(st.viewState().isLoading(), st.viewState().isInitialized());
                            v.setError(st.viewState().error() != null);

                            // This triggers the first load: every state that arrives
                            // uninitialized, including the one seen right after subscribing,
                            // dispatches reload.
                            if (!st.viewState().isInitialized()) {
                                dispatcher.dispatch(actionCreator.reload());
                            }
                        }))
        );

    }

    @Override
    public void reloadLeaderboard() {
        dispatcher.dispatch(actionCreator.reload());
    }

    @Override
    public void onItemClicked(LeaderboardAttendee item) {
        withView(v -> v.openAttendeeDetails(item.id));
    }

    @Override
    public void onHowToGetPointsClicked() {
        // Settings are read at click time, so the dialog gets the leaderboard weights current at
        // the click rather than those seen at bind.
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();

        withView(view -> view.showRatingDialog(hubSettings.leaderboard));
    }

}
