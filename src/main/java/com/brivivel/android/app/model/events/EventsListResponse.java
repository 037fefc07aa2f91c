/*
 * Event list response with two extra fields, defaulting to false and an immutable empty list.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.ListResponse;

import java.util.Collections;
import java.util.List;

public class EventsListResponse extends ListResponse<Event> {

    public boolean hasHidden = false;
    public List<String> featuredOrder = Collections.emptyList();
}
