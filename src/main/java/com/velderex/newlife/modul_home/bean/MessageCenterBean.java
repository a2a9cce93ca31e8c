/*
 * Plain holder for one message-center entry: creation time, message type, title and unread count,
 * all kept as strings.
 */
package com.velderex.newlife.modul_home.bean;

public class MessageCenterBean {

    private String createTime;
    private String messageType;
    private String title;
    /**
     * A string, not a number; callers that need a count must parse it themselves.
     */
    private String unreadNum;

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
