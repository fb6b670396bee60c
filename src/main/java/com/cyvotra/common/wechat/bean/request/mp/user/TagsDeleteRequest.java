/*
 * Body of tags/delete, naming the tag by id only.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

/**
 * 删除标签 (tags/delete) 参数.
 */
public class TagsDeleteRequest {

    /** 标签 */
    private Tag tag;

    /**
     * 要删除的标签.
     */
    public class Tag {

        /** 标签id */
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }

    public Tag getTag() {
        return tag;
    }

    /**
     * Tag is a non-static inner class, so it is built as request.new Tag() before being set here.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
