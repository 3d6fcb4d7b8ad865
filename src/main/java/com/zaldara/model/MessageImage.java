package com.zaldara.model;

/** One image of a chat message; image is a path relative to the base URL. */
public class MessageImage {
    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
