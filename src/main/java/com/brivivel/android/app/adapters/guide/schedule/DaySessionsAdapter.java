/*
 * Lists sessions under a header for each distinct start time, and titles each header with the
 * start time as local time.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public class DaySessionsAdapter extends BaseSessionsAdapter {

    public DaySessionsAdapter(Context context, SessionReminderController sessionReminderController) {
        super(context,
                SessionDelegate.daySession(context, sessionReminderController),
                R.layout.adapter_item_section_header);
    }

    @Override
    protected CharSequence formatHeaderTitle(Context context, LocalDateTime time) {
        return Utils.formatLocalTime(context, time);
    }

    @Override
    protected void addSessions(List<Session> sessions) {
        // Sessions are expected in start-time order. A header is added only when the start time
        // differs from the previous session's. For example, 9:00, 9:00, 10:00 gives [9:00, S, S,
        // 10:00, S]. Because `lastTime` starts as null, the first session always gets a header.
        items.clear();
        LocalDateTime lastTime = null;
        for (Session session : sessions) {
            LocalDateTime sessionStartTime = session.startTime;
            if (!sessionStartTime.equals(lastTime)) {
                items.add(sessionStartTime);
                lastTime = sessionStartTime;
            }
            items.add(session);
        }
    }
}
