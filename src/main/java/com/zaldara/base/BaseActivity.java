/*
 * Base screen class. onCreate sets the layout from getContentViewId, builds the presenter, then
 * calls initializeComponents, so subclasses can reach both their views and getPresenter there.
 * onResume and onPause report to App whether a screen is in front.
 */
package com.zaldara.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaldara.manager.App;

/**
 * Sets the layout, creates the presenter, then lets the screen set itself up.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView<P> {
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // The presenter is built after the layout is set and before initializeComponents, so setup
        // code never sees a null presenter.
        presenter = createPresenter();
        initializeComponents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When one screen opens another, the old one pauses before the new one resumes, so the
        // flag ends up true.
        App.activityPaused();
    }

    public abstract int getContentViewId();

    public abstract void initializeComponents();

    @Override
    public P getPresenter() {
        return presenter;
    }
}
