/*
 * A chat message. type, content, uiId and userFrom have setters, so a message can be built on the
 * device, such as a type-3 date separator. A message built that way keeps 0 for id and
 * conversationId and null for createdAt and images, because none of those has a setter.
 */
package com.zaldara.model;

import java.util.List;

/** A chat message; type 3 is a local date separator row. */
public class Message {
    private int id;
    private String createdAt;
    private int type;
    private String content;
    /**
     * A string id that can be set locally, unlike the numeric id.
     */
    private String uiId;
    private UserFrom userFrom;
    private int conversationId;
    /**
     * Stays null unless the message was parsed with images, so check for null before looping.
     */
    private List<MessageImage> images;

    public int getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public void setUserFrom(UserFrom userFrom) {
        this.userFrom = userFrom;
    }

    public int getConversationId() {
        return conversationId;
    }

    public int getType() {
        return type;
    }

    public String getUiId() {
        return uiId;
    }

    public UserFrom getUserFrom() {
        return userFrom;
    }

    public List<MessageImage> getImages() {
        return images;
    }
}
