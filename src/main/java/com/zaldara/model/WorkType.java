/*
 * A group of ChecklistModel items inside an InspectionModel or a TemplateModel. Every field is
 * settable, so groups can be built or reordered in code. checklists stays null until it is set or
 * parsed.
 */
package com.zaldara.model;

import java.util.List;

public class WorkType {
    private int id;
    private String name;
    private String stt;
    private List<ChecklistModel> checklists;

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

    public List<ChecklistModel> getChecklists() {
        return checklists;
    }

    public void setChecklists(List<ChecklistModel> checklists) {
        this.checklists = checklists;
    }
}
