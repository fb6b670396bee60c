/*
 * Lists every tag the account has created, each with its id, name and fan count. Tag is a static
 * nested class, so it can be created without a TagsResponse instance.
 */
package com.cyvotra.common.wechat.bean.response.mp.user;

import java.util.List;

/**
 * 获取公众号已创建的标签 (tags/get) 结果.
 */
public class TagsResponse {

    /** 标签列表 */
    private List<Tag> tags;

    /**
     * 标签.
     */
    public static class Tag {

        /** 标签id */
        private Integer id;

        /** 标签名 */
        private String name;

        /** 此标签下粉丝数 */
        private Integer count;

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

        /**
         * Fans under this tag at the time of the call; the tag's id is what MassRequest.Filter
         * sends to.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
