/*
 * Timeline item for a single photo, registered with Jackson under the type name photo. Its
 * timestamp and content both come from its one content entry.
 */
package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

@JsonTypeName("photo")
public class TimeLinePhoto extends AbstractTimeLineContentItem {
    public final String type = "photo";
    public TimeLinePhotoContentEntry entry;

    @Override
    public EntryType getTimeLineType() {
        return EntryType.PHOTO;
    }

    @Override
    public Date getTimeStamp() {
        return entry.createdAt;
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry;
    }
}
