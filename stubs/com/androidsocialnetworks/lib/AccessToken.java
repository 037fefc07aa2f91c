// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers:
// an OAuth token and its secret.
package com.androidsocialnetworks.lib;

public class AccessToken {
    public final String token;
    public final String secret;

    public AccessToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
