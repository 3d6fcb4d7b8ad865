/*
 * A department. Its id is boxed, so it can be null, unlike an int field.
 */
package com.zaldara.model;

public class Department {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
