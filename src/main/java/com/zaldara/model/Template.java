/*
 * The read-only id and name of a template list entry, for display and selection.
 */
package com.zaldara.model;

/** Row of GET api/v1/template/list. */
public class Template {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
