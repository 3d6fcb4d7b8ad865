/*
 * Has no methods; only ties BaseView to MapPresenter.
 */
package com.zaldara.ui.activity;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.MapPresenter;

public interface MapView extends BaseView<MapPresenter> {
}
