// Stand-in for the RongCloud chat client (a chat service, not served): a conversation with a target.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION, SYSTEM;

        public String getName() { return name().toLowerCase(Locale.US); }
    }

    private final String targetId, title;

    public Conversation(String targetId, String title) {
        this.targetId = targetId;
        this.title = title;
    }

    public String getTargetId() { return targetId; }
    public String getConversationTitle() { return title; }
}
