/*
 * An inspection opened for checking. Each WorkType group in it holds ChecklistModel items.
 * taskNotChecklist is the only field with a setter, so the screen can change it locally after
 * loading.
 */
package com.zaldara.model;

import java.util.List;

public class InspectionModel {
    private int id;
    private String name;
    private int taskNotChecklist;
    private List<WorkType> workType;
    private Region region;
    private Region region2;
    private int checklistCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTaskNotChecklist() {
        return taskNotChecklist;
    }

    public void setTaskNotChecklist(int taskNotChecklist) {
        this.taskNotChecklist = taskNotChecklist;
    }

    public List<WorkType> getWorkType() {
        return workType;
    }

    public Region getRegion() {
        return region;
    }

    public Region getRegion2() {
        return region2;
    }

    public int getChecklistCount() {
        return checklistCount;
    }
}
