// Stand-in for AndroidSocialNetworks (not published to any registry), written from this app's callers:
// the profile a network reports for a signed-in user (here the stand-in person of a stand-in token).
package com.androidsocialnetworks.lib;

public class SocialPerson {
    public String id;
    public String firstName;
    public String lastName;
    public String company;
    public String position;
    public String avatarURL;
    public String profileURL;
    public String nickname;
    public String token;
    public String tokenHost;
    public String refreshToken;

    public SocialPerson() {
    }

    @Override
    public String toString() {
        return "SocialPerson{id='" + id + "', firstName='" + firstName + "', lastName='" + lastName
                + "', nickname='" + nickname + "'}";
    }
}
