package com.zaldara.model;

/** Row of GET api/v1/task/statistic: the tasks of one task type in the range, by state. */
public class Report extends TaskCount {
    private String name;
    private int newTask;

    public String getName() {
        return name;
    }

    public int getNewTask() {
        return newTask;
    }
}
