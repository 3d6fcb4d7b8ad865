/*
 * Base fragment. The presenter is built in onAttach, before onCreateView, so it already exists
 * when the view is created. The view is inflated from getContentViewId and passed to
 * initializeComponents before it is returned. getPresenter returns null before the first attach,
 * and each new attach replaces the presenter.
 */
package com.zaldara.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The presenter exists from onAttach on, so sticky EventBus handlers run at register can use it.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView<P> {
    private P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        initializeComponents(view);
        return view;
    }

    public abstract int getContentViewId();

    public abstract void initializeComponents(View view);

    @Override
    public P getPresenter() {
        return presenter;
    }
}
