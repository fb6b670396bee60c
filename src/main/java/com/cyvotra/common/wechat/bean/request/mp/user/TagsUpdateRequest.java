/*
 * Body of tags/update: the tag is found by id and given the new name.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

/**
 * 编辑标签 (tags/update) 参数.
 */
public class TagsUpdateRequest {

    /** 标签 */
    private Tag tag;

    /**
     * 标签的id和新名称.
     */
    public class Tag {

        /** 标签id */
        private Integer id;

        /** 标签名 */
        private String name;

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

    /**
     * Tag is a non-static inner class, so it is built as request.new Tag() and needs both id and
     * name set before it is passed here.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
