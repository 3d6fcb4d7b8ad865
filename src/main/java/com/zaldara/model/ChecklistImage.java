package com.zaldara.model;

import java.io.Serializable;

/** A photo of a checklist item: id 0 = local file path not uploaded yet, else a server path. */
public class ChecklistImage implements Serializable {
    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
