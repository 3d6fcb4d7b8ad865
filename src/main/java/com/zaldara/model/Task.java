package com.zaldara.model;

public class Task {
    private int id;

    public int getId() {
        return id;
    }
}
