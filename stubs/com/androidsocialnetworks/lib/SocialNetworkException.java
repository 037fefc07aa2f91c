// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers:
// thrown for misuse, e.g. asking for a network that was not configured.
package com.androidsocialnetworks.lib;

public class SocialNetworkException extends RuntimeException {
    public SocialNetworkException(String message) {
        super(message);
    }
}
