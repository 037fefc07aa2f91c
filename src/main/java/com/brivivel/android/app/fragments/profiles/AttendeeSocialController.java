/*
 * Builds the attendee profile's four social network buttons and keeps them in sync with the
 * attendee, whether the profile is the signed-in user's own, and the hub settings. On every
 * combined update, bindView shows a button only when the hub enables that network and the attendee
 * has an id for it, and it hides the whole row when all four buttons are hidden. Facebook and
 * Google+ buttons just open a profile link. Twitter and LinkedIn buttons first ask the library
 * client whether to offer a follow entry. That entry logs in, adds the friend and then rebuilds
 * the button. Every Rx subscription goes into one CompositeSubscription that is returned to the
 * caller.
 */
package com.brivivel.android.app.fragments.profiles;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.*;
import com.androidsocialnetworks.lib.SocialNetworkManager;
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
    /**
     * Holds the same four buttons in Facebook, Twitter, LinkedIn, Google+ order, and bindView
     * scans it to decide the row's visibility.
     */
    @BindViews({R.id.attendee_facebook, R.id.attendee_twitter, R.id.attendee_linkedin, R.id.attendee_googleplus})
    List<View> allViews;

    // set by AttendeeSocialController_MembersInjector
    ProfileReactiveDataset mProfileReactiveDataset;
    /**
     * bindView reads this field immediately, so injection must finish before bindView is called.
     */
    HubSettingsReactiveDataset mSettingsReactiveDataset;
    FlowUtils mFlowUtils;
    RpcApi rpcApi;
    ObjectMapper mMapper;

    private BaseAppActivity context;

    AttendeeSocialController() {}

    /**
     * The view must contain all four button ids, because the binding looks up each one as
     * required. Unsubscribing the returned subscription stops the updates, the friend checks and
     * any connect that is still running.
     */
    public Subscription bindView(View view, AttendeeProfileHost host, SocialNetworkManager socialManager, BaseAppActivity context) {
        this.context = context;

        ButterKnife.bind(this, view);
        Observable<Attendee> attendee = host.getAttendeeObservable();
        Observable<Boolean> isMe = host.isMe();

        CompositeSubscription subscriptions = new CompositeSubscription();

        // Emits only after attendee, isMe and settings have each emitted once, then again whenever
        // any of them changes. Each emission reruns the whole block on the main thread.
        subscriptions.add(
            Observable.combineLatest(attendee, isMe, mSettingsReactiveDataset.getUpdates(),
                    (at, me, settings) -> Triple.create(at, settings, me))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    triple -> {
                        Attendee at = triple.first;
                        HubSettings hubSettings = triple.second;
                        boolean me = triple.third;
                        // A missing key yields null, which setFieldVisibility treats as empty.
                        Map<String, String> social = at.profile.social;

                        setFieldVisibility(social.get("twitter"), hubSettings.twitterLogin, mTwitterButton);
                        setFieldVisibility(social.get("linkedin"), hubSettings.linkedinLogin, mLinkedInButton);
                        setFieldVisibility(social.get("google"), hubSettings.googleLogin, mGooglePlusButton);
                        setFieldVisibility(social.get("facebook"), hubSettings.facebookLogin, mFacebookButton);

                        // Starts at GONE and stops at the first button that is not GONE. Example:
                        // Facebook GONE, Twitter GONE, LinkedIn VISIBLE makes the row VISIBLE
                        // after three steps, while four GONE buttons leave the row GONE.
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

                        // The callable runs only when the user picks the profile entry, so a
                        // metadata parse failure shows up at click time and is caught there.
                        peculiarSocialNetworkButton(
                            mTwitterButton,
                            new SocialButtonSpec(
                                this.context.getString(R.string.follow_on_twitter),
                                this.context.getString(R.string.show_twitter_profile),
                                socialManager.getTwitterSocialNetwork(),
                                SocialNetwork.twitter
                            ),
                            social.get("twitter"),
                            () -> {
                                // Parses the JSON string stored under "twitter_metadata" into a
                                // String-to-String map.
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
                                // Falls back to "nickname" when "name" is null or empty, and the
                                // result becomes the link target.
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
                                socialManager.getLinkedInSocialNetwork(),
                                SocialNetwork.linkedin
                            ),
                            social.get("linkedin"),
                            () -> {
                                // For LinkedIn, the link comes from "profileURL" in the parsed
                                // "linkedin_metadata" rather than from the social id.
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
                        Timber.e(e, "can not load attendee");
                    }
                )
        );

        return subscriptions;
    }

    /**
     * Tapping opens a one-item dialog, and choosing that item builds the link from the network and
     * the attendee's id, then opens it in the browser.
     */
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

    /**
     * Waits for the signed-in state, decides whether to offer a follow entry, then enables the
     * button and installs its dialog. Each emission of loginedState repeats this and replaces the
     * click handler.
     */
    private void peculiarSocialNetworkButton(View view,
                                             SocialButtonSpec spec,
                                             String userSocialId,
                                             Callable<String> userNameLaquer,
                                             boolean connectionsAllowed,
                                             boolean isProfileOfLoginedUser,
                                             CompositeSubscription subscriptions) {
        subscriptions.add(
            mFlowUtils.loginedState()
                .flatMap((Func1<Boolean, Single<Boolean>>) logined -> {
                    // The friend check runs only for a signed-in user viewing someone else's
                    // profile, when the hub allows connections and the client is already
                    // connected. Every other case offers no follow entry.
                    if (logined && connectionsAllowed && !isProfileOfLoginedUser) {
                        com.androidsocialnetworks.lib.SocialNetwork client = spec.client;
                        if (client.isConnected()) {
                            // The check's result is negated into addFriend, and an error counts as
                            // "not a friend". Example: already friends gives true, which becomes
                            // false and shows only the profile entry. A failed check gives false,
                            // which becomes true and offers follow.
                            return SocialManagerUtils.checkFriendObservable(client, userSocialId)
                                .onErrorResumeNext(error -> Observable.just(false))
                                .map(RxUtils.not)
                                .toSingle();
                        }
                    }
                    return Single.just(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<Boolean>) addFriend -> {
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
                                    // Index 0 is always the profile entry because it is added
                                    // first. Index 1 exists only when addFriend was true.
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

    /**
     * Logs the client in, then sends the friend request for userSocialId. The other parameters are
     * passed through so the button can be rebuilt when the flow ends.
     */
    private void connectAction(View view,
                               SocialButtonSpec spec,
                               String userSocialId,
                               Callable<String> userNameLaquer,
                               boolean connectionsAllowed,
                               boolean isProfileOfLoginedUser,
                               CompositeSubscription subscriptions) {
        // Blocks a second start while the login and the request are pending. The rebuilt button
        // enables itself again.
        view.setEnabled(false);

        // doOnUnsubscribe calls peculiarSocialNetworkButton again when this chain ends, fails or
        // is unsubscribed, so the menu is rebuilt from a fresh friend check.
        subscriptions.add(
            SocialManagerUtils.loginObservable(spec.client)
                .flatMap(loginResult -> SocialManagerUtils.addFriendObservable(spec.client, userSocialId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> peculiarSocialNetworkButton(
                    view,
                    spec,
                    userSocialId,
                    userNameLaquer,
                    connectionsAllowed,
                    isProfileOfLoginedUser,
                    subscriptions)
                )
                .subscribe(
                    result -> {
                        // Starts the social network check routine and tracks it in the same
                        // composite, so it stops together with everything else.
                        if (context != null) {
                            subscriptions.add(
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
                        // Errors from either the login or the friend request end up here.
                        Timber.e(e, "can not add friend %s to SN %s", userSocialId, spec.client);
                        if (context != null) {
                            Utils.showAlert(context, context.getString(R.string.connection_failed));
                        }
                    }
                )
        );
    }

    /**
     * Example: an enabled network with an id of "" or null gives GONE, and a disabled network
     * gives GONE whatever the id.
     */
    private static void setFieldVisibility(String socialString, boolean needToBeVisible, View view) {
        view.setVisibility(needToBeVisible && !TextUtils.isEmpty(socialString) ? View.VISIBLE : View.GONE);
    }

    /**
     * Pairs the library client used for login and friend calls with the app's network value used
     * to build profile links.
     */
    private static class SocialButtonSpec {
        final String followLabel;
        final String showProfileLabel;
        final com.androidsocialnetworks.lib.SocialNetwork client;
        final SocialNetwork network;

        private SocialButtonSpec(String followLabel, String showProfileLabel, com.androidsocialnetworks.lib.SocialNetwork client, SocialNetwork network) {
            this.followLabel = followLabel;
            this.showProfileLabel = showProfileLabel;
            this.client = client;
            this.network = network;
        }
    }
}
