/*
 * Identifies one group of notifications by event id, display name and icon URL, together with a
 * fallback drawable. It can be built from raw values, from an Event, or for the app itself. The
 * app-level form has no event id and no icon URL and uses the app's own icon drawable. Equality
 * and hashing use only the three strings, so the drawable never affects map lookups, which lets
 * instances act as keys for grouped notifications.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.AppMetadataHelper;

public class NotificationContainer {
    private final String eventId;
    private final String eventName;
    private final String eventIcon;
    /**
     * Fallback drawable. It is left out of equals and hashCode.
     */
    private final Drawable stubIcon;

    public static NotificationContainer from(Context context, String id, String name, String iconUrl) {
        return new NotificationContainer(id, name, iconUrl,
                ContextCompat.getDrawable(context, R.drawable.placeholder_event)
        );
    }

    /**
     * Takes the id, the card name and the card icon URL, so it expects the event to have a card
     * with an icon.
     */
    public static NotificationContainer from(Context context, Event event) {
        return new NotificationContainer(event.id(),event.card().name(), event.card().icon().getURL(),
                ContextCompat.getDrawable(context, R.drawable.placeholder_event)
        );
    }

    /**
     * App-level container: eventId and eventIcon are both null, so any two containers built with
     * the same app name compare equal.
     */
    public static NotificationContainer from(AppMetadataHelper metaHelper) {
        return new NotificationContainer(null, metaHelper.getApplicationName(), null, metaHelper.getApplicationIconDrawable());
    }

    private NotificationContainer(String eventId, String eventName, String eventIcon,
                                  Drawable stubIcon) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventIcon = eventIcon;
        this.stubIcon = stubIcon;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventIcon() {
        return eventIcon;
    }

    public Drawable getStubIcon() {
        return stubIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationContainer that = (NotificationContainer) o;

        // A pair of fields matches when both values are null or both strings are equal. stubIcon
        // is not compared.
        return !(eventId != null ? !eventId.equals(that.eventId) : that.eventId != null)
                && !(eventName != null ? !eventName.equals(that.eventName) : that.eventName != null)
                && !(eventIcon != null ? !eventIcon.equals(that.eventIcon) : that.eventIcon != null);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, counting null as
        // 0, so equal containers always get equal hashes.
        int result = eventId != null ? eventId.hashCode() : 0;
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (eventIcon != null ? eventIcon.hashCode() : 0);
        return result;
    }
}
