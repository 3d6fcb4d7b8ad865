/*
 * Abstract base for support-library fragments. Its one override passes the saved state on to the
 * superclass.
 */
package com.zaldara.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class BaseFragmentt extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView();
    }

}
