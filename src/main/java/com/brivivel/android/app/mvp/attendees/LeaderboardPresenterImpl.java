package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardActions;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.f.a.b_2;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View>
        implements LeaderboardPresenter {

    private final LeaderboardActions actionCreator =
            b_2.a(LeaderboardActions.class);

    private final e_2<Leaderboard.State> leaderboardCursor;
    private final g_2 dispatcher;
    private final AppSettingsProvider appSettingsProvider;
    private final MyAttendeeDataset myAttendeeDataset;

    public LeaderboardPresenterImpl(e_2<Leaderboard.State> leaderboardCursor,
                                    g_2 dispatcher,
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
                a_2.a(leaderboardCursor);

        viewSubscription.a(
                Observable.a(
                        myAttendeeDataset.getUpdates()
                                .k(user -> user != null ? user.id : null),

                        leaderboardState,

                        (me, leaderboard) -> {

                            if (me == null) {
                                return false;
                            }

                            // whether the current attendee is on the leaderboard
                            for (LeaderboardAttendee item : leaderboard.items()) {
                                if (item.getId().equals(me)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                )
                        .a(AndroidSchedulers.mainThread())
                        .d(has -> withView(v -> v.setExplanationFooterVisible(!has)))
        );

        viewSubscription.a(
                leaderboardState
                        .d(st -> withView(v -> {
                            v.setItems(st.items());
                            v.setLoading(st.viewState().isLoading(), st.viewState().isInitialized());
                            v.setError(st.viewState().error() != null);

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
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();

        withView(view -> view.showRatingDialog(hubSettings.leaderboard));
    }

}
