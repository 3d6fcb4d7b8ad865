package com.zaldara.ui.adapter;

import android.content.Context;

import com.zaldara.model.Region;

import java.util.ArrayList;

/**
 * Region choices of the task filter, found by name.
 */
public class RegionAutoCompleteAdapter2 extends NameFilterAdapter<Region> {

    public RegionAutoCompleteAdapter2(Context context, int layout, ArrayList<Region> items) {
        super(context, layout, items);
    }

    @Override
    String nameOf(Region item) {
        return item.getName();
    }
}
