package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

import java.util.ArrayList;

/**
 * Contract for creating a group chat from member ids, a name and an avatar file path.
 */
public interface SetNameAvatarGroupChatPresenter extends BasePresenter{
    void createConversation(ArrayList<Integer> memberIds, String conversationName, String imagePath);
}
