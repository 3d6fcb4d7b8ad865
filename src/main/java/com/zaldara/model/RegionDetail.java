/*
 * The read-only id and name of a sub-region listed in a RegionResponse.
 */
package com.zaldara.model;

public class RegionDetail {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
