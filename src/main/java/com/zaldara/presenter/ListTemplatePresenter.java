/*
 * Loads templates for an id and exposes the loaded template list.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Template;

import java.util.ArrayList;

public interface ListTemplatePresenter extends BasePresenter {
    void getListTemplate(int id);

    ArrayList<Template> getTemplates();
}
