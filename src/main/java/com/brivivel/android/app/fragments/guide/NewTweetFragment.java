/*
 * Lets the user write a tweet and posts it with their connected Twitter account. The text from the
 * arguments fills the editor only on first creation. A counter of characters left is refreshed
 * after every edit. The send menu item checks the text and the connection and builds a twitter4j
 * client from the app's key and the user's token. It then posts and, back on the main thread,
 * either confirms and closes the fragment or reports the error. mSending keeps a second send from
 * starting while one is in flight.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.androidsocialnetworks.lib.AccessToken;
import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Composes a tweet and posts it with the attendee's connected Twitter account.
 */
public class NewTweetFragment extends BaseAppFragment {

    /**
     * Arguments key of the text the editor starts with.
     */
    private static final String PARAM_TEXT = "NewTweetFragment.PARAM_TEXT";

    /**
     * Menu item id matched in onOptionsItemSelected.
     */
    private static final int MENU_SEND = 1;

    /** The longest tweet Twitter takes. */
    static final int MAX_TWEET_LENGTH = 280;

    @BindView(R.id.tweet_edit_text) EditText mTweetEditText;
    @BindView(R.id.tweet_counter) TextView mCounterTextView;

    /**
     * True from the start of a post until its result or error arrives on the main thread.
     */
    private boolean mSending;

    /**
     * The text may be null; the editor then starts empty.
     */
    public static NewTweetFragment newInstance(String text) {
        final Bundle arguments = new Bundle();
        arguments.putString(PARAM_TEXT, text);

        final NewTweetFragment fragment = new NewTweetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_tweet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the send item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTweetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Refreshing after each change keeps the counter in step with typing, pasting and
            // deleting.
            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });

        // On recreation the editor restores the user's own text, so the argument must not
        // overwrite it.
        if (savedInstanceState == null) {
            final String text = getArguments().getString(PARAM_TEXT);
            mTweetEditText.setText(text);
            // Puts the cursor after the prefilled text so typing continues it.
            mTweetEditText.setSelection(mTweetEditText.length());
        }
        updateCounter();
        mTweetEditText.requestFocus();
    }

    private void updateCounter() {
        // Counts the untrimmed length: 300 characters show -20 in red, and exactly 280 show 0 in
        // gray.
        final int left = MAX_TWEET_LENGTH - mTweetEditText.length();
        mCounterTextView.setText(String.valueOf(left));
        mCounterTextView.setTextColor(left < 0 ? Color.RED : Color.GRAY);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final MenuItem item = menu.add(Menu.NONE, MENU_SEND, Menu.NONE, getString(R.string.tweet));
        item.setIcon(R.drawable.ic_send);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Menu icons are tinted with the app's foreground colour so they match the toolbar.
        MenuTint.colorIcons(getActivity(), menu, getBaseActivity().getAppColors().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == MENU_SEND) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void send() {
        // Checks run in order: an ongoing send, then emptiness and length after trimming. Because
        // the text is trimmed, 285 characters ending in 10 spaces pass as 275 even though the
        // counter showed -5.
        final String text = mTweetEditText.getText().toString().trim();
        if (mSending) {
            return;
        } else if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), R.string.message_is_empty, Toast.LENGTH_SHORT).show();
            return;
        } else if (text.length() > MAX_TWEET_LENGTH) {
            Toast.makeText(getActivity(), R.string.tweet_is_too_long, Toast.LENGTH_SHORT).show();
            return;
        }

        final SocialNetwork twitterNetwork = socialNetworkManager.getTwitterSocialNetwork();
        // A token is read only from a connected network; otherwise the user is asked to connect
        // first.
        final AccessToken accessToken = twitterNetwork.isConnected() ? twitterNetwork.getAccessToken() : null;
        if (accessToken == null) {
            Toast.makeText(getActivity(), R.string.please_connect_twitter, Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the request so further taps return early until a callback clears it.
        mSending = true;
        addOnDestroyViewSubscription(post(getTwitter(accessToken), text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    mSending = false;
                    Toast.makeText(getActivity(), R.string.tweet_sent, Toast.LENGTH_SHORT).show();
                    closeFragment();
                }, error -> {
                    mSending = false;
                    Utils.userError(getActivity(), error, getString(R.string.could_not_proceed_at_the_moment_error), "can not post the tweet");
                }));
    }

    private Twitter getTwitter(AccessToken accessToken) {
        // A new client is built for each send, combining the app's consumer key and secret from
        // resources with the user's token and secret.
        final Configuration configuration = new ConfigurationBuilder()
                .setOAuthConsumerKey(getString(R.string.twitter_key))
                .setOAuthConsumerSecret(getString(R.string.twitter_secret))
                .build();

        final Twitter twitter = new TwitterFactory(configuration).getInstance();
        twitter.setOAuthAccessToken(new twitter4j.auth.AccessToken(accessToken.token, accessToken.secret));
        return twitter;
    }

    /**
     * The checked TwitterException is wrapped as a RuntimeException so it can leave the lambda and
     * reach the subscriber's error callback.
     */
    private static Observable<Status> post(Twitter twitter, String text) {
        return RxUtils.async(() -> {
            try {
                return twitter.updateStatus(text);
            } catch (TwitterException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_tweet);
    }
}
