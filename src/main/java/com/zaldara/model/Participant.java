/*
 * A member of a conversation. admin marks an administrator, and name, image and phone are used for
 * display.
 */
package com.zaldara.model;

public class Participant {
    private int id;
    private boolean admin;
    private String name;
    private String image;
    private String phone;

    public int getId() {
        return id;
    }

    public boolean getAdmin() {
        return admin;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }
}
