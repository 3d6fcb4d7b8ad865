/*
 * Updates a user by id, sending an image, name, email, birthday and phone as Strings.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface UpdateProfilePresenter extends BasePresenter {
    void update(int id, String img, String name, String email, String birthday, String phone);
}
