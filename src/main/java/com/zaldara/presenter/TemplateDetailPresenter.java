/*
 * Loads one template's detail by template id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface TemplateDetailPresenter extends BasePresenter {
    void callApiGetTemplateDetail(int templateId);
}
