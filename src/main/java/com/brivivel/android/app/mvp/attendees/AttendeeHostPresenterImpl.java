package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.f.a.b_2;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g_2;

import rx.subscriptions.CompositeSubscription;

public class AttendeeHostPresenterImpl
        extends BasePresenter<AttendeeHostPresenter.View>
        implements AttendeeHostPresenter {

    private final g_2 dispatcher;
    private final AppSettingsProvider appSettingsProvider;
    private final e_2<Attendees.State> attendeeStateCursor;
    private final e_2<AppearanceSettings.Colors> appColorsCursor;

    private String peopleTitle;

    public AttendeeHostPresenterImpl(g_2 dispatcher,
                                     AppSettingsProvider appSettingsProvider,
                                     e_2<Attendees.State> attendeeStateCursor,
                                     e_2<AppearanceSettings.Colors> appColorsCursor) {
        this.dispatcher = dispatcher;
        this.appSettingsProvider = appSettingsProvider;
        this.attendeeStateCursor = attendeeStateCursor;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindViewSubscriptions(AttendeeHostPresenter.View view, CompositeSubscription viewSubscription) {
        HubSettings settings = appSettingsProvider.getHubSettings();

        peopleTitle = FakeAttendeeFeature.getFeatureName(settings, view.getDefaultScreenName());
        final boolean showLeaderboard = settings.showLeaderboard;

        view.setAppColors(appColorsCursor.a());
        view.setLeaderboardSwitchEnabled(showLeaderboard);

        viewSubscription.a(a_2.a(attendeeStateCursor)
                .k(st -> st.viewState().selection())
                .i()
                .d(sel -> withView(v -> {
                    if (showLeaderboard && sel == Attendees.Selection.leaderboard) {
                        v.setTitle(v.getLeaderboardTitle());
                        v.showLeaderboard();
                    } else {
                        v.setTitle(peopleTitle);
                        v.showPeople();
                    }
                })));
    }

    @Override
    public void switchToLeaderboard() {
        dispatcher.dispatch(b_2.a(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.leaderboard));
    }

    @Override
    public void swithToPeople() {
        dispatcher.dispatch(b_2.a(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.people));
    }

    @Override
    public void onTitleClicked() {
        final View view = getView();
        if (view == null) {
            throw new IllegalStateException("view == null");
        }

        final boolean leaderboardActive = attendeeStateCursor.a().viewState().selection()
                == Attendees.Selection.leaderboard;

        view.showPeopleOrLeaderboardDialog(peopleTitle,
                view.getLeaderboardTitle(),
                leaderboardActive ? 1 : 0);
    }
}
