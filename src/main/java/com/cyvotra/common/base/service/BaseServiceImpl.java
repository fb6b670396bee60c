/*
 * Generic CRUD service over an IBaseDao. Reads go to the dao, and the class-level transaction
 * means each write and its follow-up share one transaction and roll back together. Writes save or
 * delete through the dao, then call renumberTree. For tree entities, renumberTree reloads the
 * whole table and recomputes lft/rgt. update and updateAll first merge a detached bean onto its
 * stored row through copy. The entity class is resolved lazily from the subclass's type arguments
 * and used to build SearchFilter specifications.
 */
package com.cyvotra.common.base.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.common.page.Paginable;

import org.hibernate.Hibernate;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ClassUtils;

/**
 * 基础服务实现. Soft delete sets hasDeleted on AbstractDomain entities (other entities are
 * removed); lists and pages leave soft-deleted rows out. After a write to a tree entity
 * (AbstractTreeDomain) the nested-set bounds of its table are renumbered.
 *
 * @param <T>  entity
 * @param <D>  its dao
 * @param <ID> id type
 */
@Transactional(rollbackFor = Exception.class)
public abstract class BaseServiceImpl<T, D extends IBaseDao<T, ID>, ID extends Serializable> implements IBaseService<T, ID> {

    /** Audit columns that updateAll keeps from the row. */
    private static final String[] KEPT = {"createTime", "createUser", "hasDeleted"};

    /**
     * Injected by type D, so each concrete service must bind D to one dao bean.
     */
    @Autowired
    protected D dao;

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Filled on first use by getEntityClass and reused afterwards.
     */
    private Class<T> entityClass;

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public T findById(ID id) throws GlobalException {
        return get(id);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public T get(ID id) {
        // A null id returns null without asking the dao.
        return id == null ? null : dao.findById(id).orElse(null);
    }

    @Override
    public T save(T bean) throws GlobalException {
        bean = dao.save(bean);
        // Renumbering right after the save gives a new or moved node its bounds in the same
        // transaction.
        renumberTree();
        return bean;
    }

    @Override
    public <S extends T> List<S> saveAll(Iterable<S> beans) throws GlobalException {
        List<S> result = dao.saveAll(beans);
        renumberTree();
        return result;
    }

    @Override
    public T update(T bean) {
        // copy returns the stored row with the bean's non-null values written onto it, so the save
        // updates that row.
        bean = dao.save(copy(bean, false));
        renumberTree();
        return bean;
    }

    @Override
    public T updateAll(T bean) {
        bean = dao.save(copy(bean, true));
        renumberTree();
        return bean;
    }

    @Override
    public List<T> batchUpdate(Iterable<T> beans) {
        List<T> result = new ArrayList<T>();
        for (T bean : beans) {
            // Each bean goes through update separately, so the tree is renumbered once per bean.
            result.add(update(bean));
        }
        return result;
    }

    @Override
    public List<T> batchUpdateAll(Iterable<T> beans) {
        List<T> result = new ArrayList<T>();
        for (T bean : beans) {
            result.add(updateAll(bean));
        }
        return result;
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<T> findAll() {
        // Rows are loaded in full and filtered in memory.
        return withoutDeleted(dao.findAll());
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<T> findAllById(Iterable<ID> ids) {
        return withoutDeleted(dao.findAllById(ids));
    }

    /** The given rows less those soft-deleted. */
    private List<T> withoutDeleted(List<T> beans) {
        List<T> result = new ArrayList<T>();
        for (T bean : beans) {
            // Entities without AbstractDomain have no flag and are always kept; a null flag counts
            // as not deleted.
            if (!(bean instanceof AbstractDomain)
                    || !Boolean.TRUE.equals(((AbstractDomain<?>) bean).getHasDeleted())) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public T delete(ID id) throws GlobalException {
        T bean = get(id);
        // A missing row yields null; delete(ID[]) drops these, so ids {1, 2} with no row 2 return
        // a one-element list.
        return bean == null ? null : delete(bean);
    }

    @Override
    public List<T> delete(ID[] ids) throws GlobalException {
        List<T> result = new ArrayList<T>();
        for (ID id : ids) {
            T bean = delete(id);
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public T delete(T bean) throws GlobalException {
        // The flagged row stays in the table; the query in renumberTree has no deleted filter, so
        // it still gets bounds.
        if (bean instanceof AbstractDomain) {
            ((AbstractDomain<?>) bean).setHasDeleted(true);
            bean = dao.save(bean);
        } else {
            dao.delete(bean);
        }
        renumberTree();
        return bean;
    }

    @Override
    public List<T> delete(Iterable<T> beans) throws GlobalException {
        List<T> result = new ArrayList<T>();
        for (T bean : beans) {
            result.add(delete(bean));
        }
        return result;
    }

    @Override
    public T physicalDelete(ID id) {
        T bean = get(id);
        if (bean != null) {
            // Nothing is removed or renumbered when no row has this id.
            dao.delete(bean);
            renumberTree();
        }
        return bean;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void physicalDelete(Serializable[] ids) {
        for (Serializable id : ids) {
            // Each id is cast to ID without a check.
            physicalDelete((ID) id);
        }
    }

    @Override
    public void physicalDeleteInBatch(Iterable<T> beans) {
        // Removes all beans with one batch delete, then renumbers once.
        dao.deleteInBatch(beans);
        renumberTree();
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public Page<T> getPage(Map<String, String[]> params, Pageable pageable, boolean cacheable) {
        // getPage, getList, findOne and count all build their specification the same way, from
        // params against the resolved entity class.
        return dao.findAll(SearchFilter.spec(params, getEntityClass(), true), pageable);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public List<T> getList(Map<String, String[]> params, Paginable paginable, boolean cacheable) {
        return dao.findAll(SearchFilter.spec(params, getEntityClass(), true), paginable, cacheable);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public T findOne(Map<String, String[]> params, boolean cacheable) {
        return dao.findOne(SearchFilter.spec(params, getEntityClass(), true)).orElse(null);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class)
    public long count(Map<String, String[]> params) {
        return dao.count(SearchFilter.spec(params, getEntityClass(), true));
    }

    @SuppressWarnings("unchecked")
    private Class<T> getEntityClass() {
        if (entityClass == null) {
            // getUserClass strips the proxy subclass a transactional proxy adds, and index 0 is T;
            // e.g. XServiceImpl extends BaseServiceImpl<X, XDao, Integer> resolves to X.
            entityClass = (Class<T>) GenericTypeResolver.resolveTypeArguments(
                    ClassUtils.getUserClass(getClass()), BaseServiceImpl.class)[0];
        }
        return entityClass;
    }

    /**
     * The managed row the bean stands for, with the bean's properties written onto it: the
     * non-null ones, or all of them but the audit columns when all is set. A bean that is the
     * managed row itself, or a new one, is returned as it is.
     */
    @SuppressWarnings("unchecked")
    private T copy(T bean, boolean all) {
        // A managed bean already has its changes tracked, so it is saved as is.
        if (entityManager.contains(bean)) {
            return bean;
        }
        // A bean with no id, or whose id has no row, is returned unchanged, so the following save
        // inserts it.
        Object id = entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(bean);
        T row = id == null ? null : dao.findById((ID) id).orElse(null);
        if (row == null) {
            return bean;
        }
        // Hibernate.getClass unwraps a proxy, so the metamodel lookup uses the real entity class.
        EntityType<T> type = entityManager.getMetamodel().entity((Class<T>) Hibernate.getClass(bean));
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(row);
        for (Attribute<? super T, ?> attribute : type.getAttributes()) {
            String name = attribute.getName();
            // The id is never copied, nor any property the bean cannot read or the row cannot
            // write.
            if ((attribute instanceof SingularAttribute && ((SingularAttribute<?, ?>) attribute).isId())
                    || !from.isReadableProperty(name) || !to.isWritableProperty(name)) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            // Only to-one links to objects outside the persistence context are swapped; a linked
            // object with a null id is kept as given.
            if (value != null && attribute.isAssociation() && !attribute.isCollection() && !entityManager.contains(value)) {
                // a stored row the bean links to is linked by reference, not persisted again
                Object linkedId = entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(value);
                value = linkedId == null ? value : entityManager.getReference(Hibernate.getClass(value), linkedId);
            }
            // In updateAll, collections and the KEPT audit columns stay as in the row. A null in
            // the bean therefore cannot clear createTime or hasDeleted, and cannot replace a
            // managed collection. Example: with name="a" and sortNum=null, update writes only
            // name, while updateAll also sets sortNum to null.
            boolean kept = all && (attribute.isCollection() || java.util.Arrays.asList(KEPT).contains(name));
            if ((value != null || all) && !kept) {
                to.setPropertyValue(name, value);
            }
        }
        return row;
    }

    /**
     * Renumbers the nested-set bounds of a tree entity's table: a depth-first walk from the roots,
     * siblings ordered by sort number, then id.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renumberTree() {
        // Non-tree entities return here, so their writes cost no extra query.
        if (!AbstractTreeDomain.class.isAssignableFrom(getEntityClass())) {
            return;
        }
        // Flushing first makes the reload include the pending change and gives new rows their ids.
        entityManager.flush();
        String entityName = entityManager.getMetamodel().entity(getEntityClass()).getName();
        // Every row of the table is loaded on each write to it.
        List<AbstractTreeDomain> nodes = entityManager
                .createQuery("select e from " + entityName + " e", AbstractTreeDomain.class).getResultList();
        Map<Object, List<AbstractTreeDomain>> children = new HashMap<Object, List<AbstractTreeDomain>>();
        List<Object> ids = new ArrayList<Object>();
        for (AbstractTreeDomain node : nodes) {
            ids.add(node.getId());
        }
        for (AbstractTreeDomain node : nodes) {
            // A parent id that is null or matches no loaded row files the node under null, so
            // orphans are numbered as roots rather than skipped.
            Object parentId = ids.contains(node.getParentId()) ? node.getParentId() : null;
            children.computeIfAbsent(parentId, k -> new ArrayList<AbstractTreeDomain>()).add(node);
        }
        number(children, null, 1);
    }

    @SuppressWarnings("rawtypes")
    private int number(Map<Object, List<AbstractTreeDomain>> children, Object parentId, int next) {
        // A node with no children gets an empty list and returns next unchanged.
        List<AbstractTreeDomain> nodes = children.getOrDefault(parentId, new ArrayList<AbstractTreeDomain>());
        // Ids are cast to Integer here, so tree entities are expected to have Integer ids.
        nodes.sort(Comparator.comparing((AbstractTreeDomain n) -> n.getSortNum(), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(n -> (Integer) n.getId(), Comparator.nullsLast(Comparator.naturalOrder())));
        for (AbstractTreeDomain node : nodes) {
            // Example: root A with one child B. A takes lft 1; B takes 2, has no children and gets
            // rgt 3; A then gets rgt 4, giving A(1,4) and B(2,3).
            int lft = next++;
            next = number(children, node.getId(), next);
            // Bounds are set only when they differ, so unchanged nodes are not dirtied and cause
            // no update at commit.
            if (!Integer.valueOf(lft).equals(node.getLft()) || !Integer.valueOf(next).equals(node.getRgt())) {
                node.setLft(lft);
                node.setRgt(next);
            }
            next++;
        }
        // Returns the next unused number, which the caller uses for its own node's rgt.
        return next;
    }
}
