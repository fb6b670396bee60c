package com.cyvotra.common.wechat.bean.request.mp.mass;

/**
 * 根据标签群发 (message/mass/sendall) 参数: the material's media_id, sent as the message of type
 * msgtype, to the fans the filter selects.
 */
public class MassRequest {

    /** 群发的消息类型(mpnews, image, voice, mpvideo ...) */
    private String msgtype;

    /** 素材id */
    private String media_id;

    /** 接收者 */
    private Filter filter;

    /**
     * 群发接收者: every follower, or the fans of one tag.
     */
    public class Filter {

        /** 是否向全部用户发送 */
        private boolean is_to_all;

        /** 标签id(is_to_all 为 false 时) */
        private Integer tag_id;

        public boolean getIs_to_all() {
            return is_to_all;
        }

        public void setIs_to_all(boolean is_to_all) {
            this.is_to_all = is_to_all;
        }

        public Integer getTag_id() {
            return tag_id;
        }

        public void setTag_id(Integer tag_id) {
            this.tag_id = tag_id;
        }
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
