/*
 * Binds a MapView to BasePresenterImpl and declares nothing beyond its constructor.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.MapPresenter;
import com.zaldara.ui.activity.MapView;

public class MapPresenterImpl extends BasePresenterImpl<MapView> implements MapPresenter {

    public MapPresenterImpl(MapView mapView) {
        super(mapView);
    }
}
