/*
 * Carries one category node: an id, lft/rgt interval bounds, an optional num amount and a root
 * flag. Nodes order by where their intervals sit, so a sorted list follows left-to-right position.
 */
package com.cyvotra.statistics.domain.dto;

import java.math.BigDecimal;

public class SortCategoryDTO implements Comparable<SortCategoryDTO> {
    private Integer id;

    private Integer lft;

    private Integer rgt;

    private BigDecimal num;

    private  boolean isRoot ;

    /**
     * Leaves num null, so callers of getNum must handle a missing amount.
     */
    public SortCategoryDTO(Integer id, Integer lft, Integer rgt, boolean isRoot) {
        this.id = id;
        this.lft = lft;
        this.rgt = rgt;
        this.isRoot = isRoot;
    }

    public SortCategoryDTO(Integer id, Integer lft, Integer rgt, BigDecimal num, boolean isRoot) {
        this.id = id;
        this.lft = lft;
        this.rgt = rgt;
        this.num = num;
        this.isRoot = isRoot;
    }

    public SortCategoryDTO() {

    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLft() {
        return lft;
    }

    public void setLft(Integer lft) {
        this.lft = lft;
    }

    public Integer getRgt() {
        return rgt;
    }

    public void setRgt(Integer rgt) {
        this.rgt = rgt;
    }

    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    /**
     * Orders nodes by their lft/rgt interval; overlapping (nested) intervals compare as equal.
     */
    @Override
    public int compareTo(SortCategoryDTO o) {
        // Example: this [2,5] against other [6,9] gives -1 because 5 < 6. [7,8] against [2,5]
        // gives 1 because 7 > 5. [1,10] against [2,5] gives 0. A null lft or rgt on either side
        // throws NullPointerException during unboxing.
        Integer l = o.getLft();
        Integer r = o.getRgt();
        if (this.lft > r) {
            return 1;
        } else if (this.rgt < l) {
            return -1;
        } else {
            return 0;
        }

    }
}
