/*
 * Quick poll record filled by Jackson from public fields, with dates parsed by the project's
 * full-date deserializer. Its only logic, getType, picks which timeline card the poll shows from
 * its status, vote flag, visibility and local vote time.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"CanBeFinal", "unused"})
public class QuickPollEntry {

    public String id;
    public String rev;

    public boolean isPublic;

    public String question;
    public List<String> options;

    public String status;

    public int voted;
    public int votes;
    public HashMap<Integer, Integer> stat;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date publishedAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date updatedAt;

    @SuppressWarnings("unused")
    public Hidden hidden;

    // Explicitly kept in serialization; stays 0 until set locally, which makes getType treat the
    // vote as long past.
    @JsonIgnore(false)
    public long votedAt = 0;

    public QuickPollEntry() {}

    // Order matters: an open, unvoted poll is always a question; otherwise public polls show
    // results, and private ones show thanks briefly after voting, then hide.
    public TimeLineItem.EntryType getType() {
        final boolean isOpen = "open".equals(status);
        if (isOpen && voted == 0) return TimeLineItem.EntryType.QUICK_POLL_QUESTION;
        else if (isPublic)
            return TimeLineItem.EntryType.QUICK_POLL_RESULT;
        else {
            final long u = System.currentTimeMillis() - votedAt;
            // Window is 10 × 60 × 1000 = 600000 ms, ten minutes. A vote 5 minutes ago gives
            // THANKS; 11 minutes ago, or votedAt left at 0, gives HIDDEN.
            if (u <= (10 * 60L * 1000L))
                return TimeLineItem.EntryType.QUICK_POLL_THANKS;
            return TimeLineItem.EntryType.QUICK_POLL_HIDDEN;
        }
    }
}
