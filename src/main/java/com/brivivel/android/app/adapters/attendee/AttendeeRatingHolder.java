/*
 * Immutable value holding an attendee's rating, the highest rating and the attendee's place.
 */
package com.brivivel.android.app.adapters.attendee;

public class AttendeeRatingHolder {
    private int rating;
    private int maxRating;
    private int place;

    public AttendeeRatingHolder(int rating, int maxRating, int place){
        this.rating = rating;
        this.maxRating = maxRating;
        this.place = place;
    }

    public int getRating() {
        return rating;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public int getPlace() {
        return place;
    }

    /**
     * Placeholder holder with rating 0, and with both maximum rating and place set to
     * Integer.MAX_VALUE.
     */
    public static AttendeeRatingHolder generateFakeAttendeeRatingHolder(){
        return new AttendeeRatingHolder(0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
