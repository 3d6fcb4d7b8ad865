/*
 * An answer option of a checklist item. Only isSelected has a setter, so the screen can toggle the
 * choice in place. Serializable lets the object travel in an Intent or Bundle.
 */
package com.zaldara.model;

import java.io.Serializable;

/** An answer option of a checklist item; isSelected is the chosen state. */
public class Answer implements Serializable {
    private int id;
    private boolean isSelected;
    private double score;
    private int isOk;
    private String content;

    public int getId() {
        return id;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public double getScore() {
        return score;
    }

    public int getIsOk() {
        return isOk;
    }

    public String getContent() {
        return content;
    }
}
