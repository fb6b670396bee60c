package com.cyvotra.common.util;

import java.math.BigDecimal;

/**
 * Promotion price helpers.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * The total for count units when exactly one of them sells at the special price and the rest
     * at the sale price: salePrice * (count - 1) + specialPrice.
     */
    public static BigDecimal getOneSpecialAmount(BigDecimal salePrice, BigDecimal specialPrice, Integer count) {
        return MathUtil.add(MathUtil.mul(salePrice, new BigDecimal(count - 1)), specialPrice);
    }
}
