/*
 * Full detail of one timeline entry as Jackson binds it: the entry's own fields plus complete
 * lists of likes and replies, where a content entry holds only their counts. Like and Reply share
 * the LikeOrReply base, which holds ids, full-date timestamps, hidden state and the owner as both
 * an Attendee and an id. Reply adds the reply text. The entry's attributes arrive as a plain
 * string map rather than a typed attrs class.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimelineDetails {

    /**
     * Abstract, so Jackson only builds Like or Reply, through the element types of the likes and
     * replies lists.
     */
    public static abstract class LikeOrReply {
        public String id;
        public String rev;
        @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
        public Date createdAt;
        @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
        public Date updatedAt;
        public Hidden hidden;
        public Attendee owner;
        public String ownerId;
    }

    public static class Like extends LikeOrReply{
    }

    public static class Reply extends LikeOrReply{
        public String text;
    }

    public String id;
    public String rev;
    public String event;
    /**
     * Unlike the typed post and photo attrs, these attributes stay as raw string pairs.
     */
    public HashMap<String, String> attrs;

    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    public Date createdAt;

    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    public Date updatedAt;

    public boolean isLiked;
    public boolean isReplied;

    public List<Like> likes;
    public List<Reply> replies;

    public Hidden hidden;
    public Attendee owner;
    public String apikey;
    public List<Attachment> attachments;
}
