/*
 * Pairs an attendee id with that attendee's integer score.
 */
package com.brivivel.android.app.model.attendee;

public class Score {
    /**
     * Attendee id.
     */
    public String attendee;
    public int score;
}
