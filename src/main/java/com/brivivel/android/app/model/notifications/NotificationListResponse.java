/*
 * Wraps a list of notifications together with a cursor string, and exposes both through the
 * Streamable accessors, which return the fields directly.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.ListResponse;

import java.util.Collections;
import java.util.List;

public class NotificationListResponse extends ListResponse<Notification> implements Streamable<Notification> {
    public String cursor;

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public List<Notification> getItems() {
        return items;
    }

    /**
     * Builds a response whose items list is the immutable Collections.emptyList(), so callers must
     * not add to it; the cursor is set to "0".
     */
    public static NotificationListResponse empty(){
        final NotificationListResponse response = new NotificationListResponse();
        response.cursor = "0";
        response.items = Collections.emptyList();
        return response;
    }
}
