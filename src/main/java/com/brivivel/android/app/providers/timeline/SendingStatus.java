/*
 * Four sending states, in ordinal order NONE, SENDING, FAILED, SENT.
 */
package com.brivivel.android.app.providers.timeline;

public enum SendingStatus {
    NONE,
    SENDING,
    FAILED,
    SENT
}
