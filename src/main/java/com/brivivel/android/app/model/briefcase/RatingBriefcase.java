/*
 * Captures a rating of a target: target type, target id, score, comment, anonymity flag and event.
 * The id joins the type name and target id with a hyphen rather than a colon, e.g. "rating-t9", so
 * rating the same target again reuses the id.
 */
package com.brivivel.android.app.model.briefcase;

public class RatingBriefcase extends Briefcase<RatingBriefcase.RatingAttrs> {
    public static final String TYPE_RATING = "rating";
    public final String type = TYPE_RATING;

    public static class RatingAttrs {
        public String targetType;
        public String targetId;
        public float rate;
        public String comment;
        public boolean isAnonymous;
        public String event;

        public RatingAttrs(String targetType, String targetId, float rate, String comment,
                           boolean isAnonymous, String eventId) {
            this.targetType = targetType;
            this.targetId = targetId;
            this.rate = rate;
            this.comment = comment;
            this.isAnonymous = isAnonymous;
            this.event = eventId;
        }

        public RatingAttrs() {
        }
    }

    public RatingBriefcase() {
    }

    public RatingBriefcase(String targetId, String targetType, float rate, String comment,
                           boolean isAnonymous, String eventId) {
        // Parameters come as targetId then targetType, while RatingAttrs expects targetType then
        // targetId; the call swaps them back.
        super(TYPE_RATING + "-" + targetId,
              new RatingAttrs(targetType, targetId, rate, comment, isAnonymous, eventId),
              true);
    }

}
