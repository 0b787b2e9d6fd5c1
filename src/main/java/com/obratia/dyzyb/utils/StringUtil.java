package com.obratia.dyzyb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text.
 */
public class StringUtil {

    /**
     * The amount rounded half up to two decimals, as plain numeric text ("6.00").
     */
    public static String calculateProfit(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
