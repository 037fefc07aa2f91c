/*
 * Stores the last-read marker for a chat in attrs.last, identified by "chat:read:" with badge and
 * myBadge.
 */
package com.brivivel.android.app.model.briefcase;

public class ChatReadBriefcase extends Briefcase<ChatReadBriefcase.ChatReadAttrs> {
    public static class ChatReadAttrs {
        public String last;
        public String badge;
        public String myBadge;

        public ChatReadAttrs(String last, String badge, String myBadge) {
            this.last = last;
            this.badge = badge;
            this.myBadge = myBadge;
        }

        public ChatReadAttrs() {}
    }

    public static final String CHAT_READ = "chat:read";

    public final String type = CHAT_READ;

    public ChatReadBriefcase() { }

    public ChatReadBriefcase(String last, String badge, String myBadge) {
        // The last value stays out of the id, e.g. badge "b1" and myBadge "b2" give
        // "chat:read:b1:b2" whatever last is, so moving the marker keeps the id.
        super(String.format("%s:%s:%s", CHAT_READ, badge, myBadge),
              new ChatReadAttrs(last, badge, myBadge),
              true);
    }
}
