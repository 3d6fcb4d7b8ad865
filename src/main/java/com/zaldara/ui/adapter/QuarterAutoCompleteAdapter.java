/*
 * Autocomplete adapter for QuarterDetail items; it gives NameFilterAdapter each item's name, which
 * serves as the row text, the match key and the chosen text.
 */
package com.zaldara.ui.adapter;

import android.content.Context;

import com.zaldara.model.QuarterDetail;

import java.util.ArrayList;

/**
 * QuarterDetail choices of the task filter, found by name.
 */
public class QuarterAutoCompleteAdapter extends NameFilterAdapter<QuarterDetail> {

    public QuarterAutoCompleteAdapter(Context context, int layout, ArrayList<QuarterDetail> items) {
        super(context, layout, items);
    }

    @Override
    String nameOf(QuarterDetail item) {
        return item.getName();
    }
}
