package com.cyvotra.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts amounts between yuan (the shop's unit) and fen (the gateways' unit).
 */
public final class PayUtil {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private PayUtil() {
    }

    /**
     * Yuan to fen, rounded half-up: 19.995 gives 2000.
     */
    public static Long changeY2F(BigDecimal yuan) {
        return yuan.multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * Fen to yuan with two decimals: 1999 gives 19.99.
     */
    public static BigDecimal changeF2Y(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }
}
