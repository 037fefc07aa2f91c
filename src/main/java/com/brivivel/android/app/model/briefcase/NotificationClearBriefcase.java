/*
 * Remembers which notification version was cleared for an event; the id is "nc:clear:" plus the
 * event, and the version stays out of it, so each event keeps one id across versions.
 */
package com.brivivel.android.app.model.briefcase;

/**
 * Briefcase record that stores the cleared notification version of an event.
 */
public class NotificationClearBriefcase extends Briefcase<NotificationClearBriefcase.NotificationClearAttrs> {
    public static class NotificationClearAttrs {
        public String version;
        public String event;

        public NotificationClearAttrs(String version, String event) {
            this.version = version;
            this.event = event;
        }

        public NotificationClearAttrs() {
        }
    }

    public static final String NC_CLEAR = "nc:clear";

    public final String type = NC_CLEAR;

    public NotificationClearBriefcase() {
    }

    /**
     * Takes event then version, while NotificationClearAttrs takes version then event.
     */
    public NotificationClearBriefcase(String event, String version) {
        super(NC_CLEAR + ":" + event, new NotificationClearAttrs(version, event), true);
    }
}
