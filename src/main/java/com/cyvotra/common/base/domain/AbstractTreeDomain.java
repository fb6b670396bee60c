package com.cyvotra.common.base.domain;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Transient;

import org.hibernate.annotations.Where;

/**
 * 树形实体基类 (nested set). parentId is the writable parent column; parent and childs are read
 * through it. lft/rgt are the nested-set bounds, which BaseServiceImpl renumbers after every write
 * to a tree entity, so callers only read them: a node's subtree is every node with
 * lft &gt;= its lft and rgt &lt;= its rgt.
 *
 * @param <T>  the entity itself
 * @param <ID> id type
 */
@MappedSuperclass
public abstract class AbstractTreeDomain<T extends AbstractTreeDomain<T, ID>, ID extends Serializable>
        extends AbstractDomain<ID> {

    /** 父节点id, null for a root */
    private Integer parentId;
    /** 父节点 */
    private T parent;
    /** 子节点 */
    private List<T> childs = new ArrayList<T>();
    /** 左值 */
    private Integer lft;
    /** 右值 */
    private Integer rgt;

    /**
     * Siblings are ordered by it; each subclass maps it.
     */
    @Transient
    public abstract Integer getSortNum();

    @Column(name = "parent_id")
    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id", insertable = false, updatable = false)
    public T getParent() {
        return parent;
    }

    public void setParent(T parent) {
        this.parent = parent;
    }

    @OneToMany(mappedBy = "parent")
    @Where(clause = " deleted_flag=0 ")
    @OrderBy("lft asc")
    public List<T> getChilds() {
        return childs;
    }

    public void setChilds(List<T> childs) {
        this.childs = childs;
    }

    @Column(name = "lft")
    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    @Column(name = "rgt")
    public Integer getRgt() {
        return rgt;
    }

    public void setRgt(Integer rgt) {
        this.rgt = rgt;
    }

    /**
     * The ids from the root down to this node.
     */
    @Transient
    @SuppressWarnings("unchecked")
    public ID[] getNodeIds() {
        LinkedList<ID> ids = new LinkedList<ID>();
        for (AbstractTreeDomain<T, ID> p = this; p != null; p = p.getParent()) {
            ids.addFirst(p.getId());
        }
        ID[] result = (ID[]) Array.newInstance(getId() == null ? Serializable.class : getId().getClass(), ids.size());
        return ids.toArray(result);
    }
}
