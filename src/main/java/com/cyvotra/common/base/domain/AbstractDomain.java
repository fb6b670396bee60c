package com.cyvotra.common.base.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 实体基类: soft-delete flag and audit columns shared by the entities. Subclasses map their own
 * id on getId(); the columns here are filled on insert and update, so no entity sets them itself.
 *
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractDomain<ID extends Serializable> {

    /** 是否删除 */
    private Boolean hasDeleted = false;
    /** 创建时间 */
    private Date createTime;
    /** 修改时间 */
    private Date updateTime;
    /** 创建人 */
    private String createUser;
    /** 修改人 */
    private String updateUser;

    /**
     * Each entity maps its own id on its override.
     */
    @Transient
    public abstract ID getId();

    public abstract void setId(ID id);

    @Column(name = "deleted_flag", nullable = false)
    public Boolean getHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(Boolean hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "create_time", updatable = false)
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "update_time")
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Column(name = "create_user", length = 150, updatable = false)
    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    @Column(name = "update_user", length = 150)
    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * 新增前: a row starts undeleted, stamped with the time and the signed-in user.
     */
    @PrePersist
    protected void beforeInsert() {
        if (hasDeleted == null) {
            hasDeleted = false;
        }
        Date now = new Date();
        if (createTime == null) {
            createTime = now;
        }
        updateTime = now;
        createUser = currentUser();
        updateUser = createUser;
    }

    /**
     * 修改前
     */
    @PreUpdate
    protected void beforeUpdate() {
        updateTime = new Date();
        updateUser = currentUser();
    }

    /**
     * The name of the user the current request is signed in as, or null.
     */
    private static String currentUser() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        return auth == null || !auth.isAuthenticated() ? null : auth.getName();
    }
}
