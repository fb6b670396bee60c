package com.cyvotra.common.wechat.bean.request.mp.message;

/**
 * 客服消息 (message/custom/send) 参数, flat: a text message carries content, any other type the
 * media_id of its material.
 */
public class MessageRequest {

    /** 接收者openid */
    private String touser;

    /** 消息类型(text, image, voice, video, mpnews ...) */
    private String msgtype;

    /** 文本内容(text) */
    private String content;

    /** 素材id(非text) */
    private String media_id;

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }
}
