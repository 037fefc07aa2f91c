/*
 * Lets the user join a known event by typing its access code, with the event id taken from the
 * screen's FindEventParams. On submit, EventJoinHelper joins with that id and the code. On
 * success, EventsProvider reloads its events and the activity finishes with the join response. Two
 * known server messages show an invalid-code alert, and other failures show a generic error.
 * rpcApi has to be injected before onViewCreated, which builds the helper from it.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class EventPasswordFragment extends EventCodeFragment implements
        ParametrizedFragment<FindEventParams>, AppStageInjectable {

    // joins as usual by internal id and code and returns join request response
    public static final String RESULT_PARAM_JOIN_RESPONSE = "com.brivivel.android.app.JOIN_RESPONSE";

    /**
     * Both fields are filled by injectMembers through the stage component.
     */
    RpcApi rpcApi;

    EventsProvider eventsProvider;

    @BindView(R.id.event_code_caption)
    TextView eventCodeCaption;

    private EventJoinHelper joinHelper;

    @Override
    protected void onCodeSubmitted(final String code) {

        // Only the result handling is moved to the main thread, because it touches the activity;
        // the join and the reload run wherever the helper's observable emits.
        addOnDestroyViewSubscription(
                joinHelper.join(
                        getContentParams(this).eventId(),
                        code
                )
                        // reloads events in EventsProvider before passing the response on
                        .doOnSuccess(response -> {
                            eventsProvider.reloadAll();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::finishWithResult,
                                RxUtils.handleRpcError(
                                        this::processRpcError,
                                        error -> {
                                            // This is the error path that the code-specific
                                            // handler left, and it shows the generic unknown-error
                                            // text.
                                            Utils.userError(getActivity(), error,
                                                    getString(R.string.unknown_error),
                                                    "Unknown error while checking in" +
                                                            " to eventCoded event");
                                        }
                                )
                        )
        );
    }

    // finishes the activity with the join response as result
    private void finishWithResult(EventJoinResponse joinResponse) {
        final Intent data = new Intent();
        // The response is passed as an Intent extra, so the type must fit one of the putExtra
        // overloads.
        data.putExtra(RESULT_PARAM_JOIN_RESPONSE, joinResponse);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * It returns true when it has shown the alert itself. The match on the two server messages is
     * exact and case-sensitive, so any other message, including null, returns false and falls to
     * the generic handler.
     */
    private boolean processRpcError(RpcError rpcError) {
        final boolean handled;
        if ("Permission denied".equals(rpcError.message) ||
                "Invalid Brivivel App event code".equals(rpcError.message)) {
            Utils.showAlert(getActivity(), getString(R.string.access_code_event_is_invalid));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new helper is made for each new view, and it relies on rpcApi already being injected.
        joinHelper = new EventJoinHelper(rpcApi);
        eventCodeActionButton.setText(getString(R.string.join));
        eventCodeCaption.setText(R.string.access_code_event_join_moto);

        // In RxJava 1 the timer emits once on the computation scheduler, so the result is moved to
        // the main thread before it touches the edit text.
        addOnDestroyViewSubscription(
                // request focus and keyboard after a short delay
                Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                tick -> Utils.requestFocusAndKeyboard(eventCodeText.getEditText())
                        )
        );
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // This fills rpcApi and eventsProvider on this instance.
        appStageComponent.inject(this);
    }
}
