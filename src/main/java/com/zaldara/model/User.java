/*
 * A user as sent by the server, used as the signed-in user, an inspector, a task creator or a task
 * assignee. id and quarterId are boxed and can be null. The other numbers are ints that read 0
 * when they are not set. locations lists the user's Regions.
 */
package com.zaldara.model;

import java.util.List;

public class User {
    /**
     * Boxed so that a missing id can be told apart from 0, so compare it with equals and not ==.
     */
    private Integer id;
    private int projectId;
    private int type;
    private Integer quarterId;
    private String username;
    private int priority;
    private String name;
    private String phone;
    private String email;
    private String birthday;
    private String title;
    private String image;
    private Department department;
    /**
     * Stays null unless it is set, so check it before looping.
     */
    private List<Region> locations;

    public Integer getId() {
        return id;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getType() {
        return type;
    }

    public Integer getQuarterId() {
        return quarterId;
    }

    public String getUsername() {
        return username;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Department getDepartment() {
        return department;
    }

    public List<Region> getLocations() {
        return locations;
    }
}
