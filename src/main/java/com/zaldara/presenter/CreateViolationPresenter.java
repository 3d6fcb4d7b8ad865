package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

/**
 * The staff id and name, the content, the date and the result are Strings; quarterId is an int.
 */
public interface CreateViolationPresenter extends BasePresenter {

    void callAPIGetListQuarter();

    void createViolation(String staffId, String staffName, int quarterId, String content, String date, String result);
}
