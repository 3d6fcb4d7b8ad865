/*
 * Declares no methods of its own; everything comes from BasePresenter.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface FilterReportPresenter extends BasePresenter {
}
