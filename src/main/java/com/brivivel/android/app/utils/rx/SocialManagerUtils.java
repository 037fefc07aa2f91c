package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.c.a_2;
import com.androidsocialnetworks.lib.c.b_2;
import com.androidsocialnetworks.lib.d_2;
import com.androidsocialnetworks.lib.g_2;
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

import rx.f_2;
import rx.j.e_2;
import rx.j_2;
import rx.k;
import rx.l;
import rx.m;

public class SocialManagerUtils {

    public static g_2 initializeSocialManager(final Context context) {
        return g_2.a_2.a(context)

                // Optional Providers
                .a(context.getString(R.string.twitter_key), context.getString(R.string.twitter_secret))
                .b()
                        // Optional Providers
                .a()
                .b(
                        context.getString(R.string.linkedin_consumer_key),
                        context.getString(R.string.linkedin_consumer_secret),
                        context.getString(R.string.linked_in_permissions)
                )
                        // Optional Providers

                .a(
                        context.getString(R.string.salesforce_chatter_key),
                        context.getString(R.string.salesforce_chatter_secret),
                        context.getString(R.string.salesforce_chatter_redirect)
                )
                .c()

                ;


    }

    public static f_2<Integer> loginObservable(final d_2 network) {
        return f_2.a(new f_2.a_2<Integer>() {
            @Override
            public void call(final l<? super Integer> subscriber) {
                if(!subscriber.b()) {

                    if (network.j()) {
                        subscriber.a(network.m());
                        subscriber.a();
                    } else {

                        subscriber.a(
                                e_2.a(LoginUnsubscribeAction.create(network))
                        );

                        network.a(new b_2() {
                            @Override
                            public void onLoginSuccess(final int snId) {
                                subscriber.a(snId);
                                subscriber.a();
                            }

                            @Override
                            public void onError(final int snId, String reason, String reason2, Object data) {
                                subscriber.a(
                                        createSocialException(snId, "login", reason2)
                                );
                            }
                        });
                    }
                }

            }
        });
    }

    public static f_2<SocialPerson> requestPersonObservable(final d_2 network) {
        return f_2.a(new f_2.a_2<SocialPerson>() {
            @Override
            public void call(final l<? super SocialPerson> subscriber) {
                subscriber.a(
                        e_2.a(PersonRequestUnsubscribeAction.create(network))
                );

                network.a(new com.androidsocialnetworks.lib.c.f_2() {
                    @Override
                    public void onRequestSocialPersonSuccess(final int snId, final SocialPerson person) {
                        subscriber.a(person);
                        subscriber.a();
                    }

                    @Override
                    public void onError(final int snId, String reason, String reason2, Object data) {
                        subscriber.a(
                                createSocialException(snId, "request person", reason2)
                        );
                    }
                });
            }
        });
    }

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


    public static f_2<Integer> sendMessageObservable(final d_2 network, final String message) {
        return f_2.a(new f_2.a_2<Integer>() {
            @Override
            public void call(final l<? super Integer> subscriber) {
                subscriber.a(

                        e_2.a(MessageUnsubscribeAction.create(network))

                );

                network.a(message, new com.androidsocialnetworks.lib.c.c_2() {
                    @Override
                    public void a(final int snId) {
                        if(!subscriber.b()) {
                            subscriber.a(snId);
                            subscriber.a();
                        }
                    }

                    @Override
                    public void onError(final int snId, final String s, final String reason, final Object o) {
                        subscriber.a(
                                createSocialException(snId, "post message", reason)
                        );
                    }
                });
            }
        });
    }

    public static j_2<Integer> sendPhotoObservable(final d_2 network, final String statusText, final File photoFile) {
        return j_2.a(
                new j_2.a_2<Integer>() {
                    @Override
                    public void call(final k<? super Integer> subscriber) {

                        subscriber.a(
                                e_2.a(PhotoUnsubscribeAction.create(network))

                        );

                        network.a(photoFile, statusText, new com.androidsocialnetworks.lib.c.c_2() {
                            @Override
                            public void a(final int snId) {
                                if(!subscriber.b()) {
                                    subscriber.a(snId);
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.a(
                                        createSocialException(snId, "post message", reason)
                                );
                            }
                        });
                    }
                }

        );
    }

    public static f_2<Integer> addFriendObservable(final d_2 network, final String id) {

        return f_2.a(
                new f_2.a_2<Integer>() {
                    @Override
                    public void call(final l<? super Integer> subscriber) {
                        subscriber.a(
                                e_2.a(NetworkLoadAction.create(network))
                        );

                        network.a(id, new com.androidsocialnetworks.lib.c.d_2() {
                            @Override
                            public void a(final int provider, final String idFriend) {
                                if(!subscriber.b()) {
                                    subscriber.a(provider);
                                    subscriber.a();
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.a(
                                        createSocialException(snId, "post photo", reason)
                                );
                            }
                        });
                    }
                }
        );
    }

    public static f_2<Integer> removeFriendObservable(final d_2 network, final String id) {
        return f_2.a(
                new f_2.a_2<Integer>() {
                    @Override
                    public void call(final l<? super Integer> subscriber) {
                        subscriber.a(
                                e_2.a(NetworkHideAction.create(network))
                        );

                        network.a(id, new com.androidsocialnetworks.lib.c.e_2() {
                            @Override
                            public void a(final int provider, final String idFriend) {
                                if(!subscriber.b()) {
                                    subscriber.a(provider);
                                    subscriber.a();
                                }
                            }

                            @Override
                            public void onError(final int snId, final String s, final String reason, final Object o) {
                                subscriber.a(
                                        createSocialException(snId, "remove friend", reason)
                                );
                            }
                        });
                    }
                }
        );
    }

    public static f_2<Boolean> checkFriendObservable(final d_2 network, final String id) {
        return f_2.a(new f_2.a_2<Boolean>() {
            @Override
            public void call(final l<? super Boolean> subscriber) {
                subscriber.a(
                        e_2.a(NetworkDisconnectAction.create(network))
                );

                a_2 listener = new a_2() {
                    @Override
                    public void a(final int provider, final String idFriend, final boolean isFriend) {
                        if(!subscriber.b()) {
                            subscriber.a(isFriend);
                            if(!subscriber.b()) {
                                subscriber.a();
                            }
                        }
                    }

                    @Override
                    public void onError(final int snId, final String s, final String reason, final Object o) {
                        subscriber.a(
                                createSocialException(snId, "check is Friend", reason)
                        );

                    }
                };

                try {
                    network.a(id, listener);

                } catch (com.androidsocialnetworks.lib.f_2 e) {

                    if("Request is already running".equals(e.getMessage())) {
                        // stop the running request and retry
                        network.f();
                        network.a(id, listener);
                    } else {
                        throw e;
                    }

                }
            }
        });
    }




    public static m startSNcheckRoutine(
            Context context,
            final d_2 network,
            final ProfileReactiveDataset datset,
            final RpcApi rpcApi,
            final ObjectMapper mapper) {
        return f_2.b(requestPersonObservable(network), datset.update(),
                Pair::create)
                .h(orgPair -> { SocialPerson person = orgPair.first;

                    Profile dynamicProfile = orgPair.second;


                    SocialNetwork currSocialNetwork = Utils.getBrivivelSocialNetworkById(network.m());
                    String currSocialNetworkName = currSocialNetwork.name();
                    String profileSNParamUserId = dynamicProfile.social.get(currSocialNetworkName);


                    if(TextUtils.isEmpty(profileSNParamUserId)) {
                        return Utils.profileConnectAndFill(person, network, rpcApi, mapper)
                                .b(dummy -> datset.update())
                                .k(p -> "new SN connected")
                                .m(e -> "new SN connect failed");
                    } else {
                        if(!profileSNParamUserId.equals(person.a) &&
                                !isLast(currSocialNetworkName, dynamicProfile.social) &&
                                5 != network.m()) {
                            // looks like connected to other
                            // need to prompt user
                            return showYesNoDialog(
                                    context, context.getString(R.string.replace_social_network_question),

                                    context.getString(R.string.do_you_want_to_change_this_acoount)
                                   )
                                    .h(
                                            (Boolean userVote) ->  {
                                                if(userVote) {
                                                    // user decided to replace sn account:
                                                    // disconnect the old one, then connect again

                                                    return rpcApi.profileDisconnect(currSocialNetwork, profileSNParamUserId)
                                                            .a(

                                                                    dummy -> {
                                                                        return Utils.profileConnectAndFill(person, network, rpcApi, mapper);
                                                                    }

                                                            )
                                                            .b(dummy -> datset.update())
                                                            .k(p -> "SN reconnected")
                                                            .m(e -> "SN reconnection failed");
                                                } else {
                                                    return f_2.b("User dont want to reconnect SN");
                                                }
                                            }
                                    );
                        } else {
                            // no need to reconnect
                            return f_2.b("SN is the same, OK");
                        }
                    }

                }).a(
                    message -> g.a.a_2.a(message),
                    e -> g.a.a_2.b(e, "Error while SN check routine")
                );

    }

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

    public static f_2<Boolean> showYesNoDialog(
            final Context context,
            final String title,
            final String message
    ) {
        return f_2.a(new f_2.a_2<Boolean>() {
            @Override
            public void call(final l<? super Boolean> subscriber) {
                rx.c.b_2<Boolean> callback = answerYes -> {
                    if (!subscriber.b()) {
                        subscriber.a(answerYes);
                        if(!subscriber.b()) {
                            subscriber.a();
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
        }).b(
                rx.a.b.a_2.a()
        );
    }
}
