/*
 * Loads the template types and exposes the loaded list.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.TemplateType;

import java.util.ArrayList;

public interface TemplatesPresenter extends BasePresenter {
    void getListTemplateType();

    ArrayList<TemplateType> getTemplateTypes();
}
