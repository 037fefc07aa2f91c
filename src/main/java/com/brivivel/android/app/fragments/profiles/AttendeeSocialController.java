package com.brivivel.android.app.fragments.profiles;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.d_2;
import com.androidsocialnetworks.lib.g_2;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class AttendeeSocialController {

    @BindView(R.id.attendee_facebook) View mFacebookButton;
    @BindView(R.id.attendee_twitter) View mTwitterButton;
    @BindView(R.id.attendee_linkedin) View mLinkedInButton;
    @BindView(R.id.attendee_googleplus) View mGooglePlusButton;
    @BindViews({R.id.attendee_facebook, R.id.attendee_twitter, R.id.attendee_linkedin, R.id.attendee_googleplus})
    List<View> allViews;

    // set by AttendeeSocialController_MembersInjector
    ProfileReactiveDataset mProfileReactiveDataset;
    HubSettingsReactiveDataset mSettingsReactiveDataset;
    FlowUtils mFlowUtils;
    RpcApi rpcApi;
    ObjectMapper mMapper;

    private BaseAppActivity context;

    AttendeeSocialController() {}

    public Subscription bindView(View view, AttendeeProfileHost host, g_2 socialManager, BaseAppActivity context) {
        this.context = context;

        ButterKnife.a(this, view);
        Observable<Attendee> attendee = host.getAttendeeObservable();
        Observable<Boolean> isMe = host.isMe();

        CompositeSubscription subscriptions = new CompositeSubscription();

        subscriptions.a(
            Observable.a(attendee, isMe, mSettingsReactiveDataset.getUpdates(),
                    (at, me, settings) -> Triple.create(at, settings, me))
                .a(AndroidSchedulers.a())
                .a(
                    triple -> {
                        Attendee at = triple.first;
                        HubSettings hubSettings = triple.second;
                        boolean me = triple.third;
                        Map<String, String> social = at.profile.social;

                        setFieldVisibility(social.get("twitter"), hubSettings.twitterLogin, mTwitterButton);
                        setFieldVisibility(social.get("linkedin"), hubSettings.linkedinLogin, mLinkedInButton);
                        setFieldVisibility(social.get("google"), hubSettings.googleLogin, mGooglePlusButton);
                        setFieldVisibility(social.get("facebook"), hubSettings.facebookLogin, mFacebookButton);

                        int visibility = View.GONE;
                        for (int i = 0; i < allViews.size() && visibility == View.GONE; i++) {
                            visibility = allViews.get(i).getVisibility();
                        }
                        view.setVisibility(visibility);

                        simpleSocialNetworkButton(
                            mFacebookButton,
                            this.context.getString(R.string.show_facebook_profile),
                            SocialNetwork.facebook,
                            social.get("facebook")
                        );

                        simpleSocialNetworkButton(
                            mGooglePlusButton,
                            this.context.getString(R.string.show_googleplus_profile),
                            SocialNetwork.google,
                            social.get("google")
                        );

                        peculiarSocialNetworkButton(
                            mTwitterButton,
                            new SocialButtonSpec(
                                this.context.getString(R.string.follow_on_twitter),
                                this.context.getString(R.string.show_twitter_profile),
                                socialManager.b(),
                                SocialNetwork.twitter
                            ),
                            social.get("twitter"),
                            () -> {
                                String twitterMetaData = at.profile.settings.get("twitter_metadata");
                                Map<String, String> metadataMap = mMapper.readValue(
                                    twitterMetaData,
                                    mMapper.getTypeFactory()
                                        .constructMapType(
                                            HashMap.class,
                                            String.class,
                                            String.class
                                        )
                                );
                                String name = metadataMap.get("name");
                                if (TextUtils.isEmpty(name)) {
                                    name = metadataMap.get("nickname");
                                }
                                return name;
                            },
                            hubSettings.twitterConnections,
                            me,
                            subscriptions
                        );

                        peculiarSocialNetworkButton(
                            mLinkedInButton,
                            new SocialButtonSpec(
                                this.context.getString(R.string.connect_on_linkedin),
                                this.context.getString(R.string.show_linkedin_profile),
                                socialManager.c(),
                                SocialNetwork.linkedin
                            ),
                            social.get("linkedin"),
                            () -> {
                                String linkedinMetaData = at.profile.settings.get("linkedin_metadata");
                                Map<String, String> metadataMap = mMapper.readValue(
                                    linkedinMetaData,
                                    mMapper.getTypeFactory()
                                        .constructMapType(
                                            HashMap.class,
                                            String.class,
                                            String.class
                                        )
                                );
                                return metadataMap.get("profileURL");
                            },
                            hubSettings.linkedinConnections,
                            me,
                            subscriptions
                        );
                    },
                    e -> {
                        Timber.b(e, "can not load attendee");
                    }
                )
        );

        return subscriptions;
    }

    private void simpleSocialNetworkButton(View view,
                                           String showProfileLabel,
                                           SocialNetwork network,
                                           String userId) {
        view.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(new ArrayAdapter<>(
                        context,
                        R.layout.dialog_text_item,
                        Collections.singletonList(showProfileLabel)),
                    (dialog1, which) -> {
                        String link = Utils.getValidSocialNetworkLink(network, userId);
                        IntentUtils.openBrowser(context, link);
                    }
                )
                .create();
            dialog.show();
        });
    }

    private void peculiarSocialNetworkButton(View view,
                                             SocialButtonSpec spec,
                                             String userSocialId,
                                             Callable<String> userNameLaquer,
                                             boolean connectionsAllowed,
                                             boolean isProfileOfLoginedUser,
                                             CompositeSubscription subscriptions) {
        subscriptions.a(
            mFlowUtils.loginedState()
                .a((Func1<Boolean, Single<Boolean>>) logined -> {
                    if (logined && connectionsAllowed && !isProfileOfLoginedUser) {
                        d_2 client = spec.client;
                        if (client.j()) {
                            return SocialManagerUtils.checkFriendObservable(client, userSocialId)
                                .l(error -> Observable.b(false))
                                .k(RxUtils.not)
                                .b();
                        }
                    }
                    return Single.a(false);
                })
                .a(AndroidSchedulers.a())
                .a((Action1<Boolean>) addFriend -> {
                    List<String> menuItems = new ArrayList<>(2);
                    menuItems.add(spec.showProfileLabel);
                    if (addFriend) {
                        menuItems.add(spec.followLabel);
                    }
                    view.setEnabled(true);
                    view.setOnClickListener(v -> {
                        AlertDialog dialog = new AlertDialog.Builder(context)
                            .setAdapter(new ArrayAdapter<>(
                                    context,
                                    R.layout.dialog_text_item,
                                    menuItems),
                                (dialog1, which) -> {
                                    if (which == 0) {
                                        // showing profile
                                        try {
                                            String userName = userNameLaquer.call();
                                            String link = Utils.getValidSocialNetworkLink(spec.network, userName);
                                            IntentUtils.openBrowser(context, link);
                                        } catch (Throwable e) {
                                            Utils.userError(
                                                context,
                                                e,
                                                context.getString(R.string.can_not_open_profile_error),
                                                spec.network + " profile open error"
                                            );
                                        }

                                    } else {
                                        // adding to friends
                                        connectAction(view, spec, userSocialId, userNameLaquer, connectionsAllowed, isProfileOfLoginedUser, subscriptions);
                                    }
                                }
                            )
                            .create();
                        dialog.show();
                    });
                })
        );
    }

    private void connectAction(View view,
                               SocialButtonSpec spec,
                               String userSocialId,
                               Callable<String> userNameLaquer,
                               boolean connectionsAllowed,
                               boolean isProfileOfLoginedUser,
                               CompositeSubscription subscriptions) {
        view.setEnabled(false);

        subscriptions.a(
            SocialManagerUtils.loginObservable(spec.client)
                .h(loginResult -> SocialManagerUtils.addFriendObservable(spec.client, userSocialId))
                .a(AndroidSchedulers.a())
                .d(() -> peculiarSocialNetworkButton(
                    view,
                    spec,
                    userSocialId,
                    userNameLaquer,
                    connectionsAllowed,
                    isProfileOfLoginedUser,
                    subscriptions)
                )
                .a(
                    result -> {
                        if (context != null) {
                            subscriptions.a(
                                SocialManagerUtils.startSNcheckRoutine(
                                    context,
                                    spec.client,
                                    mProfileReactiveDataset,
                                    rpcApi,
                                    mMapper
                                )
                            );
                        }
                    },
                    e -> {
                        Timber.b(e, "can not add friend %s to SN %s", userSocialId, spec.client);
                        if (context != null) {
                            Utils.showAlert(context, context.getString(R.string.connection_failed));
                        }
                    }
                )
        );
    }

    private static void setFieldVisibility(String socialString, boolean needToBeVisible, View view) {
        view.setVisibility(needToBeVisible && !TextUtils.isEmpty(socialString) ? View.VISIBLE : View.GONE);
    }

    private static class SocialButtonSpec {
        final String followLabel;
        final String showProfileLabel;
        final d_2 client;
        final SocialNetwork network;

        private SocialButtonSpec(String followLabel, String showProfileLabel, d_2 client, SocialNetwork network) {
            this.followLabel = followLabel;
            this.showProfileLabel = showProfileLabel;
            this.client = client;
            this.network = network;
        }
    }
}
