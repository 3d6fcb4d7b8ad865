/*
 * A chat conversation as listed. Info holds the conversation's own settings and participants holds
 * its members. lastMessage is the newest Message, and unread is a count. None of the fields has a
 * setter.
 */
package com.zaldara.model;

import java.util.List;

public class Conversation {
    private Info info;
    private List<Participant> participants;
    private Message lastMessage;
    /**
     * A plain count that defaults to 0 when the reply omits it.
     */
    private int unread;

    public Info getInfo() {
        return info;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public int getUnread() {
        return unread;
    }

    /** The conversation's own settings (the class name is not given by the callers). */
    public static class Info {
        private int id;
        private String name;
        private String image;
        /**
         * canDelete is a boolean, while isVisible and allowChat below are ints, so callers compare
         * those two with numbers.
         */
        private boolean canDelete;
        private int isVisible;
        private int allowChat;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean getCanDelete() {
            return canDelete;
        }

        public int getIsVisible() {
            return isVisible;
        }

        public int getAllowChat() {
            return allowChat;
        }
    }
}
