/*
 * Body of tags/create, holding only the new tag's name; WeChat gives the tag its id.
 */
package com.cyvotra.common.wechat.bean.request.mp.user;

/**
 * 创建标签 (tags/create) 参数.
 */
public class TagsAddRequest {

    /** 标签 */
    private Tag tag;

    /**
     * 新标签.
     */
    public class Tag {

        /** 标签名 */
        private String name;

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
     * Tag is a non-static inner class, so a caller builds it as request.new Tag() before passing
     * it here.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
