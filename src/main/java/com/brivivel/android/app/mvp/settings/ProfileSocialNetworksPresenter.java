/*
 * Defines the contract between the social-network settings screen and its presenter. The presenter
 * receives login and person-request callbacks from the social library, drives connect, disconnect
 * and avatar lookup for a given network, and reports outcomes back through the nested View.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

public interface ProfileSocialNetworksPresenter
    extends OnLoginCompleteListener, OnRequestSocialPersonCompleteListener, Presenter<ProfileSocialNetworksPresenter.View> {

    /**
     * Connect and disconnect requests act only once a manager has been attached through this call.
     */
    void attachSocialManager(SocialNetworkManager socialManager);

    void connectToNetwork(SocialNetwork sn, String method);

    void disconnectFromNetwork(SocialNetwork sn, String method);

    void getUserAvatar(SocialNetwork sn);

    String getSocialNetworkName(Profile profile, String sn);


    /**
     * Callbacks the presenter uses to report results, with failures from every action arriving
     * through onSocialCommunicationError.
     */
    interface View {
        void onSocialNetworkConnected(SocialPerson p);

        void onSocialNetworkDisconnected(SocialNetwork sn);

        void onSocialDataUpdated(HubSettings settings, Profile profile);

        void onSocialAvatarReceived(SocialNetwork sn, Uri url);

        void onSocialCommunicationError(Throwable throwable);
    }
}
