package com.zaldara.model;

/** Row of GET api/v1/task/statistic: the tasks of one task type in the range, by state. */
public class Report {
    private String name;
    private int newTask;
    private int processingTask;
    private int doneTask;
    private int overdueTask;
    private int cnt;

    public String getName() {
        return name;
    }

    public int getNewTask() {
        return newTask;
    }

    public int getProcessingTask() {
        return processingTask;
    }

    public int getDoneTask() {
        return doneTask;
    }

    public int getOverdueTask() {
        return overdueTask;
    }

    public int getCnt() {
        return cnt;
    }
}
