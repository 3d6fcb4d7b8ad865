/*
 * The read-only id and name of one template type row.
 */
package com.zaldara.model;

/** Row of GET api/v1/template/type. */
public class TemplateType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
