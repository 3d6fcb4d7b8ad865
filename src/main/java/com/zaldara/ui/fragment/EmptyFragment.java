/*
 * A fragment with only a default constructor and no view or behaviour of its own.
 */
package com.zaldara.ui.fragment;

import android.support.v4.app.Fragment;

public class EmptyFragment extends Fragment {
    public EmptyFragment() {
        super();
    }
}
