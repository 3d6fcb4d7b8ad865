package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Message;

import java.util.ArrayList;

/**
 * Contract for one conversation's messages, sending, paging and deletion.
 */
public interface ChatPresenter extends BasePresenter {
    void callAPIGetListMessage(int conversationId);
    /**
     * Images go as a list of file paths, and uiId is a String, unlike the int ids.
     */
    void sendMessage(int conversationId, String content, String imagePath, ArrayList<String> imagePaths, String uiId);
    void loadmore();
    void refresh();
    void callAPIGetConversation(int id);
    ArrayList<Message> getListMessage();
    void deleteMessageImage(int imageId, int position);
    void deleteMessage(int messageId, int position);
}
