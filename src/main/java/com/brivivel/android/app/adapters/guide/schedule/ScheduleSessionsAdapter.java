/*
 * Lists sessions under one header per day. A header reads Today, Yesterday or Tomorrow relative to
 * the date taken when the adapter is built, and otherwise shows the month and day. The header
 * marker is the start time of that day's first session.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class ScheduleSessionsAdapter extends BaseSessionsAdapter {

    private final DateTimeFormatter monthAndDayFormatter;

    private final LocalDate today;
    private final LocalDate yesterday;
    private final LocalDate tomorrow;


    public ScheduleSessionsAdapter(Context context,
                                   SessionReminderController sessionReminderController,
                                   boolean displayFav) {
        super(context,
                SessionDelegate.scheduleSession(context, sessionReminderController, displayFav, false),
                R.layout.adapter_item_section_header);
        monthAndDayFormatter = Utils.monthDayFormatter(context);
        // These dates are fixed at construction. Together with the base class's title cache, an
        // adapter kept past midnight keeps its old labels.
        today = LocalDate.now();
        yesterday = today.minusDays(1L);
        tomorrow = today.plusDays(1L);
    }

    @Override
    protected CharSequence formatHeaderTitle(Context context, LocalDateTime time) {
        // Only the date part of the header time is compared, so any time on a day gives the same
        // title.
        LocalDate day = time.toLocalDate();
        if (today.isEqual(day)) {
            return context.getString(R.string.today);
        }
        if (yesterday.isEqual(day)) {
            return context.getString(R.string.yesterday);
        }
        if (tomorrow.isEqual(day)) {
            return context.getString(R.string.tomorrow);
        }
        return day.format(monthAndDayFormatter);
    }

    @Override
    protected void addSessions(List<Session> sessions) {
        items.clear();
        // The value -1 never matches a day of the month, so the first session always opens a
        // header.
        int lastDay = -1;
        for (Session session : sessions) {
            LocalDateTime sessionStartTime = session.startTime;
            // Days are keyed by day of month alone. For example, sessions at 10th 09:00, 10th
            // 14:00 and 11th 09:00 give [10th 09:00, S, S, 11th 09:00, S].
            int day = sessionStartTime.getDayOfMonth();
            if (lastDay != day) {
                items.add(sessionStartTime);
                lastDay = day;
            }
            items.add(session);
        }
    }
}
