package com.zaldara.model;

/** A row of the account report by task type. */
public class TaskType2 extends TaskCount {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
