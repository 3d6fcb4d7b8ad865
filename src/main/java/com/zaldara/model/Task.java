/*
 * A task in short form for lists: its name, room, deadline string, priority, assignee, region and
 * pending extension request. TaskDetail carries the full form. All fields are read-only.
 */
package com.zaldara.model;

public class Task {
    private int id;
    private String name;
    private String room;
    private String deadline;
    private int priority;
    private User userTakeCare;
    private Region region;
    /**
     * Stays null when no extension request is present.
     */
    private RequestExtend requestExtend;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPriority() {
        return priority;
    }

    public User getUserTakeCare() {
        return userTakeCare;
    }

    public Region getRegion() {
        return region;
    }

    public RequestExtend getRequestExtend() {
        return requestExtend;
    }
}
