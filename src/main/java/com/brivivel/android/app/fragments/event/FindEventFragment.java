/*
 * Looks up an event by the access code the user types and, when one is found, opens its card. The
 * submit button starts disabled and is handed, with the code field, to a FormActionStateHelper
 * that lives as long as the view. A response counts as found only with FOUND status, a non-null
 * event, and a matching id when the screen params name one. A found event switches to the events
 * home and then to that event's card; otherwise, or on error, an alert is shown.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

public class FindEventFragment extends EventCodeFragment implements
        ParametrizedFragment<FindEventParams>, AppStageInjectable {

    /**
     * Filled by injectMembers through the stage component.
     */
    RpcApi rpcApi;

    /**
     * Created in onViewCreated and cleared in onDestroyView, so each view has its own helper.
     */
    private FormActionStateHelper actionStateHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        watchFormState();
        eventCodeText.focusWithKeyboard();
        eventCodeCaption.setVisibility(View.GONE);
        eventCodeActionButton.setText(getString(R.string.continue_verb));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        actionStateHelper.clear();
    }

    @Override protected void onCodeSubmitted(final String code) {
        // Any failure of the lookup itself, such as a network error, shows the generic
        // unknown-error alert.
        addOnDestroyViewSubscription(
                rpcApi.findEventByCode(code)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    if (isEventFound(response)) {
                                        showEventCard(code, response.event);
                                        // The keyboard is hidden only after the content switch has
                                        // started.
                                        Utils.hideKeyboard(getBaseActivity(),
                                                eventCodeText.getEditText());
                                    } else {
                                        // A mismatched id gets the same invalid-code alert as an
                                        // unknown code.
                                        Utils.showAlert(getActivity(),
                                                getString(R.string.access_code_event_is_invalid));
                                    }
                                },
                                e -> Utils.showAlert(
                                        getActivity(), getString(R.string.unknown_error))
                        )
        );
    }

    /**
     * For example, if the params carry id "a1" and the response event has id "b2", the result is
     * false even with FOUND status; with a null params id, any found event is accepted.
     */
    private boolean isEventFound(FindEventResponse response) {
        boolean eventFound = false;

        if (response.status == FindEventResponse.Status.FOUND && response.event != null) {
            // when an event id was given, the found event must have the same id
            String screenParamEventId = getContentParams(this).eventId();
            eventFound = screenParamEventId == null
                    || screenParamEventId.equals(response.event.getId());
        }

        return eventFound;
    }

    private void showEventCard(String code, Event event) {
        // show the events home first, then the event card on top of it
        getBaseActivity().switchContent(EventsHomeFragment.newInstance(), true);
        // The card is opened with both the event and the code the user typed.
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forHiddenEvent(event, code));
    }

    private void watchFormState() {
        // The button starts disabled, then the helper takes it over with the code field as its one
        // watched field.
        eventCodeActionButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(eventCodeActionButton);
        actionStateHelper.addField(eventCodeText.getEditText());
    }

    @Override public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
