/*
 * Drives the attendee mention picker. While a view is bound, hub settings updates are delivered to
 * it on the main thread, and typed mention text becomes type-ahead searches whose results or
 * errors reach the view. A SerialSubscription created at bind time holds at most one search, so
 * each new query unsubscribes the previous one and stale results cannot overwrite newer ones.
 * loadAttendee depends on bindViewSubscriptions having run first, because attendeesSearchSub stays
 * null until then.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class MentionAttendeesPresenterImpl extends BasePresenter<MentionAttendeesPresenter.View>
        implements MentionAttendeesPresenter {

    private final RpcApi rpcApi;
    private final HubSettingsReactiveDataset settingsDataset;

    /**
     * Recreated on every bind and added to that bind's subscriptions, so disposing subs also
     * disposes any pending search.
     */
    private SerialSubscription attendeesSearchSub;

    public MentionAttendeesPresenterImpl(HubSettingsReactiveDataset settingsDataset,
                                         RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.settingsDataset = settingsDataset;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subs) {
        attendeesSearchSub = new SerialSubscription();
        subs.add(attendeesSearchSub);

        subs.add(settingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AttendeesSettingsAction.create(view))
        );
    }

    @Override
    public void closeClicked() {
        withView(View::closeView);
    }

    @Override
    public void attendeeClicked(AttendeeStripped attendeeStripped) {
        withView(view ->view.mentionAttendee(attendeeStripped));
    }

    @Override
    public void loadAttendee(String name) {
        // An empty string means the mention text is gone, so the picker closes; a null name would
        // throw here.
        if (name.length() == 0) {
            withView(View::closeView);
        } else {
            // drop the leading mention character
            String formatterName = name.subSequence(1, name.length()).toString();
            formatterName = formatterName.trim();
            if (formatterName.length() > 0) {
                // Example: "@ jo " becomes "jo" and is sent with 50; set() cancels any search
                // still in flight before subscribing to this one.
                attendeesSearchSub.set(rpcApi.attendeeTypeAheadSearch(formatterName, 50)
                        .map(response -> response.items)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(attendeePrototypes -> withView(view -> view.showAttendees(attendeePrototypes)),
                                throwable -> withView(View::showLoadingError))
                );
            } else {
                // Input of only the mention character plus spaces, such as "@ ", shows an empty
                // list without a network call.
                withView(view -> view.showAttendees(Collections.emptyList()));
            }
        }
    }

}
