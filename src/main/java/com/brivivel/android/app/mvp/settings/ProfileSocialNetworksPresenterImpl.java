/*
 * Manages linking and unlinking the user's profile with external social networks.
 * attachSocialManager registers this presenter as the login and person-request listener on each
 * initialized network. That way connectToNetwork starts a chain that continues in onLoginSuccess
 * and onRequestSocialPersonSuccess, where the server is told about the link and the profile
 * dataset is refreshed. Disconnects and avatar lookups also run as Rx pipelines, and all these
 * actions share one SerialSubscription, so starting a new action cancels the one still running.
 * Profile changes are pushed to the view together with the current app settings, and Rx results
 * reach the view on the main thread.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;
import android.text.TextUtils;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.yheriatovych.reductor.Cursor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProfileSocialNetworksPresenterImpl
    extends BasePresenter<ProfileSocialNetworksPresenter.View>
        implements ProfileSocialNetworksPresenter {

    private final ProfileReactiveDataset profileReactiveDataset;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final RpcApi rpcApi;
    private final ObjectMapper mapper;

    /**
     * Null until attachSocialManager runs; methods that go through withSocialManager do nothing
     * while it is null.
     */
    private SocialNetworkManager socialNetworkManager;
    /**
     * Created in bindViewSubscriptions, so the disconnect, avatar and connect-completion paths
     * need a bound view first. Setting a new inner subscription unsubscribes the previous one, so
     * at most one action runs at a time.
     */
    private SerialSubscription actionSubscription;

    ProfileSocialNetworksPresenterImpl(ProfileReactiveDataset profileReactiveDataset,
                                       Cursor<AppSettings.State> appSettingsCursor,
                                       ObjectMapper mapper, RpcApi rpcApi) {
        this.profileReactiveDataset = profileReactiveDataset;
        this.appSettingsCursor = appSettingsCursor;
        this.rpcApi = rpcApi;
        this.mapper = mapper;
    }

    @Override
    protected void bindViewSubscriptions(final View view, CompositeSubscription viewSubscriptions) {
        this.actionSubscription = new SerialSubscription();

        viewSubscriptions.add(actionSubscription);

        // Each profile the dataset emits, including the refreshes triggered after connect and
        // disconnect, reaches the view on the main thread together with the settings read from the
        // cursor at that moment.
        viewSubscriptions.add(
            profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Profile>() {
                    @Override
                    public void call(final Profile profile) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onSocialDataUpdated(
                                    appSettingsCursor.getState().settings(), profile);
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void attachSocialManager(SocialNetworkManager socialManager) {
        // Replaces any earlier manager. Listeners are only set on the networks already initialized
        // at the time of this call.
        this.socialNetworkManager = socialManager;

        for (com.androidsocialnetworks.lib.SocialNetwork s : this.socialNetworkManager.getInitializedSocialNetworks()) {
            ((com.androidsocialnetworks.lib.SocialNetwork) s).setOnLoginCompleteListener((OnLoginCompleteListener) this);
            ((com.androidsocialnetworks.lib.SocialNetwork) s).setOnRequestCurrentPersonCompleteListener((OnRequestSocialPersonCompleteListener) this);
        }
    }

    @Override
    public void connectToNetwork(final SocialNetwork sn, final String method) {
        withSocialManager(new Action1<SocialNetworkManager>() {
            @Override
            public void call(SocialNetworkManager socialManager) {
                com.androidsocialnetworks.lib.SocialNetwork s =
                        Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, sn);

                // An already connected network skips login and asks straight for the current
                // person. In either case the pending request of the same kind is cancelled first,
                // so only one is outstanding. Success then arrives in onLoginSuccess or
                // onRequestSocialPersonSuccess.
                if (s.isConnected()) {
                    s.cancelGetCurrentPersonRequest();
                    s.requestCurrentPerson();
                } else {
                    s.cancelLoginRequest();
                    s.requestLogin();
                }
            }
        });
    }

    /**
     * Runs the block only when a manager is attached; with none, the call is silently dropped.
     */
    private void withSocialManager(Action1<SocialNetworkManager> b) {
        if (this.socialNetworkManager != null) {
            b.call(this.socialNetworkManager);
        }
    }

    @Override
    public void disconnectFromNetwork(final SocialNetwork sn, final String method) {
        withSocialManager(new Action1<SocialNetworkManager>() {
            @Override
            public void call(SocialNetworkManager socialManager) {
                final com.androidsocialnetworks.lib.SocialNetwork s =
                        Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, sn);

                // The server-side unlink runs first. The local session is logged out only after
                // the server confirms, so a refused disconnect leaves the network still logged in
                // locally.
                Single<String> disconnectFromNetwork =
                        rpcApi.profileDisconnect(sn, method)
                                .lift(RxUtils.mapError(new Func1<Throwable, Throwable>() {
                                    @Override
                                    public Throwable call(Throwable throwable) {
                                        // Only a JsonRpcException whose error message contains
                                        // "Permission" (case-sensitive) becomes an
                                        // ExplainedException with a user-facing text, keeping the
                                        // original as its cause. Every other error passes through
                                        // unchanged.
                                        if (throwable instanceof JsonRpcException
                                                && ((JsonRpcException) throwable).mRpcError.message.contains("Permission")) {
                                            return new ExplainedException("Can not disconnect last Social Network.", throwable);
                                        }
                                        return throwable;
                                    }
                                }))
                                .doOnSuccess(new Action1<String>() {
                                    @Override
                                    public void call(String result) {
                                        s.logout();
                                    }
                                });

                // After the unlink, the profile dataset is refreshed and the view is told once per
                // profile that refresh emits. Any failure in the RPC or the refresh goes to
                // onSocialCommunicationError instead.
                actionSubscription.set(
                    disconnectFromNetwork
                        .flatMapObservable(new Func1<String, Observable<Profile>>() {
                            @Override
                            public Observable<Profile> call(String result) {
                                return profileReactiveDataset.update();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Profile>() {
                            @Override
                            public void call(Profile profile) {
                                withView(new Action1<View>() {
                                    @Override
                                    public void call(View view) {
                                        view.onSocialNetworkDisconnected(sn);
                                    }
                                });
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable throwable) {
                                withView(new Action1<View>() {
                                    @Override
                                    public void call(View view) {
                                        view.onSocialCommunicationError(throwable);
                                    }
                                });
                            }
                        })
                );
            }
        });
    }

    @Override
    public void getUserAvatar(final SocialNetwork sn) {
        // Unlike connect and disconnect, this does not go through withSocialManager, so it expects
        // attachSocialManager to have run already.
        final com.androidsocialnetworks.lib.SocialNetwork s =
                Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, sn);

        // Logs in, then for each login emission requests the person and maps the avatar URL to a
        // Uri through Utils.nullSafe. The result or any error is delivered to the view on the main
        // thread, replacing whatever action was running.
        actionSubscription.set(
            SocialManagerUtils.loginObservable(s)
                .flatMap(new Func1<Integer, Observable<SocialPerson>>() {
                    @Override
                    public Observable<SocialPerson> call(Integer networkId) {
                        return SocialManagerUtils.requestPersonObservable(s);
                    }
                })
                .map(new Func1<SocialPerson, Uri>() {
                    @Override
                    public Uri call(final SocialPerson socialPerson) {
                        return Utils.nullSafe(new Func0<Uri>() {
                            @Override
                            public Uri call() {
                                return Uri.parse(socialPerson.avatarURL);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(final Uri uri) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onSocialAvatarReceived(sn, uri);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onSocialCommunicationError(throwable);
                            }
                        });
                    }
                })
        );
    }

    @Override
    public String getSocialNetworkName(Profile profile, String sn) {
        // Prefers the nickname, then "first last", then a default name from Utils.
        String res = null;

        try {
            // Reads the profile setting named sn + "_metadata" as a JSON object of string values;
            // for sn "x" the key is "x_metadata". Any exception here is logged and leaves res
            // null.
            Map<String, String> map = mapper.readValue(
                    profile.settings.get(sn + "_metadata"),
                    mapper.getTypeFactory().constructMapType(HashMap.class, String.class, String.class));

            res = map.get("nickname");

            // Example: metadata {"first_name":"Ann","last_name":"Lee"} with no nickname gives "Ann
            // Lee".
            if (TextUtils.isEmpty(res)) {
                res = map.get("first_name") + " " + map.get("last_name");
            }
        } catch (Exception e) {
            Timber.e(e, "Error while parsing social values");
        }

        // The concatenation above always contains a space, so res is still empty here only when
        // parsing threw; the name then comes from Utils.getSocialNetworkName.
        if (TextUtils.isEmpty(res)) {
            res = Utils.getSocialNetworkName(sn);
        }

        return res;
    }

    @Override
    public final void onError(final int networkId, String id, final String error, Object data) {
        withSocialManager(new Action1<SocialNetworkManager>() {
            @Override
            public void call(SocialNetworkManager socialManager) {
                com.androidsocialnetworks.lib.SocialNetwork s = socialManager.getSocialNetwork(networkId);
                s.logout();

                withView(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        view.onSocialCommunicationError(
                                new IllegalStateException(error)
                        );
                    }
                });
            }
        });
    }

    @Override
    public final void onLoginSuccess(final int networkId) {
        withSocialManager(new Action1<SocialNetworkManager>() {
            @Override
            public void call(SocialNetworkManager socialManager) {
                socialManager.getSocialNetwork(networkId).cancelGetCurrentPersonRequest();
                socialManager.getSocialNetwork(networkId).requestCurrentPerson();
            }
        });
    }

    @Override
    public final void onRequestSocialPersonSuccess(final int networkId, final SocialPerson socialPerson) {
        withSocialManager(new Action1<SocialNetworkManager>() {
            @Override
            public void call(SocialNetworkManager socialManager) {
                final com.androidsocialnetworks.lib.SocialNetwork s = socialManager.getSocialNetwork(networkId);

                // Sends the person's data to the server to link the network to the profile. RPC
                // errors pass through RxUtils.explainRpcErrors with the two
                // linked-to-another-account messages.
                Single<String> profileConnectAndFill =
                    Utils.profileConnectAndFill(socialPerson, s, rpcApi, mapper)
                        .lift(RxUtils.explainRpcErrors(
                            "Social network is linked to another account",
                            "This Social Network is linked to another account"))
                        .doOnError(new Action1<Throwable>() {
                            // Runs for any failure, after the error mapping above, and logs out
                            // the network's local session so it does not stay connected when the
                            // link was refused.
                            @Override
                            public void call(Throwable throwable) {
                                s.logout();
                            }
                        });

                // On success the profile is refreshed and the view gets onSocialNetworkConnected
                // once per emitted profile; failures go to onSocialCommunicationError. This
                // replaces whatever action was running.
                actionSubscription.set(
                    profileConnectAndFill
                        .flatMapObservable(new Func1<String, Observable<Profile>>() {
                            @Override
                            public Observable<Profile> call(String result) {
                                return profileReactiveDataset.update();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Profile>() {
                            @Override
                            public void call(Profile profile) {
                                withView(new Action1<View>() {
                                    @Override
                                    public void call(View view) {
                                        view.onSocialNetworkConnected(socialPerson);
                                    }
                                });
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable throwable) {
                                withView(new Action1<View>() {
                                    @Override
                                    public void call(View view) {
                                        view.onSocialCommunicationError(throwable);
                                    }
                                });
                            }
                        })
                );
            }
        });
    }
}
