package com.zaldara.model;

/** A row of the account report by date. */
public class TaskDate extends TaskCount {
    private String date;

    public String getDate() {
        return date;
    }
}
