/*
 * Runs the event card screen. init stores the navigation params and their event, and binding
 * streams that event into the view along with any matching updates from the local events list.
 * checkIn first asks FlowUtils which login action is needed, then opens an already checked-in
 * event, asks for an event code, or joins through EventJoinHelper. A successful join stores the
 * response, reloads all events and opens the event. innerSubscription holds one one-off flow at a
 * time, so starting a new flow cancels the previous one, and detachView clears it. init must run
 * before binding, or no event stream is set up.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.event.EventJoinHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class EventCardPresenterImpl extends BasePresenter<EventCardPresenter.View>
                                    implements EventCardPresenter {

    /**
     * This field and the two below are set by the members injector after construction, so they are
     * still null inside the constructor.
     */
    @ForApplication
    SharedPreferences appSharedPreferences;

    Cursor<AppearanceSettings.Colors> appColorsCursor;
    EventsProvider eventsProvider;

    private final FlowUtils flowUtils;
    private final EventJoinHelper joinHelper;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final Context context;

    /**
     * Setting a new subscription unsubscribes the previous one, so the login check, join and
     * profile lookup replace each other instead of overlapping.
     */
    private SerialSubscription innerSubscription;

    private EventCardParams eventCardParams;
    private Event loadedEvent;
    /**
     * Set by a successful join or by onCodeVerified. openEvent consumes it and clears it, and also
     * reads its suggested profile fields.
     */
    private EventJoinResponse joinResponse;

    EventCardPresenterImpl(Context context, RpcApi rpcApi,
                           ProfileReactiveDataset profileReactiveDataset, FlowUtils flowUtils) {
        this.context = context;
        this.joinHelper = new EventJoinHelper(rpcApi);
        this.flowUtils = flowUtils;
        this.profileReactiveDataset = profileReactiveDataset;

        innerSubscription = new SerialSubscription();
    }

    @Override
    public void init(EventCardParams eventCardParams) {
        this.eventCardParams = eventCardParams;
        // The params' event is shown first, before any update from the events list arrives.
        this.loadedEvent = eventCardParams.event();
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {
        // The colors are read once from the cursor's current state and are not observed
        // afterwards.
        view.setAppColors(appColorsCursor.getState());

        if (null != eventCardParams) {
            // Each emitted events list is flattened and filtered down to the event with the
            // params' id, and startWith puts the initially passed event first. distinct drops any
            // event equal to one already emitted on this subscription, not only the previous one,
            // so a reload returning an unchanged event does not re-render.
            subscriptions.add(eventsProvider
                            .getLocalEventsUpdates()
                            .flatMap(upcomingEvents -> Observable.from(upcomingEvents)
                                    .filter(localEvent -> localEvent.id().equals(eventCardParams.eventId())))
                            .startWith(loadedEvent)
                            .distinct()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(event -> {
                                loadedEvent = event;

                                withView(view1 -> view1.onEventReceived(loadedEvent));

                                // A pending join response means a join or code check has finished,
                                // so the freshly received event is opened as checked in and the
                                // response is consumed.
                                if (joinResponse != null) {
                                    openEvent(true);
                                }
                            })
            );
        }
    }

    private void openEvent(boolean checkedIn) {
        withView(view -> {
            // The response is read and cleared inside the same view callback, so its suggested
            // fields are applied once, even though both the event stream and onCodeVerified call
            // openEvent.
            Map<String, String> fieldsToSet = null == joinResponse ? null
                    : joinResponse.suggestedFields();
            joinResponse = null;

            Utils.eventOpened(loadedEvent.id(), appSharedPreferences);

            view.onOpenEvent(loadedEvent.id(), checkedIn);

            // A profile update is requested only when the join suggested at least one field.
            if (null != fieldsToSet && !fieldsToSet.isEmpty())
                view.onUpdateUserProfile(fieldsToSet);
        });
    }

    @Override
    public void checkIn(boolean needCompleteProfile) {
        if (null != loadedEvent) {
            // Only the EditProfile action leads toward a check-in. If the attendee is already
            // checked in, the event opens with checkedIn false. If the card needs a code and none
            // was provided, a code is requested. Otherwise the join runs, and checkedIn is the
            // inverse of attended; for example attended=false gives performCheckIn(true).
            innerSubscription.set(flowUtils
                    .loginActionRequired()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginAction -> {
                        if (loginAction == FlowUtils.LoginAction.EditProfile) {
                            if (loadedEvent.attendee() != null &&
                                    loadedEvent.attendee().checkedIn) {
                                withView(view ->
                                        view.onOpenEvent(loadedEvent.id(), false));

                            } else if (loadedEvent.card().codeRequired() &&
                                       eventCardParams.providedEventCode() == null) {
                                withView(view -> view.onEventCodeRequested(loadedEvent.id()));
                            } else {
                                performCheckIn(!loadedEvent.attended());
                            }
                        } else if (needCompleteProfile){
                                withView(view ->
                                        view.onCompleteProfileRequired(loginAction));
                        }
                    }, error -> withView(view -> view.onCheckInFailed(error))));
        }
    }

    private void performCheckIn(final boolean checkedIn) {
        // Joins with the params' event code, which may be null. The lifted operator maps the
        // server text "Checkin is closed by invitations list" to the localized not-in-invite-list
        // message. reloadAll runs in doOnSuccess before observeOn, so it runs on the thread the
        // join emits on, not the main thread.
        innerSubscription.set(joinHelper
                .join(loadedEvent.id(), eventCardParams.providedEventCode())
                .lift(RxUtils.explainRpcErrors(
                        "Checkin is closed by invitations list",
                        context.getString(R.string.error_not_in_invite_list)))
                .doOnSuccess(response -> eventsProvider.reloadAll())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(joinResponse -> {
                    // The qualified name is needed because the lambda parameter shadows the field.
                    EventCardPresenterImpl.this.joinResponse = joinResponse;
                    openEvent(checkedIn);
                }, RxUtils.handleRpcError(
                        this::handleCheckInError,
                        error -> withView(view -> view.onCheckInFailed(error)))));
    }

    /**
     * Returns true only for the two cases with their own view callback. Code -32603 with
     * "Registration is closed" or "Permission denied" leads to the registration-closed callback.
     * Code -32610 with "Email verification required" leads to the verification callback. A
     * matching code with any other message returns false.
     */
    private boolean handleCheckInError(RpcError rpcError) {
        boolean handled = true;
        if (rpcError.code == -32603
                && ("Registration is closed".equals(rpcError.message)
                    || "Permission denied".equals(rpcError.message))) {
            notifyRegistrationClosed(rpcError);

        } else if (rpcError.code == -32610 && "Email verification required".equals(rpcError.message)) {
            notifyEmailVerificationRequired();

        } else {
            handled = false;
        }

        return handled;
    }

    private void notifyRegistrationClosed(RpcError error) {
        // Uses the payload's organizerEmail as text. A null payload gives "", and a missing field
        // falls back to the "" default through Jackson's path and asText.
        final String organizerEmail = null == error.payload
                ? ""
                : error.payload.path("organizerEmail").asText("");

        withView(view -> view.onRegistrationClosed(organizerEmail));
    }

    private void notifyEmailVerificationRequired() {
        // Replaces the join subscription with a profile subscription. Each profile emission calls
        // the view again with the email from the profile's social map.
        innerSubscription.set(profileReactiveDataset
                .getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    withView(view -> view.onEmailVerificationRequired(profile
                            .social
                            .get("brivivel")));

                }, error -> {
                    withView(view -> view.onCheckInFailed(error));
                }));
    }

    @Override
    public void buyTickets() {
        if (null != loadedEvent) {
            // Hands the view the link stored on the event card's button.
            withView(view -> view.onBuyTickets(loadedEvent.card().buttonLink()));
        }
    }

    @Override
    public void openLocation() {
        final EventCard card = loadedEvent.card();
        // Locale.US keeps a dot as the decimal separator on any device. For example, lat 52.5 and
        // lng 13.4 give "geo:52.500000,13.400000", followed by "?q=" plus the encoded venue and
        // "&z=16".
        String strUriLatLng = String.format(Locale.US, "geo:%f,%f", card.lat(), card.lng());
        Uri uri = Uri.parse(String.format(Locale.US, "%s?q=%s&z=16",
                strUriLatLng, Uri.encode(card.venue())));
        withView(view -> view.onOpenLocation(new Intent(Intent.ACTION_VIEW, uri)));
    }

    @Override
    public void onCodeVerified(EventJoinResponse joinResponse) {
        // The response is stored even when no event is loaded yet; the event stream then opens the
        // event when one arrives.
        this.joinResponse = joinResponse;
        if (null != loadedEvent) {
            openEvent(true);
        }
    }

    @Override
    public void ignoreEvent() {
        if (null != loadedEvent) {
            eventsProvider.eventIgnore(loadedEvent);
        }
    }

    @Override
    public void detachView() {
        // Cancels any pending check-in or profile flow before the base class releases the view.
        innerSubscription.set(rx.subscriptions.Subscriptions.empty());
        super.detachView();
    }
}
