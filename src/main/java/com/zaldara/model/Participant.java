package com.zaldara.model;

public class Participant {
    private int id;
    private boolean admin;

    public int getId() {
        return id;
    }

    public boolean getAdmin() {
        return admin;
    }
}
