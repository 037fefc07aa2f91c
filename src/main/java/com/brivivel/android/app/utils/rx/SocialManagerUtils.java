/*
 * Wraps the social network library's callback requests as RxJava Observables and Singles: login,
 * current person, posting, and adding, removing or checking friends. Before each request starts,
 * the wrapper attaches an unsubscribe action from this package to the subscriber, then forwards
 * the library's success or error callback. Library errors become RuntimeExceptions with a uniform
 * message from createSocialException. startSNcheckRoutine combines these wrappers with the profile
 * dataset and the RPC API. It compares the signed-in account with the one stored on the profile,
 * then connects it, asks the user through showYesNoDialog and reconnects, or leaves the link as it
 * is.
 */
package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.listener.OnCheckIsFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.SocialNetworkException;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.Subscriptions;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;

public class SocialManagerUtils {

    /**
     * Builds the manager with Twitter, Google+, Facebook, LinkedIn and Salesforce Chatter
     * providers, reading their keys, secrets, permissions and redirect from string resources.
     */
    public static SocialNetworkManager initializeSocialManager(final Context context) {
        return SocialNetworkManager.Builder.from(context)

                // Optional Providers
                .twitter(context.getString(R.string.twitter_key), context.getString(R.string.twitter_secret))
                .googlePlus()
                        // Optional Providers
                .facebook()
                .linkedIn(
                        context.getString(R.string.linkedin_consumer_key),
                        context.getString(R.string.linkedin_consumer_secret),
                        context.getString(R.string.linked_in_permissions)
                )
                        // Optional Providers

                .salesforceChatter(
                        context.getString(R.string.salesforce_chatter_key),
                        context.getString(R.string.salesforce_chatter_secret),
                        context.getString(R.string.salesforce_chatter_redirect)
                )
                .build()

                ;


    }

    /**
     * Emits the network id and completes: at once when the network is already connected, otherwise
     * after the library reports a successful login. Only the login path registers the
     * LoginUnsubscribeAction hook, since the connected path has no pending request. The error text
     * uses the callback's second reason string.
     */
    public static Observable<Integer> loginObservable(final com.androidsocialnetworks.lib.SocialNetwork network) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Skips all work if the subscriber was disposed before this ran.
                if(!subscriber.isUnsubscribed()) {

                    if (network.isConnected()) {
                        subscriber.onNext(network.getID());
                        subscriber.onCompleted();
                    } else {

                        subscriber.add(
                                Subscriptions.create(LoginUnsubscribeAction.create(network))
                        );

                        network.requestLogin(new OnLoginCompleteListener() {
                            @Override
                            public void onLoginSuccess(final int snId) {
                                subscriber.onNext(snId);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(final int snId, String reason, String reason2, Object data) {
                                subscriber.onError(
                                        createSocialException(snId, "login", reason2)
                                );
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Emits the signed-in person once and completes, or fails with a "request person" error; the
     * PersonRequestUnsubscribeAction hook is attached before the request starts.
     */
    public static Observable<SocialPerson> requestPersonObservable(final com.androidsocialnetworks.lib.SocialNetwork network) {
        return Observable.create(new Observable.OnSubscribe<SocialPerson>() {
            @Override
            public void call(final Subscriber<? super SocialPerson> subscriber) {
                subscriber.add(
                        Subscriptions.create(PersonRequestUnsubscribeAction.create(network))
                );

                network.requestCurrentPerson(new com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener() {
                    @Override
                    public void onRequestSocialPersonSuccess(final int snId, final SocialPerson person) {
                        subscriber.onNext(person);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(final int snId, String reason, String reason2, Object data) {
                        subscriber.onError(
                                createSocialException(snId, "request person", reason2)
                        );
                    }
                });
            }
        });
    }

    /**
     * Formats a failure as "<action> failed for sn <id>, reason: <reason>", e.g. (3, "login",
     * "denied") gives "login failed for sn 3, reason: denied". Locale.ENGLISH keeps the %d digits
     * in ASCII whatever the device locale.
     */
    private static RuntimeException createSocialException(final int snId, final String action, final String reason) {
        return new RuntimeException(
                String.format(
                        Locale.ENGLISH,
                        "%s failed for sn %d, reason: %s",
                        action,
                        snId,
                        reason
                )
        );
    }


    /**
     * Posts message, then emits the id reported on success and completes; a success that arrives
     * after unsubscribe is dropped.
     */
    public static Observable<Integer> sendMessageObservable(final com.androidsocialnetworks.lib.SocialNetwork network, final String message) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.add(

                        Subscriptions.create(MessageUnsubscribeAction.create(network))

                );

                network.requestPostMessage(message, new com.androidsocialnetworks.lib.listener.OnPostingCompleteListener() {
                    @Override
                    public void onPostSuccessfully(final int snId) {
                        if(!subscriber.isUnsubscribed()) {
                            subscriber.onNext(snId);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(final int snId, final String s, final String reason, final Object o) {
                        subscriber.onError(
                                createSocialException(snId, "post message", reason)
                        );
                    }
                });
            }
        });
    }

    /**
     * Single form for a photo with status text, which succeeds with the network id reported by the
     * library.
     */
    public static Single<Integer> sendPhotoObservable(final com.androidsocialnetworks.lib.SocialNetwork network, final String statusText, final File photoFile) {
        return Single.create(
                new Single.OnSubscribe<Integer>() {
                    @Override
                    public void call(final SingleSubscriber<? super Integer> subscriber) {

                        subscriber.add(
                                Subscriptions.create(PhotoUnsubscribeAction.create(network))

                        );

                        network.requestPostPhoto(photoFile, statusText, new com.androidsocialnetworks.lib.listener.OnPostingCompleteListener() {
                            @Override
                            public void onPostSuccessfully(final int snId) {
                                if(!subscriber.isUnsubscribed()) {
                                    subscriber.onSuccess(snId);
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.onError(
                                        createSocialException(snId, "post message", reason)
                                );
                            }
                        });
                    }
                }

        );
    }

    /**
     * Emits the provider id reported when the add-friend request completes and then completes; the
     * NetworkLoadAction hook runs on unsubscribe.
     */
    public static Observable<Integer> addFriendObservable(final com.androidsocialnetworks.lib.SocialNetwork network, final String id) {

        return Observable.create(
                new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        subscriber.add(
                                Subscriptions.create(NetworkLoadAction.create(network))
                        );

                        network.requestAddFriend(id, new com.androidsocialnetworks.lib.listener.OnRequestAddFriendCompleteListener() {
                            @Override
                            public void onRequestAddFriendComplete(final int provider, final String idFriend) {
                                if(!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(provider);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.onError(
                                        createSocialException(snId, "post photo", reason)
                                );
                            }
                        });
                    }
                }
        );
    }

    /**
     * Same shape as addFriendObservable for removal; unsubscribing calls cancelRemoveFriendRequest
     * through NetworkHideAction.
     */
    public static Observable<Integer> removeFriendObservable(final com.androidsocialnetworks.lib.SocialNetwork network, final String id) {
        return Observable.create(
                new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        subscriber.add(
                                Subscriptions.create(NetworkHideAction.create(network))
                        );

                        network.requestRemoveFriend(id, new com.androidsocialnetworks.lib.listener.OnRequestRemoveFriendCompleteListener() {
                            @Override
                            public void onRequestRemoveFriendComplete(final int provider, final String idFriend) {
                                if(!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(provider);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.onError(
                                        createSocialException(snId, "remove friend", reason)
                                );
                            }
                        });
                    }
                }
        );
    }

    /**
     * Emits whether id is a friend and then completes; unsubscribing cancels the check through
     * NetworkDisconnectAction.
     */
    public static Observable<Boolean> checkFriendObservable(final com.androidsocialnetworks.lib.SocialNetwork network, final String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                subscriber.add(
                        Subscriptions.create(NetworkDisconnectAction.create(network))
                );

                OnCheckIsFriendCompleteListener listener = new OnCheckIsFriendCompleteListener() {
                    @Override
                    public void onCheckIsFriendComplete(final int provider, final String idFriend, final boolean isFriend) {
                        if(!subscriber.isUnsubscribed()) {
                            subscriber.onNext(isFriend);
                            // The second check covers a consumer that disposes from inside onNext.
                            if(!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    }

                    @Override
                    public void onError(final int snId, final String s, final String reason, final Object o) {
                        subscriber.onError(
                                createSocialException(snId, "check is Friend", reason)
                        );

                    }
                };

                // The library refuses a second check while one is running, so that case cancels
                // the running check and retries once. Any other SocialNetworkException, or a
                // failed retry, propagates out of call, and RxJava's subscribe reports it to the
                // subscriber as onError.
                try {
                    network.requestCheckIsFriend(id, listener);

                } catch (SocialNetworkException e) {

                    if("Request is already running".equals(e.getMessage())) {
                        // stop the running request and retry
                        network.cancelCheckIsFriendRequest();
                        network.requestCheckIsFriend(id, listener);
                    } else {
                        throw e;
                    }

                }
            }
        });
    }




    /**
     * Checks that the account signed in on network matches the one stored in the user's profile,
     * and resolves any difference. It returns the subscription so the caller can stop the routine.
     * The current person and a freshly updated profile are zipped into one pair. Every branch ends
     * in a Timber log message. Connect and reconnect failures become messages through
     * onErrorReturn, while failures of the person request, the profile update or the dialog reach
     * the Timber error handler.
     */
    public static Subscription startSNcheckRoutine(
            Context context,
            final com.androidsocialnetworks.lib.SocialNetwork network,
            final ProfileReactiveDataset datset,
            final RpcApi rpcApi,
            final ObjectMapper mapper) {
        return Observable.zip(requestPersonObservable(network), datset.update(),
                Pair::create)
                .flatMap(orgPair -> { SocialPerson person = orgPair.first;

                    Profile dynamicProfile = orgPair.second;


                    SocialNetwork currSocialNetwork = Utils.getBrivivelSocialNetworkById(network.getID());
                    String currSocialNetworkName = currSocialNetwork.name();
                    // Looks up the stored account id for this network by the enum constant name of
                    // the app's SocialNetwork.
                    String profileSNParamUserId = dynamicProfile.social.get(currSocialNetworkName);


                    // No stored account yet: connect this person, then update the profile so that
                    // the dataset reflects the new link.
                    if(TextUtils.isEmpty(profileSNParamUserId)) {
                        return Utils.profileConnectAndFill(person, network, rpcApi, mapper)
                                .flatMapObservable(dummy -> datset.update())
                                .map(p -> "new SN connected")
                                .onErrorReturn(e -> "new SN connect failed");
                    } else {
                        // Prompts only when three conditions hold: the stored id differs from the
                        // signed-in person, another network still has a stored account, and the
                        // network id is not 5. In every other case the stored link is kept as it
                        // is.
                        if(!profileSNParamUserId.equals(person.id) &&
                                !isLast(currSocialNetworkName, dynamicProfile.social) &&
                                5 != network.getID()) {
                            // looks like connected to other
                            // need to prompt user
                            return showYesNoDialog(
                                    context, context.getString(R.string.replace_social_network_question),

                                    context.getString(R.string.do_you_want_to_change_this_acoount)
                                   )
                                    .flatMap(
                                            (Boolean userVote) ->  {
                                                // A yes disconnects the stored account first, then
                                                // connects the new person and updates the profile.
                                                // The flatMap chaining ensures that the disconnect
                                                // finishes before the connect starts.
                                                if(userVote) {
                                                    // user decided to replace sn account:
                                                    // disconnect the old one, then connect again

                                                    return rpcApi.profileDisconnect(currSocialNetwork, profileSNParamUserId)
                                                            .flatMap(

                                                                    dummy -> {
                                                                        return Utils.profileConnectAndFill(person, network, rpcApi, mapper);
                                                                    }

                                                            )
                                                            .flatMapObservable(dummy -> datset.update())
                                                            .map(p -> "SN reconnected")
                                                            .onErrorReturn(e -> "SN reconnection failed");
                                                } else {
                                                    return Observable.just("User dont want to reconnect SN");
                                                }
                                            }
                                    );
                        } else {
                            // no need to reconnect
                            return Observable.just("SN is the same, OK");
                        }
                    }

                }).subscribe(
                    message -> timber.log.Timber.d(message),
                    e -> timber.log.Timber.e(e, "Error while SN check routine")
                );

    }

    /**
     * Returns true when no key other than currSNkey has a non-empty account id, e.g. {"first":
     * "1", "second": ""} with currSNkey "first" gives true; an empty map also gives true.
     */
    private static boolean isLast(final String currSNkey, final Map<String, String> social) {
        boolean lastSN = true;
        for(String key : social.keySet()) {
            if(!key.equals(currSNkey) && !TextUtils.isEmpty(social.get(key))) {
                lastSN = false;
                break;
            }
        }
        return lastSN;
    }

    /**
     * Shows a yes/no dialog and emits true for the positive button, or false for the negative
     * button or when the dialog is cancelled, then completes. subscribeOn moves the subscription,
     * and with it the dialog's creation, onto the main thread, which AlertDialog requires. context
     * must be able to host a dialog, as an Activity can.
     */
    public static Observable<Boolean> showYesNoDialog(
            final Context context,
            final String title,
            final String message
    ) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Answers that arrive after unsubscribe are dropped, and completion is skipped if
                // the consumer disposes from inside onNext.
                rx.functions.Action1<Boolean> callback = answerYes -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(answerYes);
                        if(!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                };

                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> callback.call(true))
                        .setNegativeButton(android.R.string.no, (dialog, which) -> callback.call(false))
                        .setOnCancelListener(dialog -> callback.call(false))
                        .create()
                        .show();

            }
        }).subscribeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()
        );
    }
}
