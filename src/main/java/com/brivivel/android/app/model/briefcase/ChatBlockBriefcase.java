/*
 * Marks a profile as blocked in chat, with the id "chat:block:" plus the profile id, so blocking
 * one profile always yields the same id.
 */
package com.brivivel.android.app.model.briefcase;

public class ChatBlockBriefcase extends Briefcase<ChatBlockBriefcase.ChatBlockAttrs> {
    public static class ChatBlockAttrs {
        public String profileId;

        public ChatBlockAttrs(String profileId) {
            this.profileId = profileId;
        }

        public ChatBlockAttrs() {}
    }

    public static final String CHAT_BLOCK = "chat:block";

    public final String type = CHAT_BLOCK;

    public ChatBlockBriefcase() {}

    public ChatBlockBriefcase(String profileId) {
        // String.format writes a null profileId as the text "null" inside the id.
        super(String.format("%s:%s", CHAT_BLOCK, profileId),
              new ChatBlockAttrs(profileId),
              true);
    }

}
