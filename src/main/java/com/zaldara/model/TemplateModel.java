/*
 * The content of a template: its WorkType groups, each holding ChecklistModel items.
 */
package com.zaldara.model;

import java.util.List;

public class TemplateModel {
    private List<WorkType> workType;

    public List<WorkType> getWorkType() {
        return workType;
    }
}
