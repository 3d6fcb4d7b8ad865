package com.zaldara.model;

public class Notification {
    private int id;
    private Payload payload;

    public int getId() {
        return id;
    }

    public Payload getPayload() {
        return payload;
    }

    /** What the notification is about; id is the task id. */
    public static class Payload {
        private int id;

        public int getId() {
            return id;
        }
    }
}
