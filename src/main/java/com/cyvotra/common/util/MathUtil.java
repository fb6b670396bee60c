package com.cyvotra.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal arithmetic for amounts. A null operand counts as zero in add, sub and mul. Rounding
 * is half-up everywhere; the "common" scale keeps four decimals, so 1234.5 / 100 gives 12.345.
 */
public final class MathUtil {

    /** 通用精度 */
    private static final int COMMON_SCALE = 4;

    private MathUtil() {
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).add(nvl(v2));
    }

    public static BigDecimal sub(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).subtract(nvl(v2));
    }

    public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).multiply(nvl(v2));
    }

    /**
     * v1 / v2 rounded half-up to the given scale. A zero divisor throws ArithmeticException.
     */
    public static BigDecimal div(BigDecimal v1, BigDecimal v2, int scale) {
        return v1.divide(v2, scale, RoundingMode.HALF_UP);
    }

    /**
     * v1 / v2 at the common scale.
     */
    public static BigDecimal divToScaleCommon(BigDecimal v1, BigDecimal v2) {
        return div(v1, v2, COMMON_SCALE);
    }

    /**
     * The number written in the string, rounded half-up to the scale: ("12.5", 0) gives 13.
     */
    public static BigDecimal formatScale(String number, int scale) {
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * The number written in the string, rounded to the scale with a BigDecimal.ROUND_* mode:
     * ("12.349", 2, BigDecimal.ROUND_DOWN) gives 12.34.
     */
    public static BigDecimal formatScale(String number, int scale, int roundingMode) {
        return new BigDecimal(number).setScale(scale, RoundingMode.valueOf(roundingMode));
    }

    /**
     * Like formatScale, but the text is first read as a double, so float text such as "4.86" or
     * "1.0E-4" is accepted.
     */
    public static BigDecimal formatScaleCast(String number, int scale) {
        return BigDecimal.valueOf(Double.parseDouble(number)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * The value rounded to the common scale.
     */
    public static BigDecimal formatScaleCommon(BigDecimal value) {
        return nvl(value).setScale(COMMON_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * The value rounded half-up to two places: 59.985 gives 59.99.
     */
    public static BigDecimal formatTwoScaleAndRoundHalfUpf(BigDecimal value) {
        return nvl(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal nvl(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
