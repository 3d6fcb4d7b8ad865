/*
 * Base class for AutoCompleteTextView adapters that filter a fixed list by the name nameOf returns
 * for each item. The full list is kept in all, while the ArrayAdapter holds a separate copy. Each
 * filter pass reads all and replaces the copy's contents with the matches. A picked item is
 * written into the text field as its name.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of named items for an AutoCompleteTextView: rows show the name, typing keeps the items
 * whose name contains the text (accents and case ignored), a pick puts the name in the field.
 */
abstract class NameFilterAdapter<T> extends ArrayAdapter<T> {
    private final int layout;
    private final List<T> all;

    NameFilterAdapter(Context context, int layout, ArrayList<T> items) {
        // The superclass gets a copy because publishResults clears it; handing it items directly
        // would empty all on the first filter.
        super(context, layout, new ArrayList<>(items));
        this.layout = layout;
        this.all = items;
    }

    abstract String nameOf(T item);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The layout's root must be a TextView, since both recycled and newly inflated views are
        // cast to one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        view.setText(nameOf(getItem(position)));
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<T> found = new ArrayList<>();
                // A null constraint becomes an empty key, which every name contains, so all items
                // with a non-null name are kept. For example, the key "an" matches both "Lan" and
                // "Anna", since each lower-cases to a string containing it.
                String key = text == null ? "" : Util.unAccent(text.toString()).toLowerCase();
                for (T item : all)
                    if (nameOf(item) != null && Util.unAccent(nameOf(item)).toLowerCase().contains(key)) found.add(item);
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                clear();
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            }

            @Override
            @SuppressWarnings("unchecked")
            public CharSequence convertResultToString(Object item) {
                return nameOf((T) item);
            }
        };
    }
}
