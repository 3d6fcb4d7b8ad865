/*
 * Wraps the list of sub-regions. sub stays null unless it is set.
 */
package com.zaldara.model;

import java.util.List;

public class RegionResponse {
    private List<RegionDetail> sub;

    public List<RegionDetail> getSub() {
        return sub;
    }
}
