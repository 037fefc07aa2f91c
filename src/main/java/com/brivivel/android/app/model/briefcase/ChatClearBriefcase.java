/*
 * Records how far a chat was cleared: a version plus both badges, identified by type, badge and
 * myBadge, so each pair of badges keeps one id while the version changes.
 */
package com.brivivel.android.app.model.briefcase;

/**
 * Briefcase record for clearing a chat's message history. Extended by 'myBadge' attr.
 */
public class ChatClearBriefcase extends Briefcase<ChatClearBriefcase.ChatClearAttrs> {
    public static class ChatClearAttrs {
        public String version;
        public String badge;
        public String myBadge;

        public ChatClearAttrs(String version, String badge, String myBadge) {
            this.version = version;
            this.badge = badge;
            this.myBadge = myBadge;
        }

        public ChatClearAttrs() {}
    }

    public static final String CHAT_CLEAR = "chat:clear";

    public final String type = CHAT_CLEAR;

    public ChatClearBriefcase() {}

    /**
     * Arguments arrive as badge, version, myBadge, but ChatClearAttrs takes version first; the
     * call reorders them, so keep both orders in step when editing.
     */
    public ChatClearBriefcase(String badge, String version, String myBadge) {
        super(String.format("%s:%s:%s", CHAT_CLEAR, badge, myBadge),
              new ChatClearAttrs(version, badge, myBadge),
              true);
    }

    public String getBadgeId() {
        return attrs.badge;
    }
}
