package com.zaldara.ui.adapter;

import android.content.Context;

import com.zaldara.model.Staff;

import java.util.ArrayList;

/**
 * Staff choices of the task filter, found by name.
 */
public class StaffAutoCompleteAdapter extends NameFilterAdapter<Staff> {

    public StaffAutoCompleteAdapter(Context context, int layout, ArrayList<Staff> items) {
        super(context, layout, items);
    }

    @Override
    String nameOf(Staff item) {
        return item.getName();
    }
}
