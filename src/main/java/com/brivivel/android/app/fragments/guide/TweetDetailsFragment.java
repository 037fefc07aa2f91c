/*
 * Shows one tweet, chosen by the id in its arguments, and lets the user reply to it, favorite it
 * or retweet it. Once the social network manager signals it is ready, onViewCreated builds a
 * Twitter client. The client uses the user's token if they connected Twitter and the app's token
 * otherwise, and it fetches the status off the main thread. The status is then combined with hub
 * settings to fill the views. That chain stores the client, the shown status and the connection
 * flag in fields that the click handlers read later, and favorite and retweet toggle the
 * server-side state and recolor their button from the result.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TweetDetailsFragment extends BaseAppFragment
        implements AppStageInjectable {

    /**
     * Bundle keys that newInstance writes and that getStatusID and getTitle read back.
     */
    private static final String PARAM_FEATURE_TITLE = "TweetDetailsFragment.PARAM_FEATURE_TITLE";
    private static final String PARAM_TWEET_ID = "TweetDetailsFragment.PARAM_TWEET_ID";

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.source)
    TextView mSource;
    @BindView(R.id.retweet)
    ImageView mRetweet;
    @BindView(R.id.star)
    ImageView mStar;
    @BindView(R.id.tweet_text)
    TextView mTweetText;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.web_site)
    TextView mWebSite;
    /**
     * Set through injectMembers before the view is created; onViewCreated subscribes to its
     * updates.
     */
    HubSettingsReactiveDataset mHubSettingsReactiveDataset;

    private Twitter mTwitter;
    /**
     * Starts as false and turns true in onSocialNetworkManagerInitialized. Because it is a
     * BehaviorSubject, a subscriber that arrives later still gets the latest value at once.
     */
    private BehaviorSubject<Boolean> mIsSMInitializedObservable =
            BehaviorSubject.create(false);
    /**
     * Null until the first status arrives. For a retweet it holds the original tweet, not the
     * retweet wrapper.
     */
    private Status mStatus;
    /**
     * Written by the load chain and read by the click handlers. It stays false until the manager
     * is ready, so earlier clicks only show the connect-Twitter message.
     */
    private boolean mIsUserConnectedTwitter;

    /**
     * The status id is kept as a string and parsed only when needed; see getStatusID.
     */
    public static TweetDetailsFragment newInstance(String featureTitle, String statusId) {
        Bundle arguments = new Bundle();
        arguments.putString(PARAM_FEATURE_TITLE, featureTitle);
        arguments.putString(PARAM_TWEET_ID, statusId);

        TweetDetailsFragment fragment = new TweetDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tweet_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // combineLatest emits only after both the tweet and the hub settings have produced a
        // value. It emits again on each settings update, reusing the last tweet, so the views are
        // refilled without another network call.
        addOnDestroyViewSubscription(
                Observable.combineLatest(
                        isUserConnectedTwitter()
                                .map(isLoggedIn -> {
                                    // Recorded before the client is chosen, so the handlers see
                                    // the same connection state that picked the credentials.
                                    mIsUserConnectedTwitter = isLoggedIn;
                                    if (isLoggedIn) {
                                        com.androidsocialnetworks.lib.AccessToken accessToken = socialNetworkManager.getTwitterSocialNetwork().getAccessToken();
                                        return getTwitter(accessToken.token, accessToken.secret);
                                    }
                                    // Without a connected account the tweet is read with the app's
                                    // own credentials from string resources. It still shows, but
                                    // the actions stay blocked by the flag.
                                    return getTwitter(getString(R.string.twitter_access_token),
                                            getString(R.string.twitter_access_secret));
                                }).map(twitter -> {
                            // Kept so star and retweet reuse this client instead of building
                            // another.
                            mTwitter = twitter;
                            return twitter;
                        }).flatMap(twitter ->
                                RxUtils.async(() -> {
                                    try {
                                        // The checked TwitterException is wrapped in a
                                        // RuntimeException so it can be thrown from the lambda.
                                        return twitter.showStatus(getStatusID());
                                    } catch (TwitterException e) {
                                        throw new RuntimeException(e);
                                    }
                                })),
                        mHubSettingsReactiveDataset.getUpdates(),
                        Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            // A retweet is swapped for the tweet it retweets. For example, when X
                            // retweets a tweet by Y, the screen shows Y's name, handle and text.
                            mStatus = pair.first.isRetweet() ? pair.first.getRetweetedStatus() : pair.first;

                            mTweetText.setText(mStatus.getText());
                            mTime.setText(Utils.getRelativeTimeSpanString(mStatus.getCreatedAt().getTime(), getActivity()));

                            User user = mStatus.getUser();
                            // The hub settings decide whether location and website appear. Each
                            // call gets the value, the target view and the hide flag.
                            Utils.setValueOrHide(user.getLocation(), mLocation, pair.second.hideProfileLocation);
                            Utils.setValueOrHide(user.getURL(), mWebSite, pair.second.hideProfileWebsite);
                            Picasso.with(getBaseActivity()).load(user.getBiggerProfileImageURL()).fit().into(mIcon);
                            // Surrounding whitespace is trimmed from the display name; the handle
                            // below gets an @ in front.
                            mUsername.setText(user.getName().trim());
                            mSource.setText("@" + user.getScreenName());

                            if (mIsUserConnectedTwitter) {
                                // update status of buttons based on web statuses, not from strict app's knowledge
                                updateActionButtons(mStatus);
                            }
                        }, e -> Utils.userError(getActivity(), e, getString(R.string.could_not_proceed_at_the_moment_error), "error while fetching tweet details"))
        );
    }

    private void handleTwitterNotConnected() {
        Toast.makeText(getBaseActivity(), R.string.please_connect_twitter, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.reply)
    public void onReplyClick() {
        // A connected user whose tweet has not loaded yet gets no response. Otherwise the composer
        // opens with the author's handle and a space, such as "@name ".
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
        } else if (mStatus != null) {
            String defaultReplyText = "@" + mStatus.getUser().getScreenName() + " ";
            getBaseActivity().switchContent(NewTweetFragment.newInstance(defaultReplyText));
        }
    }

    @OnClick(R.id.star)
    public void onStarClick() {
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
        } else {
            // The toggle runs through RxUtils.async, and the star is recolored on the main thread
            // from the new state that star returns.
            addOnPauseSubscription(
                    star().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateStar,
                                    e -> Toast.makeText(getBaseActivity(), R.string.error_during_adding_to_favorites, Toast.LENGTH_SHORT).show())
            );
        }
    }

    @OnClick(R.id.retweet)
    public void onRetweetClick() {
        if (!mIsUserConnectedTwitter) {
            handleTwitterNotConnected();
        } else {
            addOnPauseSubscription(
                    retweet().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateRetweet,
                                    e -> Toast.makeText(getBaseActivity(), R.string.error_during_retweeting, Toast.LENGTH_SHORT).show())
            );
        }
    }

    private void updateStar(boolean isFavorited) {
        // Favorited uses its own fixed color. Otherwise it uses the same neutral color the retweet
        // button uses when off.
        Utils.setImageViewOverrideColor(mStar, (isFavorited ? 0xFFF59E3D : 0xFFB3B3B3));
    }

    private void updateRetweet(boolean isRetweeted) {
        Utils.setImageViewOverrideColor(mRetweet, (isRetweeted ? 0xFF6E9337 : 0xFFB3B3B3));
    }

    /**
     * isFavorited and isRetweetedByMe are relative to the account whose token the client carries,
     * which is why onViewCreated calls this only for a connected user.
     */
    private void updateActionButtons(Status status) {
        updateStar(status.isFavorited());
        updateRetweet(status.isRetweetedByMe());
    }

    /**
     * Parses the id stored by newInstance. A missing or non-numeric value makes Long.valueOf throw
     * NumberFormatException.
     */
    private long getStatusID() {
        return Long.valueOf(getArguments().getString(PARAM_TWEET_ID));
    }

    /**
     * Builds a new client on each call. The consumer key and secret always come from string
     * resources; only the access token pair differs between the user and the app.
     */
    private Twitter getTwitter(String selectedAccessToken, String selectedAccessTokenSecret) {
        Configuration configuration = new ConfigurationBuilder()
                .setOAuthConsumerKey(getString(R.string.twitter_key))
                .setOAuthConsumerSecret(getString(R.string.twitter_secret))
                .build();

        Twitter twitter = new TwitterFactory(configuration).getInstance();
        twitter.setOAuthAccessToken(new AccessToken(selectedAccessToken, selectedAccessTokenSecret));
        return twitter;
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        // Emitting true lets isUserConnectedTwitter pass and starts loading the tweet.
        mIsSMInitializedObservable.onNext(true);
    }

    /**
     * Emits nothing while the manager is not ready. After that it emits the connection state each
     * time readiness is signaled, reading it at that moment.
     */
    private Observable<Boolean> isUserConnectedTwitter() {
        return mIsSMInitializedObservable
                .filter(smInitialized -> smInitialized)
                .map(smInitialized -> socialNetworkManager.getTwitterSocialNetwork().isConnected());
    }

    /**
     * Toggles rather than sets. It fetches the status again and removes a favorite that already
     * exists, made here or elsewhere, instead of adding it. It returns the new state, where true
     * means now favorited, and relies on mTwitter from the load chain.
     */
    private Observable<Boolean> star() {
        return RxUtils.<Boolean>async(() -> {
            try {
                Status status = mTwitter.showStatus(getStatusID());
                if (status.isFavorited()) {
                    mTwitter.destroyFavorite(getStatusID());
                    return false;
                } else {
                    mTwitter.createFavorite(getStatusID());
                    return true;
                }
            } catch (TwitterException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Same toggle pattern. Undoing deletes the user's own retweet by the id from
     * getCurrentUserRetweetId, while creating a retweet uses the original tweet's id.
     */
    private Observable<Boolean> retweet() {
        return RxUtils.<Boolean>async(() -> {
            try {
                Status status = mTwitter.showStatus(getStatusID());
                if (status.isRetweetedByMe()) {
                    mTwitter.destroyStatus(status.getCurrentUserRetweetId());
                    return false;
                } else {
                    mTwitter.retweetStatus(getStatusID());
                    return true;
                }
            } catch (TwitterException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Passes this fragment to the stage component so Dagger can fill
        // mHubSettingsReactiveDataset.
        appStageComponent.inject(this);
    }

    @Override
    public String getTitle(Context context) {
        // Uses the feature title given to newInstance, with the generic tweet string as the
        // fallback value passed to nullSafeResult.
        return Utils.nullSafeResult(
                () -> getArguments().getString(PARAM_FEATURE_TITLE),
                context.getString(R.string.tweet));
    }
}
