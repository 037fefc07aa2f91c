package com.brivivel.android.app.fragments.guide;

import android.content.Context;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

/**
 * Hands out the Twitter network of the app (the guide's Twitter feature connects it to post tweets).
 * <p>
 * One {@link SocialNetworkManager}, built with the app's keys, serves the whole process: it is set up
 * by {@link #init(Context)} at each start of the application or given by {@link #init(SocialNetworkManager)}.
 */
public final class SocialNetworkProvider {

    private static SocialNetworkManager socialNetworkManager;

    private SocialNetworkProvider() {
    }

    /** Builds the app's social networks for the application, each time it starts. */
    public static synchronized void init(Context context) {
        socialNetworkManager = SocialManagerUtils.initializeSocialManager(context.getApplicationContext());
    }

    /** Uses the given manager's networks from now on. */
    public static synchronized void init(SocialNetworkManager manager) {
        if (manager == null) {
            throw new NullPointerException("manager == null");
        }
        socialNetworkManager = manager;
    }

    /** The app's Twitter network. */
    public static synchronized SocialNetwork getInstance() {
        if (socialNetworkManager == null) {
            throw new IllegalStateException("SocialNetworkProvider.init(..) has not been called");
        }
        return socialNetworkManager.getTwitterSocialNetwork();
    }
}
