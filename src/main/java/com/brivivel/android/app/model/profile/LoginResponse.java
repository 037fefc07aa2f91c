/*
 * Receives a login result deserialised by Jackson: the id and rev, the action taken, the session
 * string, and a verified flag parsed from a string.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginResponse {

    public enum Action {
        login, register, accept
    }

    public String id;
    public String rev;
    public Action action;

    public boolean isVerified = true;

    @JsonProperty("verified")
    public void setVerified(String verified){
        isVerified = Utils.isVerified(verified);
    }

    public String session;
}
