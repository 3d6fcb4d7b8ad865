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
     * Images go as a list of strings, and message_reply_id is a String, unlike the int ids.
     */
    void sendMessage(int conversationId, String encrypt_content, String type, ArrayList<String> image_base64, String message_reply_id);
    void loadmore();
    void refresh();
    void callAPIGetConversation(int id);
    ArrayList<Message> getListMessage();
    void deleteMessageImage(int conversationId, int imageId);
    void deleteMessage(int conversationId, int messageId);
}
