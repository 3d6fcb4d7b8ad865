package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

/**
 * Contract for a profile update; birthday and img are Strings.
 */
public interface UpdateProfilePresenter extends BasePresenter {
    void update(int id, String name, String phone, String address, String birthday, String img);
}
