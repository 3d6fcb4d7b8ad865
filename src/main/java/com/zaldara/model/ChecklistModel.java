/*
 * A checklist item, grouped under a WorkType. The id, name, stt, cntTask and update fields have
 * setters, so the local item can be given its identity in code. All other fields are read-only.
 */
package com.zaldara.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A checklist item of an inspection. The defaults serve the local "other" item, which the
 * inspection screen builds with new ChecklistModel() and then sums and iterates like the others.
 */
public class ChecklistModel implements Serializable {
    private int id;
    private String name;
    private String stt;
    private int cntTask;
    /**
     * Defaults to 0.0 so that summing scores over a locally built item unboxes without a
     * NullPointerException.
     */
    private Double maxScore = 0.0;
    /**
     * Starts empty, so loops over the answers of a new item run zero times instead of failing on
     * null.
     */
    private List<Answer> answer = new ArrayList<>();
    private int type;
    private String answerContent;
    /**
     * Starts empty for the same reason, so image loops and counts on a new item see zero entries.
     */
    private List<ChecklistImage> checklistImages = new ArrayList<>();
    private int isAddImage;
    /**
     * Has a setter, so the screen can mark the item as changed locally.
     */
    private boolean update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public int getCntTask() {
        return cntTask;
    }

    public void setCntTask(int cntTask) {
        this.cntTask = cntTask;
    }

    public Double getMaxScore() {
        return maxScore;
    }

    public List<Answer> getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public List<ChecklistImage> getChecklistImages() {
        return checklistImages;
    }

    public int getIsAddImage() {
        return isAddImage;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
