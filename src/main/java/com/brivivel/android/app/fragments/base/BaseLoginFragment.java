/*
 * Serves as the base for sign-in and sign-up screens. While the view exists, it watches the access
 * state together with the hub settings to decide whether the access-code field is shown. A
 * subclass passes its login call to subscribeLogin. On success, loginedAction reloads events and
 * refreshes the profile and attendee data, asks flowUtils which step comes next, then navigates
 * and finishes the activity with RESULT_OK. Security errors clear the stored access code and show
 * the field again. RPC errors go to a subclass hook, and all other errors show a generic message.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public abstract class BaseLoginFragment
        extends BaseAppFragment implements AppStageInjectable, SoftKeyboardWatchdog.SoftKeyboardListener {

    /**
     * onViewCreated and showHelpDialog dereference appSettingsProvider and accessSettingsCursor,
     * so both must be set before the view is created.
     */
    protected RpcApi rpcApi;

    /**
     * settings provider
     */
    protected AppSettingsProvider appSettingsProvider;

    /**
     * access settings
     */
    protected Cursor<AccessSettings.State> accessSettingsCursor;

    EventsProvider eventsProvider;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    FlowUtils flowUtils;

    /**
     * Created once per fragment instance. It watches only between onResume and onPause.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // distinctUntilChanged reacts only when the access flag flips, not when only the hash
        // changes. withLatestFrom drops access changes that arrive before the first settings
        // update. Example: access true, accessCode required and an empty hash shows the field. The
        // same state with a saved hash hides it.
        addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(accessSettingsCursor)
                .distinctUntilChanged(AccessSettings.State::access)
                .withLatestFrom(appSettingsProvider.settingsUpdates(), Pair::create)
                .filter(it -> it.second.settings() != null)
                .subscribe(it -> {
                    AccessSettings.State accessSettingsState = it.first;
                    HubSettings settings = it.second.settings();
                    showAccessCodeField(
                            /* show access code field when there is no access yet, or when
                             * an access code is required and no access hash is saved */
                            !accessSettingsState.access() || (settings.accessCode && TextUtils.isEmpty(accessSettingsState.accessHash()))
                    );
                })
        );
    }

    /**
     * The subscription lives until onDestroy, not onDestroyView, so a login in progress survives
     * view recreation. Results are handled on the main thread. Any emitted Boolean, even false,
     * leads to loginedAction.
     */
    protected void subscribeLogin(Single<Boolean> loginSubscription) {
        addOnDestroySubscription(loginSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> loginedAction(),
                        e -> {
                            hideProgress();
                            if (e instanceof SecurityApiException) {
                                handleSecurityApiException();
                            } else {
                                // Only a JsonRpcException can be claimed by the subclass through
                                // handleRpcException. Every other error, and every unclaimed one,
                                // shows the generic message.
                                boolean handled = false;
                                if (e instanceof JsonRpcException) {
                                    handled = handleRpcException((JsonRpcException) e);
                                }

                                if (!handled) {
                                    Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error),
                                            "Problem while signin/signup");
                                }
                            }
                        }));
    }

    /**
     * The saved code is cleared and the field is shown again, so the user must enter a new code
     * before retrying.
     */
    private void handleSecurityApiException() {
        appSettingsProvider.setAccessCode(null);
        showAccessCodeField(true);
    }

    private void loginedAction() {
        eventsProvider.reloadAll();
        // The profile and attendee updates run together. A failure in either is logged and
        // replaced, so a data refresh problem does not block the flow. After the merged stream
        // ends, flowUtils decides the next login action.
        addOnDestroyViewSubscription(
                Observable.mergeDelayError(profileDataset.update(), myAttendeeDataset.update())
                        .doOnError(e -> Timber.e(e, "data update failed"))
                        .onErrorReturn(e -> null).last()
                        .flatMap(i -> flowUtils.loginActionRequired().toObservable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(action -> {
                            hideProgress();
                            Timber.d("Sign Up complete action %s", action);
                            // If the flow still reports Signup after a successful call, the login
                            // is treated as failed and the screen stays open.
                            if (action == FlowUtils.LoginAction.Signup) {
                                Utils.userError(getBaseActivity(), new IllegalStateException("Sign Up / Log In failed"),
                                        getString(R.string.unknown_error), "Sign Up / Log In failed");
                            } else {
                                // EditProfile needs no content switch. Every other action shows
                                // its resolved fragment first, and then the activity finishes with
                                // RESULT_OK.
                                if (action != FlowUtils.LoginAction.EditProfile) {
                                    contentSwitcher().switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(
                                            FlowUtils.resolveLoginAction(action)
                                    ));
                                }

                                getBaseActivity().setResult(Activity.RESULT_OK);
                                getBaseActivity().finish();
                            }
                        }, e -> {
                            hideProgress();
                            Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error),
                                    "Sign Up / Log In failed");
                        })
        );
    }

    protected abstract void showProgress();
    protected abstract void hideProgress();

    protected abstract void showAccessCodeField(boolean value);

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardWatchdog.stopWatching();
        // force toggle keyboard visibility
        onKeyboardHidden();
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 27 is the request code that startModalFragment uses. Only RESULT_OK from that child ends
        // this flow, and other request codes go to the default handling.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                // just propagate result up and finish current flow
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected boolean handleRpcException(JsonRpcException e) {
        return false;
    }

    protected void startModalFragment(BaseAppFragment fragment) {
        // Opens the fragment in a ModalActivity for a result, so onActivityResult can finish this
        // flow when the child succeeds.
        startActivityForResult(
                ModalActivity.intent(getBaseActivity(), fragment, true),
                27
        );
    }

    @OnClick(R.id.need_help)
    @Optional
    public void showHelpDialog() {
        // The settings are read when the dialog opens, and the contact-support action uses that
        // snapshot's help message and email.
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive((dialog, which) ->
                        IntentUtils.sendEmailToSupport(getContext(), hubSettings.accessCodeHelpMsg, hubSettings.accessCodeHelpEmail))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

}
