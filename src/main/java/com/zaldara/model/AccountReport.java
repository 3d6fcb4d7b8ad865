package com.zaldara.model;

import java.util.List;

/** Reply of GET api/v1/dashboard/stat-6 (read as is, not wrapped in Response): rows by date, by person and by task type. */
public class AccountReport {
    private List<TaskDate> taskDates;
    private List<TaskUser> taskUsers;
    private List<TaskType2> taskTypes;

    public List<TaskDate> getTaskDates() {
        return taskDates;
    }

    public List<TaskUser> getTaskUsers() {
        return taskUsers;
    }

    public List<TaskType2> getTaskTypes() {
        return taskTypes;
    }
}
