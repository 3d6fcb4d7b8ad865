/*
 * A notification row. payload carries the task id, content is the text shown, and read tells
 * whether it has been seen.
 */
package com.zaldara.model;

public class Notification {
    private int id;
    private Payload payload;
    private String content;
    private String createdAt;
    private boolean read;

    public int getId() {
        return id;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    /** What the notification is about; id is the task id. */
    public static class Payload {
        private int id;

        public int getId() {
            return id;
        }
    }
}
