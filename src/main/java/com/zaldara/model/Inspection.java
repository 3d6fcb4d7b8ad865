package com.zaldara.model;

public class Inspection {
    private int id;
    private String name;
    private User inspector;
    private Region region;
    private Region region2;
    private int checklistCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public User getInspector() {
        return inspector;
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
