/*
 * Holds the fields of one message or event that WeChat pushes to the account. msgType decides
 * which fields carry data: a text message fills content, and an event push fills event and, for
 * menu clicks, eventKey.
 */
package com.cyvotra.common.wechat.bean.request.mp.news;

/**
 * A message or event WeChat pushes to the account (the fields of its XML), answered with a passive
 * reply.
 */
public class ReqMessage {

    /** 开发者微信号 */
    private String toUserName;

    /** 发送方openid */
    private String fromUserName;

    /** 消息创建时间(秒) */
    private Long createTime;

    /** 消息类型(text, event ...) */
    private String msgType;

    /** 文本消息内容 */
    private String content;

    /** 事件类型(subscribe, CLICK ...) */
    private String event;

    /** 事件KEY值(菜单点击) */
    private String eventKey;

    /**
     * In a passive reply the two names swap: the reply goes to fromUserName and comes from this
     * account.
     */
    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before building a Java Date, e.g. 1000 s becomes
     * 1000000 ms. It is boxed, so it may be null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Meaningful only on event pushes, where msgType is "event".
     */
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Holds the clicked menu button's key, so compare it with the menu's keys to tell buttons
     * apart.
     */
    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }
}
