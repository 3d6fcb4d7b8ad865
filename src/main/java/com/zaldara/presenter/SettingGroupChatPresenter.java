package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

/**
 * Contract for group chat settings, covering membership, admin roles, leaving and renaming.
 */
public interface SettingGroupChatPresenter extends BasePresenter {
    void callAPIGetConversation(int id);

    void deleteMember(int id, ArrayList<Integer> userIds);

    void addMember(int id, ArrayList<Integer> userIds);

    void setAdmin(int id, int userId);

    void removeAdmin(int id, int userId);

    void leave(int id);

    /**
     * updateConversation and updateConversationSetting take the same argument types, an id and
     * two strings.
     */
    void updateConversation(int id, String name, String imagePath);

    void updateConversationSetting(int id, String isVisible, String allowChat);
}
