/*
 * Asks the user to confirm a logout and then carries it out either for this device or for another
 * one. showLogoutDialog builds the confirmation; its positive button turns the given Single into
 * an Observable and hands it to one of two private paths, and the dialog is tied to the view's
 * lifetime. For this device, every initialized social network is logged out and LogoutActivity is
 * started on the main thread. For another device, the profile dataset is updated and only the
 * outcome is logged. appId, rpcApi and profileReactiveDataset are filled by
 * BaseLogoutFragment_MembersInjector.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;
import rx.Single;
import timber.log.Timber;

public abstract class BaseLogoutFragment extends BaseAppFragment implements AppStageInjectable {
    @AppId protected String appId;
    protected RpcApi rpcApi;
    protected ProfileReactiveDataset profileReactiveDataset;

    /**
     * familySubscription is only subscribed if the user presses log out; thisDevice picks both the
     * dialog message and which logout path runs.
     */
    protected void showLogoutDialog(Single familySubscription, boolean thisDevice) {
        Dialog d = new AlertDialog.Builder(getActivity())
                .setMessage(thisDevice
                        ? R.string.are_you_sure_you_want_to_log_out_on_this_device
                        : R.string.are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.log_out, (dialog, which) -> {
                    if (thisDevice) {

                        logoutMyDevice(familySubscription.toObservable());

                    } else {
                        logoutAnotherDevice(familySubscription.toObservable());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dismiss action runs when this subscription is unsubscribed, and registering it
        // through addOnDestroyViewSubscription ties that to the view's destruction, so a shown
        // dialog is dismissed with the view.
        addOnDestroyViewSubscription(Subscriptions.create(DismissDialogAction.forDialog(d)));
        d.show();
    }

    private void logoutAnotherDevice(Observable<?> obs) {
        // materialize turns a value, completion or error into a Notification and first keeps only
        // the first one, so the log shows true when update emitted and false when it failed or
        // completed empty; errors never reach an error handler.
        addOnDestroySubscription(obs.flatMap(x -> profileReactiveDataset.update())
                .materialize()
                .first()
                .subscribe(b -> Timber.d("Logout success: %s", b.isOnNext())));
    }

    private void logoutMyDevice(Observable<?> obs) {
        // Social networks are logged out as a side effect of the Single's value, on whatever
        // thread it emits on; observeOn then moves only the activity start to the main thread.
        addOnDestroySubscription(obs.doOnNext(x -> {
            for (SocialNetwork socialNetwork : socialNetworkManager.getInitializedSocialNetworks()) {
                socialNetwork.logout();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    Intent i = new Intent(getActivity(), LogoutActivity.class);
                    // With CLEAR_TOP plus SINGLE_TOP, if LogoutActivity is already in the task,
                    // the activities above it are closed and the existing instance receives this
                    // intent instead of a new one being created.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    BaseAppActivity.putArgs(i, appId, null);
                    startActivity(i);
                }, throwable -> Utils.userError(getActivity(), throwable,
                        getString(R.string.can_not_logout_now), "can not logout")));
    }
}
