// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers.
package com.androidsocialnetworks.lib.listener.base;

/** Base of every request listener: a failed request reports here. */
public interface SocialNetworkListener {
    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
