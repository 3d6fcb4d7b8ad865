/*
 * Callbacks ListUserSeenActivity implements: the activity as context, the viewers of a task as a
 * list, and a failed load.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.UserSeen;
import com.zaldara.presenter.ListUserSeenPresenter;

import java.util.List;

public interface ListUerSeenView extends BaseView<ListUserSeenPresenter> {
    Context gContext();

    void onGetData(List<UserSeen> list);

    void onGetDataFail();
}
