// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers.
// Third-party sign-in is not rebuilt: a network is never connected, and every login or request fails at once by
// calling its listener's onError(networkId, requestId, message, null); cancelling is a no-op (nothing is running).
package com.androidsocialnetworks.lib;

import com.androidsocialnetworks.lib.listener.OnCheckIsFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestAddFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestRemoveFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.androidsocialnetworks.lib.listener.base.SocialNetworkListener;

import java.io.File;

public class SocialNetwork {
    private static final String REQUEST_LOGIN = "SocialNetwork.REQUEST_LOGIN";
    private static final String REQUEST_GET_CURRENT_PERSON = "SocialNetwork.REQUEST_GET_CURRENT_PERSON";
    private static final String REQUEST_POST_MESSAGE = "SocialNetwork.REQUEST_POST_MESSAGE";
    private static final String REQUEST_POST_PHOTO = "SocialNetwork.REQUEST_POST_PHOTO";
    private static final String REQUEST_CHECK_IS_FRIEND = "SocialNetwork.REQUEST_CHECK_IS_FRIEND";
    private static final String REQUEST_ADD_FRIEND = "SocialNetwork.REQUEST_ADD_FRIEND";
    private static final String REQUEST_REMOVE_FRIEND = "SocialNetwork.REQUEST_REMOVE_FRIEND";

    private final int id;
    private final String name;
    private OnLoginCompleteListener onLoginCompleteListener;
    private OnRequestSocialPersonCompleteListener onRequestCurrentPersonCompleteListener;

    SocialNetwork(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public boolean isConnected() {
        return false;
    }

    /** No token: the network is never connected. */
    public AccessToken getAccessToken() {
        return null;
    }

    public void logout() {
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        onLoginCompleteListener = listener;
    }

    public void setOnRequestCurrentPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
        onRequestCurrentPersonCompleteListener = listener;
    }

    public void requestLogin() {
        requestLogin(onLoginCompleteListener);
    }

    public void requestLogin(OnLoginCompleteListener listener) {
        fail(listener, REQUEST_LOGIN);
    }

    public void requestCurrentPerson() {
        requestCurrentPerson(onRequestCurrentPersonCompleteListener);
    }

    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        fail(listener, REQUEST_GET_CURRENT_PERSON);
    }

    /** Posting with no listener: fails with nobody to tell. */
    public void requestPostMessage(String message) {
        requestPostMessage(message, null);
    }

    public void requestPostMessage(String message, OnPostingCompleteListener listener) {
        fail(listener, REQUEST_POST_MESSAGE);
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        fail(listener, REQUEST_POST_PHOTO);
    }

    public void requestCheckIsFriend(String userID, OnCheckIsFriendCompleteListener listener) {
        fail(listener, REQUEST_CHECK_IS_FRIEND);
    }

    public void requestAddFriend(String userID, OnRequestAddFriendCompleteListener listener) {
        fail(listener, REQUEST_ADD_FRIEND);
    }

    public void requestRemoveFriend(String userID, OnRequestRemoveFriendCompleteListener listener) {
        fail(listener, REQUEST_REMOVE_FRIEND);
    }

    public void cancelLoginRequest() {
    }

    public void cancelGetCurrentPersonRequest() {
    }

    public void cancelPostMessageRequest() {
    }

    public void cancelPostPhotoRequest() {
    }

    public void cancelCheckIsFriendRequest() {
    }

    public void cancelAddFriendRequest() {
    }

    public void cancelRemoveFriendRequest() {
    }

    private void fail(SocialNetworkListener listener, String requestId) {
        if (listener != null) {
            listener.onError(id, requestId, name + " sign-in is not available in this build", null);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
