package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.a.a.b.b_2;
import org.a.a.g_2;
import org.a.a.h;

public class ScheduleSessionsAdapter extends BaseSessionsAdapter {

    private final b_2 monthAndDayFormatter;

    private final g_2 today;
    private final g_2 yesterday;
    private final g_2 tomorrow;


    public ScheduleSessionsAdapter(Context context,
                                   SessionReminderController sessionReminderController,
                                   boolean displayFav) {
        super(context,
                SessionDelegate.scheduleSession(context, sessionReminderController, displayFav, false),
                R.layout.adapter_item_section_header);
        monthAndDayFormatter = Utils.monthDayFormatter(context);
        today = g_2.a();
        yesterday = today.g(1L);
        tomorrow = today.e(1L);
    }

    @Override
    protected CharSequence formatHeaderTitle(Context context, h time) {
        g_2 day = time.j();
        if (today.e(day)) {
            return context.getString(R.string.today);
        }
        if (yesterday.e(day)) {
            return context.getString(R.string.yesterday);
        }
        if (tomorrow.e(day)) {
            return context.getString(R.string.tomorrow);
        }
        return day.a(monthAndDayFormatter);
    }

    @Override
    protected void addSessions(List<Session> sessions) {
        items.clear();
        int lastDay = -1;
        for (Session session : sessions) {
            h sessionStartTime = session.startTime;
            int day = sessionStartTime.e();
            if (lastDay != day) {
                items.add(sessionStartTime);
                lastDay = day;
            }
            items.add(session);
        }
    }
}
