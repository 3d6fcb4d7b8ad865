/*
 * View contract for the template list; notifyData asks the view to redraw from the presenter's
 * list of types.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.TemplatesPresenter;

public interface TemplatesView extends BaseView<TemplatesPresenter> {
    void notifyData();
}
