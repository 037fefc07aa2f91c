/*
 * Drives the attendee list from an attendees provider and hub settings. On bind it reads the
 * settings once, builds the sorting choices, refreshes bookmarks and subscribes to two provider
 * streams. One stream renders the filtered attendee list with its current sorting, and the other
 * renders loading, paging and error flags. User actions either call into the provider (paging,
 * sorting, reload) or start one-shot streams kept in innerSubscription, so those actions need a
 * prior bind.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AttendeesPresenterImpl extends BasePresenter<AttendeesPresenter.View>
        implements AttendeesPresenter {

    private final AttendeesProvider attendeesProvider;
    private final FlowUtils flowUtils;
    private final FollowBookmarkController bookmarkController;
    private final AppSettingsProvider appSettingsProvider;

    /**
     * Recreated on each bind and nested in that bind's viewSubscription, so unsubscribing the view
     * subscriptions also ends the dialog and login streams started from clicks.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Built on bind; sortByClicked hands this same list to the dialog.
     */
    private List<AttendeeSorting> sortingVariants;


    public AttendeesPresenterImpl(AttendeesProvider attendeesProvider,
                                  FlowUtils flowUtils,
                                  FollowBookmarkController bookmarkController,
                                  AppSettingsProvider appSettingsProvider) {
        this.attendeesProvider = attendeesProvider;
        this.flowUtils = flowUtils;
        this.bookmarkController = bookmarkController;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    protected void bindViewSubscriptions(AttendeesPresenter.View view,
                                         CompositeSubscription viewSubscription) {
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();
        sortingVariants = createSortingOptions(hubSettings);
        // These flags are captured per bind; a settings reload through refresh leaves these
        // captured values unchanged until the next bind.
        final boolean showPreCreated = hubSettings.showPrecreatedProfiles;
        final boolean hideCompany = hubSettings.hideProfileCompany;
        final boolean hidePosition = hubSettings.hideProfilePosition;

        innerSubscription = new CompositeSubscription();
        viewSubscription.add(innerSubscription);

        bookmarkController.updateBookmarks();

        viewSubscription.add(attendeesProvider.attendeesStateUpdates()
                .subscribe(st -> {
                    final AttendeeSorting currentSorting =
                            st.sorting().toAttendeeSorting();

                    // Observable.from over the in-memory list runs synchronously, and toList emits
                    // exactly one list even when it is empty, so single() returns at once. With
                    // showPreCreated true every attendee passes; otherwise only those whose
                    // isPrecreatedShowable() is true pass.
                    final List<Attendee> list = Observable.from(st.attendees())
                            .filter(a -> showPreCreated || a.isPrecreatedShowable())
                            .toList()
                            .toBlocking()
                            .single();

                    view.showAttendeeList(list,
                            currentSorting,
                            hideCompany,
                            hidePosition);
                }));

        viewSubscription.add(attendeesProvider.viewStates()
                .subscribe(st -> {
                    // hasData is passed as the animate flag, so while no data has arrived yet the
                    // reload indicator is set with animate false.
                    view.setReloading(st.loading(), st.hasData());
                    view.setLoadingMore(st.loadingMore());
                    view.showError(st.error() != null);
                }));
    }

    /**
     * Maps the provider's stored sorting into the AttendeeSorting values the dialog works with.
     */
    private Observable<AttendeeSorting> selectedAttendeeFilter() {
        return attendeesProvider.selectedSortingObservable()
                .map(AttendeesConfig.Sorting::toAttendeeSorting);
    }

    @Override
    public void onListEndReached() {
        attendeesProvider.loadMore();
    }

    @Override
    public void onAttendeeSortingChanged(AttendeeSorting sorting) {
        // reload is called after setSorting, so it runs with the new sorting already in place.
        attendeesProvider.setSorting(sorting);
        attendeesProvider.reload();
    }

    @Override
    public void sortByClicked() {
        // first() takes only the currently selected sorting and completes, so each click opens one
        // dialog; the value is moved to the main thread before it reaches the view.
        innerSubscription.add(selectedAttendeeFilter()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sel -> withView(v -> v.showSortByDialog(sortingVariants, sel))));
    }

    private List<AttendeeSorting> createSortingOptions(final HubSettings hubSettings) {
        //the last sorting option is left out
        final AttendeeSorting[] values = Arrays.copyOfRange(
                AttendeeSorting.values(),
                0,
                AttendeeSorting.values().length - 1
        );

        // The ArrayList copy is needed because Arrays.asList is fixed-size and remove on it would
        // throw UnsupportedOperationException. A remove of an element that isn't present, such as
        // RATING if it was the dropped last constant, leaves the list unchanged.
        final List<AttendeeSorting> result = new ArrayList<>(Arrays.asList(values));

        //we don't need RATING sorting option
        result.remove(AttendeeSorting.RATING);

        //if we can't show company we don't need COMPANY sorting option
        if (hubSettings.hideProfileCompany) {
            result.remove(AttendeeSorting.COMPANY);
        }

        return result;
    }


    @Override
    public void refresh() {
        // Reloads attendees and app settings together; the flags already captured by the current
        // bind don't change.
        attendeesProvider.reload();
        appSettingsProvider.reload();
    }

    @Override
    public void onSignupClicked() {
        // The cast to Action1 selects the single-callback subscribe overload for the lambda, and
        // the login action is delivered on the main thread.
        innerSubscription.add(flowUtils.loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<FlowUtils.LoginAction>) action -> withView(v -> v.handleLoginAction(action))));
    }
}
