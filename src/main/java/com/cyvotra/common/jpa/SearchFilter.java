package com.cyvotra.common.jpa;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.data.jpa.domain.Specification;

import com.cyvotra.common.base.domain.AbstractDomain;

/**
 * 查询条件. A request parameter map becomes JPA criteria: each key reads
 * "&lt;OPERATOR&gt;_&lt;property path&gt;[_&lt;value type&gt;]" (e.g. "EQ_status_Integer", "LIKE_storeName_String",
 * "GTE_createTime_Timestamp", "EQ_memberLevel.id"), its first value is the operand. The value is
 * converted to the Java type of the property itself, so the type suffix only names the intent.
 * Blank values add no condition.
 */
public class SearchFilter {

    /** 查询操作符 */
    public enum Operator {
        /** 等于 */
        EQ,
        /** 包含 */
        LIKE,
        /** 大于等于 */
        GTE,
        /** 小于等于 */
        LTE
    }

    /** Value-type suffixes a key may end with. */
    private static final Set<String> TYPES = new HashSet<String>(Arrays.asList(
            "String", "Integer", "Long", "Short", "Boolean", "Double", "Float", "BigDecimal", "Date", "Timestamp"));

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 属性路径 */
    public final String fieldName;
    /** 值 */
    public final String value;
    /** 操作符 */
    public final Operator operator;

    public SearchFilter(String fieldName, Operator operator, String value) {
        this.fieldName = fieldName;
        this.operator = operator;
        this.value = value;
    }

    /**
     * The filters of a parameter map, by key. Keys that are not filters and blank values are left
     * out.
     */
    public static Map<String, SearchFilter> parse(Map<String, String[]> params) {
        Map<String, SearchFilter> filters = new LinkedHashMap<String, SearchFilter>();
        if (params == null) {
            return filters;
        }
        for (Map.Entry<String, String[]> entry : params.entrySet()) {
            String[] values = entry.getValue();
            String[] names = StringUtils.split(entry.getKey(), "_");
            if (values == null || values.length == 0 || StringUtils.isBlank(values[0]) || names.length < 2) {
                continue;
            }
            Operator operator;
            try {
                operator = Operator.valueOf(names[0]);
            } catch (IllegalArgumentException e) {
                continue;
            }
            int end = TYPES.contains(names[names.length - 1]) && names.length > 2 ? names.length - 1 : names.length;
            String field = StringUtils.join(names, "_", 1, end);
            filters.put(entry.getKey(), new SearchFilter(field, operator, values[0]));
        }
        return filters;
    }

    /**
     * The specification of a parameter map.
     *
     * @param excludeDeleted whether soft-deleted rows are left out
     */
    public static <T> Specification<T> spec(Map<String, String[]> params, Class<T> entityClass, boolean excludeDeleted) {
        return spec(parse(params).values(), entityClass, excludeDeleted);
    }

    /**
     * The specification of the filters, joined with AND.
     *
     * @param excludeDeleted whether soft-deleted rows are left out
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Specification<T> spec(Collection<SearchFilter> filters, Class<T> entityClass, boolean excludeDeleted) {
        return (root, query, cb) -> {
            List<Predicate> predicates = new ArrayList<Predicate>();
            for (SearchFilter filter : filters) {
                Path path = root;
                for (String name : StringUtils.split(filter.fieldName, ".")) {
                    path = path.get(name);
                }
                Object value = convert(filter.value, path.getJavaType());
                switch (filter.operator) {
                    case EQ:
                        predicates.add(cb.equal(path, value));
                        break;
                    case LIKE:
                        predicates.add(cb.like(path, "%" + filter.value + "%"));
                        break;
                    case GTE:
                        predicates.add(cb.greaterThanOrEqualTo(path, (Comparable) value));
                        break;
                    case LTE:
                        predicates.add(cb.lessThanOrEqualTo(path, (Comparable) value));
                        break;
                    default:
                        break;
                }
            }
            if (excludeDeleted && AbstractDomain.class.isAssignableFrom(entityClass)) {
                predicates.add(cb.equal(root.get("hasDeleted"), false));
            }
            return cb.and(predicates.toArray(new Predicate[0]));
        };
    }

    /**
     * The text as a value of the property's type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String text, Class<?> type) {
        text = text.trim();
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        } else if (type == Short.class || type == short.class) {
            return Short.valueOf(text);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(text);
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(text);
        } else if (type == BigDecimal.class) {
            return new BigDecimal(text);
        } else if (Date.class.isAssignableFrom(type)) {
            try {
                return DateUtils.parseDate(text, DATE_PATTERNS);
            } catch (ParseException e) {
                throw new IllegalArgumentException("not a date: " + text, e);
            }
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        }
        return text;
    }
}
