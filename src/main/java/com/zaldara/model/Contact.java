/*
 * A contact with an id, a name and an image path. It is Serializable so it can be passed between
 * screens.
 */
package com.zaldara.model;

import java.io.Serializable;

public class Contact implements Serializable {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
