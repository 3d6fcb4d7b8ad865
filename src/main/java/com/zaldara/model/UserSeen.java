package com.zaldara.model;

/** Row of GET api/v1/task/user-seen: a user who opened the task, and when ("HH:mm dd/MM/yyyy"). */
public class UserSeen {
    private String name;
    private String image;
    private String title;
    private String seenAt;


    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSeenAt() {
        return seenAt;
    }
}
