/*
 * Shows an event's card in a list and wires its buttons to an EventCardPresenter. onCreate reads
 * EventCardParams, keeps the event from them and hands the params to the presenter. The presenter
 * is attached only between onStart and onStop, and it reports back through the View callbacks,
 * such as onEventReceived, which stores the event and redraws the card when a view exists. Joining
 * may send the user to another screen for an event code, whose result comes back through
 * onActivityResult and goes on to presenter.onCodeVerified. Opening an event either closes this
 * card or starts MainActivity for that event.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.card.delegates.EventContentAdapter;
import com.brivivel.android.app.adapters.events.card.listeners.LocationClick;
import com.brivivel.android.app.adapters.events.card.listeners.SeeAllFeatureClick;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;

import java.util.Map;

/**
 * Card of an event the user has not opened yet: its description, location and featured
 * speakers / sponsors / exhibitors, with the actions to join (check in to) the event, to buy
 * tickets and, for a suggested event, to hide it.
 */
public class EventCardFragment extends BaseAppFragment implements
        ParametrizedFragment<EventCardParams>, EventCardPresenter.View, AppStageInjectable {

    /**
     * Request code that onActivityResult matches to pick out the reply from the event code screen.
     */
    private static final int REQUEST_EVENT_CODE = 4120;

    @AppId
    String appId;

    /**
     * Compared in onOpenEvent with the id of the event being opened.
     */
    @EventId
    String eventId;

    KeenHelper keenHelper;

    EventCardPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.check_in_button)
    BrivivelButton checkInButton;

    @BindView(R.id.buy_tickets_button)
    BrivivelButton buyTicketsButton;

    @BindView(R.id.ignore_event)
    TextView ignoreEventView;

    /**
     * The adapter and the click handlers are fields so that onDestroyView can remove the very
     * instances that onViewCreated registered.
     */
    private final EventContentAdapter adapter = new EventContentAdapter();
    private final LocationClick locationClick = new LocationClick();
    private final SeeAllFeatureClick seeAllFeatureClick = new SeeAllFeatureClick();

    /**
     * Last known event, taken first from the params and then from onEventReceived; null until one
     * is known.
     */
    private Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EventCardParams params = getContentParams(this);
        event = params.event();
        // init runs before the listeners are set and before onStart attaches the view.
        presenter.init(params);

        locationClick.setListener((holder, item) -> presenter.openLocation());
        // Items reaching this handler are cast to Feature; any other item type would throw a
        // ClassCastException.
        seeAllFeatureClick.setListener((holder, item) ->
                EventFeatureBottomSheet.showFeature(getChildFragmentManager(), (Feature) item));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.registerClickListener(locationClick);
        adapter.registerClickListener(seeAllFeatureClick);

        // With no event yet, the card stays empty until onEventReceived binds one.
        if (event != null) {
            bindEvent(event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here and detached in onStop, so the view is handed to the presenter only while
        // the fragment is started.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The adapter lives as long as the fragment, not the view, so the handlers are taken off
        // with the view and added again in onViewCreated.
        adapter.removeClickListener(locationClick);
        adapter.removeClickListener(seeAllFeatureClick);
        super.onDestroyView();
    }

    @OnClick(R.id.check_in_button)
    void onCheckInClick() {
        presenter.checkIn(true);
    }

    @OnClick(R.id.buy_tickets_button)
    void onBuyTicketsClick() {
        presenter.buyTickets();
    }

    @OnClick(R.id.ignore_event)
    void onIgnoreEventClick() {
        // The screen closes right after the call, without waiting for its outcome.
        presenter.ignoreEvent();
        closeFragment();
    }

    private void bindEvent(Event event) {
        final EventCard card = event.card();
        adapter.setEventCard(card);

        // A missing attendee counts as not checked in. Example: a null attendee gives the join
        // label and, for a suggested event, a visible hide link; a checked-in attendee gives the
        // open label and hides that link.
        final boolean checkedIn = event.attendee() != null && event.attendee().checkedIn;
        checkInButton.setText(getString(checkedIn ? R.string.open_event : R.string.join));

        // The tickets button shows only for a non-empty buttonLink, and its text falls back to the
        // buy_tickets string when the card has no title for it.
        final boolean hasTickets = !TextUtils.isEmpty(card.buttonLink());
        buyTicketsButton.setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        if (hasTickets) {
            buyTicketsButton.setText(TextUtils.isEmpty(card.buttonTitle())
                    ? getString(R.string.buy_tickets) : card.buttonTitle());
        }

        ignoreEventView.setVisibility(event.suggested() && !checkedIn ? View.VISIBLE : View.GONE);

        // The title comes from getTitle, which reads the event, so it is set again after each
        // bind.
        getBaseActivity().setupTitle(this);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        checkInButton.setBackgroundColor(colors.background());
        buyTicketsButton.setBackgroundColor(colors.background());
        ignoreEventView.setTextColor(colors.background());
    }

    @Override
    public void onEventReceived(Event event) {
        // Stored even without a view, so that onViewCreated can bind it later.
        this.event = event;
        if (getView() != null) {
            bindEvent(event);
        }
    }

    @Override
    public void onBuyTickets(String url) {
        IntentUtils.openBrowser(getActivity(), url);
    }

    @Override
    public void onCheckInFailed(Throwable cause) {
        // The log message names the event id from the params, not the id from the event object.
        Utils.userError(getActivity(), cause, getString(R.string.unknown_error),
                "Unable to check in to the event %s", getContentParams(this).eventId());
    }

    @Override
    public void onOpenEvent(String id, boolean checkedIn) {
        // The check-in report is sent before the choice, so both branches make it.
        keenHelper.reportCheckin(id, checkedIn);
        if (id.equals(eventId)) {
            // the card was opened from inside the event itself
            closeFragment();
        } else {
            // Starts MainActivity with the app id and the opened event's id as its arguments.
            final Intent intent = new Intent(getActivity(), MainActivity.class);
            BaseAppActivity.putArgs(intent, appId, id);
            startActivity(intent);
        }
    }

    @Override
    public void onUpdateUserProfile(Map<String, String> fieldsToSet) {
        contentSwitcher().switchContent(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create(fieldsToSet));
    }

    @Override
    public void onCompleteProfileRequired(FlowUtils.LoginAction action) {
        FlowUtils.showCreateProfileFragment(FlowUtils.resolveLoginAction(action), getBaseActivity());
    }

    @Override
    public void onRegistrationClosed(String hostEmail) {
        // Cancel is always offered; the send and copy actions are added only when hostEmail is not
        // empty, and both use that address.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title(R.string.registration_is_closed)
                .content(R.string.please_contact_event_organizer, IntentUtils.getSupportEmail(hostEmail))
                .neutralText(android.R.string.cancel)
                .onNeutral((dialog, which) -> dialog.dismiss());
        if (!TextUtils.isEmpty(hostEmail)) {
            builder.positiveText(R.string.send_email)
                    .negativeText(R.string.copy_email_address)
                    .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getActivity(), null, hostEmail))
                    .onNegative((dialog, which) -> IntentUtils.copyEmailToSupport(getActivity(), hostEmail));
        }
        builder.show();
    }

    @Override
    public void onEmailVerificationRequired(String email) {
        getBaseActivity().switchContent(ContentSwitcherCompat.asFragment(
                SignUpParams.create(email), ProfileVerificationFragment.class));
    }

    @Override
    public void onEventCodeRequested(String eventId) {
        // The reply comes back to onActivityResult under REQUEST_EVENT_CODE.
        contentSwitcher().switchContentForResult(ContentTypes.FIND_EVENT,
                FindEventParams.findAndJoin(eventId), REQUEST_EVENT_CODE);
    }

    @Override
    public void onOpenLocation(Intent locationIntent) {
        IntentUtils.safeStartActivity(getActivity(), locationIntent, R.string.cant_find_app_to_locate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored; a missing join-response extra
        // passes null to the presenter.
        if (requestCode == REQUEST_EVENT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            final EventJoinResponse joinResponse =
                    data.getParcelableExtra(EventPasswordFragment.RESULT_PARAM_JOIN_RESPONSE);
            presenter.onCodeVerified(joinResponse);
        }
    }

    @Override
    public String getTitle(Context context) {
        // Null while no event is known.
        return event != null ? event.card().name() : null;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
