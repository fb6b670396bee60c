/*
 * Holds one order comment as shown to shoppers: who wrote it and their avatar, the text, the SKU
 * bought, a match rating, when it was posted, its like count and any attached image or video
 * resources. It is a plain serializable bean with no logic; callers fill it through the all-fields
 * constructor or the setters and read it back through the getters, and any field not set stays
 * null.
 */
package com.cyvotra.store.domain.vo.front;

import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单评论数据传输对象
 */
public class OrderCommentDVO implements Serializable{

    private static final long serialVersionUID = 8926055925153910792L;

    /**
     * Key of the comment record; boxed, so it is null until set rather than zero.
     */
    private Integer id;

    /**
     * 评论人的昵称
     */
    private String confusingName;

    /**
     * 评论人的头像
     */
    private String headImageUrl;

    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * 商品规格
     */
    private String productSkuName;

    /**
     * 评论人服装的匹配度
     */
    private Integer matchV;

    /**
     * 评论的发表时间
     */
    private Date commentCreateTime;

    /**
     * 点赞数
     */
    private Integer likeNum;

    /**
     * 评论的图片或者视频地址
     */
    private List<ResourcesSpaceData> commentResources;

    public OrderCommentDVO() {
    }

    /**
     * Assigns every field in parameter order without checks, so null values and an empty or null
     * resource list are kept exactly as passed.
     */
    public OrderCommentDVO(Integer id, String confusingName, String headImageUrl, String commentContent, String productSkuName, Integer matchV, Date commentCreateTime, Integer likeNum, List<ResourcesSpaceData> commentResources) {
        this.id = id;
        this.confusingName = confusingName;
        this.headImageUrl = headImageUrl;
        this.commentContent = commentContent;
        this.productSkuName = productSkuName;
        this.matchV = matchV;
        this.commentCreateTime = commentCreateTime;
        this.likeNum = likeNum;
        this.commentResources = commentResources;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConfusingName() {
        return confusingName;
    }

    public void setConfusingName(String confusingName) {
        this.confusingName = confusingName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public Integer getMatchV() {
        return matchV;
    }

    public void setMatchV(Integer matchV) {
        this.matchV = matchV;
    }

    public Date getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(Date commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Returns the list object held by this bean, not a copy, so a caller that adds to or clears it
     * changes this comment's resources too.
     */
    public List<ResourcesSpaceData> getCommentResources() {
        return commentResources;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setCommentResources(List<ResourcesSpaceData> commentResources) {
        this.commentResources = commentResources;
    }
}
