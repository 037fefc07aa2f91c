/*
 * Keeps the host screen in step with the attendee selection held in a reductor store. The switch
 * methods only dispatch a setSelection action, and the store's selection stream, subscribed in
 * bindViewSubscriptions, then updates the title and the shown screen. bindViewSubscriptions also
 * computes peopleTitle, which onTitleClicked later reads, so a bind must happen before a title
 * click. The leaderboard is shown only if hub settings allow it; otherwise even a leaderboard
 * selection renders the people screen.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.rx.RxStore;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.subscriptions.CompositeSubscription;

public class AttendeeHostPresenterImpl
        extends BasePresenter<AttendeeHostPresenter.View>
        implements AttendeeHostPresenter {

    private final Dispatcher dispatcher;
    private final AppSettingsProvider appSettingsProvider;
    private final Cursor<Attendees.State> attendeeStateCursor;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Set on each bind from hub settings and the view's default screen name, and null until the
     * first bind.
     */
    private String peopleTitle;

    public AttendeeHostPresenterImpl(Dispatcher dispatcher,
                                     AppSettingsProvider appSettingsProvider,
                                     Cursor<Attendees.State> attendeeStateCursor,
                                     Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.dispatcher = dispatcher;
        this.appSettingsProvider = appSettingsProvider;
        this.attendeeStateCursor = attendeeStateCursor;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindViewSubscriptions(AttendeeHostPresenter.View view, CompositeSubscription viewSubscription) {
        HubSettings settings = appSettingsProvider.getHubSettings();

        peopleTitle = FakeAttendeeFeature.getFeatureName(settings, view.getDefaultScreenName());
        // Captured once per bind, so a later settings change takes effect only when the view is
        // bound again.
        final boolean showLeaderboard = settings.showLeaderboard;

        view.setAppColors(appColorsCursor.getState());
        view.setLeaderboardSwitchEnabled(showLeaderboard);

        // distinctUntilChanged means other attendee state changes don't re-run the title and
        // screen switch; only a changed selection does.
        viewSubscription.add(RxStore.asObservable(attendeeStateCursor)
                .map(st -> st.viewState().selection())
                .distinctUntilChanged()
                .subscribe(sel -> withView(v -> {
                    // For example, a leaderboard selection with showLeaderboard false falls to the
                    // else branch and shows people under peopleTitle.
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
        // Only dispatches; the view updates when the store emits the new selection through the
        // subscription set up on bind.
        dispatcher.dispatch(Actions.from(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.leaderboard));
    }

    @Override
    public void swithToPeople() {
        dispatcher.dispatch(Actions.from(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.people));
    }

    @Override
    public void onTitleClicked() {
        final View view = getView();
        // Unlike the other callbacks, which go through withView, this one requires a bound view
        // and fails fast without one.
        if (view == null) {
            throw new IllegalStateException("view == null");
        }

        // Reads the store's current selection directly rather than the stream; index 1 marks the
        // leaderboard in the dialog and 0 marks people, matching the title argument order.
        final boolean leaderboardActive = attendeeStateCursor.getState().viewState().selection()
                == Attendees.Selection.leaderboard;

        view.showPeopleOrLeaderboardDialog(peopleTitle,
                view.getLeaderboardTitle(),
                leaderboardActive ? 1 : 0);
    }
}
