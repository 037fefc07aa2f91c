// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers.
// Third-party sign-in is not rebuilt: a login succeeds at once with a stand-in access token, kept (as the library
// keeps its tokens) in the app's shared preferences, so every SocialNetworkManager of the process sees it. For that
// token the network reports a stand-in person (derived from the token). Posting, and the friend requests (on a
// friend list kept with the token), succeed while connected and fail with onError(networkId, requestId, message,
// null) when not; logout forgets the token. Answers reach the listeners on the main thread, as the library's do;
// cancelling a request drops its answer if it has not been delivered yet.
package com.androidsocialnetworks.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.androidsocialnetworks.lib.listener.OnCheckIsFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnPostingCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestAddFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestRemoveFriendCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.androidsocialnetworks.lib.listener.base.SocialNetworkListener;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SocialNetwork {
    private static final String REQUEST_LOGIN = "SocialNetwork.REQUEST_LOGIN";
    private static final String REQUEST_GET_CURRENT_PERSON = "SocialNetwork.REQUEST_GET_CURRENT_PERSON";
    private static final String REQUEST_POST_MESSAGE = "SocialNetwork.REQUEST_POST_MESSAGE";
    private static final String REQUEST_POST_PHOTO = "SocialNetwork.REQUEST_POST_PHOTO";
    private static final String REQUEST_CHECK_IS_FRIEND = "SocialNetwork.REQUEST_CHECK_IS_FRIEND";
    private static final String REQUEST_ADD_FRIEND = "SocialNetwork.REQUEST_ADD_FRIEND";
    private static final String REQUEST_REMOVE_FRIEND = "SocialNetwork.REQUEST_REMOVE_FRIEND";
    private static final String PREFERENCES = "social_networks";

    private final int id;
    private final String name;
    private final String key;
    private final SharedPreferences preferences;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();
    private OnLoginCompleteListener onLoginCompleteListener;
    private OnRequestSocialPersonCompleteListener onRequestCurrentPersonCompleteListener;

    SocialNetwork(int id, String name, Context context) {
        this.id = id;
        this.name = name;
        this.key = name.toLowerCase().replaceAll("[^a-z]", "");
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getID() {
        return id;
    }

    public boolean isConnected() {
        return getAccessToken() != null;
    }

    /** The stand-in token of the login, or null when not connected. */
    public AccessToken getAccessToken() {
        String token = preferences.getString(key + ".token", null);
        return token == null ? null : new AccessToken(token, preferences.getString(key + ".secret", null));
    }

    public void logout() {
        preferences.edit().remove(key + ".token").remove(key + ".secret").remove(key + ".friends").apply();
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

    /** Signs in at once: a new stand-in token (a login while connected keeps the one there is). */
    public void requestLogin(OnLoginCompleteListener listener) {
        if (!isConnected()) {
            long number = System.currentTimeMillis();
            preferences.edit().putString(key + ".token", key + "-standin-token-" + number)
                    .putString(key + ".secret", key + "-standin-secret-" + number).apply();
        }
        answer(REQUEST_LOGIN, listener, () -> listener.onLoginSuccess(id));
    }

    public void requestCurrentPerson() {
        requestCurrentPerson(onRequestCurrentPersonCompleteListener);
    }

    /** The stand-in person of the token: its account id and names come from the network and the token. */
    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener listener) {
        AccessToken token = getAccessToken();
        answer(REQUEST_GET_CURRENT_PERSON, listener, () -> {
            SocialPerson person = new SocialPerson();
            person.id = token.token.replace("-standin-token-", "-");
            person.firstName = "Stand-in";
            person.lastName = name + " user";
            person.nickname = "standin_" + key;
            person.token = token.token;
            listener.onRequestSocialPersonSuccess(id, person);
        });
    }

    /** Posting with no listener: nobody hears of the answer. */
    public void requestPostMessage(String message) {
        requestPostMessage(message, null);
    }

    public void requestPostMessage(String message, OnPostingCompleteListener listener) {
        answer(REQUEST_POST_MESSAGE, listener, () -> listener.onPostSuccessfully(id));
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        answer(REQUEST_POST_PHOTO, listener, () -> listener.onPostSuccessfully(id));
    }

    public void requestCheckIsFriend(String userID, OnCheckIsFriendCompleteListener listener) {
        boolean friend = friends().contains(userID);
        answer(REQUEST_CHECK_IS_FRIEND, listener, () -> listener.onCheckIsFriendComplete(id, userID, friend));
    }

    public void requestAddFriend(String userID, OnRequestAddFriendCompleteListener listener) {
        if (isConnected()) {
            Set<String> friends = friends();
            friends.add(userID);
            preferences.edit().putStringSet(key + ".friends", friends).apply();
        }
        answer(REQUEST_ADD_FRIEND, listener, () -> listener.onRequestAddFriendComplete(id, userID));
    }

    public void requestRemoveFriend(String userID, OnRequestRemoveFriendCompleteListener listener) {
        if (isConnected()) {
            Set<String> friends = friends();
            friends.remove(userID);
            preferences.edit().putStringSet(key + ".friends", friends).apply();
        }
        answer(REQUEST_REMOVE_FRIEND, listener, () -> listener.onRequestRemoveFriendComplete(id, userID));
    }

    public void cancelLoginRequest() {
        cancel(REQUEST_LOGIN);
    }

    public void cancelGetCurrentPersonRequest() {
        cancel(REQUEST_GET_CURRENT_PERSON);
    }

    public void cancelPostMessageRequest() {
        cancel(REQUEST_POST_MESSAGE);
    }

    public void cancelPostPhotoRequest() {
        cancel(REQUEST_POST_PHOTO);
    }

    public void cancelCheckIsFriendRequest() {
        cancel(REQUEST_CHECK_IS_FRIEND);
    }

    public void cancelAddFriendRequest() {
        cancel(REQUEST_ADD_FRIEND);
    }

    public void cancelRemoveFriendRequest() {
        cancel(REQUEST_REMOVE_FRIEND);
    }

    private Set<String> friends() {
        return new HashSet<>(preferences.getStringSet(key + ".friends", new HashSet<>()));
    }

    /** Answers the listener on the main thread: with the success when connected, with an error when not. */
    private void answer(String requestId, SocialNetworkListener listener, Runnable success) {
        if (listener == null) {
            return;
        }
        boolean connected = isConnected();
        Runnable delivery = () -> {
            pending.remove(requestId);
            if (connected) {
                success.run();
            } else {
                listener.onError(id, requestId, name + " is not connected", null);
            }
        };
        cancel(requestId);
        pending.put(requestId, delivery);
        handler.post(delivery);
    }

    private void cancel(String requestId) {
        Runnable delivery = pending.remove(requestId);
        if (delivery != null) {
            handler.removeCallbacks(delivery);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
