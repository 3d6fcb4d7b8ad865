package com.zaldara.model;

/** The counts of a report row: processing, done, overdue and all tasks. */
public class TaskCount {
    private int processingTask;
    private int doneTask;
    private int overdueTask;
    private int cnt;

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
