/*
 * The checklist attached to a task, read only for its description.
 */
package com.zaldara.model;

public class Checklist {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
