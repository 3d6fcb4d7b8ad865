package com.zaldara.model;

/** Row of GET api/v1/task/action-log: who did what, when ("HH:mm dd/MM/yyyy"). */
public class Timeline {
    private String name;
    private String action;
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
