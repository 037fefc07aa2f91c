/*
 * Lists social network names, each constant spelled in lowercase.
 */
package com.brivivel.android.app.model;

public enum SocialNetwork {
    brivivel,
    twitter,
    facebook,
    google,
    linkedin,
    chatter
}
