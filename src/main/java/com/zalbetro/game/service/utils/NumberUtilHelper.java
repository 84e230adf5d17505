/*
 * Multiplies two doubles through their decimal strings, so 0.1 times 3 gives 0.3, not
 * 0.30000000000000004.
 */
package com.zalbetro.game.service.utils;

import java.math.BigDecimal;

public class NumberUtilHelper {

    /** 精确的乘法，避免浮点误差 */
    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
