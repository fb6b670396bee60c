/*
 * Holds the tag WeChat created, nested under tag as in the reply.
 */
package com.cyvotra.common.wechat.bean.response.mp.user;

/**
 * 创建标签 (tags/create) 结果.
 */
public class TagsAddResponse {

    /** 新标签 */
    private Tag tag;

    /**
     * 标签 with the id WeChat assigned.
     */
    public static class Tag {

        /** 标签id */
        private Integer id;

        /** 标签名 */
        private String name;

        /**
         * The id WeChat assigned; MassRequest.Filter takes this value as tag_id to send to the
         * tag's fans.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
