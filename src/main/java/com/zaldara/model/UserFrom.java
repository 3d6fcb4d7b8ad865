/*
 * The sender of a chat message. Its constructor lets a message built on the device carry the
 * current user through Message.setUserFrom.
 */
package com.zaldara.model;

/** The sender of a chat message. */
public class UserFrom {
    private Integer id;
    private String name;
    private String image;

    public UserFrom(Integer id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
