/*
 * One inspection as listed, for example inside an InspectionMonth. It holds the inspector, two
 * Region levels, the checklist count, the status and review values, the score as text, and its
 * times. All fields are read-only.
 */
package com.zaldara.model;

public class Inspection {
    private int id;
    private String name;
    private User inspector;
    /**
     * region and region2 are separate Region objects, and either one may be null.
     */
    private Region region;
    private Region region2;
    private int checklistCount;
    private int status;
    private int reviewed;
    /**
     * The score is held as a String, so it must be parsed before any arithmetic.
     */
    private String score;
    private String location;
    /**
     * Both times are raw strings, so callers parse them with their own format.
     */
    private String startTime;
    private String dateFinish;
    private int totalTime;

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

    public int getStatus() {
        return status;
    }

    public int getReviewed() {
        return reviewed;
    }

    public String getScore() {
        return score;
    }

    public String getLocation() {
        return location;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDateFinish() {
        return dateFinish;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
