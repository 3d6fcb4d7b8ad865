package com.zaldara.model;

/** A row of the account report: task counts. */
public class TaskType2 {
    private int id;
    private String name;
    private int processingTask;
    private int doneTask;
    private int overdueTask;
    private int cnt;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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
