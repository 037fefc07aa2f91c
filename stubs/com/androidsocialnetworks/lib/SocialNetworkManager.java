// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers:
// holds the configured networks (Twitter, LinkedIn, Google+, Facebook, Salesforce Chatter), all of which are
// stand-ins whose logins succeed with a stand-in token (see SocialNetwork); reports itself initialized once attached
// to a fragment.
package com.androidsocialnetworks.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocialNetworkManager {
    private static final int TWITTER = 1;
    private static final int LINKED_IN = 2;
    private static final int GOOGLE_PLUS = 3;
    private static final int FACEBOOK = 4;
    private static final int SALESFORCE_CHATTER = 5;

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    private final Map<Integer, SocialNetwork> networks;
    private OnInitializationCompleteListener onInitializationCompleteListener;
    private Fragment fragment;

    SocialNetworkManager(Map<Integer, SocialNetwork> networks) {
        this.networks = networks;
    }

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        onInitializationCompleteListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Attaches the manager to the fragment it works for; the networks are then ready. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        if (onInitializationCompleteListener != null) {
            onInitializationCompleteListener.onSocialNetworkManagerInitialized();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The body is empty in this stub, so results of login activities are not passed on to any
     * network, while the library forwards them to its networks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        fragment = null;
    }

    public SocialNetwork getTwitterSocialNetwork() {
        return getSocialNetwork(TWITTER);
    }

    public SocialNetwork getLinkedInSocialNetwork() {
        return getSocialNetwork(LINKED_IN);
    }

    public SocialNetwork getSocialNetwork(int socialNetworkID) {
        SocialNetwork network = networks.get(socialNetworkID);
        if (network == null) {
            throw new SocialNetworkException("Social network with id = " + socialNetworkID + " wasn't initialized");
        }
        return network;
    }

    public List<SocialNetwork> getInitializedSocialNetworks() {
        return Collections.unmodifiableList(new ArrayList<>(networks.values()));
    }

    public static class Builder {
        private final Map<Integer, SocialNetwork> networks = new LinkedHashMap<>();
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder from(Context context) {
            return new Builder(context);
        }

        /**
         * The consumer key and secret are ignored here, as are the credentials given to linkedIn
         * and salesforceChatter; the library passes them to the network it creates.
         */
        public Builder twitter(String consumerKey, String consumerSecret) {
            return add(TWITTER, "Twitter");
        }

        public Builder linkedIn(String consumerKey, String consumerSecret, String permissions) {
            return add(LINKED_IN, "LinkedIn");
        }

        public Builder googlePlus() {
            return add(GOOGLE_PLUS, "Google+");
        }

        public Builder facebook() {
            return add(FACEBOOK, "Facebook");
        }

        public Builder salesforceChatter(String consumerKey, String consumerSecret, String redirectUrl) {
            return add(SALESFORCE_CHATTER, "Salesforce Chatter");
        }

        private Builder add(int id, String name) {
            networks.put(id, new SocialNetwork(id, name, context));
            return this;
        }

        public SocialNetworkManager build() {
            return new SocialNetworkManager(new LinkedHashMap<>(networks));
        }
    }
}
