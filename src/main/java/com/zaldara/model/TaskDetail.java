/*
 * A task in full, as shown on its detail screen. Text fields and date strings sit next to nested
 * objects for the checklist, department, region, task type, creator, assignee, extension request,
 * performing unit and supporting units. The object is read-only, so screens show it and send
 * changes through separate calls.
 */
package com.zaldara.model;

import java.util.List;

/** A task (work order) in full; dates are "HH:mm dd/MM/yyyy" strings. */
public class TaskDetail {
    private int id;
    private String name;
    private String note;
    private String room;
    private String floor;
    private String faculty;
    private String createdAt;
    private String deadline;
    private String dateAction;
    private String dateFinish;
    /**
     * deadlineBefore and deadlineItem are extra deadline strings beside deadline, and each is
     * parsed on its own.
     */
    private String deadlineBefore;
    private String deadlineItem;
    /**
     * priority, status and numberSeen are ints, so they read 0 when they are not set.
     */
    private int priority;
    private int status;
    private int numberSeen;
    /**
     * Boxed, unlike the int counters, so it can be null and must be checked before unboxing.
     */
    private Integer cntExtend;
    /**
     * images and resultImages are separate lists of path strings, one for the task and one for its
     * result, and either may be null.
     */
    private List<String> images;
    private List<String> resultImages;
    private String result;
    /**
     * The nested objects default to null, so check each one before reading its fields.
     */
    private Checklist checklist;
    private Department department;
    private Region region;
    private TaskType taskType;
    private User userCreate;
    private User userTakeCare;
    private RequestExtend requestExtend;
    /**
     * The performing unit and the supporting units use the Department type.
     */
    private Department quarterPerform;
    private List<Department> quarterSupports;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getRoom() {
        return room;
    }

    public String getFloor() {
        return floor;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDateAction() {
        return dateAction;
    }

    public String getDateFinish() {
        return dateFinish;
    }

    public String getDeadlineBefore() {
        return deadlineBefore;
    }

    public String getDeadlineItem() {
        return deadlineItem;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public int getNumberSeen() {
        return numberSeen;
    }

    public Integer getCntExtend() {
        return cntExtend;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getResultImages() {
        return resultImages;
    }

    public String getResult() {
        return result;
    }

    public Checklist getChecklist() {
        return checklist;
    }

    public Department getDepartment() {
        return department;
    }

    public Region getRegion() {
        return region;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public User getUserCreate() {
        return userCreate;
    }

    public User getUserTakeCare() {
        return userTakeCare;
    }

    public RequestExtend getRequestExtend() {
        return requestExtend;
    }

    public Department getQuarterPerform() {
        return quarterPerform;
    }

    public List<Department> getQuarterSupports() {
        return quarterSupports;
    }
}
