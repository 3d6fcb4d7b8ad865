/*
 * View contract the group-chat settings presenter reports to: results of loading, updating,
 * adding, leaving and deleting, plus admin-role data.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Conversation;
import com.zaldara.model.Participant;
import com.zaldara.presenter.SettingGroupChatPresenter;

import java.util.List;

public interface SettingGroupChatView extends BaseView<SettingGroupChatPresenter> {
    Context gContext();

    void onDeleteSuccess();

    void onGetConversation(Conversation conversation);

    void onGetDataFail();

    void onUpdateSuccess();

    void onAddSuccess();

    void onLeaveSuccess();

    void checkAdmin(List<Participant> participantList);

    void updateSuccessful(String s);

    void onShowRoleOfAdmin(int isVisible, int allowChat);

}
