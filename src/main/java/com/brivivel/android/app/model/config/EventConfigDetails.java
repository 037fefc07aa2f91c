/*
 * Event variant of the configuration: its type is always event, it never reports itself as single,
 * and its icon is the URL of its card's icon image, read through Utils.nullSafe.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;

public class EventConfigDetails extends ConfigDetails {

    public final AppStageType type = AppStageType.event;

    public EventCard card;

    public String event;

    public Appearance appearance;

    @Override
    public AppStageType getType() {
        return type;
    }

    @Override
    public String getEventIcon() {
        return Utils.nullSafe(() -> card.icon().getURL());
    }

    @Override
    public boolean isSingle() {
        return false;
    }
}
